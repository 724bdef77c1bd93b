/*
 * Gson model with the same JSON shape as Text3: a title and a string array under the key text.
 */
package com.meldanix.fullmovilandroid.dao.sampledata;

import com.google.gson.annotations.SerializedName;

public class TextLosOlivos{	
	public TextLosOlivos() {}

	@SerializedName("title")
	public String title;
	
	@SerializedName("text")
	public String[] text;
}
