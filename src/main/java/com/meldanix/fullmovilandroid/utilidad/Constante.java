/*
 * Central set of shared constants: SQLite table names, column names, placeholder where clauses
 * used by the DAOs, status and sync codes, timeouts, a few mutable process-wide flags, and web
 * endpoint URLs built from one base address. Everything is static and set when the class first
 * loads, so the URL strings capture the base address at that moment and never follow later
 * changes.
 */
package com.meldanix.fullmovilandroid.utilidad;

public class Constante {

    // tablas de la base de datos
    public static final String VERSION = "1.2.1";
    /**
     * Table names passed to SQLiteDatabase calls; ValoresDao uses TABLA_VALORES for every insert,
     * query, delete and drop.
     */
    public static final String TABLA_USUARIO = "USUARIO";
    public static final String TABLA_VALORES = "VALORES";
    public static final String TABLA_CARRO = "CARRO";
    public static final String TABLA_RECARGA = "RECARGA";
    public static final String TABLA_AUTENTICACION = "AUTENTICACION";
    public static final String TABLA_NOTIFICACIONES = "NOTIFICACIONES";
    public static final String TABLA_OPERADOR = "OPERADOR";



    /**
     * Selection clauses with ? placeholders, where the caller's selectionArgs bind in order:
     * where_5 needs usuaLogin then usuaClave, and where_6 needs varcIdCarro then
     * idSubproductoCarro. ValoresDao uses where_2 for lists and where_3 for lookups and deletes.
     */
    public static final String where_1 = "usuaLogin=?";
    public static final String where_2 = "operId=?";
    public static final String where_3 = "varcId=?";
    public static final String where_4 = "recaId=?";
    public static final String where_5 = "usuaLogin=? and usuaClave=?";
    public static final String where_6 = "varcIdCarro=? and idSubproductoCarro=?";
    public static final String where_7 = "varcIdCarro=?";
    public static final String where_8 = "IdNotificaciones=?";

    // tipos de sincronizacion
    public static final int SINCRONIZAR_USUARIO = 1;
    /**
     * Sync type codes 1 to 5, all distinct and final, so they can serve as switch case labels.
     */
    public static final int SINCRONIZAR_RECARGA = 2;
    public static final int SINCRONIZAR_CLIENTE = 3;
    public static final int SINCRONIZAR_RUNT_BEMOVIL = 4;
    public static final int VALIDAR_TARIFA_BEMOVIL = 5;
    /**
     * Held as a String, so compare it with equals against string ids, not with ==.
     */
    public static final String OPERADOR_SOAT = "36";


    // constantes de usuario
    public static final String usuaId = "usuaId";
    /**
     * Column names whose string value equals the constant's own name.
     */
    public static final String usuaLogin = "usuaLogin";
    public static final String usuaClave = "usuaClave";
    public static final String usuaRazonsocial = "usuaRazonsocial";
    public static final String usuaPrimernombre = "usuaPrimernombre";
    public static final String usuaSegundonombre = "usuaSegundonombre";
    public static final String usuaPrimerapellido = "usuaPrimerapellido";
    public static final String usuaSegundoapellido = "usuaSegundoapellido";
    public static final String usuaPropietario = "usuaPropietario";
    public static final String usuaCodigointerno = "usuaCodigointerno";
    public static final String usuaSaldo = "usuaSaldo";

    // constantes para valores de operadores
    public static final String operId = "operId";
    /**
     * Each value is identical to its constant name; ValoresDao writes only operId from this group.
     */
    public static final String operNombre = "operNombre";
    public static final String operLogomobile = "operLogomobile";
    public static final String operImagen = "operImagen";
    public static final String operCodigocomred = "operCodigocomred";
    public static final String operCodigocodesa = "operCodigocodesa";
    public static final String operCategoria = "operCategoria";
    public static final String operOrden = "operOrden";
    public static final String operHabilitado = "operHabilitado";
    public static final String operPaquete = "operPaquete";
    public static final String operUtilidad1 = "operUtilidad1";
    public static final String operUtilidad2 = "operUtilidad2";

    // constantes para valores de recarga
    public static final String opvaEnviaoperador = "opvaEnviaoperador";
    public static final String opvaDescuentacliente = "opvaDescuentacliente";
    public static final String opvaHabilitado = "opvaHabilitado";
    public static final String varcId = "varcId";
    public static final String varcAlias = "varcAlias";
    public static final String varcOrden = "varcOrden";
    public static final String varcValor = "varcValor";
    public static final String varcImagen= "varcImagen";
    /**
     * Here the Java name differs from the stored text, which uses an underscore. ValoresDao keys
     * ContentValues and queries with these values, so the VALORES columns carry the underscored
     * form.
     */
    public static final String varcDescripcion1 = "varc_descripcion1";
    public static final String varcDescripcion2 = "varc_descripcion2";

    /**
     * A key separate from varcId: "varc_id" and "varcId" never match each other.
     */
    public static final String varc_id = "varc_id";

