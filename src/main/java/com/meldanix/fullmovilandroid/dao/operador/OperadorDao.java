/*
 * Reads and writes rows of the local SQLite table OPERADOR, mapping each row to a Tboperador. The
 * constructor obtains a helper and opens a writable database through inicar, and every other
 * method then uses that shared database field, so inicar must have run before any insert, delete
 * or query. Writes copy a Tboperador's getters into named columns, and reads build Tboperador
 * objects from a fixed column projection by index.
 */
package com.meldanix.fullmovilandroid.dao.operador;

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
 * Cliente de la tabla OPERADOR
 */
public class OperadorDao implements Serializable {
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Open database handle shared by every method; it stays null until inicar runs, which the
     * constructor does before returning.
     */
    protected SQLiteDatabase database;
    private BaseDatosHelper dbHelper;

    public OperadorDao(Context c) {
        this.mContext = c;
        dbHelper = BaseDatosHelper.getHelper(c);
        inicar();
    }

    /**
     * Fetches the helper again if the reference is null, then asks it for a writable database; an
     * SQLException from opening propagates to the caller, including out of the constructor.
     */
    public void inicar() throws SQLException {
        if (dbHelper == null)
            dbHelper = BaseDatosHelper.getHelper(mContext);
        database = dbHelper.getWritableDatabase();
    }

    public long insertar(Tboperador tboperador) {
        // Column keys must match the OPERADOR column names exactly; operPaquete is written as the
        // String returned by isOperPaquete.
        ContentValues values = new ContentValues();
        values.put("operId", tboperador.getOperId());
        values.put("codigoCodesaTexto", tboperador.getCodigoCodesaTexto());
        values.put("operCodigocodesa", tboperador.getOperCodigocodesa());
        values.put("operCodigocomred", tboperador.getOperCodigocomred());
        values.put("operHabilitado", tboperador.getOperHabilitado());
        values.put("operImagen", tboperador.getOperImagen());
        values.put("operLogomobile", tboperador.getOperLogomobile());
        values.put("operNombre", tboperador.getOperNombre());
        values.put("operOrden", tboperador.getOperOrden());
        values.put("operUtilidad1", tboperador.getOperUtilidad1());
        values.put("operUtilidad2", tboperador.getOperUtilidad2());
        values.put("operPaquete", tboperador.isOperPaquete());
        values.put("operCategoria", tboperador.getOperCategoria());
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        return database.insert("OPERADOR", null, values);
    }

    public long eliminar(String idOperador) {
        // The id is bound as a String argument to the operId placeholder; the result is the number
        // of rows deleted, 0 when none match.
        return database.delete("OPERADOR", "operId=?",
                new String[] { idOperador });
    }
    public long eliminarTodas(){
        // A null where clause removes every row but keeps the table itself.
        return database.delete("OPERADOR", null,null);
    }
    public void eliminarTabla() {
        // After this runs, the other methods fail on OPERADOR until the table exists again.
        database.execSQL("DROP TABLE IF EXISTS OPERADOR");
    }

    public Tboperador tboperador(String idOperador) {
        // Returned as it is when no row matches, so the caller gets a Tboperador with null fields
        // rather than null.
        Tboperador tboperador = new Tboperador();
        Cursor cursor = database.query(
                "OPERADOR",
                new String[] { "operId", "codigoCodesaTexto",
                        "operCodigocodesa", "operCodigocomred",
                        "operHabilitado", "operImagen",
                        "operLogomobile", "operNombre",
                        "operOrden", "operUtilidad1",
                        "operUtilidad2", "operPaquete", "operCategoria" },
                "operId=?", new String[] { idOperador }, null, null, null);
        // Each matching row replaces the previous object, so if several rows share the id, the
        // last one read is returned.
        while (cursor.moveToNext()) {
            tboperador = new Tboperador();
            // Indexes follow the projection order above: 0 operId, 1 codigoCodesaTexto, 6
            // operLogomobile, 7 operNombre, 11 operPaquete, 12 operCategoria; reordering the
            // column array breaks these reads. Columns not copied here stay at their defaults in
            // the returned object.
            tboperador.setOperId(cursor.getInt(0));
            tboperador.setCodigoCodesaTexto(cursor.getString(1));
            tboperador.setOperNombre(cursor.getString(7));
            tboperador.setOperLogomobile(cursor.getString(6));
            tboperador.setOperPaquete(cursor.getString(11));
            tboperador.setOperCategoria(cursor.getInt(12));
            Log.i(TAG , "Tboperador =>" + tboperador.toString());
        }
        return tboperador;
    }

    public List<Tboperador> operadores() {
        List<Tboperador> t = new ArrayList<>();
        Cursor cursor = database
                .query("OPERADOR",
                        new String[] { "operId", "codigoCodesaTexto",
                                "operCodigocodesa", "operCodigocomred",
                                "operHabilitado", "operImagen",
                                "operLogomobile", "operNombre",
                                "operOrden", "operUtilidad1",
                                "operUtilidad2", "operPaquete", "operCategoria" }, null, null,
                        null, null, null);
        // With no selection, every row of OPERADOR becomes one list entry; an empty table yields
        // an empty list, never null.
        while (cursor.moveToNext()) {
            Tboperador tboperador = new Tboperador();
            // Same index-to-field mapping as in tboperador, so both reads must change together
            // with the projection.
            tboperador.setOperId(cursor.getInt(0));
            tboperador.setCodigoCodesaTexto(cursor.getString(1));
            tboperador.setOperNombre(cursor.getString(7));
            tboperador.setOperLogomobile(cursor.getString(6));
            tboperador.setOperPaquete(cursor.getString(11));
            tboperador.setOperCategoria(cursor.getInt(12));
            t.add(tboperador);
            Log.i(TAG , "Tboperador =>" + tboperador.toString());
        }
        return t;
    }


}
