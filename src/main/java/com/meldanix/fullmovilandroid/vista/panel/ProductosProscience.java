/*
 * Holds one product row for a list: an image resource id, a name, two descriptions, two separate
 * value strings, an id and an alias, each exposed through a getter with no validation.
 */
package com.meldanix.fullmovilandroid.vista.panel;

public class ProductosProscience {

    private int image, varc_id;
    private String nameProscience, varc_descripcion1, value, varc_alias, varc_descripcion2, varc_valor;

    /**
     * The arguments are stored as given: descriptionProscience becomes varc_descripcion1 and
     * valueProscience becomes value, which is kept apart from varcValor.
     */
    public ProductosProscience(int image, String nameProscience, String descriptionProscience, String valueProscience,
                               int varc_id, String varcalias, String varcDescripcion2, String varcValor) {
        this.image = image;
        this.nameProscience = nameProscience;
        this.varc_descripcion1 = descriptionProscience;
        this.value = valueProscience;
        this.varc_id = varc_id;
        this.varc_alias = varcalias;
        this.varc_descripcion2 = varcDescripcion2;
        this.varc_valor = varcValor;
    }

    public int getImageProscience() {
        return image;
    }

    public String getNameProscience() {
        return nameProscience;
    }

    public String getDescriptionProscience() {
        return varc_descripcion1;
    }

    /**
     * Returns the fourth constructor argument; the last one is returned by getVarcValor.
     */
    public String getValueProscience() {
        return value;
    }

    public int getVarc_id() {
        return varc_id;
    }

    public String getVarcalias() {
        return varc_alias;
    }

    public String getVarcDescripcion2() {
        return varc_descripcion2;
    }

    public String getVarcValor() {
        return varc_valor;
    }
}
