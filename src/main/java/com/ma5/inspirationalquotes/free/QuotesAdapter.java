/*
 * Lists every quote in Constants.MY_ARRAY as a card with share, copy and favorite controls. The
 * favorite checkbox state is kept in the "MyPreferences" shared preferences under "CheckValue"
 * plus the quote index. These are the same keys FavoriteFragment resets when a favorite is removed
 * there. Ticking the box inserts a favorites row through FavoritesOperations, and unticking it
 * deletes rows by the quote text.
 */
package com.ma5.inspirationalquotes.free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class QuotesAdapter extends BaseAdapter {

	Context context;
	DisplayMetrics metrics;
	LayoutInflater inflater;
	Animation animationZoomOut, animationLeftToRight, animationRightToLeft;
	Handler myHandler;

	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	public QuotesAdapter(Context context, DisplayMetrics metrics) {
		
		this.context = context;
		this.metrics = metrics;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		animationZoomOut = AnimationUtils.loadAnimation(context,
				R.anim.zoom_out_like_click);
		animationLeftToRight = AnimationUtils.loadAnimation(context,
				R.anim.left_to_right);
		animationRightToLeft = AnimationUtils.loadAnimation(context,
				R.anim.right_to_left);
		myHandler = new Handler();

		sharedPreferences = context.getSharedPreferences("MyPreferences",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	@Override
	public int getCount() {
		// The item count and every card's text come straight from the static array, so a position
		// is both the list index and the quote index.
		return Constants.MY_ARRAY.length;
	}

	@Override
	public Object getItem(int position) {
		return Constants.MY_ARRAY[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		View card = convertView;

		if (card == null) {

			// A recycled card keeps its old listeners until they are replaced below, so each bind
			// sets them again for the current position.
			card = inflater.inflate(R.layout.card, null, false);
		}

		final TextView txtCardMain = (TextView) card.findViewById(R.id.textView1);
		txtCardMain.setText(Constants.MY_ARRAY[position]);

		TextView txtCardNumber = (TextView) card.findViewById(R.id.textView2);
		txtCardNumber.setText("Card " + (position + 1));

		final ImageView imgShare = (ImageView) card.findViewById(R.id.imageView1);
		imgShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				imgShare.startAnimation(animationZoomOut);

				String shareBody = Constants.MY_ARRAY[position];

				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				
				shareIntent.setType("text/plain");
				
				context.startActivity(Intent.createChooser(shareIntent,
						"Share Using"));
			}
		});

		final ImageView imgCopy = (ImageView) card.findViewById(R.id.imageView2);
		imgCopy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				imgCopy.startAnimation(animationZoomOut);

				ClipboardManager clipboard = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(Constants.MY_ARRAY[position]);

				Toast.makeText(context, "text copyed successfuly!",
						Toast.LENGTH_SHORT).show();

			}
		});
		final CheckBox checkBox = (CheckBox) card.findViewById(R.id.checkBox1);
		// Only user clicks reach this listener. The setChecked call below, which restores the
		// saved state on every bind, fires no click listener, so rebinding never writes to the
		// database.
		checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				boolean value = checkBox.isChecked();

				// The flag is written with commit, which is synchronous, before the favorites row
				// is inserted or deleted.
				editor.putBoolean("CheckValue" + position, value);
				editor.commit();

				
				if (value) {

					FavoritesOperations ops = new FavoritesOperations(context);
					ops.open();
					ops.addCard(position);
					ops.close();

					Toast.makeText(context, "added to favorites successfully!",
							Toast.LENGTH_SHORT).show();
				} else if (!value) {


					FavoritesOperations ops = new FavoritesOperations(context);
					ops.open();
					// Removal matches on the quote text, so every favorites row with that text is
					// deleted, including duplicates from repeated inserts.
					ops.deleteCard(Constants.MY_ARRAY[position]);
					ops.close();

					Toast.makeText(context,
							"removed from favorites successfully!",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		checkBox.setChecked(sharedPreferences
				.getBoolean("CheckValue" + position, false));

		// The slide-in starts half a screen width to the right, taken from the metrics the
		// fragment measured, and runs for 500 ms on every bind.
		TranslateAnimation animation = new TranslateAnimation(
				metrics.widthPixels / 2, 0, 0, 0);
		animation.setDuration(500);
		card.startAnimation(animation);

		return card;
	}
}
