/*
 * Gson model for a policy calculation result. Every field is kept as the raw JSON string,
 * including amounts, dates and day counts, so callers must parse numbers and dates themselves.
 * Gson fills the fields by reflection through the implicit no-argument constructor. A key missing
 * from the JSON leaves its field null.
 */
package com.meldanix.fullmovilandroid.dao.soat;

import com.google.gson.annotations.SerializedName;

public class CalculoPoliza{
	@SerializedName("ResultadoExito")
	public String ResultadoExito;
	
	@SerializedName("ValorTasaRUNT")
	public String ValorTasaRUNT;
	
	@SerializedName("ValorTotalPagar")
	public String ValorTotalPagar;
	
	@SerializedName("Tarifa")
	public String Tarifa;
	
	@SerializedName("FechaFinVigencia")
	public String FechaFinVigencia;
	
	@SerializedName("FechaExpedicion")
	public String FechaExpedicion;
	
	@SerializedName("ValorContribucion")
	public String ValorContribucion;
	
	@SerializedName("ValorDescuento")
	public String ValorDescuento;
	
	@SerializedName("FechaInicioVigencia")
	public String FechaInicioVigencia;
	
	@SerializedName("DiasVigencia")
	public String DiasVigencia;
	
	@SerializedName("ValorPrima")
	public String ValorPrima;
	
	@SerializedName("ValorTotalPoliza")
	public String ValorTotalPoliza;
	
	@SerializedName("codEstadoFecFasecolda")
	public String codEstadoFecFasecolda;
}
