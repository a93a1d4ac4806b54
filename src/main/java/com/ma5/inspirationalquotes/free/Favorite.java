/*
 * Holds one favorite: the quote text and its index into Constants.MY_ARRAY, filled through the
 * setters by FavoritesOperations.getAllCards.
 */
package com.ma5.inspirationalquotes.free;

public class Favorite {
	
	
	private String qoute;
	private int position;
	
	
	public Favorite(String qoute , int position){
		
		this.qoute = qoute;
		this.position = position;
		
	}
	
	public Favorite(){
		
		
		
	}
	
	public String getQoute() {
		return qoute;
	}
	public void setQoute(String qoute) {
		this.qoute = qoute;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}

	
	
	

}
