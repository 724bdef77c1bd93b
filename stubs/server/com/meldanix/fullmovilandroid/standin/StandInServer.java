/*
 * Stand-in for the app's backend, the REST service under Constante.SERVIDOR + "/api_recarga/rest/api_app/",
 * which cannot be reached from here. A JDK HttpServer answers every path the app calls, computing each
 * reply from the request and an in-memory state read from stubs/datos.json (users, operators, values and
 * the RUNT, SOAT tariff, certificate, client, subproduct, invoice, plan and operator-info tables).
 * Sales lower the balance and are kept for consumov2; OTP codes are printed to stdout (the stand-in for
 * the SMS) and can be read with ultimoOtp(usuario). Nothing is written back to the file.
 */
package com.meldanix.fullmovilandroid.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {

    private static final String BASE = "/api_recarga/rest/api_app/";
    private static final String SERVIDOR_LOCAL = "http://127.0.0.1:18080";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static boolean iniciado;

    private final JsonObject datos;
    private final Map<String, JsonObject> usuarios = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> ventas = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<Long> facturasPagadas = new HashSet<>();
    private final SecureRandom azar = new SecureRandom();
    private long secuencia = 100000;

    private record Respuesta(int estado, JsonElement cuerpo) { }

    private StandInServer(JsonObject datos) {
        this.datos = datos;
        for (JsonElement u : datos.getAsJsonArray("usuarios")) {
            usuarios.put(u.getAsJsonObject().get("usuaLogin").getAsString(), u.getAsJsonObject().deepCopy());
        }
    }

    /** Starts the server once on the port of system property servidor; does nothing if that port is taken. */
    public static synchronized void iniciar() {
        if (iniciado) {
            return;
        }
        int puerto = URI.create(System.getProperty("servidor", SERVIDOR_LOCAL)).getPort();
        String archivo = System.getProperty("standin.datos", "stubs/datos.json");
        Exception[] error = new Exception[1];
        // Started from a daemon thread, the server's dispatcher thread is a daemon too and never holds the JVM.
        Thread hilo = new Thread(() -> {
            try {
                arrancar(puerto, archivo);
            } catch (BindException yaCorre) {
                // another Robolectric sandbox (or a run of main) already serves this port
            } catch (Exception e) {
                error[0] = e;
            }
        });
        hilo.setDaemon(true);
        hilo.start();
        try {
            hilo.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (error[0] != null) {
            throw new IllegalStateException("StandInServer no pudo iniciar", error[0]);
        }
        iniciado = true;
    }

    /** Runs the server alone: args = [port [data file]], else the properties servidor and standin.datos. */
    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(System.getProperty("servidor", SERVIDOR_LOCAL)).getPort();
        String archivo = args.length > 1 ? args[1] : System.getProperty("standin.datos", "stubs/datos.json");
        arrancar(puerto, archivo);
        System.out.println("StandInServer escucha en http://127.0.0.1:" + puerto + BASE + " (datos: " + archivo + ")");
    }

    /** The last OTP code generated for this user (what the SMS would carry), or null. */
    public static String ultimoOtp(String usuario) {
        // kept in the system properties, which every Robolectric sandbox of this JVM shares
        return System.getProperty("standin.otp." + usuario);
    }

    private static void arrancar(int puerto, String archivo) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        StandInServer servidor;
        try (InputStreamReader lector = new InputStreamReader(new FileInputStream(archivo), StandardCharsets.UTF_8)) {
            servidor = new StandInServer(JsonParser.parseReader(lector).getAsJsonObject());
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            throw e;
        }
        http.createContext("/", servidor::atender);
        http.start();
    }

    private void atender(HttpExchange intercambio) throws IOException {
        Respuesta respuesta;
        String ruta = intercambio.getRequestURI().getPath();
        try {
            String cuerpo = new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String nombre = ruta.startsWith(BASE) ? ruta.substring(BASE.length()) : ruta;
            respuesta = responder(nombre, intercambio.getRequestMethod(), intercambio.getRequestHeaders(),
                    consulta(intercambio.getRequestURI().getRawQuery()), cuerpo);
        } catch (RuntimeException e) {
            e.printStackTrace();
            respuesta = new Respuesta(500, obj("descTransacion", "Error interno"));
        }
        System.out.println("[standin] " + intercambio.getRequestMethod() + " " + ruta + " -> " + respuesta.estado());
        byte[] bytes = GSON.toJson(respuesta.cuerpo()).getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        intercambio.sendResponseHeaders(respuesta.estado(), bytes.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(bytes);
        }
    }

    private Respuesta responder(String nombre, String metodo, Headers h, Map<String, String> q, String cuerpo) {
        String login = h.getFirst("usuario");
        JsonObject u = usuarios.get(login);
        JsonObject autenticado = u != null && u.get("clave").getAsString().equals(h.getFirst("clave")) ? u : null;
        JsonObject sinAcceso = obj("resultado", false, "codigo", 401, "descTransacion", "Usuario o clave incorrectos");
        switch (nombre) {
            case "autenticacionv2": {
                if (autenticado == null) {
                    return ok(sinAcceso);
                }
                JsonObject usuario = autenticado.deepCopy();
                usuario.remove("clave");
                return ok(obj("usuario", usuario, "operadores", datos.get("operadores"), "valores", datos.get("valores")));
            }
            case "generar_otp": {
                String tipo = h.getFirst("tipo_operacion");
                if (u == null) {
                    return new Respuesta(400, obj("enviado", false, "descTransacion", "El usuario no existe"));
                }
                if (!"2".equals(tipo) && !"3".equals(tipo)) {
                    return new Respuesta(406, obj("enviado", false, "descTransacion", "Tipo de operacion no aceptado"));
                }
                String codigo = String.format("%06d", azar.nextInt(1000000));
                otps.put(login + "|" + tipo, codigo);
                System.setProperty("standin.otp." + login, codigo);
                System.out.println("[standin] SMS a " + login + ": su codigo de seguridad es " + codigo + " (tipo_operacion " + tipo + ")");
                return ok(obj("enviado", true));
            }
            case "validar_otp": {
                if (u == null) {
                    return new Respuesta(400, obj("codigo", 400, "resultado", false, "descTransacion", "El usuario no existe"));
                }
                String llave = login + "|" + h.getFirst("tipo_operacion");
                if (h.getFirst("otp") == null || !h.getFirst("otp").equals(otps.get(llave))) {
                    return new Respuesta(401, obj("codigo", 401, "resultado", false, "descTransacion", "Codigo invalido"));
                }
                otps.remove(llave);
                return ok(obj("codigo", 200, "resultado", true, "descTransacion", "Codigo valido"));
            }
            case "olvide_mi_contrasena": {
                if (u == null) {
                    return new Respuesta(400, obj("codigo", 400, "resultado", false, "descTransacion", "El usuario no existe"));
                }
                String llave = login + "|2";
                if (h.getFirst("otp") == null || !h.getFirst("otp").equals(otps.get(llave))) {
                    return new Respuesta(401, obj("codigo", 401, "resultado", false, "descTransacion", "Codigo invalido"));
                }
                String nueva = h.getFirst("contrasena1");
                if (nueva == null || nueva.isEmpty() || !nueva.equals(h.getFirst("contrasena2"))) {
                    return ok(obj("codigo", 200, "resultado", false, "descTransacion", "Las contrasenas no coinciden"));
                }
                otps.remove(llave);
                u.addProperty("clave", nueva);
                return ok(obj("codigo", 200, "resultado", true, "descTransacion", "Contrasena actualizada"));
            }
            case "aceptar_terminos_y_condiciones": {
                if (autenticado == null) {
                    return new Respuesta(401, obj("codigo", 401, "resultado", false, "descTransaccion", "Usuario o clave incorrectos"));
                }
                if (!"true".equals(h.getFirst("acepta_terminos")) || !"true".equals(h.getFirst("acepta_uso_datos"))) {
                    return ok(obj("codigo", 200, "resultado", false, "descTransaccion", "Debe aceptar los terminos y el uso de datos"));
                }
                autenticado.addProperty("usoTermCondAcept", true);
                return ok(obj("codigo", 200, "resultado", true, "descTransaccion", "Terminos y condiciones aceptados"));
            }
            case "cambiarClaveApp": {
                String nueva = q.get("claveNueva");
                if (autenticado == null) {
                    return ok(sinAcceso);
                }
                if (!autenticado.get("clave").getAsString().equals(q.get("claveActual"))) {
                    return ok(obj("resultado", false, "descTransacion", "La clave actual no es correcta"));
                }
                if (nueva == null || nueva.isEmpty()) {
                    return ok(obj("resultado", false, "descTransacion", "La clave nueva es obligatoria"));
                }
                autenticado.addProperty("clave", nueva);
                return ok(obj("resultado", true, "descTransacion", "Clave actualizada"));
            }
            case "crear_usuario_app":
                return ok(crearUsuario(autenticado, h.getFirst("usuario_nuevo"), h.getFirst("clave_nuevo_usuario"), cuerpo));
            case "recarga_appv3":
                return ok(vender(autenticado, q));
            case "consumov2": {
                if (autenticado == null) {
                    return new Respuesta(401, sinAcceso);
                }
                JsonArray filas = new JsonArray();
                List<JsonObject> lista = ventas.getOrDefault(login, List.of());
                for (int i = lista.size() - 1; i >= 0; i--) {
                    filas.add(lista.get(i));
                }
                return ok(filas);
            }
            case "consulta_runt_old":
            case "tarifa_soat_old":
                return ok(soat(nombre, autenticado, q));
            case "consulta_runt":
            case "cotizacion_poliza":
                return ok(runt(nombre, autenticado, q, cuerpo));
            case "consulta_certificado": {
                if (autenticado == null) {
                    return ok(obj("Descripcion", "Usuario o clave incorrectos"));
                }
                String circulo = texto(q.get("circulo")), matricula = texto(q.get("matricula")).trim();
                JsonElement certificado = buscar(buscar(datos.get("certificados"), circulo), matricula);
                return ok(certificado != null ? certificado : obj("Descripcion", "No existe la matricula " + matricula + " en el circulo " + circulo));
            }
            case "consulta_cliente": {
                if (autenticado == null) {
                    return new Respuesta(401, sinAcceso);
                }
                JsonElement cliente = buscar(datos.get("clientes"), texto(q.get("nit")).trim());
                if (cliente == null) {
                    return ok(obj("resultado", false, "descTransacion", "Cliente no registrado"));
                }
                JsonObject respuesta = cliente.getAsJsonObject().deepCopy();
                respuesta.addProperty("resultado", true);
                return ok(respuesta);
            }
            case "consulta_subproducto": {
                if (autenticado == null) {
                    return new Respuesta(401, sinAcceso);
                }
                JsonElement lista = buscar(datos.get("subproductos"), texto(q.get("varc_id")).trim());
                return ok(obj("subproductos", lista != null ? lista : new JsonArray()));
            }
            case "get_facturas_los_olivos": {
                if (autenticado == null) {
                    return new Respuesta(401, sinAcceso);
                }
                JsonArray pendientes = new JsonArray();
                JsonElement facturas = buscar(datos.get("facturas"), texto(q.get("documento")).trim());
                if (facturas != null) {
                    for (JsonElement f : facturas.getAsJsonArray()) {
                        if (!facturasPagadas.contains(f.getAsJsonObject().get("idFactura").getAsLong())) {
                            pendientes.add(f);
                        }
                    }
                }
                return ok(obj("facturas", pendientes));
            }
            case "consultar_segurisimo":
            case "consultar_plan_medico_asistencial":
            case "consultar_plan_prevencion_dental": {
                if (autenticado == null) {
                    return new Respuesta(401, sinAcceso);
                }
                String operador = nombre.equals("consultar_segurisimo") ? "81" : nombre.equals("consultar_plan_medico_asistencial") ? "82" : "83";
                return ok(obj("Valor", datos.getAsJsonObject("planes").get(operador)));
            }
            case "capacitacion_axa": {
                if (autenticado == null) {
                    return new Respuesta(401, sinAcceso);
                }
                autenticado.addProperty("capacitacionAxa", true);
                return ok(obj("codigo", 200, "resultado", true, "descTransacion", "Capacitacion registrada"));
            }
            case "consultar_operador_info": {
                if (autenticado == null) {
                    return new Respuesta(401, sinAcceso);
                }
                if ("POST".equals(metodo)) {
                    return ok(vender(autenticado, q));
                }
                JsonElement info = buscar(datos.get("info_operadores"), texto(h.getFirst("operador")).trim());
                if (info == null) {
                    return new Respuesta(400, obj("descTransacion", "Operador sin informacion"));
                }
                JsonArray lista = new JsonArray();
                lista.add(info);
                return ok(lista);
            }
            default:
                return new Respuesta(404, obj("descTransacion", "Servicio no encontrado: " + nombre));
        }
    }

    /** recarga_appv3: checks user, operator, value and balance, lowers the balance and records the sale. */
    private JsonObject vender(JsonObject usuario, Map<String, String> q) {
        if (usuario == null) {
            return venta(false, 3, "Usuario o clave incorrectos", 0, 0);
        }
        long saldo = usuario.get("usuaSaldo").getAsLong();
        JsonObject operador = null;
        for (JsonElement o : datos.getAsJsonArray("operadores")) {
            if (o.getAsJsonObject().get("operId").getAsString().equals(q.get("operador"))) {
                operador = o.getAsJsonObject();
            }
        }
        long valor = numero(q.get("valor")), codigoValor = numero(q.get("codigo_valor"));
        String telefono = texto(q.get("telefono")).trim();
        if (operador == null) {
            return venta(false, 2, "Operador no disponible", saldo, 0);
        }
        int idOperador = operador.get("operId").getAsInt();
        if (telefono.isEmpty() || valor <= 0) {
            return venta(false, 2, "Numero y valor son obligatorios", saldo, 0);
        }
        if (idOperador != 85 && codigoValor > 0 && !valorDelOperador(codigoValor, idOperador)) {
            return venta(false, 2, "El valor no pertenece al operador", saldo, 0);
        }
        JsonObject factura = idOperador == 85 ? facturaPendiente(codigoValor) : null;
        if (idOperador == 85 && (factura == null || factura.get("valor").getAsLong() != valor)) {
            return venta(false, 2, "La factura no existe o ya fue pagada o el valor no coincide", saldo, 0);
        }
        boolean exitosa = valor <= saldo;
        if (exitosa) {
            saldo -= valor;
            usuario.addProperty("usuaSaldo", saldo);
            if (factura != null) {
                facturasPagadas.add(factura.get("idFactura").getAsLong());
            }
        }
        long id = ++secuencia;
        double comision = usuario.has("comiValor") ? usuario.get("comiValor").getAsDouble() : 0;
        ventas.computeIfAbsent(usuario.get("usuaLogin").getAsString(), k -> new ArrayList<>()).add(obj(
                "recaId", id, "recaNumerotelefono", telefono, "operNombre", operador.get("operNombre").getAsString(),
                "esreNombre", exitosa ? "Exitosa" : "Fallida", "codigoTransacion", exitosa ? String.valueOf(id) : "null",
                "fechaRecarga", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "recaValor", valor, "esreId", exitosa ? 1 : 2, "recaValoradicional", 0,
                "recaValorComision", exitosa ? Math.round(valor * comision / 100) : 0));
        return venta(exitosa, exitosa ? 0 : 2, exitosa ? "Transaccion exitosa" : "Saldo insuficiente", saldo, id);
    }

    private static JsonObject venta(boolean resultado, int codigo, String descripcion, long saldo, long id) {
        return obj("resultado", resultado, "codigo", codigo, "descTransacion", descripcion, "saldoNuevo", saldo, "idTransacion", id);
    }

    private boolean valorDelOperador(long varcId, int operId) {
        for (JsonElement v : datos.getAsJsonArray("valores")) {
            JsonObject fila = v.getAsJsonObject();
            if (fila.get("varcId").getAsLong() == varcId && fila.get("operId").getAsInt() == operId) {
                return true;
            }
        }
        return false;
    }

    private JsonObject facturaPendiente(long id) {
        for (Map.Entry<String, JsonElement> pagador : datos.getAsJsonObject("facturas").entrySet()) {
            for (JsonElement f : pagador.getValue().getAsJsonArray()) {
                if (f.getAsJsonObject().get("idFactura").getAsLong() == id && !facturasPagadas.contains(id)) {
                    return f.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** crear_usuario_app: a user of role 6 adds a user (usuario_nuevo / clave_nuevo_usuario) who can then log in. */
    private JsonObject crearUsuario(JsonObject creador, String login, String clave, String cuerpo) {
        if (creador == null) {
            return obj("resultado", false, "descTransacion", "Usuario o clave incorrectos");
        }
        if (creador.get("rolId").getAsInt() != 6) {
            return obj("resultado", false, "descTransacion", "El usuario no puede crear usuarios");
        }
        if (login == null || login.isEmpty() || clave == null || clave.isEmpty()) {
            return obj("resultado", false, "descTransacion", "Usuario y clave son obligatorios");
        }
        if (usuarios.containsKey(login)) {
            return obj("resultado", false, "descTransacion", "El usuario " + login + " ya existe");
        }
        JsonObject datosNuevo;
        try {
            datosNuevo = JsonParser.parseString(cuerpo).getAsJsonObject();
        } catch (RuntimeException e) {
            return obj("resultado", false, "descTransacion", "Datos del usuario invalidos");
        }
        int id = 0;
        for (JsonObject otro : usuarios.values()) {
            id = Math.max(id, otro.get("usuaId").getAsInt());
        }
        usuarios.put(login, obj("usuaId", id + 1, "usuaLogin", login, "clave", clave, "rolId", 2,
                "usuaRazonsocial", campo(datosNuevo, "razon_social"), "usuaPrimernombre", campo(datosNuevo, "nombre"),
                "usuaPrimerapellido", campo(datosNuevo, "apellido"), "usuaNit", campo(datosNuevo, "numero_documento"),
                "usuaTelefono1", campo(datosNuevo, "numero_telefono"), "usuaEmail", campo(datosNuevo, "correo"),
                "usuaDireccion", campo(datosNuevo, "direccion"), "usuaSaldo", 0, "saldoCartera", 0,
                "comiValor", creador.has("comiValor") ? creador.get("comiValor").getAsDouble() : 0,
                "usuaPropietario", creador.get("usuaId").getAsInt(), "usoTermCondAcept", false,
                "usuaDobleAuth", false, "capacitacionAxa", false));
        return obj("resultado", true, "descTransacion", "Usuario " + login + " creado");
    }

    /** consulta_runt_old and tarifa_soat_old (the SOAT screens): vehicle by plate, price by SOAT class. */
    private JsonObject soat(String nombre, JsonObject usuario, Map<String, String> q) {
        if (usuario == null) {
            return obj("Estado", "401", "Descripcion", "Usuario o clave incorrectos");
        }
        String placa = texto(q.get("placa")).trim().toUpperCase();
        JsonElement hallado = buscar(datos.get("vehiculos"), placa);
        if (hallado == null) {
            return obj("Estado", "404", "Descripcion", "La placa " + placa + " no se encuentra en el RUNT");
        }
        if (texto(q.get("documento")).trim().isEmpty()) {
            return obj("Estado", "400", "Descripcion", "El documento del tomador es obligatorio");
        }
        JsonObject v = hallado.getAsJsonObject();
        String[] clases = v.get("clases").getAsString().split(",");
        String clase = nombre.equals("tarifa_soat_old") ? texto(q.get("clase_soat")) : clases[0];
        JsonElement tarifa = List.of(clases).contains(clase) ? buscar(datos.get("tarifas_soat"), clase) : null;
        if (tarifa == null) {
            return obj("Estado", "400", "Descripcion", "No hay tarifa para la clase " + clase + " de la placa " + placa);
        }
        if (nombre.equals("tarifa_soat_old")) {
            return obj("valor", tarifa.getAsString());
        }
        LocalDate inicio = LocalDate.now();
        return obj("idconsulta", String.valueOf(++secuencia), "placa", placa, "marca", v.get("marca"), "linea", v.get("linea"),
                "modelo", v.get("modelo"), "cc", v.get("cc"), "capacidad", v.get("capacidad"),
                "clase_soat_list", v.get("clases"), "clase_soat", clase, "valor", tarifa.getAsString(),
                "pasajeros", v.get("pasajeros"), "inicio_vigencia", inicio.toString(),
                "fin_vigencia", inicio.plusYears(1).minusDays(1).toString());
    }

    /** consulta_runt and cotizacion_poliza (the older SOAT screens): RUNT record and policy quote by plate. */
    private JsonObject runt(String nombre, JsonObject usuario, Map<String, String> q, String cuerpo) {
        if (usuario == null) {
            return obj("Descripcion", "Usuario o clave incorrectos");
        }
        String placa = texto(q.get("placa")).trim().toUpperCase();
        JsonElement hallado = buscar(datos.get("vehiculos"), placa);
        if (hallado == null) {
            return obj("Descripcion", "La placa " + placa + " no se encuentra en el RUNT");
        }
        JsonObject v = hallado.getAsJsonObject();
        String[] clases = v.get("clases").getAsString().split(",");
        if (nombre.equals("consulta_runt")) {
            JsonArray homologaciones = new JsonArray();
            for (String clase : clases) {
                homologaciones.add(obj("codDestinoSise", "1", "clase", obj("codClase", clase,
                        "txtDesc", datos.getAsJsonObject("clases_soat").get(clase), "codTipoVehMinTrans", clase)));
            }
            return obj("idConsulta", String.valueOf(++secuencia), "snConsultaRuntExitosa", "true", "marca", v.get("marca"),
                    "linea", v.get("linea"), "aaaa_modelo", v.get("modelo"), "cnt_cc", v.get("cc"),
                    "cnt_ocupantes", v.get("pasajeros"), "color", v.get("color"), "noMotor", v.get("motor"),
                    "noVin", v.get("vin"), "noChasis", v.get("vin"), "codClaseSise", clases[0],
                    "claseVehiculo", datos.getAsJsonObject("clases_soat").get(clases[0]), "tipoServicio", "PARTICULAR",
                    "estadoDelVehiculo", "ACTIVO", "organismoTransito", v.get("organismo"), "homologaciones", obj("HomologacionClaseMarcaLineaServicio",
                            homologaciones.size() == 1 ? homologaciones.get(0) : homologaciones));
        }
        String clase = clases[0];
        try {
            String pedida = JsonParser.parseString(cuerpo).getAsJsonObject().getAsJsonObject("homologaciones")
                    .getAsJsonObject("clase").get("codClase").getAsString();
            clase = List.of(clases).contains(pedida) ? pedida : clase;
        } catch (RuntimeException sinClase) {
            // no class in the body: the vehicle's first class
        }
        JsonElement tarifaClase = buscar(datos.get("tarifas_soat"), clase);
        if (tarifaClase == null) {
            return obj("Descripcion", "No hay tarifa para la clase " + clase + " de la placa " + placa);
        }
        long tarifa = tarifaClase.getAsLong();
        long tasa = datos.get("tasa_runt").getAsLong();
        LocalDate inicio = LocalDate.now(), fin = inicio.plusYears(1).minusDays(1);
        return obj("operador", "36", "info_tomador", v.get("propietario"), "calculo_poliza", obj("ResultadoExito", "true",
                "Tarifa", clase, "ValorPrima", String.valueOf(tarifa), "ValorContribucion", "0", "ValorDescuento", "0",
                "ValorTasaRUNT", String.valueOf(tasa), "ValorTotalPoliza", String.valueOf(tarifa),
                "ValorTotalPagar", String.valueOf(tarifa + tasa), "FechaExpedicion", inicio.toString(),
                "FechaInicioVigencia", inicio.toString(), "FechaFinVigencia", fin.toString(),
                "DiasVigencia", String.valueOf(ChronoUnit.DAYS.between(inicio, fin) + 1)));
    }

    private static Map<String, String> consulta(String cruda) {
        Map<String, String> parametros = new HashMap<>();
        if (cruda != null) {
            for (String par : cruda.split("&")) {
                int igual = par.indexOf('=');
                String llave = igual < 0 ? par : par.substring(0, igual);
                parametros.put(decodificar(llave.startsWith("?") ? llave.substring(1) : llave), igual < 0 ? "" : decodificar(par.substring(igual + 1)));
            }
        }
        return parametros;
    }

    private static String decodificar(String texto) {
        try {
            return URLDecoder.decode(texto, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException sinCodificar) {
            return texto;
        }
    }

    private static JsonElement buscar(JsonElement tabla, String llave) {
        return tabla != null && tabla.isJsonObject() && tabla.getAsJsonObject().has(llave) ? tabla.getAsJsonObject().get(llave) : null;
    }

    private static String campo(JsonObject objeto, String llave) {
        return objeto.has(llave) && !objeto.get(llave).isJsonNull() ? objeto.get(llave).getAsString() : "";
    }

    private static String texto(String valor) {
        return valor == null ? "" : valor;
    }

    /** The number in the text, or 0 when there is none (the app sends the text "null" for no value). */
    private static long numero(String valor) {
        try {
            return Long.parseLong(texto(valor).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Respuesta ok(JsonElement cuerpo) {
        return new Respuesta(200, cuerpo);
    }

    private static JsonObject obj(Object... pares) {
        JsonObject objeto = new JsonObject();
        for (int i = 0; i < pares.length; i += 2) {
            Object v = pares[i + 1];
            objeto.add((String) pares[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return objeto;
    }
}
