/*
 * Holds the outcome of a recharge: a success flag, a transaction id and description, and a code.
 * With no constructor, a new instance starts as false, 0, null and null until the setters run.
 */
package com.meldanix.fullmovilandroid.dao.recarga;

/**
 *  Respuesta de el proceso de la recarga
 *
 **/

public class Respuesta {

    private boolean resultado;
    private long idTransacion;
    private String descTransacion;
    /**
     * Wrapper type, so it stays null when no code was set.
     */
    private Integer codigo;

    public boolean isResultado() {
        return resultado;
    }

    public void setResultado(boolean resultado) {
        this.resultado = resultado;
    }

    public long getIdTransacion() {
        return idTransacion;
    }

    public void setIdTransacion(long idTransacion) {
        this.idTransacion = idTransacion;
    }

    public String getDescTransacion() {
        return descTransacion;
    }

    public void setDescTransacion(String descTransacion) {
        this.descTransacion = descTransacion;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }
}
