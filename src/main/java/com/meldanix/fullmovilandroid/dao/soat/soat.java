/*
 * Gson model for a vehicle lookup response. It carries identifiers such as VIN, engine and chassis
 * numbers, descriptive fields with their ids, capacity counts, the model year and a homologaciones
 * object. Every scalar is a String, so numeric values such as cnt_cc or pesoBrutoVehicular must be
 * parsed by callers. It differs from soat_homologaciones_array only in its last field, which here
 * expects one homologation object; JSON with an array under that key fails to parse into this
 * type.
 */
package com.meldanix.fullmovilandroid.dao.soat;

import com.google.gson.annotations.SerializedName;

public class soat {
	@SerializedName("idConsulta")
	public String idConsulta;
	
	@SerializedName("noVin")
	public String noVin;
	
	@SerializedName("noMotor")
	public String noMotor;
	
	@SerializedName("noChasis")
	public String noChasis;
	
	@SerializedName("observacionesServicio")
	public String observacionesServicio;
	
	@SerializedName("organismoTransito")
	public String organismoTransito;
	
	@SerializedName("tipoCarroceria")
	public String tipoCarroceria;
	
	@SerializedName("idTipoCarroceria")
	public String idTipoCarroceria;
	
	@SerializedName("idTipoCombustible")
	public String idTipoCombustible;
	
	@SerializedName("pesoBrutoVehicular")
	public String pesoBrutoVehicular;
	
	@SerializedName("codLineaSise")
	public String codLineaSise;
	
	@SerializedName("codMarcaSise")
	public String codMarcaSise;
	
	@SerializedName("idColor")
	public String idColor;
	
	/**
	 * Engine size, occupant count and tonnage arrive as text, like every other scalar here.
	 */
	@SerializedName("cnt_cc")
	public String cnt_cc;
	
	@SerializedName("claseVehiculo")
	public String claseVehiculo;
	
	@SerializedName("linea")
	public String linea;
	
	@SerializedName("color")
	public String color;
	
	@SerializedName("cod_destino")
	public String cod_destino;
	
	@SerializedName("snConsultaRuntExitosa")
	public String snConsultaRuntExitosa;
	
	@SerializedName("tipoServicio")
	public String tipoServicio;
	
	@SerializedName("codClaseSise")
	public String codClaseSise;
	
	@SerializedName("cnt_ocupantes")
	public String cnt_ocupantes;
	
	@SerializedName("cnt_toneladas")
	public String cnt_toneladas;
	
	@SerializedName("tipoCombustible")
	public String tipoCombustible;
	
	@SerializedName("divipola")
	public String divipola;
	
	@SerializedName("idClaseVehiculo")
	public String idClaseVehiculo;
	
	@SerializedName("idTipoServicio")
	public String idTipoServicio;
	
	@SerializedName("marca")
	public String marca;
	
	@SerializedName("idMarca")
	public String idMarca;
	
	@SerializedName("estadoDelVehiculo")
	public String estadoDelVehiculo;
	
	@SerializedName("idLinea")
	public String idLinea;
	
	@SerializedName("aaaa_modelo")
	public String aaaa_modelo;
	
	/**
	 * The field and its type share the name homologaciones. In expressions inside this class the
	 * simple name resolves to the field.
	 */
	@SerializedName("homologaciones")
	public homologaciones homologaciones;
	
}
