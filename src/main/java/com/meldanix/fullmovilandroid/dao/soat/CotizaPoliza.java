/*
 * Gson model for a quote response that combines an operator string, three untyped lists, the
 * policy holder details and the calculation result.
 */
package com.meldanix.fullmovilandroid.dao.soat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CotizaPoliza {
	@SerializedName("operador")
	public String operador;
	
	/**
	 * The field name is plural but the JSON key is singular; the annotation keeps that mapping.
	 */
	@SerializedName("proveedor_ap")
	public List proveedores_ap;
	
	@SerializedName("seguros_ap")
	public List seguros_ap;
	
	@SerializedName("tipos_poliza")
	public List tipos_poliza;
	
	@SerializedName("info_tomador")
	public InfoTomador infoTomador;
	
	@SerializedName("calculo_poliza")
	public CalculoPoliza calculoPoliza;
}
