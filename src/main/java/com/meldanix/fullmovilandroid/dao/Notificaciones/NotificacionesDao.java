/*
 * Reads and writes rows of the NOTIFICACIONES table in the local SQLite database. The constructor
 * gets a shared helper and opens a writable connection into a static field. Every instance, and
 * the static valores method, therefore use the connection opened most recently, so valores needs
 * an instance to have been constructed first. Notifcaciones objects map field by field onto six
 * columns on insert and back again on read. saveNotification writes the same columns through its
 * own helper and connection instead.
 */
package com.meldanix.fullmovilandroid.dao.Notificaciones;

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

public class NotificacionesDao implements Serializable {
    private BaseDatosHelper dbHelper;
    private Context mContext;
    /**
     * Static, so it is shared across all instances and reassigned each time inicar runs.
     */
    private static SQLiteDatabase database;

    public NotificacionesDao(Context c) {
        mContext = c;
        dbHelper = BaseDatosHelper.getHelper(c);
        inicar();
    }
    /**
     * Fetches the helper again if it is missing, then opens the writable connection and stores it
     * in the shared field; calling it again refreshes that field.
     */
    public void inicar() throws SQLException {
        if(dbHelper==null){
            dbHelper = BaseDatosHelper.getHelper(mContext);
        }
        database = dbHelper.getWritableDatabase(); // Base de dato de manera escritura

    }
    /**
     * A null where clause deletes every row; the return value is the number of rows removed.
     */
    public long eliminarTodas() {
        return database.delete("NOTIFICACIONES", null, null);
    }
    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertar(Notifcaciones opciones) {
        ContentValues values = new ContentValues();
        values.put("IdNotificaciones",opciones.getIdNotification());
        values.put("tituloNotificaciones",opciones.getTitleNotification());
        values.put("mensajeNotificaciones",opciones.getMessageNotification());
        values.put("fechaNotificaciones",opciones.getDateNotification());
        values.put("imagenNotificaciones",opciones.getImageNotification());
        values.put("estadoNotificaciones",opciones.getEstadoNotification());
        // Realizar la inserción del nuevo registro.
        long id = database.insert("NOTIFICACIONES", null, values);
        return id;
    }

    public static List<Notifcaciones> valores(){
        List<Notifcaciones> rt = new ArrayList<>();
        String[] columns = {"IdNotificaciones","tituloNotificaciones","mensajeNotificaciones","fechaNotificaciones","imagenNotificaciones","estadoNotificaciones"};
        Cursor cursor = database.query("NOTIFICACIONES", columns, null, null, null, null, null);

        while (cursor.moveToNext()) {
            Notifcaciones inst = new Notifcaciones(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5));
            rt.add(inst);
            Log.i("ContentValues", "Notificaciones =>" + inst.toString());
        }
        return rt;
    }


    public void deleteNotificacion(String Id) {
        String[] a={Id};
        database.delete("NOTIFICACIONES","IdNotificaciones=?",a);
    }

    /**
     * Counts the rows with the given id, so the result is true when at least one matches,
     * including when there are duplicates.
     */
    public boolean existeEnSQLite(String Id) {
        String[] a={Id};
        Cursor cursor = database.query("NOTIFICACIONES", null, "IdNotificaciones=?", a, null, null, null);
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }


    /**
     * Uses a newly constructed helper and connection rather than the shared field, and closes that
     * connection after inserting. It logs success only when insert did not return -1.
     */
    public void  saveNotification (String id, String titulo,String mensaje,String fecha,String imagen, String estado) {
        BaseDatosHelper dbHelper = new BaseDatosHelper(mContext.getApplicationContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Log.d("Notificaciones", "Nueva notificaci\u00f3n: " + id + " - " + titulo + " - " + mensaje + " - " + fecha + " - " + imagen+ " - " + estado);
        ContentValues values = new ContentValues();
        values.put("IdNotificaciones", id);
        values.put("tituloNotificaciones", titulo);
        values.put("mensajeNotificaciones", mensaje);
        values.put("fechaNotificaciones", fecha);
        values.put("imagenNotificaciones", imagen);
        values.put("estadoNotificaciones", estado);
        long newRowId = db.insert("NOTIFICACIONES", null, values);
        db.close();
        if (newRowId != -1) {
            Log.d("ContentValues", "Notificaci\u00f3n guardada en la base de datos local ");
        }
    }
}
