/*
 * Holds a recharge record as groups of prefixed properties, each behind a getter and setter.
 * RecargaDao stores and reads back ten of them: recaId, recaNumerotelefono, operNombre,
 * esreNombre, codigoTransacion, fechaRecarga, recaValor, esreId, recaValoradicional and
 * recaValorComision. The others only carry values that callers set in memory. toString prints
 * every field, and RecargaDao logs it for each row it reads.
 */
package com.meldanix.fullmovilandroid.dao.recarga;

import java.io.Serializable;
import java.sql.Timestamp;

public class V004recarga implements Serializable{
    /**
     * Pinned so Java serialization uses this value rather than one computed from the class
     * structure.
     */
    private static final long serialVersionUID = 1L;
    /**
     * RecargaDao does not store the api-prefixed fields, so they are lost when a record goes
     * through the local table.
     */
    private String apiCallback;
    private Boolean apiCallbackverificada;
    private Integer apiId;
    private String apiIp;
    private String apiKey;
    private String apiNombre;
    private String cuenContexto;
    private Integer cuenId;
    private String cuenServidor;
    private String cuenUsuario;
    private Integer escuId;
    private String escuNombre;
    /**
     * esreId and esreNombre are both persisted by RecargaDao, unlike escuId and escuNombre just
     * above them.
     */
    private Integer esreId;
    private String esreNombre;
    private Integer operId;
    private String operNombre;
    /**
     * Integer transaction code, separate from the String codigoTransacion, which is the one
     * RecargaDao saves.
     */
    private Integer recaCodigotransacion;
    private String recaDescripciontransacion;
    /**
     * RecargaDao does not use this Timestamp and keeps the recharge date in the String
     * fechaRecarga instead.
     */
    private Timestamp recaFechacrea;
    private Integer recaId;
    private String recaNumerotelefono;
    private String recaTexto;
    /**
     * Nullable Integer amount; RecargaDao writes it to the recaValor column and reads it back with
     * cursor.getInt.
     */
    private Integer recaValor;
    /**
     * Boolean wrapper, so it can be null as well as true or false.
     */
    private Boolean recaWhatsapp;
    private Integer usuaId;
    private String usuaLogin;
    private Integer usuaPropietario;
    /**
     * Primitive, so it reads 0.0 rather than null when unset.
     */
    private double usuaSaldo;
    private String usuarioNombre;
    /**
     * Date kept as text; no format is checked here, and RecargaDao stores it in the fechaRecarga
     * column.
     */
    private String fechaRecarga;
    private String codigoTransacion;
    /**
     * Both are nullable Integers that RecargaDao stores in their own columns, at indexes 8 and 9
     * of its projection.
     */
    private Integer recaValoradicional;
    private Integer recaValorComision;

    /**
     * Backs the fechaRecarga column that RecargaDao writes and reads.
     */
    public String getFechaRecarga() {
        return fechaRecarga;
    }

    public void setFechaRecarga(String fechaRecarga) {
        this.fechaRecarga = fechaRecarga;
    }

    public String getApiCallback() {
        return apiCallback;
    }

    public void setApiCallback(String apiCallback) {
        this.apiCallback = apiCallback;
    }

    public Boolean getApiCallbackverificada() {
        return apiCallbackverificada;
    }

    public void setApiCallbackverificada(Boolean apiCallbackverificada) {
        this.apiCallbackverificada = apiCallbackverificada;
    }

    public Integer getApiId() {
        return apiId;
    }

    public void setApiId(Integer apiId) {
        this.apiId = apiId;
    }

    public String getApiIp() {
        return apiIp;
    }

