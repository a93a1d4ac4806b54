/*
 * Shows the quotes stored in the favorites table as a list of cards, each with share, copy and
 * remove actions. The fragment reads the rows to choose between the list and an empty-state label,
 * then installs an adapter that loads its own copy of the rows. Removing a card deletes its row
 * and clears the matching checkbox flag in shared preferences, which the quotes list reads. The
 * list is then rebuilt after a short delay.
 */
package com.ma5.inspirationalquotes.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class FavoriteFragment extends Fragment {

	ListView listView;
	Animation animationDisappear;
	DisplayMetrics metrics;
	Animation animationClick;
	
	EditText userInput;
	TextView txtFavEmpty;

	String quote = null;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		animationDisappear = AnimationUtils.loadAnimation(getActivity(),
				R.anim.zoom_out_like_disappear);
		// The screen width measured here sets the starting offset of each card's slide-in
		// animation in the adapter.
		metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		animationClick = AnimationUtils.loadAnimation(getActivity(),
				R.anim.zoom_out_like_click);
		
		View rootView = inflater.inflate(R.layout.fragment_favorite, container,
				false);
		
		txtFavEmpty = (TextView) rootView.findViewById(R.id.textViewFavoritesEmpty);
		
		listView = (ListView) rootView.findViewById(R.id.listView2);
		
		initListView();

		

		return rootView;
	}

	/**
	 * Runs on creation and again after each removal. Each call makes a new adapter, and that is
	 * how the list picks up the changed table, since an adapter never reloads its rows.
	 */
	public void initListView(){
		
		FavoritesOperations ops = new FavoritesOperations(getActivity());
		
		ops.open();
		
		List<Favorite> favorites = ops.getAllCards();
		
		ops.close();
		
		FavoritesAdapter adapter = new FavoritesAdapter(getActivity(),
				metrics);
		
		listView.setAdapter(adapter);
		
		// An empty table hides the list and shows the empty-state label. Visibility is set on
		// every call, so a removal that empties the table switches the screen to the label.
		if(favorites.size()>0){
			listView.setVisibility(View.VISIBLE);
			txtFavEmpty.setVisibility(View.INVISIBLE);
		}else{
			listView.setVisibility(View.INVISIBLE);
			txtFavEmpty.setVisibility(View.VISIBLE);
		}
		
		
		
	}
	/**
	 * Binds a snapshot of the favorites rows taken in its constructor. Its positions are passed to
	 * deleteCard(int), which repeats the same unordered query and takes the row at that index.
	 */
	public class FavoritesAdapter extends BaseAdapter {

		Context context;
		DisplayMetrics metrics;
		LayoutInflater inflater;
		Animation animationZoomOut;
		Handler myHandler;

		SharedPreferences sharedPreferences;
		SharedPreferences.Editor editor;

		String myQuote = "";
		List<Favorite> quotes = null;

		public FavoritesAdapter(Context context, DisplayMetrics metrics) {

			this.context = context;
			this.metrics = metrics;
			myHandler = new Handler();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			animationZoomOut = AnimationUtils.loadAnimation(context,
					R.anim.zoom_out_like_click);
			
			FavoritesOperations ops = new FavoritesOperations(context);
			ops.open();
			quotes = ops.getAllCards();
			ops.close();
			
			sharedPreferences = context.getSharedPreferences("MyPreferences",
					Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
		}

		@Override
		public int getCount() {
			return quotes.size();
		}

		@Override
		public Object getItem(int position) {
			return quotes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final View card;

			// A recycled view is reused as it is. Its texts and listeners are set again below on
			// every bind, so they refer to the current position.
			if (convertView == null) {
				card = inflater.inflate(R.layout.card_favorite, null);

			} else {
				card = convertView;
			}
			TextView txtCardNumber = (TextView) card.findViewById(R.id.textView2);
			// The number is the list position plus one, so the first favorite reads "Card 1"
			// whatever its index in the quote array.
			txtCardNumber.setText("Card "
					+ (position + 1));
			final TextView txtCardMain = (TextView) card.findViewById(R.id.textView1);
			txtCardMain.setText(quotes.get(position).getQoute());

			final ImageView imgShare = (ImageView) card.findViewById(R.id.imageView1);
			imgShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					imgShare.startAnimation(animationZoomOut);

					String shareBody = quotes.get(position).getQoute();

					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);

					sharingIntent.setType("text/plain");

					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							shareBody);

					context.startActivity(Intent.createChooser(sharingIntent,
							"Share Using"));

				}
			});

			final ImageView imgCopy = (ImageView) card.findViewById(R.id.imageView2);
			imgCopy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					imgCopy.startAnimation(animationZoomOut);

					ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(quotes.get(position).getQoute());

					Toast.makeText(context, "text copyed successfuly!", Toast.LENGTH_SHORT)
							.show();

				}
			});
			final ImageView imgDelete = (ImageView) card
					.findViewById(R.id.imageViewDelete);
			imgDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					imgDelete.startAnimation(animationZoomOut);
					
					AlertDialog.Builder alert_builder = new AlertDialog.Builder(getActivity());
					alert_builder.setTitle("Options")
							.setMessage("Remove From Favorites ?")
							.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int which) {

									// The disappear animation is started on the text view's
									// parent, which the cast requires to be a LinearLayout.
									LinearLayout card = (LinearLayout) txtCardMain.getParent();
									card.startAnimation(animationDisappear);

									FavoritesOperations ops = new FavoritesOperations(getActivity());
									ops.open();
									// The position here is the list index, which deleteCard(int)
									// maps to a row _id before deleting.
									ops.deleteCard(position);
									ops.close();

									// The in-memory snapshot still holds the removed favorite, so
									// its stored quote index can be read after the row is gone.
									// Setting CheckValue plus that index to false makes the quotes
									// list show it unchecked.
									editor.putBoolean("CheckValue"+quotes.get(position).getPosition(), false);
									editor.commit();
									
									// The 700 ms delay lets the disappear animation play before
									// the list is rebuilt, unless the screen was left meanwhile.
									myHandler.postDelayed(new Runnable() {
										
										@Override
										public void run() {
											
											if (isAdded()) initListView();
											
										}
									}, 700);

									

								}
							})
							.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int which) {

									dialog.dismiss();

								}
							});
					
					AlertDialog alert = alert_builder.create();
					
					alert.show();

				}
			});

			// Every bind slides the card in from half the screen width over 500 ms; on a
			// 1080-pixel-wide screen it starts 540 pixels to the right.
			TranslateAnimation animation = new TranslateAnimation(
					metrics.widthPixels / 2, 0, 0, 0);
			animation.setDuration(500);
			card.startAnimation(animation);

			return card;
		}

	}

}
