/*
 * Holds one client's business name, phone, NIT, address and email as plain strings. They are read
 * and written through paired getters and setters that do no checks. The fields are
 * package-private, so other code in this package can also reach them directly.
 */
package com.meldanix.fullmovilandroid.dao.cliente;

public class Cliente {

    String clieRazonsocial;
    String clieTelefono;
    String clieNit;
    String clieDireccion;
    String clieCorreo;

    /**
     * The no-argument constructor leaves all five fields null until their setters are called.
     */
    public Cliente() {
    }

    public void setClieRazonsocial(String clieRazonsocial) {
        this.clieRazonsocial = clieRazonsocial;
    }

    public void setClieTelefono(String clieTelefono) {
        this.clieTelefono = clieTelefono;
    }

    public void setClieNit(String clieNit) {
        this.clieNit = clieNit;
    }

    public void setClieDireccion(String clieDireccion) {
        this.clieDireccion = clieDireccion;
    }

    public void setClieCorreo(String clieCorreo) {
        this.clieCorreo = clieCorreo;
    }

    public String getClieRazonsocial() {
        return clieRazonsocial;
    }

    public String getClieTelefono() {
        return clieTelefono;
    }

    public String getClieNit() {
        return clieNit;
    }

    public String getClieDireccion() {
        return clieDireccion;
    }

    public String getClieCorreo() {
        return clieCorreo;
    }
}
