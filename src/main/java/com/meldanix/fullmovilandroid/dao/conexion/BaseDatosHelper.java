/*
 * Creates and versions the app's local SQLite database through Android's SQLiteOpenHelper. The six
 * table schemas are held as SQL string constants. onCreate runs all six on a fresh install.
 * onUpgrade drops and re-runs only the tables whose version step is newer than the installed
 * version, so rows stored in those tables are lost. Callers share one helper from getHelper, and
 * the framework calls the lifecycle methods when the database is first opened.
 */
package com.meldanix.fullmovilandroid.dao.conexion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BaseDatosHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "1.2.1.db";
    /**
     * Raising this runs onUpgrade on existing installs. Lowering it runs onDowngrade, which here
     * drops and recreates all the tables.
     */
    public static final int DATABASE_VERSION = 10;

    /**
     * Holds the simple name of the runtime class, used as the log tag.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Holds the single shared helper. It stays null until the first call to getHelper fills it.
     */
    public static BaseDatosHelper instance;

    public BaseDatosHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads cannot each build a helper. After the first call, the context
     * passed in is ignored.
     */
    public static synchronized BaseDatosHelper getHelper(Context context) {
        if (instance == null)
            instance = new BaseDatosHelper(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The framework runs this only when no database file exists yet. No table refers to
        // another, so the order of these statements does not matter.
        db.execSQL(CREAR_AUTENTICACION);
        db.execSQL(CREAR_OPERADOR);
        db.execSQL(CREAR_VALOR);
        db.execSQL(CREAR_RECARGA);
        db.execSQL(CREAR_CARRO);
        db.execSQL(CREAR_NOTIFACIONES);

        Log.i(TAG, CREAR_AUTENTICACION);
        Log.i(TAG, CREAR_OPERADOR);
        Log.i(TAG, CREAR_VALOR);
        Log.i(TAG, CREAR_CARRO);
        Log.i(TAG, CREAR_NOTIFACIONES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Each check looks at oldVersion: only the tables that changed since the installed
        // version are dropped and recreated.
        if (oldVersion < 2) {
            // Example: an install at version 1 fails every check, so OPERADOR is rebuilt first,
            // then the next four tables, then AUTENTICACION.
            db.execSQL("DROP TABLE IF EXISTS OPERADOR");
            db.execSQL(CREAR_OPERADOR);
            Log.i(TAG, CREAR_OPERADOR);
            System.out.println("version nueva Tboperador");

        }

        // Example: from version 2, this block rebuilds VALORES, CARRO, RECARGA and NOTIFICACIONES.
        // The block after it also rebuilds AUTENTICACION, leaving OPERADOR's rows intact.
        if (oldVersion < 3) {
            db.execSQL("DROP TABLE IF EXISTS VALORES");
            db.execSQL(CREAR_VALOR);
            Log.i(TAG, CREAR_VALOR);
            System.out.println("version nueva Tbvalor");

            db.execSQL("DROP TABLE IF EXISTS CARRO");
            db.execSQL(CREAR_CARRO);
            Log.i(TAG, CREAR_CARRO);
            System.out.println("nueva Tbcarro");

            db.execSQL("DROP TABLE IF EXISTS RECARGA");
            db.execSQL(CREAR_RECARGA);
            Log.i(TAG, CREAR_RECARGA);
            System.out.println("nueva Tbrecarga");

            db.execSQL("DROP TABLE IF EXISTS NOTIFICACIONES");
            db.execSQL(CREAR_NOTIFACIONES);
            Log.i(TAG, CREAR_NOTIFACIONES);
            System.out.println("nueva Tbnotificaciones");
        }

        // Example: from version 3, only this block runs. From versions 4 through 9, no block runs
        // and all existing tables and rows are kept as they are.
        if (oldVersion < 4) {
            db.execSQL("DROP TABLE IF EXISTS AUTENTICACION");
            db.execSQL(CREAR_AUTENTICACION);
            Log.i(TAG, CREAR_AUTENTICACION);
            System.out.println("version nueva Tbautenticacion");
        }

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade runs the same drop-and-recreate steps as an upgrade from the first version.
        onUpgrade(db, 1, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * In SQLite, only a column declared exactly INTEGER PRIMARY KEY becomes the rowid alias.
     * usuaId, declared INT PRIMARY KEY, is therefore an ordinary unique key, and inserting a
     * duplicate usuaId fails.
     */
    public static final String CREAR_AUTENTICACION = "CREATE TABLE AUTENTICACION(" +
            "saldoCartera TEXT " +
            ",usuaCodigointerno INT " +
            ",usuaSaldo INT  " +
            ",  usuaClave TEXT  NOT NULL" +
            ",usuaLogin TEXT  NOT NULL" +
            ",usuaPrimernombre TEXT  " +
            ",usuaPrimerapellido TEXT  " +
            ",usuaSegundonombre TEXT  " +
            ",usuaSegundoapellido TEXT " +
            ",usuaRazonsocial TEXT " +
            ",usuaId INT  PRIMARY KEY" +
            ",usuaPropietario INT " +

            ")";

    /**
     * operHabilitado is declared BOOLEAN, which gives it NUMERIC affinity in SQLite. Its values
     * are stored as numbers, not as a separate boolean type.
     */
    public static final String CREAR_OPERADOR = "CREATE TABLE OPERADOR(" +
            "operCodigocodesa INT " +
            ",operCodigocomred INT " +
            ",operHabilitado BOOLEAN  " +
            ",  operId INT  PRIMARY KEY" +
            ",operImagen TEXT  " +
            ",operLogomobile TEXT  NOT NULL" +
            ",operNombre TEXT  NOT NULL" +
            ",operUtilidad1 TEXT  " +
            ",codigoCodesaTexto TEXT  " +
            ",operOrden INT  " +
            ",operUtilidad2 TEXT " +
            ", operPaquete TEXT  " +
            ",operCategoria INT " +
            ")";


    /**
     * VALORES has no primary key, so identical rows can coexist. Only ticuId is required.
     */
    public static final String CREAR_VALOR = "CREATE TABLE VALORES(" +
            "operId INT " +
            ",varcId INT " +
            ",varcAlias TEXT  " +
            ",  varcValor INT  " +
            ",ticuId INT  NOT NULL" +
            ",opvaDescuentacliente INT  " +
            ",varc_descripcion1 TEXT " +
            ",varc_descripcion2 TEXT " +
            ",varcImagen TEXT " +
            ")";

    /**
     * Rows are keyed by recaId, and every field except the extra value and the commission must be
     * present.
     */
    public static final String CREAR_RECARGA = "CREATE TABLE RECARGA(" +
            "recaId INT PRIMARY KEY" +
            ",recaNumerotelefono TEXT NOT NULL" +
            ",operNombre TEXT  NOT NULL" +
            ",  esreNombre TEXT  NOT NULL  " +
            ",codigoTransacion TEXT  NOT NULL" +
            ",fechaRecarga TEXT  NOT NULL" +
            ",  recaValor INT  NOT NULL " +
            ", esreId INT    NOT NULL " +
            ",recaValoradicional INT " +
            ",recaValorComision INT " +
            ")";

    /**
     * Prices, quantities and totals are stored as TEXT, so any arithmetic needs a conversion when
     * the values are read.
     */
    public static final String CREAR_CARRO = "CREATE TABLE CARRO(" +
            "varcIdCarro INT NOT NULL" +
            ",productoCarro TEXT NOT NULL" +
            ",valorCarro TEXT  NOT NULL" +
            ",  cantidadCarro TEXT  NOT NULL  " +
            ",totalCarro TEXT  NOT NULL" +
            ",idSubproductoCarro TEXT " +
            ",varcImagen INT  NOT NULL  " +
            ",totalCarroSinIVA TEXT  NOT NULL" +
            ",valorCarroSinIva TEXT  NOT NULL" +
            ")";

    /**
     * IdNotificaciones is TEXT with no key constraint, so nothing stops two notifications from
     * sharing an id.
     */
    public static final String CREAR_NOTIFACIONES = "CREATE TABLE NOTIFICACIONES(" +
            "IdNotificaciones TEXT NOT NULL" +
            ",tituloNotificaciones TEXT NOT NULL" +
            ",mensajeNotificaciones TEXT  NOT NULL" +
            ",  fechaNotificaciones TEXT  NOT NULL  " +
            ",imagenNotificaciones TEXT  NOT NULL " +
            ",estadoNotificaciones TEXT  NOT NULL " +

            ")";


}
