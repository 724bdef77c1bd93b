/*
 * Gson model for a simpler vehicle quote. It holds the plate, make, line, model, engine size,
 * capacity, SOAT class fields, value, passengers and validity dates, all as strings. Its keys are
 * lowercase, so idconsulta here does not match the idConsulta key used by soat.
 */
package com.meldanix.fullmovilandroid.dao.soat;

import com.google.gson.annotations.SerializedName;

public class soatBemovil {
	@SerializedName("idconsulta")
	public String idconsulta;
	
	@SerializedName("placa")
	public String placa;
	
	@SerializedName("marca")
	public String marca;

	@SerializedName("linea")
	public String linea;
	
	@SerializedName("modelo")
	public String modelo;
	
	@SerializedName("cc")
	public String cc;
	
	@SerializedName("capacidad")
	public String capacidad;
	
	@SerializedName("clase_soat_list")
	public String clase_soat_list;
	
	@SerializedName("clase_soat")
	public String clase_soat;
	
	@SerializedName("valor")
	public String valor;
	
	@SerializedName("pasajeros")
	public String pasajeros;
	
	@SerializedName("inicio_vigencia")
	public String inicio_vigencia;
	
	@SerializedName("fin_vigencia")
	public String fin_vigencia;
}
