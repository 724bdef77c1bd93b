/*
 * Gson model for the policy holder. It holds the document number, names, address, phones, sex, and
 * location and type codes, all as strings. Gson fills it through the implicit no-argument
 * constructor.
 */
package com.meldanix.fullmovilandroid.dao.soat;

import com.google.gson.annotations.SerializedName;

public class InfoTomador {
	@SerializedName("nro_doc")
	public String nro_doc;
	
	@SerializedName("txt_nombre")
	public String txt_nombre;
	
	@SerializedName("txt_apellido1")
	public String txt_apellido1;
	
	@SerializedName("txt_apellido2")
	public String txt_apellido2;
	
	@SerializedName("txt_direccion")
	public String txt_direccion;
	
	@SerializedName("txt_telefono")
	public String txt_telefono;
	
	@SerializedName("txt_sexo")
	public String txt_sexo;
	
	@SerializedName("cod_municipio")
	public String cod_municipio;
	
	@SerializedName("cod_dpto")
	public String cod_dpto;
	
	@SerializedName("txt_telefono1")
	public String txt_telefono1;
	
	@SerializedName("cod_tipo_persona")
	public String cod_tipo_persona;
	
	@SerializedName("cod_tipo_telef")
	public String cod_tipo_telef;
	
	@SerializedName("cod_tipo_dir")
	public String cod_tipo_dir;
	
	@SerializedName("cod_tipo_doc")
	public String cod_tipo_doc;
	
	/**
	 * The JSON key starts with '!' and contains a colon, so it cannot be a Java name; the
	 * annotation maps it to msdata.
	 */
	@SerializedName("!msdata:rowOrder")
	public String msdata;
	
	/**
	 * Maps the '!diffgr:id' key, which is likewise not a legal identifier, to diffgr.
	 */
	@SerializedName("!diffgr:id")
	public String diffgr;
	
}
