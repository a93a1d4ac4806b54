/*
 * Wraps DataBaseWrapper for reads and writes on the favorites table. Callers create an instance,
 * call open() to get the writable database, run one operation and then call close(). Every
 * operation uses the database field, which stays null until open() has run.
 */
package com.ma5.inspirationalquotes.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class FavoritesOperations {
	
	public DataBaseWrapper dbHelper;
	
	private Context context;
	private SQLiteDatabase database;
	private String[] FAVORITES_TABLE_COLUMNS = { DataBaseWrapper.CARD_ID, 
			DataBaseWrapper.CARD_CONTENTS, 
			DataBaseWrapper.CARD_POSITION};
	
	public FavoritesOperations(Context context){
		
		this.context = context;
		dbHelper = new DataBaseWrapper(context);
		
	}
	
	public void open() throws SQLException {
		
	    database = dbHelper.getWritableDatabase();
	}
	
	public void close() {
		
	    dbHelper.close();
	}
	
	public void addCard(int position) {
		
		ContentValues values = new ContentValues();
		
	    // The row stores a copy of the quote text next to its index; calling this twice for one
	    // index inserts two rows.
	    values.put(DataBaseWrapper.CARD_CONTENTS, Constants.MY_ARRAY[position]);
	    values.put(DataBaseWrapper.CARD_POSITION, position);
	    
	    database.insert(DataBaseWrapper.FAVORITES_TABLE, null, values);
	    
	}
	
	public void deleteCard(int position) {
		
		// The position argument is a row index in this unordered result, not the stored
		// CARD_POSITION. The _id of the row at that index becomes the delete key, so for position
		// 2 the third row is deleted.
		Cursor c = database.query(DataBaseWrapper.FAVORITES_TABLE, FAVORITES_TABLE_COLUMNS, null, null
				, null, null, null);
		
		c.moveToPosition(position);
		
	    int id = c.getInt(0);
	    c.close();
	    
	    database.delete(DataBaseWrapper.FAVORITES_TABLE, DataBaseWrapper.CARD_ID + " = " 
	    		+ id, null);
	    
	}
	
	public void deleteCard(String content) {
		
	    // The text is passed as a bound argument, and every row with equal contents is removed;
	    // zero matches shows a toast.
	    int i = database.delete(DataBaseWrapper.FAVORITES_TABLE, DataBaseWrapper.CARD_CONTENTS + " = ?",
	    		new String[] { content });
	    
	    if(i==0)Toast.makeText(context, "delete error", Toast.LENGTH_SHORT).show();
	    
	}
	
	public List<Favorite> getAllCards() { 
		
		List<Favorite> favorites = new ArrayList<Favorite>();
		
		// The column indices 1 and 2 below follow the order of FAVORITES_TABLE_COLUMNS.
		Cursor c = database.query(DataBaseWrapper.FAVORITES_TABLE, FAVORITES_TABLE_COLUMNS, null, null
				, null, null, null);
		
	    // On an empty table moveToFirst fails, isAfterLast is already true, and an empty list is
	    // returned.
	    c.moveToFirst();
	    
	    while (!c.isAfterLast()) {
	    	
	    	Favorite favorite = new Favorite();
	    	favorite.setQoute(c.getString(1));
	    	favorite.setPosition(c.getInt(2));
	    	
	    	c.moveToNext();
	    	
	    	favorites.add(favorite);
	    	
	    }
	    
	    c.close();
	    
	    return favorites;
	    
	}
	
}
