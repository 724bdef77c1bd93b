/*
 * Holds one operator record as nullable wrapper fields plus two primitive doubles, each behind a
 * getter and setter. OperadorDao reads every property through these getters when inserting into
 * OPERADOR and fills a subset of them when reading rows back. The field names match the column
 * names used there.
 */
package com.meldanix.fullmovilandroid.dao.operador;

import java.io.Serializable;

public class Tboperador implements Serializable{
    /**
     * Pinned so Java serialization uses this value instead of one computed from the class
     * structure.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Key that OperadorDao uses to find or delete a row through its operId filter.
     */
    private Integer operId;
    private String codigoCodesaTexto;
    private Integer operCodigocodesa;
    private Integer operCodigocomred;
    /**
     * Boolean wrapper, so it can be null as well as true or false.
     */
    private Boolean operHabilitado;
    private String operImagen;
    private String operLogomobile;
    private String operNombre;
    private Integer operOrden;
    /**
     * Primitive doubles, so they read 0.0 when never set, never null.
     */
    private double operUtilidad1;
    private double operUtilidad2;
    /**
     * Kept as a String, even though its getter below uses the is prefix of a boolean accessor.
     */
    private String operPaquete;
    private Integer operCategoria;


    /**
     * Returns the String value; OperadorDao stores it in the operPaquete column.
     */
    public String isOperPaquete() {
        return operPaquete;
    }

    public void setOperPaquete(String operPaquete) {
        this.operPaquete = operPaquete;
    }

    public Integer getOperId() {
        return operId;
    }
    public void setOperId(Integer operId) {
        this.operId = operId;
    }
    public String getCodigoCodesaTexto() {
        return codigoCodesaTexto;
    }
    public void setCodigoCodesaTexto(String codigoCodesaTexto) {
        this.codigoCodesaTexto = codigoCodesaTexto;
    }
    public Integer getOperCodigocodesa() {
        return operCodigocodesa;
    }
    public void setOperCodigocodesa(Integer operCodigocodesa) {
        this.operCodigocodesa = operCodigocodesa;
    }
    public Integer getOperCodigocomred() {
        return operCodigocomred;
    }
    public void setOperCodigocomred(Integer operCodigocomred) {
        this.operCodigocomred = operCodigocomred;
    }
    public Boolean getOperHabilitado() {
        return operHabilitado;
    }
    public void setOperHabilitado(Boolean operHabilitado) {
        this.operHabilitado = operHabilitado;
    }
    public String getOperImagen() {
        return operImagen;
    }
    public void setOperImagen(String operImagen) {
        this.operImagen = operImagen;
    }
    public String getOperLogomobile() {
        return operLogomobile;
    }
    public void setOperLogomobile(String operLogomobile) {
        this.operLogomobile = operLogomobile;
    }
    public String getOperNombre() {
        return operNombre;
    }
    /**
     * Category is a nullable Integer here, but OperadorDao fills it with cursor.getInt, so objects
     * read back from the table always carry a number.
     */
    public void setOperCategoria(Integer operCategoria){ this.operCategoria = operCategoria; }
    public Integer getOperCategoria(){ return  operCategoria; }

    public void setOperNombre(String operNombre) {
        this.operNombre = operNombre;
    }
    public Integer getOperOrden() {
        return operOrden;
    }
    public void setOperOrden(Integer operOrden) {
        this.operOrden = operOrden;
    }
    /**
     * OperadorDao does not set either utilidad value when reading rows, so objects it returns
     * report 0.0 here.
     */
    public double getOperUtilidad1() {
        return operUtilidad1;
    }
    public void setOperUtilidad1(double operUtilidad1) {
        this.operUtilidad1 = operUtilidad1;
    }
    public double getOperUtilidad2() {
        return operUtilidad2;
    }
    public void setOperUtilidad2(double operUtilidad2) {
        this.operUtilidad2 = operUtilidad2;
    }


    /**
     * Prints every field, quoting string fields except operPaquete, which appears bare;
     * OperadorDao logs this for each row it reads.
     */
    @Override
    public String toString() {
        return "Tboperador{" +
                "operId=" + operId +
                ", codigoCodesaTexto='" + codigoCodesaTexto + '\'' +
                ", operCodigocodesa=" + operCodigocodesa +
                ", operCodigocomred=" + operCodigocomred +
                ", operHabilitado=" + operHabilitado +
                ", operImagen='" + operImagen + '\'' +
                ", operLogomobile='" + operLogomobile + '\'' +
                ", operNombre='" + operNombre + '\'' +
                ", operOrden=" + operOrden +
                ", operUtilidad1=" + operUtilidad1 +
                ", operUtilidad2=" + operUtilidad2 +
                ", operPaquete=" + operPaquete +
                ", operCategoria=" + operCategoria +
                '}';
    }
}
