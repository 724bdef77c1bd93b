/*
 * Runs three HTTP calls off the main thread with AsyncTask and reports each outcome through the
 * ViewCommands callbacks. fetchPolicyValue, confirmActivationCode and sendOpeningConfirm each
 * build a fresh task, keep it in a field and execute it. Each task's getRequest opens the
 * connection, sends the user and password as headers, and reads the body when the status is 200.
 * The fetch task sends a GET to URL and passes scalar JSON values to setOperadorTexto. The
 * purchase task POSTs a JSON body to URL plus a query string and answers with
 * showSuccessPolicyPurchase or mShowError. The opening task POSTs to URL2 and only stores the
 * reply.
 */
package com.meldanix.fullmovilandroid.vista.LosOlivos;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the endpoint constants and the latest task references; the three inner tasks are
 * non-static, so they read URL, URL2 and TAG from this instance.
 */
public class LosOlivosInteractor {
    /**
     * Base endpoint for both the operator-info GET and, with a query string appended, the purchase
     * POST.
     */
    private final String URL = Constante.CONSULTA_OPERADOR_INFO;
    /**
     * Endpoint that the opening confirmation POSTs to.
     */
    private final String URL2 = Constante.CONFIRMACION_LECTURA_TUTORIAL;

    /**
     * Simple name of the outer class, so all three inner tasks log under the same tag.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Each of these holds the most recent task of its kind; a new call replaces the reference
     * without cancelling an earlier task still running.
     */
    private ConfirmOpening confirmOpening;
    private ConfirmPurchase confirmPurchase;
    private FetchDataTask fetchDataTask;

    Context context;

    /**
     * Callbacks the tasks invoke, implemented by the presenter. They are called from inside
     * doInBackground, so they run on the AsyncTask worker thread rather than the main thread.
     */
    interface ViewCommands {
        void setOperadorTexto(String texto);
        void mShowError(String error);
        void showSuccessPolicyPurchase(String texto, int saldoNuevo);
    }

    /**
     * GET task that reads operator info for id_operador and pushes text values to
     * setOperadorTexto; no onPostExecute is overridden, so the returned RequestVista reaches no
     * caller.
     */
    public class FetchDataTask extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String password;
        private final int id_operador;
        private final int timeout;
        private final ViewCommands viewCommands;

        public FetchDataTask(String usuario, String password, int id_operador, int timeout, ViewCommands viewCommands) {
            Log.i("debug", "fetch"+usuario+" "+id_operador);
            this.usuario = usuario;
            this.password = password;
            this.id_operador = id_operador;
            this.timeout = timeout;
            this.viewCommands = viewCommands;
        }

