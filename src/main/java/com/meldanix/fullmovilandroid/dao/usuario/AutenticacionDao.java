/*
 * Keeps user records in the local SQLite table AUTENTICACION and reads them back as V001usuario
 * objects. The constructor gets the shared helper and opens a writable database through inicar, so
 * the other methods can use the database field at once. insertar copies twelve fields into a row.
 * autenticacion looks up rows by login and password, and v001usuarioTodos reads the table with no
 * filter. Both read methods keep only the last row the cursor yields, and they return an empty
 * V001usuario, never null, when nothing matches.
 */
package com.meldanix.fullmovilandroid.dao.usuario;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.meldanix.fullmovilandroid.dao.conexion.BaseDatosHelper;

import java.io.Serializable;

public class AutenticacionDao implements Serializable {

    /**
     * The log tag comes from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Kept so that inicar can fetch the helper again if dbHelper is null.
     */
    private Context mContext;
    private BaseDatosHelper dbHelper;
    /**
     * Opened by inicar during construction; every insert, delete and query below goes through this
     * one connection. It is protected so subclasses reach the same connection.
     */
    protected SQLiteDatabase database;

    public AutenticacionDao(Context context) {
        this.mContext = context;
        dbHelper = BaseDatosHelper.getHelper(mContext);
        inicar();
    }

    /**
     * getWritableDatabase may create or upgrade the database through the helper and throws
     * SQLException if it cannot open it. Calling this again later just reassigns database.
     */
    public void inicar() throws SQLException {
        if(dbHelper == null)
            dbHelper = BaseDatosHelper.getHelper(mContext);

        database = dbHelper.getWritableDatabase();
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert failed. No duplicate
     * check is made, so the same login can be stored twice; autenticacion then returns whichever
     * matching row the cursor yields last.
     */
    public long insertar(V001usuario v001usuario){
        ContentValues valoresParaInsertar = new ContentValues();
        valoresParaInsertar.put("saldoCartera",v001usuario.getSaldoCartera());
        valoresParaInsertar.put("usuaCodigointerno",v001usuario.getUsuaCodigointerno());
        valoresParaInsertar.put("usuaSaldo",v001usuario.getUsuaSaldo());
        valoresParaInsertar.put("usuaLogin",v001usuario.getUsuaLogin());
        valoresParaInsertar.put("usuaClave",v001usuario.getUsuaClave());
        valoresParaInsertar.put("usuaPrimernombre",v001usuario.getUsuaPrimernombre());
        valoresParaInsertar.put("usuaRazonsocial",v001usuario.getUsuaRazonsocial());
        valoresParaInsertar.put("usuaPrimerapellido",v001usuario.getUsuaPrimerapellido());
        valoresParaInsertar.put("usuaSegundonombre",v001usuario.getUsuaSegundonombre());
        valoresParaInsertar.put("usuaSegundoapellido",v001usuario.getUsuaSegundoapellido());
        valoresParaInsertar.put("usuaId",v001usuario.getUsuaId());
        valoresParaInsertar.put("usuaPropietario",v001usuario.getUsuaPropietario());

        long idResultante = database.insert("AUTENTICACION", null, valoresParaInsertar);
        return idResultante;
    }

    public long eliminar(String usuaLogin){
        String[] argumentosParaReemplazar = { usuaLogin};

        // The ? placeholder binds usuaLogin as a value. Every row with that login is removed, and
        // the count is 0 when none matches.
        int filasEliminadas = database.delete("AUTENTICACION",  "usuaLogin=?", argumentosParaReemplazar);

        return filasEliminadas;
    }

     public long eliminarTodas(){

        // A null where clause removes every row but keeps the table and its schema.
        int filasEliminadas = database.delete("AUTENTICACION", null, null);

        return filasEliminadas;
    }



    public void eliminarTabla(){

        // IF EXISTS lets a second call succeed. Once the table is dropped, inserts and queries on
        // AUTENTICACION fail until the table is created again.
        database.execSQL("DROP TABLE IF EXISTS AUTENTICACION");

    }


    public V001usuario autenticacion(String usuaLogin, String usuaClave){


        V001usuario usuario = new V001usuario();


        // The cursor indexes read below follow this array's order: for example, 9 is
        // usuaRazonsocial and 10 is usuaId. usuaCodigointerno at index 1 is queried but never
        // copied.
        String[] columnasAConsultar = {"saldoCartera","usuaCodigointerno","usuaSaldo","usuaLogin","usuaClave","usuaPrimernombre", "usuaPrimerapellido", "usuaSegundonombre", "usuaSegundoapellido",
                                    "usuaRazonsocial", "usuaId", "usuaPropietario"};
        String[] argumentosParaReemplazar = { usuaLogin, usuaClave};

        Cursor cursor = database.query("AUTENTICACION", columnasAConsultar, "usuaLogin=? and usuaClave=?", argumentosParaReemplazar, null, null, null);

        // Se queda con el último registro coincidente
        while (cursor.moveToNext()) {

            // A fresh object per row keeps values from an earlier match out of the one returned.
            usuario = new  V001usuario();
            usuario.setSaldoCartera(cursor.getInt(0));
            usuario.setUsuaSaldo(cursor.getDouble(2));
            usuario.setUsuaId(cursor.getInt(10));
            usuario.setUsuaLogin(cursor.getString(3));
            usuario.setUsuaClave(cursor.getString(4));
            usuario.setUsuaRazonsocial(cursor.getString(9));
            usuario.setUsuaPrimernombre(cursor.getString(5));
            usuario.setUsuaPrimerapellido(cursor.getString(6));
            usuario.setUsuaSegundonombre(cursor.getString(7));
            usuario.setUsuaSegundoapellido(cursor.getString(8));
            usuario.setUsuaPropietario(cursor.getInt(11));

            Log.i(TAG, "autenticacion ==>>" + usuario.getUsuaLogin() );
        }
        cursor.close();

        // With no match this is the empty object built before the query, with usuaLogin and the
        // other boxed fields null.
        return usuario;

    }


    public V001usuario v001usuarioTodos(){


        V001usuario v001usuario = new V001usuario();


        // The column order differs from autenticacion's array: here usuaId is at 9 and
        // usuaRazonsocial at 10, so the indexes below must change together with this array.
        String[] columnasAConsultar = {"saldoCartera","usuaCodigointerno","usuaSaldo","usuaLogin","usuaClave","usuaPrimernombre", "usuaPrimerapellido", "usuaSegundonombre",
                "usuaSegundoapellido","usuaId", "usuaRazonsocial", "usuaPropietario"};

        Cursor cursor = database.query("AUTENTICACION", columnasAConsultar, null, null, null, null, null);

        // Se queda con el último registro de la tabla
        while (cursor.moveToNext()) {

            // Only id, login, password, business name and owner are filled; every other field
            // keeps the default from the no-arg constructor.
            v001usuario = new  V001usuario();
            v001usuario.setUsuaId(cursor.getInt(9));
            v001usuario.setUsuaLogin(cursor.getString(3));
            v001usuario.setUsuaClave(cursor.getString(4));
            v001usuario.setUsuaRazonsocial(cursor.getString(10));
            v001usuario.setUsuaPropietario(cursor.getInt(11));

            Log.i(TAG, "autenticacion =>" + v001usuario.getUsuaLogin() );
        }
        cursor.close();

        return v001usuario;

    }

}
