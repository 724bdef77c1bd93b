/*
 * Gson wrapper for JSON in which the entry key holds a single object, not an array.
 */
package com.meldanix.fullmovilandroid.dao.soat;

import com.google.gson.annotations.SerializedName;

public class homologaciones {
	@SerializedName("HomologacionClaseMarcaLineaServicio")
	public HomologacionClaseMarcaLineaServicio homologacionClaseMarcaLineaServicio;
}