        @Override
        protected RequestVista doInBackground(Void... voids) {
            // Starts from an empty RequestVista so a throw outside getRequest still returns an
            // object; getRequest itself can return null on socket errors.
            RequestVista vista = new RequestVista();
            try {
                vista = getRequest(URL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return vista;
        }

        /**
         * Sends the GET with the credential and operador headers, then branches on the status
         * code: 200 reads and parses the body, while 400 and every other code report the generic
         * error.
         */
        private RequestVista getRequest(String stringURL) {
            RequestVista requestVista = new RequestVista();
            requestVista.setUrl(stringURL);
            Log.i(TAG, stringURL);
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(stringURL);
                // Process-wide JVM property: it turns off connection reuse for every
                // HttpURLConnection in the app, not only this one.
                System.setProperty("http.keepAlive", "false");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                // Connect and read limits both come from Constante.TIME_OUT_2; exceeding either
                // raises SocketTimeoutException, handled in the socket catch below.
                urlConnection.setConnectTimeout(Constante.TIME_OUT_2);
                urlConnection.setReadTimeout(Constante.TIME_OUT_2);
                // Credentials travel as request headers whose names come from Constante; operador
                // carries the id as decimal text.
                urlConnection.setRequestProperty(Constante.usuario, usuario);
                urlConnection.setRequestProperty(Constante.clave, password);
                urlConnection.setRequestProperty("operador",String.valueOf(id_operador));
                // getResponseCode sends the request and waits for the status line, so network
                // failures are first thrown here.
                requestVista.setCodigoRespuestaConexion(urlConnection.getResponseCode());
                Log.i(TAG, "request code =>" + urlConnection.getResponseCode());

                switch (urlConnection.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:
                        InputStream inputStream = urlConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuffer buffer = new StringBuffer();
                        String line;
                        // Each line is appended followed by '\r', so a body "a\nb" becomes
                        // "a\rb\r" and a non-empty buffer always ends with '\r'.
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                            buffer.append('\r');
                        }
                        reader.close();
                        requestVista.setRespuesta(buffer.toString());
                        Log.i(TAG, "responsed =>" + buffer.toString());

                        // Drops the first character and the last one, which is the '\r' added
                        // above: a one-line body of n characters gives a buffer of n+1, and the
                        // substring keeps body characters 2 through n. An empty body makes the end
                        // index -1, so substring throws; that exception and any JSONException from
                        // this parse fall to the generic catch below.
                        JSONObject jsonResponse_base = new JSONObject(buffer.toString().substring(1,buffer.toString().length() - 1));
                        try {

                            // The "info" key only gates the walk; once it is present, every
                            // top-level key is visited, not only "info".
                            if (jsonResponse_base.has("info")) {
                                // Re-parses the serialized object, giving a separate copy to
                                // iterate over.
                                JSONObject mainObject = new JSONObject(jsonResponse_base.toString());

                                Iterator<String> keys = mainObject.keys();

                                while( keys.hasNext() ){
                                    String key = keys.next();
                                    try {
                                        // loop to get the dynamic key
                                        Object object = mainObject.get(key);
                                        // A nested object contributes each of its values, so
                                        // setOperadorTexto can fire several times for one
                                        // response, once per value; scalar top-level values go
                                        // straight to it in the else branch.
                                        if(object instanceof JSONObject) {
                                            JSONObject mcValues =  ((JSONObject) object);

                                            Iterator<String> mcValuesKeys = mcValues.keys();
                                            while( mcValuesKeys.hasNext() ){
                                                String mcValuesKey = mcValuesKeys.next();
                                                Object mcValuesObject = mcValues.get(mcValuesKey);
                                                viewCommands.setOperadorTexto(mcValuesObject.toString());
                                            }
                                        } else if(object instanceof JSONArray) {
                                            JSONArray jsonArray = (JSONArray) object;
                                            for(int i=0; i<jsonArray.length(); i++) {
                                                jsonArray.get(i);
                                            }
                                        } else {
                                            viewCommands.setOperadorTexto(object.toString());
                                        }
                                    } catch (JSONException e) {
                                        // A failure on one key only skips that key; iteration
                                        // continues with the next.
                                        e.printStackTrace();
                                    }
                                }

                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, "response =>" + buffer.toString());
                        break;
                    // 400 and any other non-200 code show the same generic message; only the
                    // default branch also clears the stored reply.
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                        break;
                    default:
                        viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                        requestVista.setRespuesta(null);
                }
            } catch (SocketException | SocketTimeoutException e) {
                // Socket-level failures, timeouts included, return null instead of a RequestVista,
                // while any other exception returns the partly filled object; both paths show the
                // generic error.
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                requestVista = null;
                viewCommands.mShowError("Oops, algo sali\u00f3 mal");
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
                viewCommands.mShowError("Oops, algo sali\u00f3 mal");
            } finally {
                // Runs on every path, including after an exception, whenever the connection was
                // opened.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return requestVista;
        }
    }

    /**
     * Builds a new FetchDataTask and starts it; the call returns at once and the outcome arrives
     * later through viewCommands. A fresh instance per call is needed because an AsyncTask can be
     * executed only once.
     */
    public void fetchPolicyValue(int id_operador, String usuario, String password, ViewCommands viewCommands) {
        try {
            fetchDataTask = new FetchDataTask(usuario, password, id_operador, Constante.TIME_OUT_2, viewCommands);
            fetchDataTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a ConfirmPurchase task; documento_tomador goes in the POST body, while telefono,
     * operador, codigo_valor and valor go in the query string.
     */
    public void confirmActivationCode(String usuario, String password, int id_operador, String telefono, int codigo_valor, int valor, String documento_tomador, ViewCommands viewCommands) {
        try {
            confirmPurchase = new ConfirmPurchase(usuario, password, id_operador, telefono, codigo_valor, valor, documento_tomador, Constante.TIME_OUT_2, viewCommands);
            confirmPurchase.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a ConfirmOpening task that posts to URL2 with only the credential headers.
     */
    public void sendOpeningConfirm(String usuario, String password, ViewCommands viewCommands) {
        try {
            confirmOpening = new ConfirmOpening(usuario, password, Constante.TIME_OUT_2, viewCommands);
            confirmOpening.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POST task that submits a purchase and reports the server's verdict through
     * showSuccessPolicyPurchase or mShowError.
     */
    public class ConfirmPurchase extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String password;
        private final String telefono;
        private final String documento_tomador;
        private final int id_operador;
        private final int codigo_valor;
        private final int valor;
        private final int timeout;
        private final ViewCommands viewCommands;

        public ConfirmPurchase(String usuario, String password, int id_operador, String telefono, int codigo_valor, int valor, String documento_tomador, int timeout, ViewCommands viewCommands) {
            this.usuario = usuario;
            this.password = password;
            this.id_operador = id_operador;
            this.telefono = telefono;
            this.codigo_valor = codigo_valor;
            this.valor = valor;
            this.documento_tomador = documento_tomador;
            this.timeout = timeout;
            this.viewCommands = viewCommands;
        }

        @Override
        protected RequestVista doInBackground(Void... voids) {
            RequestVista vista = new RequestVista();
            try {
                // ServerUtilities.url turns this map into the query string appended to the same
                // base URL the fetch task uses; HashMap gives no fixed parameter order.
                HashMap<String, String> values = new HashMap<>();
                values.put("telefono", telefono);
                values.put("operador", String.valueOf(id_operador));
                values.put("codigo_valor", String.valueOf(codigo_valor));
                values.put("valor", String.valueOf(valor));
                vista = getRequest(URL + "?" + ServerUtilities.url(values));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return vista;
        }

        private RequestVista getRequest(String stringURL) {
            RequestVista requestVista = new RequestVista();
            requestVista.setUrl(stringURL);
            Log.i(TAG, stringURL);
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(stringURL);
                System.setProperty("http.keepAlive", "false");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                urlConnection.setConnectTimeout(Constante.TIME_OUT_2);
                urlConnection.setReadTimeout(Constante.TIME_OUT_2);
                urlConnection.setRequestProperty(Constante.usuario, usuario);
                urlConnection.setRequestProperty(Constante.clave, password);
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                // Request body: the policyholder's document
                DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                // The body has to be written before getResponseCode below, since that call sends
                // the request and the output stream cannot be written afterwards.
                wr.writeBytes(new JSONObject().put("documento_tomador", documento_tomador).toString());
                wr.flush();
                wr.close();

                requestVista.setCodigoRespuestaConexion(urlConnection.getResponseCode());
                Log.i(TAG, "request code =>" + urlConnection.getResponseCode());
                JSONObject jsonResponse = null;
                switch (urlConnection.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:
                        InputStream inputStream = urlConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuffer buffer = new StringBuffer();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                            buffer.append('\r');
                        }
                        reader.close();
                        requestVista.setRespuesta(buffer.toString());
                        // Unlike the fetch task, the whole buffer is parsed without trimming any
                        // characters.
                        jsonResponse = new JSONObject(buffer.toString());

                        try {
                            // Without a "resultado" key, no ViewCommands method is called for this
                            // response.
                            if (jsonResponse.has("resultado")) {
                                boolean respuesta = jsonResponse.getBoolean("resultado");

                                // Both outcomes read descTransacion; a missing key throws
                                // JSONException, which the outer catch turns into the generic
                                // error.
                                if (respuesta) {
                                    String descTransacion = jsonResponse.getString("descTransacion");
                                    double saldoNuevo = jsonResponse.getDouble("saldoNuevo");
                                    // saldoNuevo is truncated toward zero, so 1500.75 arrives as
                                    // 1500 and -3.9 as -3.
                                    viewCommands.showSuccessPolicyPurchase(descTransacion, (int) saldoNuevo);
                                } else {
                                    String descTransacion = jsonResponse.getString("descTransacion");
                                    viewCommands.mShowError(descTransacion);
                                }
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, "response =>" + buffer.toString());
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                        break;
                    default:
                        viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                        requestVista.setRespuesta(null);
                }
            } catch (SocketException | SocketTimeoutException e) {
                // Socket failures return null; other exceptions keep the partly filled
                // RequestVista. Both show the generic error.
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                requestVista = null;
                viewCommands.mShowError("Oops, algo sali\u00f3 mal");
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
                viewCommands.mShowError("Oops, algo sali\u00f3 mal");
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return requestVista;
        }
    }

    /**
     * POST task that confirms to URL2; it stores the reply but has no success callback.
     */
    public class ConfirmOpening extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String password;
        private final int timeout;
        private final ViewCommands viewCommands;

        public ConfirmOpening(String usuario, String password, int timeout, ViewCommands viewCommands) {
            this.usuario = usuario;
            this.password = password;
            this.timeout = timeout;
            this.viewCommands = viewCommands;
        }

        @Override
        protected RequestVista doInBackground(Void... voids) {
            RequestVista vista = new RequestVista();
            try {
                vista = getRequest(URL2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return vista;
        }

        /**
         * Follows the same request pattern as the other tasks but writes no body; on 200 the reply
         * is only logged and stored in the RequestVista.
         */
        private RequestVista getRequest(String stringURL) {
            RequestVista requestVista = new RequestVista();
            requestVista.setUrl(stringURL);
            Log.i(TAG, stringURL);
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(stringURL);
                System.setProperty("http.keepAlive", "false");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                urlConnection.setConnectTimeout(Constante.TIME_OUT_2);
                urlConnection.setReadTimeout(Constante.TIME_OUT_2);
                urlConnection.setRequestProperty(Constante.usuario, usuario);
                urlConnection.setRequestProperty(Constante.clave, password);
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                // Nothing has been written to the output stream, so the POST goes out with no body
                // when the status is requested here.
                requestVista.setCodigoRespuestaConexion(urlConnection.getResponseCode());
                Log.i(TAG, "request code =>" + urlConnection.getResponseCode());

                switch (urlConnection.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:
                        InputStream inputStream = urlConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuffer buffer = new StringBuffer();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                            buffer.append('\r');
                        }
                        reader.close();
                        requestVista.setRespuesta(buffer.toString());
                        Log.i(TAG, "response =>" + buffer.toString());
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                        break;
                    default:
                        viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                        requestVista.setRespuesta(null);
                }
            } catch (SocketException | SocketTimeoutException e) {
                // Exceptions here are only logged; unlike the other two tasks, no mShowError call
                // reaches the view.
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                requestVista = null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return requestVista;
        }
    }
}
