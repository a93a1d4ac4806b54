/*
 * Shared harness for the screen tests. start builds MainActivity before each test. Every helper
 * that acts, such as tab selection, row clicks and dialog answers, then runs the main looper so
 * posted work finishes before assertions. Rows are found by adapter position, and dialogs are the
 * latest one Robolectric recorded.
 */
package com.ma5.inspirationalquotes.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts MainActivity as the app does and drives it the way a user would.
 */
public abstract class AppTestBase {

	/**
	 * Set fresh by start for each test; subclasses reach views, preferences and the database
	 * through it.
	 */
	MainActivity activity;

	@Before
	public void start() {
		// setup drives the activity through create, start and resume, so onCreate has added the
		// tabs and the first one is already selected.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
	}

	/** Runs what is due on the main thread, the 700 ms refreshes included. */
	void settle() {
		// One second is longer than the 700 ms delay, so a refresh posted by the last action runs.
		// A message delayed beyond one second would stay queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	void selectTab(int index) {
		activity.getActionBar().selectTab(activity.getActionBar().getTabAt(index));
		settle();
	}

	View row(int listId, int index) {
		ListView list = activity.findViewById(listId);
		// ListView keeps child views only for drawn rows, so the adapter position is shifted by
		// the first visible one. For example, index 5 with rows from 3 onward visible gives child
		// 2. A row off screen gives null.
		return list.getChildAt(index - list.getFirstVisiblePosition());
	}

	String text(int listId, int index, int viewId) {
		return ((TextView) row(listId, index).findViewById(viewId)).getText().toString();
	}

	int count(int listId) {
		return ((ListView) activity.findViewById(listId)).getAdapter().getCount();
	}

	/** Clicks the view with this id on the given row of the list. */
	void click(int listId, int index, int viewId) {
		row(listId, index).findViewById(viewId).performClick();
		settle();
	}

	AlertDialog dialog() {
		// Returns null when no dialog has been shown, which the empty-state test relies on.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	void answer(int button) {
		dialog().getButton(button).performClick();
		settle();
	}

	/** Presses the dialog button and shows another tab before the 700 ms refresh is due. */
	void answerAndLeave(int button, int tab) {
		dialog().getButton(button).performClick();
		selectTab(tab);
	}

	void assertShared(String quote) {
		// getNextStartedActivity consumes the recorded intent, so each call checks the next start.
		// The share must arrive wrapped in a chooser whose EXTRA_INTENT is the plain-text send.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(quote, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	void assertCopied(String quote) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Only the first item of the primary clip is compared.
		assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

}
