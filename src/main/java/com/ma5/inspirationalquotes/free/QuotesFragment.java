/*
 * Builds the screen that lists all quotes. It measures the display so QuotesAdapter can set each
 * card's slide-in offset, inflates the layout and attaches a new QuotesAdapter to its list.
 */
package com.ma5.inspirationalquotes.free;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

public class QuotesFragment extends Fragment {

	ListView listView;
	Animation animationLeftToRight;
	DisplayMetrics metrics;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		animationLeftToRight = AnimationUtils.loadAnimation(getActivity(),
				R.anim.left_to_right);
		// getMetrics fills this object in place with the current display's size, and the adapter
		// reads its widthPixels.
		metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		
		View rootView = inflater.inflate(R.layout.fragment_quotes, container, false);
		
		listView = (ListView) rootView.findViewById(R.id.listView1);
		
		QuotesAdapter adapter = new QuotesAdapter(getActivity(), metrics);
		listView.setAdapter(adapter);
		
		
		return rootView;
	}

}
