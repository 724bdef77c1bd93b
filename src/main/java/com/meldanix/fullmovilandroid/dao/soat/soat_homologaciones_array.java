/*
 * Gson model with the same vehicle lookup fields and keys as soat, except that homologaciones is
 * read into a homologacionesarray. That type's entry key holds a list, so this model fits
 * responses that carry several homologation entries. All other values are strings, so counts,
 * weight and the model year must be parsed by callers.
 */
package com.meldanix.fullmovilandroid.dao.soat;

import com.google.gson.annotations.SerializedName;

public class soat_homologaciones_array {
	/**
	 * The keys match soat exactly, so one JSON body maps field by field onto either type up to the
	 * last field.
	 */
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
	
	/**
	 * Occupant and tonnage counts are strings and may need parsing before any arithmetic.
	 */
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
	 * The JSON key is homologaciones while the field is named homologacionesarray. Because the
	 * annotation keeps the mapping, renaming the field leaves parsing unchanged, but changing the
	 * key string does not.
	 */
	@SerializedName("homologaciones")
	public homologacionesarray homologacionesarray;
	
}
