/*
 * Holds one selectable sub-product: an id, a description, an availability flag and a varcId, all
 * fixed at construction. A checked flag is the only value that can change afterward.
 */
package com.meldanix.fullmovilandroid.vista.Proscience;

public class SubproductosProscience {
    private int idSubproducto;
    private String descripcion;
    private boolean disponibilidad;
    private int varcId;
    /**
     * Not set by the constructor, so it starts false until setChecked is called.
     */
    boolean isChecked;

    public SubproductosProscience(int idSubproducto, String descripcion, boolean disponibilidad, int varcId) {
        this.idSubproducto = idSubproducto;
        this.descripcion = descripcion;
        this.disponibilidad = disponibilidad;
        this.varcId = varcId;
    }

    public int getIdSubproducto() {
        return idSubproducto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public boolean isDisponibilidad() {
        return disponibilidad;
    }

    public int getVarcId() {
        return varcId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
