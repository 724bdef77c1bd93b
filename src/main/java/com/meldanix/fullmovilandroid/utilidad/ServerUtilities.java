package com.meldanix.fullmovilandroid.utilidad;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ServerUtilities {

    /**
     * Arma la cadena de parametros "k1=v1&k2=v2" codificada para url, sin el "?" inicial (cada url
     * base ya termina en "?"). Un valor null se envia vacio.
     */
    public static String url(Map<String, String> parametros) throws UnsupportedEncodingException {
        StringBuilder consulta = new StringBuilder();
        // Pairs follow the map's iteration order. A HashMap gives no fixed order. An empty map
        // gives "".
        for (Map.Entry<String, String> parametro : parametros.entrySet()) {
            if (consulta.length() > 0) {
                consulta.append('&');
            }
            String valor = parametro.getValue() == null ? "" : parametro.getValue();
            // Keys and values are form-encoded: a space becomes "+", so {"a b": "c&d"} gives
            // "a+b=c%26d".
            consulta.append(URLEncoder.encode(parametro.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(valor, "UTF-8"));
        }
        return consulta.toString();
    }
}
