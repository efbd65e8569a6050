/*
 * Holds one day's commemoration and keeps the month in the inherited index field.
 */
package app.data.model;

public class Commemoration extends RichText {

	public int day;
	public int rank;
	
	public Commemoration(int month, int day, int rank, String text) {
		this.index = month;
		this.day = day;
		this.rank = rank;
		this.text = text;
	}

}
