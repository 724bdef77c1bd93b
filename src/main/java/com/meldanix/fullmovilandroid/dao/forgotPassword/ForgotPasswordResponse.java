/*
 * Carries the reply to a forgot-password request as four values, all set together by the single
 * constructor and each readable or replaceable through a getter and setter. It implements
 * Serializable, so an instance can travel where Java serialization is used, and toString renders
 * every field for logging.
 */
package com.meldanix.fullmovilandroid.dao.forgotPassword;

import java.io.Serializable;

public class ForgotPasswordResponse implements Serializable {


    /**
     * These fields have no access modifier, so code in the same package can read and write them
     * directly without going through the setters.
     */
    int idTransaccion;
    String descTransaccion;
    boolean enviado;
    String tipoOperacion;

    /**
     * There is no no-argument constructor, so every caller must supply all four values at once.
     */
    public ForgotPasswordResponse(int idTransaccion, String descTransaccion, boolean enviado, String tipoOperacion) {
        this.idTransaccion = idTransaccion;
        this.descTransaccion = descTransaccion;
        this.enviado = enviado;
        this.tipoOperacion = tipoOperacion;
    }

    public int getIdTransaccion() {
        return idTransaccion;
    }

    public void setIdTransaccion(int idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public String getDescTransaccion() {
        return descTransaccion;
    }

    public void setDescTransaccion(String descTransaccion) {
        this.descTransaccion = descTransaccion;
    }

    /**
     * Uses the boolean getter convention with an is prefix, unlike the other getters here.
     */
    public boolean isEnviado() {
        return enviado;
    }

    public void setEnviado(boolean enviado) {
        this.enviado = enviado;
    }

    public String getTipoOperacion() {
        return tipoOperacion;
    }

    public void setTipoOperacion(String tipoOperacion) {
        this.tipoOperacion = tipoOperacion;
    }

    @Override
    public String toString() {
        return "ForgotPasswordResponse{" +
                "idTransaccion=" + idTransaccion +
                ", descTransaccion='" + descTransaccion + '\'' +
                ", enviado=" + enviado +
                ", tipoOperacion='" + tipoOperacion + '\'' +
                '}';
    }
}
