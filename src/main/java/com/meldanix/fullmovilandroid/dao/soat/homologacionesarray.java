/*
 * Array form of homologaciones, where the same key holds a list of entries.
 */
package com.meldanix.fullmovilandroid.dao.soat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class homologacionesarray {
	@SerializedName("HomologacionClaseMarcaLineaServicio")
	public List<HomologacionClaseMarcaLineaServicio> homologacionClaseMarcaLineaServicio = new ArrayList<HomologacionClaseMarcaLineaServicio>() ;
}
