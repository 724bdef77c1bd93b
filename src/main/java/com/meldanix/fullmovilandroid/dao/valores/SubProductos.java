/*
 * Plain mutable holder for a subproduct row: an int id, a description, an availability flag and a
 * varcId. Because the fields are primitives, an unset instance reads 0 and false, and its
 * description reads null.
 */
package com.meldanix.fullmovilandroid.dao.valores;

public class SubProductos {
    private int idSubproducto;
    private String descripcion;
    private boolean disponibilidad;
    private int varcId;

    public void setIdSubproducto(int idSubproducto) {
        this.idSubproducto = idSubproducto;
    }



    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setDisponibilidad(boolean disponibilidad) {
        this.disponibilidad = disponibilidad;
    }

    public void setVarcId(int varcId) {
        this.varcId = varcId;
    }

    public int getIdSubproducto() {
        return idSubproducto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Uses the is- prefix, so bean-style tools see a boolean property named disponibilidad.
     */
    public boolean isDisponibilidad() {
        return disponibilidad;
    }

    public int getVarcId() {
        return varcId;
    }
}
