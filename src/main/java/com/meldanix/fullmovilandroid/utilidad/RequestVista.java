package com.meldanix.fullmovilandroid.utilidad;

/**
 * Resultado de una solicitud al servidor: la url llamada, el codigo HTTP y el texto de la respuesta.
 */
public class RequestVista {

    private String url;
    /**
     * Boxed, so it stays null until set: null means the connection never answered.
     */
    private Integer codigoRespuestaConexion;
    private String respuesta;

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Can be null, so callers must check before unboxing to int.
     */
    public Integer getCodigoRespuestaConexion() {
        return codigoRespuestaConexion;
    }

    /**
     * Takes an int, so once it is set the code can no longer go back to null.
     */
    public void setCodigoRespuestaConexion(int codigoRespuestaConexion) {
        this.codigoRespuestaConexion = codigoRespuestaConexion;
    }

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }
}
