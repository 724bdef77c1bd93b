/*
 * Gson model for a JSON block that holds a title string and an array of text lines.
 */
package com.meldanix.fullmovilandroid.dao.sampledata;

import com.google.gson.annotations.SerializedName;

public class Text3 {
	public Text3() {}
	
	@SerializedName("title")
	public String title;
	
	@SerializedName("text")
	public String[] text;
}
