/*
 * Tests the Custom tab against its table. custom seeds quotes through CustomOperations and then
 * shows the tab. The tests press add, edit, delete, delete-all, share and copy, and stored reads
 * the table back to compare with what the list shows. Quotes must be stored before selectTab(2),
 * because the fragment reads them only when it is shown.
 */
package com.ma5.inspirationalquotes.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomScreenTest extends AppTestBase {

	/** Stores these quotes of the user's own, then shows the Custom tab. */
	void custom(String... quotes) {
		// Each helper opens its own CustomOperations and closes it, so no connection stays open
		// across the UI actions.
		CustomOperations ops = new CustomOperations(activity);
		ops.open();
		for (String quote : quotes) {
			ops.addCard(quote);
		}
		ops.close();
		selectTab(2);
	}

	List<String> stored() {
		CustomOperations ops = new CustomOperations(activity);
		ops.open();
		// The comparisons expect insertion order, for example First then Second.
		List<String> quotes = ops.getAllCards();
		ops.close();
		return quotes;
	}

	/** Types into the open quote dialog and presses OK. */
	void type(String quote) {
		((EditText) dialog().findViewById(R.id.editText1)).setText(quote);
		// OK is pressed and the looper settled, so the save and any refresh have run before the
		// caller checks.
		answer(AlertDialog.BUTTON_POSITIVE);
	}

	void assertEmptyState() {
		// The list must be INVISIBLE rather than GONE, and the delete-all button GONE; each
		// visibility is checked exactly.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewEmptyCustom).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.listViewCustom).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.buttonDeleteAllCustom).getVisibility());
	}

	@Test
	public void withNoQuotesTheEmptyStateShowsAndDeleteAllAsksNothing() {
		custom();

		assertEmptyState();
		// With nothing stored, delete-all opens no confirmation, so the latest dialog stays null.
		activity.findViewById(R.id.buttonDeleteAllCustom).performClick();
		assertNull(dialog());
	}

	@Test
	public void addStoresTheQuoteAsTheNextCardAndSkipsAnEmptyOne() {
		custom("First");

		activity.findViewById(R.id.buttonAddQuoteCustom).performClick();
		type("Second");

		assertEquals(Arrays.asList("First", "Second"), stored());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.listViewCustom).getVisibility());
		// The row at index 1 reads Card 2, because counters start at 1.
		assertEquals("Card 2", text(R.id.listViewCustom, 1, R.id.textViewCounterCustom));
		assertEquals("Second", text(R.id.listViewCustom, 1, R.id.textViewQouteCustom));

		activity.findViewById(R.id.buttonAddQuoteCustom).performClick();
		// An empty quote is dropped, so the table still holds two.
		type("");

		assertEquals(Arrays.asList("First", "Second"), stored());
	}

	@Test
	public void editFillsInTheQuoteAndStoresTheNewTextButNotAnEmptyOne() {
		custom("First", "Second");

		click(R.id.listViewCustom, 1, R.id.imageVeiwEditCustom);
		// The edit dialog opens filled with the row's current text.
		assertEquals("Second", ((EditText) dialog().findViewById(R.id.editText1)).getText().toString());
		type("Changed");

		assertEquals(Arrays.asList("First", "Changed"), stored());
		assertEquals("Changed", text(R.id.listViewCustom, 1, R.id.textViewQouteCustom));

		click(R.id.listViewCustom, 1, R.id.imageVeiwEditCustom);
		// Empty text leaves the stored quote as it was rather than blanking it.
		type("");

		assertEquals(Arrays.asList("First", "Changed"), stored());
	}

	@Test
	public void deleteRemovesThatQuoteAndRebuildsTheList() {
		custom("First", "Second");

		click(R.id.listViewCustom, 1, R.id.imageViewDeleteCustom);
		assertEquals("Remove From Custom ?", shadowOf(dialog()).getMessage());
		answer(AlertDialog.BUTTON_POSITIVE);

		assertEquals(Arrays.asList("First"), stored());
		// Only one row remains after the delete, and its counter is rebuilt as Card 1.
		assertEquals(1, count(R.id.listViewCustom));
		assertEquals("Card 1", text(R.id.listViewCustom, 0, R.id.textViewCounterCustom));
		assertEquals("First", text(R.id.listViewCustom, 0, R.id.textViewQouteCustom));
	}

	@Test
	public void deleteAllEmptiesTheTableAndShowsTheEmptyState() {
		custom("First", "Second");

		activity.findViewById(R.id.buttonDeleteAllCustom).performClick();
		assertEquals("Are You Sure ?", shadowOf(dialog()).getMessage());
		answer(AlertDialog.BUTTON_POSITIVE);

		assertEquals(0, stored().size());
		assertEmptyState();
	}

	@Test
	public void leavingBeforeTheRefreshKeepsTheDeletes() {
		custom("First", "Second");

		click(R.id.listViewCustom, 1, R.id.imageViewDeleteCustom);
		// The tab changes before the refresh runs, yet the delete is already in the table. Only
		// the table is checked here, not the list.
		answerAndLeave(AlertDialog.BUTTON_POSITIVE, 0);
		assertEquals(Arrays.asList("First"), stored());

		// Returning to Custom creates a fresh fragment showing First, so delete-all has a row to
		// act on.
		selectTab(2);
		activity.findViewById(R.id.buttonDeleteAllCustom).performClick();
		answerAndLeave(AlertDialog.BUTTON_POSITIVE, 0);
		assertEquals(0, stored().size());
	}

	@Test
	public void shareOffersTheQuote() {
		custom("First", "Second");
		// Index 1 checks that the tapped row's own quote is used, not the first row's.
		click(R.id.listViewCustom, 1, R.id.imageViewShareCustom);
		assertShared("Second");
	}

	@Test
	public void copyPutsTheQuoteOnTheClipboard() {
		custom("First", "Second");
		click(R.id.listViewCustom, 1, R.id.imageViewCopyCustom);
		assertCopied("Second");
	}

}