    public static final String varcCodigocomred = "varcCodigocomred";
    public static final String varcCodigoprivado = "varcCodigoprivado";
    public static final String ticuId = "ticuId";



    // Constantes para tipo de actividades
    public static final String ticuNombre = "ticuNombre";
    public static final String ticuDescripcion = "ticuDescripcion";

    public static final String rolId = "rolId";

    public static final String esreId = "esreId";
    public static final String esreNombre = "esreNombre";

    //// constates para recargas
    public static int RECARGA_SIN_PROCESAR = 0;
    /**
     * Recharge status codes 0, 1, 2, 3, 5, 6 and 7, with 4 not assigned. They are not final, so
     * they are not compile-time constants: they cannot be switch case labels, and an assignment
     * anywhere changes them for every reader.
     */
    public static int RECARGA_OK_PROCESADA = 1;
    public static int RECARGA_TERMINADA= 2;
    public static int RECARGA_RETORNADA= 7;
    public static int RECARGA_EN_PROCESO=3;
    public static int RECARGA_NUMERO_INVAIDO= 5;
    public static int RECARGA_FALLO= 6;

    /**
     * varcIdCarro here and idSubproductoCarro below are the columns that where_6 and where_7
     * filter on.
     */
    public static final String cantidadCarro = "cantidadCarro";
    public static final String productoCarro = "productoCarro";
    public static final String valorCarro = "valorCarro";
    public static final String valorCarroSinIva = "valorCarroSinIva";
    public static final String totalCarro = "totalCarro";
    public static final String totalCarroSinIVA= "totalCarroSinIVA";
    public static final String varcIdCarro = "varcIdCarro";


    public static final String USUARIO_ACTIVO = "USUARIO_ACTIVO";

    // constantes para las recargas
     public static final String recaId = "recaId";
    /**
     * Values match their constant names; where_4 filters on recaId.
     */
    public static final String recaValor = "recaValor";
    public static final String recaNumerotelefono = "recaNumerotelefono";
    public static final String recaFechacrea = "recaFechacrea";
    public static final String  recaCodigotransacion= "recaCodigotransacion";
    public static final String recaDescripciontransacion = "recaDescripciontransacion";
    public static final String recaValoradicional = "recaValoradicional";
    public static final String recaValorComision = "recaValorComision";
    public static final String idSubproductoCarro = "idSubproductoCarro";

    public static final String audiFechacrea = "audiFechacrea";

    // Constantes para notificaciones de push
    public static final String dateNotification="fechaNotificaciones";
    /**
     * Constant names differ from the stored strings in this group, for example dateNotification
     * holds "fechaNotificaciones", so refer to the constant rather than retyping either form.
     */
    public static final String estadoNotification ="estadoNotificaciones";
    public static final String imageNotification="imagenNotificaciones";
    public static final String messageNotification="mensajeNotificaciones";
    public static final String titleNotification ="tituloNotificaciones";

    //constantes para la respuesta de la recarga con la transaccion
    public static final String codigoCodesaTexto= "codigoCodesaTexto";
    public static final String saldoCartera = "saldoCartera";
    public static final String descTransacion = "descTransacion";
    public static final String codigo = "codigo";
    public static final String codigoTransacion = "codigoTransacion";
    public static final String resultado = "resultado";
    public static final String idTransacion = "idTransacion";
    public static final String fechaRecarga = "fechaRecarga";
    /**
     * The constant name uses an underscore, but the value is "saldoNuevo".
     */
    public static final String saldo_nuevo = "saldoNuevo";
    public static final String snConsultaRuntExitosa = "snConsultaRuntExitosa";


    //constante para las url de las conexiones web
    public static final String SERVIDOR = System.getProperty("servidor", "http://203.0.113.10:8080");

    /**
     * SERVIDOR reads the system property servidor once at class load and falls back to a built-in
     * address. Every endpoint here concatenates it at that time, so the property must be set
     * before Constante is first touched. Endpoints ending in ? expect a query string appended
     * directly.
     */
    public static final String VALIDATE_OTP_CODE = SERVIDOR + "/api_recarga/rest/api_app/validar_otp";

    /**
     * Stands apart from TIME_OUT_1 to TIME_OUT_5 and is the largest of the six, at 75000.
     */
    public static final int TIME_OUT_6 = 75000;
    public static final String CONSULTAR_TARIFA_BEMOVIL= SERVIDOR + "/api_recarga/rest/api_app/tarifa_soat_old?";
     public static final String CONSULTAR_RUNT_BEMOVIL = SERVIDOR + "/api_recarga/rest/api_app/consulta_runt_old?";



