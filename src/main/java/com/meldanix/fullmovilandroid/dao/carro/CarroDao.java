/*
 * Data access for the CARRO table in the local SQLite database. The constructor gets a shared
 * helper and opens a writable connection that it keeps in the database field. Every method runs
 * against that connection, so inicar must have run before any other call. Rows become Carro
 * objects by column position, and a row is identified by varcIdCarro plus idSubproductoCarro in
 * updates, lookups and deletes.
 */
package com.meldanix.fullmovilandroid.dao.carro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meldanix.fullmovilandroid.dao.conexion.BaseDatosHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarroDao implements Serializable {

    /**
     * Protected, so subclasses can query through the same open connection.
     */
    protected SQLiteDatabase database;
    private BaseDatosHelper dbHelper;
    private Context mContext;
    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = this.getClass().getSimpleName();

    public CarroDao(Context c) {
        mContext = c;
        dbHelper = BaseDatosHelper.getHelper(c);
        inicar();
    }
    /**
     * Fetches the helper when it is null, then opens the writable connection that every other
     * method uses.
     */
    public void inicar() throws SQLException {
        if(dbHelper==null){
            dbHelper = BaseDatosHelper.getHelper(mContext);
        }
        database = dbHelper.getWritableDatabase(); // Base de dato de manera escritura

    }
    /**
     * A null where clause removes every row; the return value is how many were removed.
     */
    public long eliminarTodas() {
        return database.delete("CARRO", null, null);
    }
    /**
     * Returns the new row id, or -1 when the insert fails. Nothing here checks for an existing row
     * with the same ids; validarSubproducto and validarProducto answer that question.
     */
    public long insertar(Carro opciones) {
        ContentValues values = new ContentValues();
        values.put("varcIdCarro",opciones.getVarcIdCarro());
        values.put("productoCarro",opciones.getProductoCarro());
        values.put("valorCarro",opciones.getValorCarro());
        values.put("cantidadCarro",opciones.getCantidadCarro());
        values.put("totalCarro",opciones.getTotalCarro());
        values.put("idSubproductoCarro",opciones.getIdSubproductoCarro());
        values.put("varcImagen",opciones.getVarcImagen());
        values.put("totalCarroSinIVA",opciones.getTotalCarroSinIVA());
        values.put("valorCarroSinIva",opciones.getValorCarroSinIva());
        // Realizar la inserción del nuevo registro.
        return database.insert("CARRO", null, values);
    }

    /**
     * Reads every row with no ordering and builds one Carro per row, taking columns by position.
     * The columns array must therefore stay in the same order as Carro's constructor parameters.
     */
    public List<Carro> valores(){
        List<Carro> rt = new ArrayList<>();
        String[] columns = {"varcIdCarro",
                "productoCarro",
                "valorCarro",
                "cantidadCarro",
                "totalCarro",
                "idSubproductoCarro",
                "varcImagen",
                "totalCarroSinIVA",
                "valorCarroSinIva"
        };
        Cursor cursor = database.query("CARRO", columns, null, null, null, null, null);

        while (cursor.moveToNext()) {
            Carro inst = new Carro(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getInt(6),
                    cursor.getString(7),
                    cursor.getString(8)
            );
            rt.add(inst);
            Log.i(TAG, "Carro =>" + inst.toString());
        }
        cursor.close();
        return rt;
    }



    /**
     * Counts rows, not the sum of cantidadCarro: two rows with quantity 3 each give 2.
     */
    public long countrows()
    {
        return DatabaseUtils.queryNumEntries(database, "CARRO");

    }


    /**
     * SUM runs in SQLite and the result is read as an int; rows with totals of 1500 and 2500 give
     * 4000.
     */
    public int totalcarro(){
        Cursor cursor = database.rawQuery("SELECT SUM(totalCarro) as Total FROM CARRO", null);

        int total = 0;

        if (cursor.moveToFirst()) {
            total = cursor.getInt(cursor.getColumnIndex("Total"));
        }
        cursor.close();

        return total;
    }

    /**
     * Returns the rows matching both the product id and the subproduct id; an empty list means
     * that pair is not in the table yet.
     */
    public List<Carro> validarSubproducto(String id,String subid){
        List<Carro> rt = new ArrayList<Carro>();
        String[] columns = {"varcIdCarro",
                "productoCarro",
                "valorCarro",
                "cantidadCarro",
                "totalCarro",
                "idSubproductoCarro",
                "varcImagen",
                "totalCarroSinIVA",
                "valorCarroSinIva"
        };
        String[] where = {id,subid};
        Cursor cursor = database.query("CARRO", columns, "varcIdCarro=? and idSubproductoCarro=?", where, null, null, null);

        while (cursor.moveToNext()) {
            Carro inst = new Carro(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getInt(6),
                    cursor.getString(7),
                    cursor.getString(8)
            );
            rt.add(inst);
            Log.i(TAG, "validarSubproducto =>" + inst.toString());
        }
        cursor.close();
        System.out.println(rt);
        return rt;
    }


    /**
     * Same as validarSubproducto but matches on the product id alone, so it returns every
     * subproduct row of that product.
     */
    public List<Carro> validarProducto(String id){
        List<Carro> rt = new ArrayList<Carro>();
        String[] columns = {"varcIdCarro",
                "productoCarro",
                "valorCarro",
                "cantidadCarro",
                "totalCarro",
                "idSubproductoCarro",
                "varcImagen",
                "totalCarroSinIVA",
                "valorCarroSinIva"
        };
        String[] where = {id};
        Cursor cursor = database.query("CARRO", columns, "varcIdCarro=?", where, null, null, null);

        while (cursor.moveToNext()) {
            Carro inst = new Carro(cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(5),
                    cursor.getInt(6),
                    cursor.getString(7),
                    cursor.getString(8)
            );
            rt.add(inst);
            Log.i(TAG, "validarSubproducto =>" + inst.toString());
        }
        cursor.close();
        return rt;
    }


    /**
     * Overwrites the quantity and both totals only on the row with this product and subproduct
     * pair. The caller must supply the new totals, because nothing here multiplies quantity by
     * price.
     */
    public void updateCarro(String id, String subid, String cantidad, String total, String totalsinifa) {
        ContentValues values = new ContentValues();
        values.put("cantidadCarro", cantidad);
        values.put("totalCarro", total);
        values.put("totalCarroSinIVA", totalsinifa);
        String whereClause = "varcIdCarro=? and idSubproductoCarro=?";
        String[] whereArgs = {id, subid};
        database.update("CARRO", values, whereClause, whereArgs);
    }



    /**
     * Matches on the product id alone, so every row of that product gets the same quantity and
     * totals, whatever its subproduct.
     */
    public void updateCarroProducto(String id, String cantidad, String total, String totalsinifa) {
        ContentValues values = new ContentValues();
        values.put("cantidadCarro", cantidad);
        values.put("totalCarro", total);
        values.put("totalCarroSinIVA", totalsinifa);
        String whereClause = "varcIdCarro=?";
        String[] whereArgs = {id};
        database.update("CARRO", values, whereClause, whereArgs);
    }




    /**
     * Deletes only the row with this exact product and subproduct pair; other subproducts of the
     * same product stay.
     */
    public void deleteCarro(String Id, String subid) {
        String[] a={Id,subid};
        database.delete("CARRO","varcIdCarro=? and idSubproductoCarro=?",a);
    }





}
