/*
 * Fetches an insurance policy's value, submits a policy purchase and confirms a tutorial read
 * against HTTP endpoints, each on an AsyncTask worker. Three public methods each build and start
 * one of three inner task classes. Each task's getRequest opens an HttpURLConnection that carries
 * the user and password as request headers, stores the status code and a 200 body in a
 * RequestVista, and reports outcomes through the ViewCommands callback passed in. FetchDataTask
 * picks its endpoint by operator id. ConfirmPurchase puts purchase data in the query string and
 * the buyer's document in a JSON body whose key depends on that id.
 */
package com.meldanix.fullmovilandroid.vista.segurosColpatria;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.meldanix.fullmovilandroid.R;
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
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the last started task of each kind and the Context whose resources FetchDataTask uses for
 * error text; the inner tasks read TAG and context from the enclosing instance.
 */
public class SegurosColpatriaInteractor {

    /**
     * Runtime simple class name, used as the log tag by all three inner tasks.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Each call to the matching public method replaces these references with a new task; earlier
     * tasks keep running on their own.
     */
    private FetchDataTask fetchDataTask;
    private ConfirmPurchase confirmPurchase;
    private ConfirmOpening confirmOpening;

    /**
     * Package-private and set from outside this class; FetchDataTask's error branches call
     * getString on it, so it must be assigned before such a branch runs.
     */
    Context context;