    /**
     * Non-final static strings, unlike most keys here, so any code can reassign them for the whole
     * process.
     */
    public static String clave = "clave";
    public static String usuario = "usuario";
    public static String usuario_nuevo = "usuario_nuevo";
    public static String claveActual = "claveActual";
    public static String claveNueva = "claveNueva";
    public static String clave_nuevo_usuario = "clave_nuevo_usuario";
    /**
     * A separate host, independent of SERVIDOR and of the servidor property.
     */
    public static final String SERVER_ADDR_ENDPOINT_SEND_MESSAGE = "https://notificaciones-app.example/_ah/api/messaging/v2/sendMessage/";
    public static final String SERVER_ADDR = "https://notificaciones-app.example/";
    /**
     * Column name that where_8 filters on.
     */
    public static final String IdNotification= "IdNotificaciones";

    // Constantes para el aplicativo AXA
    public static Boolean openedAxaLink=false;
    /**
     * Mutable process-wide Boolean flags that start false; they are boxed, so unboxing works only
     * while nobody assigns null.
     */
    public static Boolean openedAxaService= false;
    public static final String capacitacionAxa="capacitacionAxa";

     /**
      * Fixed service names compared by exact text; office includes a space.
      */
     public static final String netflix = "Netflix";
    public static final String spotify = "Spotify";
    public static final String office = "Office 365";


    public static final String CAMBIO_PASSWORD = SERVIDOR + "/api_recarga/rest/api_app/cambiarClaveApp?";
    /**
     * Numbering does not follow size: 1 is 2000, 4 is 3000, 5 is 5000, 3 is 10000 and 2 is 30000.
     */
    public static final int TIME_OUT_1 = 2000;
    public static final int TIME_OUT_2 = 30000;
    public static final int TIME_OUT_3 = 10000;
    public static final int TIME_OUT_4 = 3000;
    public static final int TIME_OUT_5 = 5000;

    public static final String CREAR_USUARIO = SERVIDOR + "/api_recarga/rest/api_app/crear_usuario_app";
    public static final String ENCUESTA = SERVIDOR + "/api_recarga/rest/api_app/encuesta?";
    public static final  String CONFIRMACION_LECTURA_TUTORIAL = SERVIDOR + "/api_recarga/rest/api_app/capacitacion_axa";
    /**
     * The identifier contains Ñ, so the sources must be compiled with an encoding that reads it
     * the same way, such as UTF-8.
     */
    public static final String CONFIRMAR_CAMBIO_CONTRASEÑA = SERVIDOR + "/api_recarga/rest/api_app/olvide_mi_contrasena";
    public static final String GENERAR_OTP = SERVIDOR + "/api_recarga/rest/api_app/generar_otp";
    public static final String ACCEPTAR_TERMINOS_Y_CONDICIONES = SERVIDOR + "/api_recarga/rest/api_app/aceptar_terminos_y_condiciones";
    public static final String CONSULTA_CONSUMO = SERVIDOR + "/api_recarga/rest/api_app/consumov2";
    public static final String CONSULTA_AUTENTICACION = SERVIDOR + "/api_recarga/rest/api_app/autenticacionv2";
    public static final String CONSULTA_CERTIFICACION = SERVIDOR + "/api_recarga/rest/api_app/consulta_certificado?";
    public static final String CONSULTA_SEGURISIMO = SERVIDOR + "/api_recarga/rest/api_app/consultar_segurisimo";
    public static final String CREAR_CLIENTE = SERVIDOR + "/api_recarga/rest/api_app/crear_cliente?";
    public static final String CONSULTAR_SUBPRODUCTO = SERVIDOR + "/api_recarga/rest/api_app/consulta_subproducto?";
    public static final String CONSULTA_SOAT = SERVIDOR + "/api_recarga/rest/api_app/consulta_runt?";
    public static final String CONSULTA_OPERADOR_INFO = SERVIDOR + "/api_recarga/rest/api_app/consultar_operador_info";
    public static final String CONSULTAR_CLIENTE = SERVIDOR + "/api_recarga/rest/api_app/consulta_cliente?";
    public static final String CONSULTA_RECARGA = SERVIDOR + "/api_recarga/rest/api_app/recarga_appv3?";
    public static final String CONSULTA_OPERADOR = SERVIDOR + "/api_recarga/rest/api_app/listaOperadorv2";
    public static final String CONSULTA_TIPO_POLIZA = SERVIDOR + "/api_recarga/rest/api_app/consultar_tipo_poliza_segurosmundial";
    public static final String COTIZACION_POLIZA = SERVIDOR + "/api_recarga/rest/api_app/cotizacion_poliza?";
    public static final String CONSULTA_PLANES_CLAUSULADOS = SERVIDOR + "/api_recarga/rest/api_app/consultar_planes_clausulados_segurosmundial";
    public static final String CONSULTA_PLAN_ASISTENCIA_MEDICA =  SERVIDOR + "/api_recarga/rest/api_app/consultar_plan_medico_asistencial";
    public static final String CONSULTA_PLAN_PREVENCION_DENTAL =  SERVIDOR + "/api_recarga/rest/api_app/consultar_plan_prevencion_dental";
    public static final String GET_FACTURAS_LOS_OLIVOS = SERVIDOR + "/api_recarga/rest/api_app/get_facturas_los_olivos";


}
