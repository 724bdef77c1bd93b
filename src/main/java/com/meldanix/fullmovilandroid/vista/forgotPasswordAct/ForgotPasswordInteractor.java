/*
 * Runs the two server calls of a password-reset flow on background AsyncTasks: one asks the server
 * to generate and send a one-time code for a user, the other submits the new password, its
 * confirmation and that code. Each task opens an HttpURLConnection, sends its values as request
 * headers with no body, reads the status code and, on HTTP 200, parses the body as a JSON object.
 * Outcomes reach the caller only through the ViewCommands callbacks, which are invoked inside
 * doInBackground. The RequestVista each task returns is not read by any code here. The context is
 * used only to load the shared error string.
 */
package com.meldanix.fullmovilandroid.vista.forgotPasswordAct;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONObject;

public class ForgotPasswordInteractor {
    Context context;
    /**
     * Holds the most recently started task; a new request replaces this reference without
     * cancelling the earlier task.
     */
    private RunAsyncTask runAsyncTask;
    private RunAsyncTaskPass runAsyncTaskPass;
    /**
     * The log tag is resolved at runtime from the class's simple name.
     */
    private String TAG = getClass().getSimpleName();

    public ForgotPasswordInteractor(Context context) {
        this.context = context;
    }

    /**
     * A new task is built for every call because an AsyncTask instance can be executed only once;
     * an exception while starting it is only printed, so no callback fires in that case.
     */
    public void setNewPasswordAndCheckOtp(String usuario, String password1, String password2, String motpCode, ViewCommands viewCommands) {
        try {
            runAsyncTaskPass = new RunAsyncTaskPass(usuario, password1, password2, motpCode,
                    Constante.TIME_OUT_2, viewCommands);
            runAsyncTaskPass.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class RunAsyncTaskPass extends AsyncTask<Void, Void, RequestVista> {
        /**
         * Cabeceras
         * usuario = celular
         * contrasena1 = nueva contraseña
         * contrasena2 = confirmación de contraseña
         * otp = Código se Seguridad generado por api_app/generar_otp
         */
        private final String usuario;
        private final String password1, password2;
        private final int timeout;
        private final ViewCommands viewCommands;
        private final String motpCode;

        public RunAsyncTaskPass(String usuario, String password1, String password2, String motpCode, int timeout, ViewCommands viewCommands) {
            this.usuario = usuario;
            this.password1 = password1;
            this.password2 = password2;
            this.timeout = timeout;
            this.viewCommands = viewCommands;
            this.motpCode = motpCode;
        }

        @Override
        protected RequestVista doInBackground(Void... voids) {
            // Starts as an empty RequestVista so the task still returns an object if getRequest
            // throws.
            RequestVista requestVista = new RequestVista();
            try {
                requestVista = getRequest(Constante.CONFIRMAR_CAMBIO_CONTRASEÑA);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestVista;
        }

        /**
         * Posts the user, both passwords and the code as headers to endPoint; on 200 with
         * "resultado" true it reports success, with "resultado" false it reports the shared error,
         * and on 400 it reports the same error.
         */
        private RequestVista getRequest(String endPoint) {
            RequestVista requestVista = new RequestVista();
            requestVista.setUrl(endPoint);
            Log.i(TAG, endPoint);
            HttpURLConnection conexion = null;
            try {
                URL url = new URL(endPoint);
                // This sets a process-wide system property, not a setting of this one connection.
                System.setProperty("http.keepAlive", "false");
                conexion = (HttpURLConnection) url.openConnection();
                conexion.setRequestMethod("POST");
                conexion.setRequestProperty("connection", "Keep-Alive");
                // Both limits use TIME_OUT_2 directly, in milliseconds as these setters expect.
                conexion.setConnectTimeout(Constante.TIME_OUT_2);
                conexion.setReadTimeout(Constante.TIME_OUT_2);

                // The header name for the user comes from Constante.usuario, while the other three
                // names are fixed strings.
                conexion.setRequestProperty(Constante.usuario, usuario);
                conexion.setRequestProperty("contrasena1", password1);
                conexion.setRequestProperty("contrasena2", password2);
                conexion.setRequestProperty("otp", motpCode);

                conexion.setUseCaches(false);
                conexion.setDoInput(true);
                conexion.setDoOutput(true);

                // The first getResponseCode call sends the request and waits for the reply; the
                // later calls return the same cached status without resending.
                requestVista.setCodigoRespuestaConexion(conexion.getResponseCode());
                Log.i(TAG, "request code =>" + conexion.getResponseCode());

                switch (conexion.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:
                        InputStream content = conexion.getInputStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(content));
                        String line;
                        StringBuffer sb = new StringBuffer();
                        // Every line is followed by '\r', so a one-line body {"resultado":true}
                        // becomes {"resultado":true}\r; the JSON parser skips that trailing
                        // whitespace.
                        while ((line = in.readLine()) != null) {
                            sb.append(line);
                            sb.append('\r');
                        }
                        in.close();
                        requestVista.setRespuesta(sb.toString());
                        // A body that is not a JSON object throws here and lands in the generic
                        // catch below, which only logs, so the view gets no callback.
                        JSONObject jrespuesta = new JSONObject(sb.toString());
                        // If the key is missing, no callback is made at all.
                        if (jrespuesta.has("resultado")) {
                            if (jrespuesta.getBoolean("resultado")) {
                                viewCommands.showSuccessPasswordChange();
                            } else {
                                viewCommands.mShowError(context.getString(R.string.somethingWrong));
                            }
                        }
                        Log.i(TAG, "response =>" + sb.toString());
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        viewCommands.mShowError(context.getString(R.string.somethingWrong));
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED: //401
                        viewCommands.wrongOtpCode();
                    default:
                        viewCommands.mShowError(context.getString(R.string.somethingWrong));
                        // Clearing the response marks that no body was read for this status.
                        requestVista.setRespuesta(null);
                }
            } catch (SocketException | SocketTimeoutException ex) {
                ex.printStackTrace();
                Log.i(TAG, "response 2 =>");
                viewCommands.mShowError(context.getString(R.string.somethingWrong));
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                // Runs on every path, including the early null return, so the connection is always
                // released.
                if (conexion != null) {
                    conexion.disconnect();
                }
            }

            return requestVista;
        }
    }

    /**
     * The operation type sent to the server is fixed at 2 for this flow.
     */
    public void requestOTPCode(String usuario, ViewCommands viewCommands) {
        try {
            runAsyncTask = new RunAsyncTask(usuario, 2, Constante.TIME_OUT_2, viewCommands);
            runAsyncTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class RunAsyncTask extends AsyncTask<Void, Void, RequestVista> {
        private final String usuario;
        private final int tipoOperacion, timeout;
        private final ViewCommands viewCommands;

        RunAsyncTask(String usuario, int tipo_operacion, int timeout, ViewCommands viewCommands) {
            this.usuario = usuario;
            this.tipoOperacion = tipo_operacion;
            this.timeout = timeout;
            this.viewCommands = viewCommands;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista requestVista = new RequestVista();
            try {
                requestVista = getRequest(Constante.GENERAR_OTP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestVista;
        }

        /**
         * Sends a GET with the user and operation type as headers, using TIME_OUT_2 to connect and
         * TIME_OUT_6 to read; 200 with "enviado" true reports the code as sent, 400 reports an
         * unknown user, 406 shows a fixed message, and any other status shows "Error".
         */
        private RequestVista getRequest(String endPoint) {
            RequestVista requestVista = new RequestVista();
            requestVista.setUrl(endPoint);
            Log.i(TAG, endPoint);
            HttpURLConnection conexion = null;
            try {
                URL url = new URL(endPoint);
                System.setProperty("http.keepAlive", "false");
                conexion = (HttpURLConnection) url.openConnection();
                conexion.setRequestMethod("GET");
                conexion.setRequestProperty("Content-Type", "application/json");
                conexion.setRequestProperty("connection", "Keep-Alive");
                conexion.setConnectTimeout(Constante.TIME_OUT_2);
                conexion.setReadTimeout(Constante.TIME_OUT_6);

                conexion.setRequestProperty(Constante.usuario, usuario);
                conexion.setRequestProperty("tipo_operacion", String.valueOf(tipoOperacion));

                requestVista.setCodigoRespuestaConexion(conexion.getResponseCode());
                Log.i(TAG, "request code =>" + conexion.getResponseCode());

                switch (conexion.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:
                        InputStream content = conexion.getInputStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(content));
                        String line;
                        StringBuffer sb = new StringBuffer();
                        while ((line = in.readLine()) != null) {
                            sb.append(line);
                            sb.append('\r');
                        }
                        in.close();
                        requestVista.setRespuesta(sb.toString());
                        JSONObject jrespuesta = new JSONObject(sb.toString());
                        // has() is checked first because getBoolean throws on a missing key; when
                        // "enviado" is false or absent no callback is made.
                        if (jrespuesta.has("enviado") && jrespuesta.getBoolean("enviado")) {
                            viewCommands.codeSentToUser();
                        }
                        Log.i(TAG, "response =>" + sb.toString());
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        viewCommands.userNotExist();
                        break;
                    case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                        viewCommands.mShowError("No aceptado, no se ha generado un código para realizar la operación.");
                        break;
                    default:
                        viewCommands.mShowError("Error");
                        requestVista.setRespuesta(null);
                }
            } catch (SocketException | SocketTimeoutException ex) {
                ex.printStackTrace();
                Log.i(TAG, "response 2 =>");
                viewCommands.mShowError(context.getString(R.string.somethingWrong));
                // As in the password task, socket failures show the shared error and return null.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (conexion != null) {
                    conexion.disconnect();
                }
            }

            return requestVista;
        }
    }

    /**
     * Package-private callbacks through which both tasks report outcomes; the presenter implements
     * them and forwards each to the view.
     */
    interface ViewCommands {
        void mShowError(String message);

        void userNotExist();

        void showSuccessPasswordChange();

        void codeSentToUser();

        void wrongOtpCode();
    }
}
