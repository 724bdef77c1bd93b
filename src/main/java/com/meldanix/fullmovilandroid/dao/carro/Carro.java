/*
 * Mutable row object for the CARRO table, with one field per column, set through the constructor
 * or setters and read by CarroDao when it builds insert values. The id and the image are ints.
 * Prices, quantity and totals are kept as strings, so any arithmetic on them happens elsewhere,
 * such as the SQL SUM in CarroDao.totalcarro.
 */
package com.meldanix.fullmovilandroid.dao.carro;

public class Carro {

    /**
     * Product id; together with idSubproductoCarro it selects the rows that CarroDao updates,
     * looks up and deletes.
     */
    private int varcIdCarro;
    private String productoCarro;
    private  String valorCarro;
    private String cantidadCarro;
    private  String totalCarro;
    private String idSubproductoCarro;
    private int varcImagen;
    /**
     * CarroDao's update methods rewrite this together with cantidadCarro and totalCarro, but they
     * never touch valorCarroSinIva.
     */
    private String totalCarroSinIVA;
    private String valorCarroSinIva;



    /**
     * Parameter order matches the column order CarroDao reads by index. Seven of the nine
     * parameters are strings, so swapping two of them still compiles and stores the values in the
     * wrong fields.
     */
    public Carro(int varcIdCarro, String productoCarro, String valorCarro, String cantidadCarro, String totalCarro, String idSubproductoCarro,int varcImagen, String totalCarroSinIVA, String valorCarroSinIva) {
        this.varcIdCarro = varcIdCarro;
        this.productoCarro = productoCarro;
        this.valorCarro = valorCarro;
        this.cantidadCarro = cantidadCarro;
        this.totalCarro = totalCarro;
        this.totalCarroSinIVA = totalCarroSinIVA;
        this.idSubproductoCarro = idSubproductoCarro;
        this.varcImagen = varcImagen;
        this.valorCarroSinIva = valorCarroSinIva;
    }

    public void setVarcIdCarro(int varcIdCarro) {
        this.varcIdCarro = varcIdCarro;
    }

    public void setProductoCarro(String productoCarro) {
        this.productoCarro = productoCarro;
    }

    public void setValorCarro(String valorCarro) {
        this.valorCarro = valorCarro;
    }

    public void setCantidadCarro(String cantidadCarro) {
        this.cantidadCarro = cantidadCarro;
    }

    public void setTotalCarro(String totalCarro) {
        this.totalCarro = totalCarro;
    }

    public void setIdSubproductoCarro(String idSubproductoCarro) {
        this.idSubproductoCarro = idSubproductoCarro;
    }

    public int getVarcIdCarro() {
        return varcIdCarro;
    }

    public String getProductoCarro() {
        return productoCarro;
    }

    public String getValorCarro() {
        return valorCarro;
    }

    public String getCantidadCarro() {
        return cantidadCarro;
    }

    public String getTotalCarro() {
        return totalCarro;
    }

    public String getIdSubproductoCarro() {
        return idSubproductoCarro;
    }

    public void setVarcImagen(int varcImagen) {
        this.varcImagen = varcImagen;
    }

    public int getVarcImagen() {
        return varcImagen;
    }

    public String getTotalCarroSinIVA() {
        return totalCarroSinIVA;
    }

    public void setTotalCarroSinIVA(String totalCarroSinIVA) {
        this.totalCarroSinIVA = totalCarroSinIVA;
    }

    public String getValorCarroSinIva() {
        return valorCarroSinIva;
    }

    public void setValorCarroSinIva(String valorCarroSinIva) {
        this.valorCarroSinIva = valorCarroSinIva;
    }
}
