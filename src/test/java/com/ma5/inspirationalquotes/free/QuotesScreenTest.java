/*
 * Tests the start screen: the three tabs and their order, and the numbered list built from
 * Constants.MY_ARRAY. It also checks that ticking a quote writes both a FavoritesTable row and a
 * preference flag, and that unticking clears both.
 */
package com.ma5.inspirationalquotes.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotesScreenTest extends AppTestBase {

	@Test
	public void startShowsThreeTabsAndTheNumberedQuotes() {
		ActionBar bar = activity.getActionBar();
		assertEquals(3, bar.getTabCount());
		assertEquals("Quotes", bar.getTabAt(0).getText());
		assertEquals("Favorites", bar.getTabAt(1).getText());
		assertEquals("Custom", bar.getTabAt(2).getText());
		assertEquals(0, bar.getSelectedNavigationIndex());

		// count reads the adapter, so all 100 quotes are counted even though only a few rows are
		// drawn.
		assertEquals(100, count(R.id.listView1));
		assertEquals("Card 1", text(R.id.listView1, 0, R.id.textView2));
		assertEquals(Constants.MY_ARRAY[0], text(R.id.listView1, 0, R.id.textView1));
		assertEquals("Card 2", text(R.id.listView1, 1, R.id.textView2));
	}

	@Test
	public void tickingStoresTheFavoriteAndUntickingRemovesIt() {
		click(R.id.listView1, 1, R.id.checkBox1);

		// The table is queried directly to see what the tick stored: the quote's text and its
		// position, 1 for the second row.
		Cursor c = new DataBaseWrapper(activity).getReadableDatabase()
				.rawQuery("SELECT CardContents, CardPosition FROM FavoritesTable", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(Constants.MY_ARRAY[1], c.getString(0));
		assertEquals(1, c.getInt(1));
		c.close();
		// The flag for row 1 is stored under CheckValue1 in MyPreferences.
		assertTrue(activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getBoolean("CheckValue1", false));

		click(R.id.listView1, 1, R.id.checkBox1);

		c = new DataBaseWrapper(activity).getReadableDatabase().rawQuery("SELECT * FROM FavoritesTable", null);
		assertEquals(0, c.getCount());
		c.close();
		// Default true makes this fail if the key were merely removed, so the flag must be stored
		// as false.
		assertFalse(activity.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).getBoolean("CheckValue1", true));
	}

	@Test
	public void shareOffersTheQuote() {
		click(R.id.listView1, 2, R.id.imageView1);
		assertShared(Constants.MY_ARRAY[2]);
	}

	@Test
	public void copyPutsTheQuoteOnTheClipboard() {
		click(R.id.listView1, 2, R.id.imageView2);
		assertCopied(Constants.MY_ARRAY[2]);
	}

}
