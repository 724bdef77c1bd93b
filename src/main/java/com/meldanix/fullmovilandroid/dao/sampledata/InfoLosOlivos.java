/*
 * Gson model for a JSON object with three titled text blocks; text1 and text2 share one type,
 * while text3 uses Text3.
 */
package com.meldanix.fullmovilandroid.dao.sampledata;

import com.google.gson.annotations.SerializedName;

public class InfoLosOlivos {
	public InfoLosOlivos() {}
	
	@SerializedName("text1")
	public TextLosOlivos text1;
	
	@SerializedName("text2")
	public TextLosOlivos text2;
	
	@SerializedName("text3")
	public Text3 text3;
}
