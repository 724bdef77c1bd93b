/*
 * Reads and writes operator value rows in the local SQLite table named by Constante.TABLA_VALORES,
 * converting between V017operadorValorApp objects and ContentValues or Cursor rows. The
 * constructor gets a BaseDatosHelper and opens a writable database at once, so every other method
 * runs against that one handle held in database. Lists are selected by operId, while single
 * lookups and deletes use varcId, through the placeholder clauses in Constante.
 */
package com.meldanix.fullmovilandroid.dao.valores;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meldanix.fullmovilandroid.dao.conexion.BaseDatosHelper;
import com.meldanix.fullmovilandroid.utilidad.Constante;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ValoresDao implements Serializable{
    private String TAG = getClass().getSimpleName();
    protected SQLiteDatabase database;
    private BaseDatosHelper dbHelper;
    private Context mContext;

    public ValoresDao(Context context)
    {
        this.mContext = context;
        dbHelper = BaseDatosHelper.getHelper(this.mContext);
        inicar();
    }

    /**
     * Can be called again to reopen: it builds a helper only when dbHelper is null, and it
     * reassigns database to whatever getWritableDatabase returns.
     */
    public void inicar() throws SQLException
    {
        if (dbHelper==null)
        {
            dbHelper = BaseDatosHelper.getHelper(this.mContext);
        }
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Stores nine fields keyed by Constante column names, and null fields become SQL NULL. Returns
     * the new row id, or -1 when SQLiteDatabase.insert hits an error, so callers must check for -1
     * rather than expect an exception.
     */
    public long insertar (V017operadorValorApp valores)
    {
        ContentValues values = new ContentValues();
        values.put(Constante.operId, valores.getOperId());
        values.put(Constante.ticuId, valores.getTicuId());
        values.put(Constante.varcId, valores.getVarcId());
        values.put(Constante.varcAlias, valores.getVarcAlias());
        values.put(Constante.varcValor, valores.getVarcValor());
        values.put(Constante.opvaDescuentacliente, valores.getOpvaDescuentacliente());
        values.put(Constante.varcDescripcion1, valores.getVarcDescripcion1());
        values.put(Constante.varcDescripcion2, valores.getVarcDescripcion2());
        values.put(Constante.varcImagen, valores.getVarcImagen());
        return database.insert(Constante.TABLA_VALORES, null, values);
    }


    /**
     * Deletes every row whose varcId equals idVarc, bound to the single placeholder in where_3,
     * and returns how many rows went (0 when none match).
     */
    public long eliminar  (String idVarc) {
        String[] varc = {idVarc};
        // Delete a valor with the give id
        return database.delete(Constante.TABLA_VALORES, Constante.where_3, varc);
    }

    /**
     * A null where clause deletes all rows; the table itself stays.
     */
    public long eliminarTodas  () {
        return database.delete(Constante.TABLA_VALORES,null,null);
    }

    /**
     * Drops the table itself; until something creates it again, inserts return -1 and queries
     * against it throw.
     */
    public void eliminarTabla(){
        database.execSQL("DROP TABLE IF EXISTS "+Constante.TABLA_VALORES);
    }

    public List<V017operadorValorApp> valores (String operId)
    {
        List<V017operadorValorApp> transacionesLista = new ArrayList<V017operadorValorApp>();
        // Cursor indexes 0 to 8 below follow this array's order, so any reordering here must be
        // matched in the getInt and getString calls.
        String[] allColums = {Constante.operId, Constante.varcId, Constante.varcAlias, Constante.varcValor, Constante.opvaDescuentacliente, Constante.ticuId, Constante.varcDescripcion1, Constante.varcDescripcion2, Constante.varcImagen};
        String[] where = {operId};
        // No orderBy is passed, so rows come in SQLite's default order; an operId with no rows
        // yields an empty list, not null.
        Cursor cursor = database.query(Constante.TABLA_VALORES,allColums, Constante.where_2, where,null, null,null);
        while (cursor.moveToNext())
        {
            V017operadorValorApp valores = new V017operadorValorApp();
            valores.setOperId(cursor.getInt(0));
            valores.setVarcId(cursor.getInt(1));
            valores.setVarcAlias(cursor.getString(2));
            valores.setVarcValor(cursor.getInt(3));
            valores.setOpvaDescuentacliente(cursor.getInt(4));
            valores.setTicuId(cursor.getInt(5));
            valores.setVarcDescripcion1(cursor.getString(6));
            valores.setVarcDescripcion2(cursor.getString(7));
            valores.setVarcImagen(cursor.getString(8));

            transacionesLista.add(valores);
            Log.i(TAG, "V017operadorValorApp =>" + valores.toString());
        }
        cursor.close();
        return transacionesLista;
    }

    /**
     * Returns the last row read for varcId, because each loop pass replaces valores; with no match
     * it returns a fresh instance whose fields are all null. Only six columns are queried, so the
     * descriptions and image stay null.
     */
    public V017operadorValorApp v005operadorValor (String varcId) {
        V017operadorValorApp valores = new V017operadorValorApp();

        String[] allColums = {Constante.operId, Constante.varcId, Constante.varcAlias, Constante.varcValor, Constante.opvaDescuentacliente, Constante.ticuId};
        String[] where = {varcId};

        Cursor cursor = database.query(Constante.TABLA_VALORES,allColums, Constante.where_3, where,null,null, null);

        while (cursor.moveToNext())
        {
            V017operadorValorApp operVal = new V017operadorValorApp();
            operVal.setOperId(cursor.getInt(0));
            operVal.setVarcId(cursor.getInt(1));
            operVal.setVarcAlias(cursor.getString(2));
            operVal.setVarcValor(cursor.getInt(3));
            operVal.setOpvaDescuentacliente(cursor.getInt(4));
            operVal.setTicuId(cursor.getInt(5));


            valores =operVal;
            Log.i(TAG, "V017operadorValorApp =>" + valores.toString());
        }
        cursor.close();
        return valores;
    }

}