    public void setApiIp(String apiIp) {
        this.apiIp = apiIp;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiNombre() {
        return apiNombre;
    }

    public void setApiNombre(String apiNombre) {
        this.apiNombre = apiNombre;
    }

    public String getCuenContexto() {
        return cuenContexto;
    }

    public void setCuenContexto(String cuenContexto) {
        this.cuenContexto = cuenContexto;
    }

    public Integer getCuenId() {
        return cuenId;
    }

    public void setCuenId(Integer cuenId) {
        this.cuenId = cuenId;
    }

    public String getCuenServidor() {
        return cuenServidor;
    }

    public void setCuenServidor(String cuenServidor) {
        this.cuenServidor = cuenServidor;
    }

    public String getCuenUsuario() {
        return cuenUsuario;
    }

    public void setCuenUsuario(String cuenUsuario) {
        this.cuenUsuario = cuenUsuario;
    }

    public Integer getEscuId() {
        return escuId;
    }

    public void setEscuId(Integer escuId) {
        this.escuId = escuId;
    }

    public String getEscuNombre() {
        return escuNombre;
    }

    public void setEscuNombre(String escuNombre) {
        this.escuNombre = escuNombre;
    }

    public Integer getEsreId() {
        return esreId;
    }

    public void setEsreId(Integer esreId) {
        this.esreId = esreId;
    }

    public String getEsreNombre() {
        return esreNombre;
    }

    public void setEsreNombre(String esreNombre) {
        this.esreNombre = esreNombre;
    }

    public Integer getOperId() {
        return operId;
    }

    public void setOperId(Integer operId) {
        this.operId = operId;
    }

    public String getOperNombre() {
        return operNombre;
    }

    public void setOperNombre(String operNombre) {
        this.operNombre = operNombre;
    }

    /**
     * Returns the Integer code, which may be null; RecargaDao reads and writes getCodigoTransacion
     * instead.
     */
    public Integer getRecaCodigotransacion() {
        return recaCodigotransacion;
    }

    public void setRecaCodigotransacion(Integer recaCodigotransacion) {
        this.recaCodigotransacion = recaCodigotransacion;
    }

    public String getRecaDescripciontransacion() {
        return recaDescripciontransacion;
    }

    public void setRecaDescripciontransacion(String recaDescripciontransacion) {
        this.recaDescripciontransacion = recaDescripciontransacion;
    }

    /**
     * May be null, since nothing in RecargaDao fills it.
     */
    public Timestamp getRecaFechacrea() {
        return recaFechacrea;
    }

    public void setRecaFechacrea(Timestamp recaFechacrea) {
        this.recaFechacrea = recaFechacrea;
    }

    /**
     * RecargaDao.eliminar deletes rows by the recaId column that this value fills.
     */
    public Integer getRecaId() {
        return recaId;
    }

    public void setRecaId(Integer recaId) {
        this.recaId = recaId;
    }

    public String getRecaNumerotelefono() {
        return recaNumerotelefono;
    }

    public void setRecaNumerotelefono(String recaNumerotelefono) {
        this.recaNumerotelefono = recaNumerotelefono;
    }

    public String getRecaTexto() {
        return recaTexto;
    }

    public void setRecaTexto(String recaTexto) {
        this.recaTexto = recaTexto;
    }

    /**
     * May be null; ContentValues accepts a null Integer, so a missing amount is written as a null
     * column.
     */
    public Integer getRecaValor() {
        return recaValor;
    }

    public void setRecaValor(Integer recaValor) {
        this.recaValor = recaValor;
    }

    public Boolean getRecaWhatsapp() {
        return recaWhatsapp;
    }

    public void setRecaWhatsapp(Boolean recaWhatsapp) {
        this.recaWhatsapp = recaWhatsapp;
    }

    public Integer getUsuaId() {
        return usuaId;
    }

    public void setUsuaId(Integer usuaId) {
        this.usuaId = usuaId;
    }

    public String getUsuaLogin() {
        return usuaLogin;
    }

    public void setUsuaLogin(String usuaLogin) {
        this.usuaLogin = usuaLogin;
    }

    public Integer getUsuaPropietario() {
        return usuaPropietario;
    }

    public void setUsuaPropietario(Integer usuaPropietario) {
        this.usuaPropietario = usuaPropietario;
    }

    /**
     * Returns 0.0 when never set, since the field is primitive.
     */
    public double getUsuaSaldo() {
        return usuaSaldo;
    }

    public void setUsuaSaldo(double usuaSaldo) {
        this.usuaSaldo = usuaSaldo;
    }

    public String getUsuarioNombre() {
        return usuarioNombre;
    }

    public void setUsuarioNombre(String usuarioNombre) {
        this.usuarioNombre = usuarioNombre;
    }


    /**
     * The String code that RecargaDao persists, distinct from getRecaCodigotransacion.
     */
    public String getCodigoTransacion() {
        return codigoTransacion;
    }

    public void setCodigoTransacion(String codigoTransacion) {
        this.codigoTransacion = codigoTransacion;
    }

    /**
     * The setter comes before its getter here; both map to the recaValoradicional column.
     */
    public void setRecaValoradicional(Integer recaValoradicional) {
        this.recaValoradicional = recaValoradicional;
    }

    public Integer getRecaValoradicional() {
        return recaValoradicional;
    }

    public Integer getRecaValorComision() {
        return recaValorComision;
    }

    /**
     * RecargaDao fills this from column index 9 when reading rows.
     */
    public void setRecaValorComision(Integer recaValorComision) {
        this.recaValorComision = recaValorComision;
    }

    /**
     * Lists all 33 fields, nulls included, with string values quoted; recaFechacrea prints through
     * Timestamp.toString.
     */
    @Override
    public String toString() {
        return "V004recarga{" +
                "apiCallback='" + apiCallback + '\'' +
                ", apiCallbackverificada=" + apiCallbackverificada +
                ", apiId=" + apiId +
                ", apiIp='" + apiIp + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", apiNombre='" + apiNombre + '\'' +
                ", cuenContexto='" + cuenContexto + '\'' +
                ", cuenId=" + cuenId +
                ", cuenServidor='" + cuenServidor + '\'' +
                ", cuenUsuario='" + cuenUsuario + '\'' +
                ", escuId=" + escuId +
                ", escuNombre='" + escuNombre + '\'' +
                ", esreId=" + esreId +
                ", esreNombre='" + esreNombre + '\'' +
                ", operId=" + operId +
                ", operNombre='" + operNombre + '\'' +
                ", recaCodigotransacion=" + recaCodigotransacion +
                ", recaDescripciontransacion='" + recaDescripciontransacion + '\'' +
                ", recaFechacrea=" + recaFechacrea +
                ", recaId=" + recaId +
                ", recaNumerotelefono='" + recaNumerotelefono + '\'' +
                ", recaTexto='" + recaTexto + '\'' +
                ", recaValor=" + recaValor +
                ", recaWhatsapp=" + recaWhatsapp +
                ", usuaId=" + usuaId +
                ", usuaLogin='" + usuaLogin + '\'' +
                ", usuaPropietario=" + usuaPropietario +
                ", usuaSaldo=" + usuaSaldo +
                ", usuarioNombre='" + usuarioNombre + '\'' +
                ", fechaRecarga='" + fechaRecarga + '\'' +
                ", codigoTransacion='" + codigoTransacion + '\'' +
                ", recaValoradicional=" + recaValoradicional +
                ", recaValorComision=" + recaValorComision +
                '}';
    }
}
