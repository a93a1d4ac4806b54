/*
 * Reads and writes the user's quotes in the SQLite table CustomTable, opened through
 * DataBaseWrapper. Callers create an instance, call open, make one or more calls, then close,
 * because database is only set by open. Cards are addressed by position: edit, delete and get run
 * the same unordered full-table query as getAllCards and move to that row index, then act on that
 * row's _id.
 */
package com.ma5.inspirationalquotes.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class CustomOperations {
	
	// dataBase object
	private SQLiteDatabase database;
	private Context context;

	// database helper
	public DataBaseWrapper dbHelper;

	// quot list columns
	private String[] CUSTOM_TABLE_COLUMNS = { "_id", "CardContents" };

	public CustomOperations(Context context) {
		this.context = context;
		dbHelper = new DataBaseWrapper(context);
	}

	public void open() throws SQLException {
		// Must run before any other call, since every operation uses this field.
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public void addCard(String quote) {

		ContentValues values = new ContentValues();
		values.put("CardContents", quote);
		database.insert("CustomTable", null, values);

	}

	public void editCard(int position, String content) {
		Cursor cursor = database.query("CustomTable", CUSTOM_TABLE_COLUMNS, null, null, null, null, null);
		// Position must be below the row count; the move's result is not checked, so reading a row
		// outside that range fails.
		cursor.moveToPosition(position);
		int id = cursor.getInt(0);
		cursor.close();

		ContentValues value = new ContentValues();
		value.put("CardContents", content);

		// The update uses the numeric _id read from column 0, so only that one row changes.
		database.update("CustomTable", value, "_id = " + id, null);
	}

	public void deleteCard(int position) {

		Cursor cursor = database.query("CustomTable", CUSTOM_TABLE_COLUMNS, null, null, null, null, null);
		cursor.moveToPosition(position);

		int id = cursor.getInt(0);
		
		cursor.close();

		database.delete("CustomTable", "_id = " + id, null);

	}
	
	public void deleteAllCards() {
		// Removes every row without dropping the table.
		database.execSQL("delete from CustomTable"); 
	}

	public String getCard(int position) {
		Cursor cursor = database.query("CustomTable", CUSTOM_TABLE_COLUMNS, null, null, null, null, null);
		cursor.moveToPosition(position);

		String quote = cursor.getString(1);

		cursor.close();

		return quote;
	}

	public List<String> getAllCards() {

		List<String> cards = new ArrayList<String>();

		// queruing
		Cursor cursor = database.query("CustomTable", CUSTOM_TABLE_COLUMNS, null, null, null, null, null);

		// move to the first row
		cursor.moveToFirst();

		// start adding item by item
		while (!cursor.isAfterLast()) {
			String s = cursor.getString(1);
			cards.add(s);
			cursor.moveToNext();
		}

		cursor.close();

		return cards;

	}

}
