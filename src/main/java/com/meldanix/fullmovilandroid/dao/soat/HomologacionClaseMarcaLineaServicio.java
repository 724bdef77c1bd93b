/*
 * Gson model for one homologation entry: three code strings and a nested clase object, whose
 * fields Gson maps by their Java names.
 */
package com.meldanix.fullmovilandroid.dao.soat;

import com.google.gson.annotations.SerializedName;

public class HomologacionClaseMarcaLineaServicio {
	@SerializedName("codDestinoSise")
	public String codDestinoSise;
	
	@SerializedName("codLineaSise")
	public String codLineaSise;
	
	@SerializedName("codMarcaSise")
	public String codMarcaSise;
	
	@SerializedName("clase")
	public clase clase;
}
