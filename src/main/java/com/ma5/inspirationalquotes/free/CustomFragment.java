/*
 * Shows the user's own quotes as a list of cards stored through CustomOperations, with buttons to
 * add a quote and delete all, and per-card share, copy, edit and delete actions. Each database
 * change is followed by initListView, which builds a new CustomAdapter that reloads every quote,
 * so an adapter's list is a snapshot that is replaced rather than changed in place. Cards are
 * identified only by list position, which CustomOperations matches to the row at that index of its
 * own query. The add and edit dialogs both write their EditText into the shared userInput field,
 * which their OK handlers read later.
 */
package com.ma5.inspirationalquotes.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class CustomFragment extends Fragment {

	// buttons and listView for custom fragment
	ListView listView;
	Button btnDeleteAll, btnAdd;
	TextView txtFavEmpty;
	Animation animationDisappear, animationClick;
	DisplayMetrics metrics;
	/**
	 * Holds the add dialog's text only while its OK handler runs, and is set back to null
	 * afterwards.
	 */
	String quote = null;

	/**
	 * Set each time the add or edit dialog opens, so the OK handlers and the delayed cursor touch
	 * read whichever dialog was opened last.
	 */
	EditText userInput;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Used to delay the list refresh after a delete-all, so the disappear animation can play
		// first.
		Handler handler = new Handler();
		animationDisappear = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out_like_disappear);

		metrics = new DisplayMetrics();
		// Filled before initListView runs below, because each adapter reads the screen width from
		// it for the row slide-in.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// animation
		animationClick = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out_like_click);

		View rootView = inflater.inflate(R.layout.fragment_custom, container, false);

		// finding buttons and listView by their IDs
		txtFavEmpty = (TextView) rootView.findViewById(R.id.textViewEmptyCustom);
		btnDeleteAll = (Button) rootView.findViewById(R.id.buttonDeleteAllCustom);
		listView = (ListView) rootView.findViewById(R.id.listViewCustom);
		// The three views must be found before this call, because initListView sets their
		// visibility.
		initListView();

		// add button
		btnAdd = (Button) rootView.findViewById(R.id.buttonAddQuoteCustom);
		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btnAdd.startAnimation(animationClick);

				// get add_quote_promt.xml view
				LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated with no parent, so the dialog becomes the view's container once setView
				// is called.
				View promptsView = li.inflate(R.layout.add_quote_promt, null);

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

				// set add_quote_promt.xml to be the layout file of the alertdialog builder
				alertDialogBuilder.setView(promptsView);

				userInput = (EditText) promptsView.findViewById(R.id.editText1);

				// set dialog message
				alertDialogBuilder.setCancelable(true).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						quote = userInput.getText().toString();

						// Empty input saves nothing, but text made only of spaces is not empty and
						// is stored.
						if (!quote.isEmpty()) {
							CustomOperations op = new CustomOperations(getActivity());
							op.open();
							op.addCard(quote);
							op.close();

							// Rebuilds the adapter so the new row, inserted at the end of the
							// table query, appears in the list.
							initListView();
						}

						quote = null;

					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						quote = null;
						dialog.cancel();
					}
				});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
				// set the "NOT CANSLE ON TOUCH OUTSIDE"
				alertDialog.setCanceledOnTouchOutside(false);
				// show it
				alertDialog.show();

				// make a touch even on my editText to make the cursor visibal
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						// Runs 200 ms after show so the dialog is laid out first; a synthetic down
						// then up at (0,0) makes the EditText act as if tapped, so its cursor
						// shows.
						userInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
								MotionEvent.ACTION_DOWN, 0, 0, 0));
						userInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
								MotionEvent.ACTION_UP, 0, 0, 0));

					}
				}, 200);

			}
		});

		// listener for Delete-all-quotes button
		btnDeleteAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				btnDeleteAll.startAnimation(animationClick);

				// a list for me to check size of custom
				CustomOperations op = new CustomOperations(getActivity());
				op.open();
				List<String> cards = op.getAllCards();
				op.close();

				// With no stored cards the button only plays its animation and no confirmation
				// dialog opens.
				if (cards.size() > 0) {

					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Options").setMessage("Are You Sure ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							listView.startAnimation(animationDisappear);

							CustomOperations operations = new CustomOperations(getActivity());
							operations.open();
							operations.deleteAllCards();
							operations.close();

							// after some mili seconds refresh the listView
							handler.postDelayed(new Runnable() {
								public void run() {
									// The refresh runs 700 ms later, by which time the fragment
									// may be detached and getActivity would return null, so it is
									// skipped unless still added.
									if (isAdded()) initListView();
								}
							}, 700);

						}
					}).setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					AlertDialog alert = builder.create();

					alert.show();

				}

			}
		});

		return rootView;
	}

	/**
	 * Reads the cards only to decide visibility; the new adapter loads its own copy. With none,
	 * the list is hidden but keeps its space, the empty text shows, and delete-all is GONE so it
	 * takes no space.
	 */
	public void initListView() {
		CustomOperations op = new CustomOperations(getActivity());
		op.open();
		List<String> cards = op.getAllCards();
		op.close();

		// A new adapter is set even when the list is empty, so no stale rows from an earlier
		// adapter remain.
		CustomAdapter adapter = new CustomAdapter(getActivity(), metrics);
		listView.setAdapter(adapter);

		if (cards.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			txtFavEmpty.setVisibility(View.INVISIBLE);
			btnDeleteAll.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.INVISIBLE);
			txtFavEmpty.setVisibility(View.VISIBLE);
			btnDeleteAll.setVisibility(View.GONE);

		}
	}

	// custom adapter class
	public class CustomAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater;
		/**
		 * Loaded once in the constructor; getView, share and copy read this snapshot, while edit
		 * and delete act on the database by position and then rebuild the adapter.
		 */
		List<String> quotes;
		Animation animationZoomOut;
		DisplayMetrics metrics;

		// need it to wait for animation before removing the item (becouse refreshing is console it all)
		Handler myHandler;

		/**
		 * Holds the edit dialog's text only inside its OK handler and is reset to null after.
		 */
		String myQuote = "";

		public CustomAdapter(Context context, DisplayMetrics metrics) {

			// init
			this.context = context;
			this.metrics = metrics;
			// Drives the 700 ms wait before the list is rebuilt after a single delete, so the
			// card's disappear animation is not cut off.
			myHandler = new Handler();
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			animationZoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out_like_click);

			// get all quots
			CustomOperations operations = new CustomOperations(context);
			operations.open();
			quotes = operations.getAllCards();
			operations.close();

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
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Recycled row views are reused as they are, so every listener below is set again to
			// point at the current position.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.card_custom, null);

			// TextView for card number
			TextView txtCardNumber = (TextView) convertView.findViewById(R.id.textViewCounterCustom);
			// For example, position 0 shows "Card 1" and position 4 shows "Card 5".
			txtCardNumber.setText("Card " + (position + 1)); // number (because starts at 0)

			// TextView for card's content
			final TextView txtCardMain = (TextView) convertView.findViewById(R.id.textViewQouteCustom);
			txtCardMain.setText(quotes.get(position)); // text

			// share image
			final ImageView imgShare = (ImageView) convertView.findViewById(R.id.imageViewShareCustom);
			imgShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					imgShare.startAnimation(animationZoomOut);

					// Reads the snapshot at the position captured when this row view was bound.
					String shareBody = quotes.get(position);
					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
					context.startActivity(Intent.createChooser(sharingIntent, "Share Using"));

				}
			});

			// copy image
			final ImageView imgCopy = (ImageView) convertView.findViewById(R.id.imageViewCopyCustom);
			imgCopy.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {

					imgCopy.startAnimation(animationZoomOut);

					ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(quotes.get(position));
					Toast.makeText(context, "text copyed successfuly!", Toast.LENGTH_SHORT).show();
				}
			});

			// edit image
			final ImageView imgEdit = (ImageView) convertView.findViewById(R.id.imageVeiwEditCustom);
			imgEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					imgEdit.startAnimation(animationZoomOut);

					// get add_quote_promt.xml view
					LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View promptsView = li.inflate(R.layout.add_quote_promt, null);

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

					// set add_quote_promt.xml to be the layout file of the alertdialog builder
					alertDialogBuilder.setView(promptsView);

					userInput = (EditText) promptsView.findViewById(R.id.editText1);

					// getting the TXT for the selected card and printing it on the EditText
					CustomOperations op = new CustomOperations(getActivity());
					op.open();
					// Fills the field from the database row at this position rather than from the
					// snapshot; position must be below the row count.
					userInput.setText(op.getCard(position));
					op.close();

					// set dialog message
					alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							myQuote = userInput.getText().toString();

							if (!myQuote.isEmpty()) {
								CustomOperations op = new CustomOperations(getActivity());
								op.open();
								// Updates the row whose index in the table query equals this
								// position, matching the order getAllCards returned.
								op.editCard(position, myQuote);
								op.close();

								// refresh listView
								initListView();
							}

							myQuote = null;

						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							myQuote = null;
							dialog.cancel();
						}
					});

					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
					// set the "NOT CANSLE ON TOUCH OUTSIDE"
					alertDialog.setCanceledOnTouchOutside(false);

					// show it
					alertDialog.show();

					// make a touch even on my editText to make the cursor visibal
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							userInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
									MotionEvent.ACTION_DOWN, 0, 0, 0));
							userInput.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
									MotionEvent.ACTION_UP, 0, 0, 0));

						}
					}, 200);

				}
			});

			// DeleteImage
			final ImageView imgDelete = (ImageView) convertView.findViewById(R.id.imageViewDeleteCustom);
			imgDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					imgDelete.startAnimation(animationZoomOut);

					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Options").setMessage("Remove From Custom ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							// disapear anim
							LinearLayout card = (LinearLayout) txtCardMain.getParent();
							// The text view's direct parent must be a LinearLayout for this cast;
							// animationDisappear is the fragment's animation loaded in
							// onCreateView.
							card.startAnimation(animationDisappear);

							// delete from data base
							CustomOperations operations = new CustomOperations(getActivity());
							operations.open();
							// The row is removed at once, while the list keeps showing the old
							// snapshot until the delayed refresh rebuilds it.
							operations.deleteCard(position);
							operations.close();

							// after some mili seconds refresh the listView
							myHandler.postDelayed(new Runnable() {
								public void run() {
									// Skipped if the fragment has been detached during the 700 ms
									// wait.
									if (isAdded()) initListView();
								}
							}, 700);

						}
					}).setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					AlertDialog alert = builder.create();
					alert.show();

				}
			});

			// Each bound row slides in from half the screen width to its place, for example from
			// 540 px on a 1080 px wide screen, over 500 ms; this also runs on recycled views while
			// scrolling.
			TranslateAnimation animation = new TranslateAnimation(metrics.widthPixels / 2, 0, 0, 0);
			animation.setDuration(500);
			convertView.startAnimation(animation);

			return convertView;
		}

	}

}
