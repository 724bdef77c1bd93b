/*
 * Every field is public and typed String, numbers included. Each setter only assigns, with no
 * check or conversion, and any field never set stays null. There are no getters, so the values are
 * read through the public fields themselves.
 */
package com.meldanix.fullmovilandroid.dao.soat;

/**
 * Body of the SOAT purchase: the policyholder and the vehicle quote, every value as a string, under
 * the keys the purchase request sends.
 */
public class soatRecargaBemovil {
	/**
	 * Public like every other field, so callers may assign directly and skip the setters.
	 */
	public String celular;
	public String nombres;
	public String apellidos;
	/**
	 * Numeric quantities such as this one and pasajeros are kept as text, so any formatting or
	 * validation is left to the caller.
	 */
	public String capacidad;
	public String cc;
	public String clase_soat;
	public String tipo_persona;
	public String modelo;
	public String tipo_doc;
	public String documento;
	public String pasajeros;
	public String tipo_dir;
	public String direccion;
	public String dpto;
	public String mcp;
	public String sexo;
	public String email;
	public String idconsulta;

	/**
	 * Each setter below copies its argument as given, and passing null clears the field.
	 */
	public void setCelular(String celular) {
		this.celular = celular;
	}

	public void setNombres(String nombres) {
		this.nombres = nombres;
	}

	public void setApellidos(String apellidos) {
		this.apellidos = apellidos;
	}

	public void setCapacidad(String capacidad) {
		this.capacidad = capacidad;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public void setClase_soat(String clase_soat) {
		this.clase_soat = clase_soat;
	}

	public void setTipo_persona(String tipo_persona) {
		this.tipo_persona = tipo_persona;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public void setTipo_doc(String tipo_doc) {
		this.tipo_doc = tipo_doc;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public void setPasajeros(String pasajeros) {
		this.pasajeros = pasajeros;
	}

	public void setTipo_dir(String tipo_dir) {
		this.tipo_dir = tipo_dir;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public void setDpto(String dpto) {
		this.dpto = dpto;
	}

	public void setMcp(String mcp) {
		this.mcp = mcp;
	}

	public void setSexo(String sexo) {
		this.sexo = sexo;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIdconsulta(String idconsulta) {
		this.idconsulta = idconsulta;
	}
}
