/*
 * Reads and writes rows of the local SQLite table RECARGA as V004recarga objects. The constructor
 * gets a helper and opens a writable database through inicar, and all other methods share that
 * database field. insertar and recargas use the same ten columns, so a record written by insertar
 * comes back from recargas with those ten fields set and the rest of V004recarga left unset.
 */
package com.meldanix.fullmovilandroid.dao.recarga;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meldanix.fullmovilandroid.dao.conexion.BaseDatosHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Cliente de la tabla RECARGA
 */
public class RecargaDao implements Serializable {

    private String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Null until inicar assigns it; every insert, delete and query depends on it.
     */
    protected SQLiteDatabase database;
    private BaseDatosHelper dbHelper;

    public RecargaDao(Context c) {
        this.mContext = c;
        dbHelper = BaseDatosHelper.getHelper(c);
        inicar();
    }

    /**
     * Fetches the helper again if its reference is null before opening the writable database; a
     * failed open surfaces as the declared SQLException.
     */
    public void inicar() throws SQLException {
        if (dbHelper == null)
            dbHelper = BaseDatosHelper.getHelper(mContext);
        database = dbHelper.getWritableDatabase();
    }

    public long insertar(V004recarga v004recarga) {
        // Only ten V004recarga properties are stored, and the date and transaction code go in as
        // the String fields fechaRecarga and codigoTransacion, not recaFechacrea or
        // recaCodigotransacion.
        ContentValues values = new ContentValues();
        values.put("recaId",v004recarga.getRecaId());
        values.put("recaNumerotelefono",v004recarga.getRecaNumerotelefono());
        values.put("operNombre",v004recarga.getOperNombre());
        values.put("esreNombre",v004recarga.getEsreNombre());
        values.put("codigoTransacion",v004recarga.getCodigoTransacion());
        values.put("fechaRecarga",v004recarga.getFechaRecarga());
        values.put("recaValor",v004recarga.getRecaValor());
        values.put("esreId", v004recarga.getEsreId());
        values.put("recaValoradicional", v004recarga.getRecaValoradicional());
        values.put("recaValorComision", v004recarga.getRecaValorComision());
        // Returns the new row id, or -1 if SQLite rejects the insert.
        return database.insert("RECARGA", null, values);
    }

    public long eliminar(String idRecarga) {
        // Returns how many rows had that recaId, 0 when none did.
        return database.delete("RECARGA", "recaId=?",
                new String[] { idRecarga });
    }
    public long eliminarTodas(){
        return database.delete("RECARGA", null,null);
    }
    public void eliminarTabla() {
        // Later calls that touch RECARGA fail until the table is created again.
        database.execSQL("DROP TABLE IF EXISTS RECARGA");
    }


    public List<V004recarga> recargas() {
        List<V004recarga> t = new ArrayList<>();
        // There is no selection and no ORDER BY, so all rows come back in whatever order SQLite
        // returns them.
        Cursor cursor = database
                .query("RECARGA",
                        new String[] { "recaId", "recaNumerotelefono",
                                "operNombre", "esreNombre",
                                "codigoTransacion", "fechaRecarga",
                                "recaValor", "esreId", "recaValoradicional",
                                "recaValorComision"
                        }, null, null,
                        null, null, null);
        while (cursor.moveToNext()) {
            V004recarga v004recarga = new V004recarga();
            // Column indexes follow the projection order, from 0 recaId through 9
            // recaValorComision; the amount columns are read with getInt.
            v004recarga.setRecaId( cursor.getInt(0));
            v004recarga.setRecaNumerotelefono(cursor.getString(1));
            v004recarga.setOperNombre(cursor.getString(2));
            v004recarga.setEsreNombre(cursor.getString(3));
            v004recarga.setCodigoTransacion(cursor.getString(4));
            v004recarga.setFechaRecarga(cursor.getString(5));
            v004recarga.setRecaValor(cursor.getInt(6));
            v004recarga.setEsreId(cursor.getInt(7));
            v004recarga.setRecaValoradicional(cursor.getInt(8));
            v004recarga.setRecaValorComision(cursor.getInt(9));
            t.add(v004recarga);
            Log.i(TAG , "V004recarga =>" + v004recarga.toString());
        }
        // Closed after the loop so the cursor's resources are released before the list is
        // returned.
        cursor.close();
        return t;
    }
}
