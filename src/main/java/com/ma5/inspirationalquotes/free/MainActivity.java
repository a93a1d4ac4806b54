/*
 * Hosts the app's screens in one activity. onCreate puts the action bar in tab mode and adds the
 * tabs. The framework then calls onTabSelected, which maps the tab's position to a fragment and
 * swaps it into the window's content area.
 */
package com.ma5.inspirationalquotes.free;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The start. Its action bar has three tabs, and each selection shows a new fragment, so every list
 * is read afresh from the database and the preferences when it is shown.
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// The first tab added is selected at once, which shows the quotes.
		actionBar.addTab(actionBar.newTab().setText("Quotes").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Favorites").setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText("Custom").setTabListener(this));
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

		Fragment fragment;

		// Positions 0 and 1 are matched exactly. Any other position, such as 2, falls to the
		// default and gets CustomFragment, so any further tab would also show that screen.
		switch (tab.getPosition()) {
		case 0:
			fragment = new QuotesFragment();
			break;
		case 1:
			fragment = new FavoriteFragment();
			break;
		default:
			fragment = new CustomFragment();
		}

		// The supplied ft is not used. A transaction from the support fragment manager is begun
		// and committed instead, and replace drops whichever fragment was showing.
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment).commit();
	}

	/**
	 * Nothing needs undoing when a tab is left, because the next selection's replace removes the
	 * old fragment.
	 */
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	/**
	 * Reselecting keeps the current fragment, so its list is not reread.
	 */
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

}
