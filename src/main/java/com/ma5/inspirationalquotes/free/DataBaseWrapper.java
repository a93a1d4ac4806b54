/*
 * Opens the app's SQLite file "Quotes.db" at version 1 and defines two tables: a favorites table
 * that holds a quote's text with its index into the quote array, and a custom table that holds
 * text only. The platform helper calls onCreate the first time a database is requested, and calls
 * onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
package com.ma5.inspirationalquotes.free;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseWrapper extends SQLiteOpenHelper{
	
	private Context context;
	/**
	 * These strings can use column constants declared further down because those are compile-time
	 * constant strings, so the forward references resolve at compile time.
	 */
	private static final String CREATE_FAVORITES_TABLE = "CREATE TABLE "
			+ "IF NOT EXISTS" + " " + DataBaseWrapper.FAVORITES_TABLE + "(" 
			+ DataBaseWrapper.CARD_ID + " " + "integer primary key autoincrement, " 
			+ DataBaseWrapper.CARD_CONTENTS + " " + "text not null, " 
			+ DataBaseWrapper.CARD_POSITION + " " +  "integer not null);";
	
	private static final String CREATE_CUSTOM_TABLE = "CREATE TABLE "
			+ "IF NOT EXISTS" + " " + DataBaseWrapper.CUSTOM_TABLE + "(" 
			+ DataBaseWrapper.CUSTOM_CARD_ID + " " + "integer primary key autoincrement, " 
			+ DataBaseWrapper.CUSTOM_CARD_CONTENTS + " " + "text not null );"; 

	public DataBaseWrapper(final Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		}

	public static final String CARD_ID = "_id";
	public static final String CARD_POSITION = "CardPosition";
	public static final String FAVORITES_TABLE = "FavoritesTable";
	public static final String CARD_CONTENTS = "CardContents";

	public static final String CUSTOM_CARD_CONTENTS = "CardContents";
	public static final String CUSTOM_CARD_ID = "_id";
	public static final String CUSTOM_TABLE = "CustomTable";
	
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "Quotes.db";
	
	@Override
	public void onCreate(final SQLiteDatabase db) {
		
		db.execSQL(CREATE_FAVORITES_TABLE);
		db.execSQL(CREATE_CUSTOM_TABLE);
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// An upgrade keeps no data: both tables are dropped and rebuilt empty, so every saved
		// favorite is lost.
		db.execSQL("DROP TABLE IF EXISTS " + FAVORITES_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + CUSTOM_TABLE);
		
		onCreate(db);
		
	}

}