    /**
     * Starts a new FetchDataTask each time, since an AsyncTask instance can execute only once. The
     * value reaches the view through setPolicyValue, not as a return value. The catch covers only
     * construction and execute; failures inside the background work are handled in the task
     * itself.
     */
    public void fetchPolicyValue(int id_operador, String usuario, String clave, ViewCommands
            viewCommands) {
        try {
            fetchDataTask = new FetchDataTask(usuario, clave, id_operador, Constante.TIME_OUT_2, viewCommands);
            fetchDataTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a ConfirmPurchase. Phone, operator, code and value go into the URL query, and
     * documento_tomador goes into the JSON body. Success or failure is reported through
     * showSuccessPolicyPurchase or mShowError.
     */
    public void confirmActivationCode(String usuario, String clave, int id_operador, String
            telefono, int codigo_valor, int valor, String documento_tomador, ViewCommands
                                              viewCommands) {
        try {
            confirmPurchase = new ConfirmPurchase(usuario, clave, id_operador, telefono,
                    codigo_valor,  valor,
                            documento_tomador, Constante.TIME_OUT_2, viewCommands);
            confirmPurchase.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a ConfirmOpening, a POST to the tutorial confirmation endpoint with no body; a 200
     * answer produces no callback.
     */
    public void sendOpeningConfirm(String usuario, String clave, ViewCommands
            viewCommands) {
        try {
            confirmOpening = new ConfirmOpening(usuario, clave, Constante.TIME_OUT_2, viewCommands);
            confirmOpening.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Issues a GET for the policy value of the product chosen by id_operador and passes the
     * integer "Valor" from the reply to the view.
     */
    public class FetchDataTask extends AsyncTask<Void, Void, RequestVista> {
        private final String usuario;
        private final String password;
        private final int id_operador;
        private final int timeout;
        private final ViewCommands viewCommands;

        public FetchDataTask(String usuario, String password, int id_operador,
                             int timeout,
                             ViewCommands viewCommand) {
            this.usuario = usuario;
            this.password = password;
            this.id_operador = id_operador;
            this.timeout = timeout;
            this.viewCommands = viewCommand;
        }

        /**
         * Returns a RequestVista with the URL, status code and, on 200, the body. It returns null
         * on socket errors and a partly filled object on other exceptions. For example, a 200 body
         * of {"Valor": 15000} leads to setPolicyValue(15000).
         */
        private RequestVista getRequest(String url) {
            RequestVista requestVista = new RequestVista();
            URL destino = null;
            HttpURLConnection connection = null;
            String response = null;
            requestVista.setUrl(url);
            Log.i(TAG, url);
            try {
                destino = new URL(url);
                // This system property is process-wide, so it affects every later
                // HttpURLConnection in the app, not only this one.
                System.setProperty("http.keepAlive", "false");
                connection = (HttpURLConnection) destino.openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("connection", "Keep-Alive");
                // Connect and read timeouts both come from Constante.TIME_OUT_2; expiry surfaces
                // as SocketTimeoutException in the catch below.
                connection.setConnectTimeout(Constante.TIME_OUT_2);
                connection.setReadTimeout(Constante.TIME_OUT_2);
                connection.setRequestProperty(Constante.usuario, usuario);
                connection.setRequestProperty(Constante.clave, password);
                // getResponseCode sends the request and waits for the status line;
                // HttpURLConnection caches the code, so the later calls do not send it again.
                requestVista.setCodigoRespuestaConexion(connection.getResponseCode());
                Log.i(TAG, "request code =>" + connection.getResponseCode());
                switch (connection.getResponseCode()) {
                    case 200:
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader
                                (inputStream));
                        StringBuffer buffer = new StringBuffer();
                        String line = "";
                        // Lines are joined with '\r', so lines "a" and "b" become "a\rb\r". The
                        // org.json parser skips the carriage returns as whitespace.
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                            buffer.append('\r');
                        }
                        reader.close();
                        response = buffer.toString();
                        requestVista.setRespuesta(response);
                        Log.i(TAG, "datos obtenidos =>" + buffer.toString());
                        // A body that is not a JSON object throws JSONException. The generic catch
                        // then shows the error, and the code and raw body stay set on the result.
                        JSONObject jsonObject = new JSONObject(buffer.toString());
                        try {
                            // If "Valor" is absent, no callback fires at all. getInt also accepts
                            // a numeric string such as "1500", and a non-numeric value throws
                            // JSONException into the generic catch.
                            if (jsonObject.has("Valor"))
                                viewCommands.setPolicyValue(jsonObject.getInt("Valor"));
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, "response =>" + buffer.toString());
                        break;
                    // A 400 leaves respuesta unset, while the default branch sets it to null
                    // explicitly; the view sees the same message in both cases.
                    case 400:
                        viewCommands.mShowError(context.getString(R.string.somethingWrong));
                        break;
                    default:
                        viewCommands.mShowError(context.getString(R.string.somethingWrong));
                        requestVista.setRespuesta(null);
                        break;
                }
            } catch (SocketException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                viewCommands.mShowError(context.getString(R.string.somethingWrong));
                return null;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                viewCommands.mShowError(context.getString(R.string.somethingWrong));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
                viewCommands.mShowError(context.getString(R.string.somethingWrong));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return requestVista;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista requestVista = new RequestVista();
            try {
                // 82: plan medico asistencial, 83: plan de prevencion dental, 81: segurisimo
                if (this.id_operador == 82) {
                    requestVista = getRequest(Constante.CONSULTA_PLAN_ASISTENCIA_MEDICA);
                } else if (this.id_operador == 83) {
                    requestVista = getRequest(Constante.CONSULTA_PLAN_PREVENCION_DENTAL);
                } else if (this.id_operador == 81) {
                    requestVista = getRequest(Constante.CONSULTA_SEGURISIMO);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestVista;
        }
    }

    /**
     * Reports that the user read the tutorial. Unlike FetchDataTask it uses literal error text
     * rather than context, and its socket failures only log and return null, with no view
     * callback.
     */
    public class ConfirmOpening extends AsyncTask<Void, Void, RequestVista> {
        private final String usuario;
        private final String password;
        private final int timeout;
        private final ViewCommands viewCommands;

        public ConfirmOpening(String usuario, String password,
                             int timeout,
                             ViewCommands viewCommand) {
            this.usuario = usuario;
            this.password = password;
            this.timeout = timeout;
            this.viewCommands = viewCommand;
        }

        private RequestVista getRequest(String url) {
            RequestVista requestVista = new RequestVista();
            URL destino = null;
            HttpURLConnection connection = null;
            String response = null;
            requestVista.setUrl(url);
            Log.i(TAG, url);
            try {
                destino = new URL(url);
                System.setProperty("http.keepAlive", "false");
                connection = (HttpURLConnection) destino.openConnection();
                // POST with output enabled, but nothing is written to the stream; the request goes
                // out with an empty body when getResponseCode is called.
                connection.setRequestMethod("POST");
                connection.setRequestProperty("connection", "Keep-Alive");
                connection.setConnectTimeout(Constante.TIME_OUT_2);
                connection.setReadTimeout(Constante.TIME_OUT_2);
                connection.setRequestProperty(Constante.usuario, usuario);
                connection.setRequestProperty(Constante.clave, password);
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                requestVista.setCodigoRespuestaConexion(connection.getResponseCode());
                Log.i(TAG, "request code =>" + connection.getResponseCode());
                switch (connection.getResponseCode()) {
                    case 200:
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader
                                (inputStream));
                        StringBuffer buffer = new StringBuffer();
                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                            buffer.append('\r');
                        }
                        reader.close();
                        response = buffer.toString();
                        // The body is stored in the result but never parsed, so success produces
                        // no view callback.
                        requestVista.setRespuesta(response);

                        Log.i(TAG, "response =>" + buffer.toString());
                        break;
                    case 400:
                        viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                        break;
                    default:
                        viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                        requestVista.setRespuesta(null);
                        break;
                }
            } catch (SocketException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                return null;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return requestVista;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista requestVista = new RequestVista();
            try {
                requestVista = getRequest(Constante.CONFIRMACION_LECTURA_TUTORIAL);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return requestVista;
        }
    }


    /**
     * Buys a policy. The query string carries phone, operator, code and value, and the body
     * carries the document. The reply's "resultado" flag decides between the success and error
     * callbacks.
     */
    public class ConfirmPurchase extends AsyncTask<Void, Void, RequestVista> {
        private final String usuario;
        private final String password;
        private final int id_operador;
        private final String telefono;
        private final int codigo_valor;
        private final int valor;
        private final String documento_tomador;
        private final int timeout;
        private final ViewCommands viewCommands;

        public ConfirmPurchase(String usuario, String password,
                               int id_operador, String telefono, int codigo_valor,
                               int valor,
                               String documento_tomador, int timeout, ViewCommands viewCommand) {
            this.usuario = usuario;
            this.password = password;
            this.id_operador = id_operador;
            this.telefono = telefono;
            this.codigo_valor = codigo_valor;
            this.valor = valor;
            this.documento_tomador = documento_tomador;
            this.timeout = timeout;
            this.viewCommands = viewCommand;
        }

        private RequestVista getRequest(String url) {
            RequestVista requestVista = new RequestVista();
            URL destino = null;
            HttpURLConnection connection = null;
            String response = null;
            requestVista.setUrl(url);
            Log.i(TAG, url);
            try {
                destino = new URL(url);
                System.setProperty("http.keepAlive", "false");
                connection = (HttpURLConnection) destino.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("connection", "Keep-Alive");
                connection.setConnectTimeout(Constante.TIME_OUT_2);
                connection.setReadTimeout(Constante.TIME_OUT_2);
                connection.setRequestProperty(Constante.usuario, usuario);
                connection.setRequestProperty(Constante.clave, password);
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // Holds one key chosen by operator id; for any other id the body is sent as "{}".
                JSONObject postData = new JSONObject();
                // 81 (segurisimo) sends the buyer's document; 82 and 83 send the policyholder's
                switch (id_operador) {
                    case 81:
                        postData.put("documento_comprador", documento_tomador);
                        break;
                    case 82:
                    case 83:
                        postData.put("documento_tomador", documento_tomador);
                        break;
                }

                // The body must be written before getResponseCode, because reading the response
                // commits the request. writeBytes emits the low eight bits of each char, which
                // matches the JSON text for ASCII values such as a numeric document.
                DataOutputStream printout = new DataOutputStream(connection.getOutputStream());
                printout.writeBytes(postData.toString());
                printout.flush();
                printout.close();

                requestVista.setCodigoRespuestaConexion(connection.getResponseCode());
                Log.i(TAG, "request code =>" + connection.getResponseCode());
                switch (connection.getResponseCode()) {
                    case 200:
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader
                                (inputStream));
                        JSONObject jsonObjectCommand;
                        StringBuffer buffer = new StringBuffer();
                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                            buffer.append('\r');
                        }
                        reader.close();
                        response = buffer.toString();
                        requestVista.setRespuesta(response);
                        // Same '\r' joining as in the other tasks; a non-JSON body goes to the
                        // generic catch and shows the generic error.
                        jsonObjectCommand = new JSONObject(buffer.toString());
                        try {
                            // resultado true shows descTransacion with the new balance, false
                            // shows the server's descTransacion as the error, and a missing flag
                            // shows the generic message. A missing descTransacion or saldoNuevo
                            // throws JSONException into the generic catch.
                            if (jsonObjectCommand.has("resultado")) {
                                if (jsonObjectCommand.getBoolean("resultado")) {
                                    String message = jsonObjectCommand.getString
                                            ("descTransacion");

                                    // The cast truncates toward zero, so a saldoNuevo of 15000.75
                                    // is passed as 15000.
                                    int balance = (int) jsonObjectCommand.getDouble
                                            ("saldoNuevo");
                                    viewCommands.showSuccessPolicyPurchase(message, balance);
                                } else {
                                    viewCommands.mShowError
                                            (jsonObjectCommand.getString("descTransacion"));
                                }
                            } else {
                                viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG, "response =>" + buffer.toString());
                        break;
                    case 400:
                        viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                        break;
                    default:
                        viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                        requestVista.setRespuesta(null);
                        break;
                }
            } catch (SocketException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                return null;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                viewCommands.mShowError("Oops, algo sali\u00f3 mal");
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
                viewCommands.mShowError("Oops, algo sali\u00f3 mal");
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return requestVista;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista requestVista = new RequestVista();
            try {
                Map<String, String> mParms = new HashMap<>();
                mParms.put("telefono", String.valueOf(telefono));
                mParms.put("operador", String.valueOf(id_operador));
                mParms.put("codigo_valor", String.valueOf(codigo_valor));
                mParms.put("valor", String.valueOf(valor));
                // The encoded parameters are appended directly after CONSULTA_RECARGA, so that
                // constant must end where a query string can begin.
                requestVista = getRequest(Constante.CONSULTA_RECARGA
                        + ServerUtilities.url(mParms));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestVista;
        }
    }

    /**
     * Called directly from the tasks' doInBackground, so implementations run on the AsyncTask
     * worker thread, not the main thread.
     */
    interface ViewCommands {
        /**
         * Receives the integer "Valor" from a successful policy value query.
         */
        void setPolicyValue(int value);

        /**
         * Receives either server-provided descTransacion text or a fixed generic error message.
         */
        void mShowError(String message);

        /**
         * Gets the transaction description and the new balance truncated to an int.
         */
        void showSuccessPolicyPurchase(String message, int balance);
    }
}
