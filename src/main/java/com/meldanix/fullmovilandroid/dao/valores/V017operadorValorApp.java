/*
 * Serializable value object for one operator value row, with getters and setters that do no
 * checks. ValoresDao fills it from the VALORES table and writes a subset of its fields back. The
 * other fields, such as operNombre, operPaquete, opvaEnviaoperador, provId, rnum and usuaId, are
 * not stored by ValoresDao.
 */
package com.meldanix.fullmovilandroid.dao.valores;

import java.io.Serializable;

public class V017operadorValorApp implements Serializable
{
	/**
	 * Fixed at 1L; changing it makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed types let every field stay null until set. Unboxing a getter result into a primitive
	 * throws NullPointerException when the field was never filled, as happens after
	 * ValoresDao.v005operadorValor finds no row.
	 */
	private Integer operId;
	private String operNombre;
	private Boolean operPaquete;
	private Integer opvaDescuentacliente;
	private Integer varcValor;
	private Integer opvaEnviaoperador;
	private Integer provId;
	private Long rnum;
	private Integer usuaId;
	private String varcAlias;
	private Integer varcId;
	private Integer ticuId;

	/**
	 * Of the two DAO reads, only valores fills these three; v005operadorValor leaves them null.
	 */
	private String varcDescripcion1;
	private String varcDescripcion2;
	private String varcImagen;



	public String getOperNombre() {
		return operNombre;
	}

	public Integer getTicuId() {
		return ticuId;
	}

	public void setTicuId(Integer ticuId) {
		this.ticuId = ticuId;
	}

	public void setOperNombre(String operNombre) {
		this.operNombre = operNombre;
	}

	public Boolean getOperPaquete() {
		return operPaquete;
	}

	public Integer getVarcValor() {
		return varcValor;
	}

	public void setVarcValor(Integer varcValor) {
		this.varcValor = varcValor;
	}

	public void setOperPaquete(Boolean operPaquete) {
		this.operPaquete = operPaquete;
	}

	public Integer getOpvaDescuentacliente() {
		return opvaDescuentacliente;
	}

	public void setOpvaDescuentacliente(Integer opvaDescuentacliente) {
		this.opvaDescuentacliente = opvaDescuentacliente;
	}

	public Integer getOpvaEnviaoperador() {
		return opvaEnviaoperador;
	}

	public void setOpvaEnviaoperador(Integer opvaEnviaoperador) {
		this.opvaEnviaoperador = opvaEnviaoperador;
	}


	public Integer getOperId() {
		return operId;
	}

	public void setOperId(Integer operId) {
		this.operId = operId;
	}
	public Integer getProvId() {
		return provId;
	}

	public void setProvId(Integer provId) {
		this.provId = provId;
	}

	public Long getRnum() {
		return rnum;
	}

	public void setRnum(Long rnum) {
		this.rnum = rnum;
	}

	public Integer getUsuaId() {
		return usuaId;
	}

	public void setUsuaId(Integer usuaId) {
		this.usuaId = usuaId;
	}

	public String getVarcAlias() {
		return varcAlias;
	}

	public void setVarcAlias(String varcAlias) {
		this.varcAlias = varcAlias;
	}

	public Integer getVarcId() {
		return varcId;
	}

	public void setVarcId(Integer varcId) {
		this.varcId = varcId;
	}

	public String getVarcDescripcion1() {
		return varcDescripcion1;
	}

	public void setVarcDescripcion1(String varcDescripcion1) {
		this.varcDescripcion1 = varcDescripcion1;
	}

	public String getVarcDescripcion2() {
		return varcDescripcion2;
	}

	public void setVarcDescripcion2(String varcDescripcion2) {
		this.varcDescripcion2 = varcDescripcion2;
	}

	public String getVarcImagen() {
		return varcImagen;
	}

	public void setVarcImagen(String varcImagen) {
		this.varcImagen = varcImagen;
	}

	/**
	 * Static accessor for the class's serialization version; it is not part of instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
