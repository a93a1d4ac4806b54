/*
 * Tests the Favorites tab, which lists the quotes ticked on the Quotes tab. favorites ticks rows
 * of listView1 by index and then shows tab 1. The tests check numbering, share, copy and removal.
 * Removal is checked on both sides, in the Favorites list and in the tick boxes back on the Quotes
 * tab, including when the tab is left before the refresh.
 */
package com.ma5.inspirationalquotes.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesScreenTest extends AppTestBase {

	/** Ticks these quotes on the Quotes tab, then shows the Favorites tab. */
	void favorites(int... indices) {
		for (int index : indices) {
			// Each click settles, so every tick is stored before the tab changes.
			click(R.id.listView1, index, R.id.checkBox1);
		}
		selectTab(1);
	}

	boolean ticked(int index) {
		// Reads a Quotes row's tick box, so it is only valid while tab 0 is showing.
		return ((CheckBox) row(R.id.listView1, index).findViewById(R.id.checkBox1)).isChecked();
	}

	@Test
	public void tickedQuotesShowAsNumberedCards() {
		// Ticking 0 and 2 gives cards numbered by list position, Card 1 and Card 2, not by the
		// quote's index in MY_ARRAY.
		favorites(0, 2);

		assertEquals(View.VISIBLE, activity.findViewById(R.id.listView2).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.textViewFavoritesEmpty).getVisibility());
		assertEquals(2, count(R.id.listView2));
		assertEquals("Card 1", text(R.id.listView2, 0, R.id.textView2));
		assertEquals(Constants.MY_ARRAY[0], text(R.id.listView2, 0, R.id.textView1));
		assertEquals("Card 2", text(R.id.listView2, 1, R.id.textView2));
		assertEquals(Constants.MY_ARRAY[2], text(R.id.listView2, 1, R.id.textView1));
	}

	@Test
	public void withNoFavoritesTheEmptyTextShows() {
		favorites();

		assertEquals(View.INVISIBLE, activity.findViewById(R.id.listView2).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewFavoritesEmpty).getVisibility());
	}

	@Test
	public void shareOffersTheFavorite() {
		favorites(0, 2);
		// imageView1 on the second favorite must share MY_ARRAY[2], the quote ticked second.
		click(R.id.listView2, 1, R.id.imageView1);
		assertShared(Constants.MY_ARRAY[2]);
	}

	@Test
	public void copyPutsTheFavoriteOnTheClipboard() {
		favorites(0, 2);
		click(R.id.listView2, 1, R.id.imageView2);
		assertCopied(Constants.MY_ARRAY[2]);
	}

	@Test
	public void removeDeletesTheRowUnticksTheQuoteAndRebuildsTheList() {
		favorites(1, 2);

		// Removing the second favorite leaves MY_ARRAY[1] alone, renumbered as Card 1.
		click(R.id.listView2, 1, R.id.imageViewDelete);
		assertEquals("Remove From Favorites ?", shadowOf(dialog()).getMessage());
		answer(AlertDialog.BUTTON_POSITIVE);

		assertEquals(1, count(R.id.listView2));
		assertEquals("Card 1", text(R.id.listView2, 0, R.id.textView2));
		assertEquals(Constants.MY_ARRAY[1], text(R.id.listView2, 0, R.id.textView1));

		click(R.id.listView2, 0, R.id.imageViewDelete);
		answer(AlertDialog.BUTTON_POSITIVE);

		assertEquals(0, count(R.id.listView2));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewFavoritesEmpty).getVisibility());

		// selectTab(0) creates a new Quotes fragment that rereads the ticks, so both boxes must
		// now be clear.
		selectTab(0);
		assertFalse(ticked(1));
		assertFalse(ticked(2));
	}

	@Test
	public void leavingBeforeTheRefreshStillRemovesTheFavorite() {
		favorites(1);

		click(R.id.listView2, 0, R.id.imageViewDelete);
		answerAndLeave(AlertDialog.BUTTON_POSITIVE, 0);

		assertFalse(ticked(1));
	}

	@Test
	public void cancelKeepsTheFavorite() {
		favorites(1);

		click(R.id.listView2, 0, R.id.imageViewDelete);
		// Cancel must change neither the list nor the tick.
		answer(AlertDialog.BUTTON_NEGATIVE);

		assertEquals(1, count(R.id.listView2));
		selectTab(0);
		assertTrue(ticked(1));
	}

}
