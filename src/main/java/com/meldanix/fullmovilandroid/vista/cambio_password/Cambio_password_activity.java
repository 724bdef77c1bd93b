/*
 * A screen where the logged-in user changes their password. onCreate takes the user from the
 * launching Intent into a static field, sizes the views to the screen and sends each tap on the
 * confirm button to cambiarPassword. That method validates the fields locally and, if they pass,
 * hides the form and starts AutenticacionTask. The task sends the request on a background thread
 * and reads the JSON reply. On the main thread it then shows a success or failure dialog, and on
 * success it stores the new clave in the shared user object.
 */
package com.meldanix.fullmovilandroid.vista.cambio_password;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Cambio_password_activity extends AppCompatActivity {

    private String TAG = this.getClass().getSimpleName();
    /**
     * Screen size in pixels, read once in onCreate and used as fractions for the profile image,
     * the password fields and the dialog logos.
     */
    int displayheight;
    int displaywidth;

    private View mFormView;
    private View mProgressView;
    /**
     * Non-null while a request is running: cambiarPassword returns at once while it is set, so
     * repeated taps cannot start a second request. onPostExecute and onCancelled reset it to null.
     */
    private AutenticacionTask apasswordTask = null;
    /**
     * Static, so every instance of this activity sees the user set by the latest onCreate. The
     * task reads its login and clave for the request headers, and a successful change writes the
     * new clave into it.
     */
    public static V001usuario v001usuario;

    EditText actualPassword;
    EditText newPassword;
    EditText confirmPassword;

    /**
     * Parsed JSON of the latest response. doInBackground and onPostExecute both assign it, and it
     * is set to null when no body came back.
     */
    private JSONObject dataNewPassword;

    /**
     * Values of the "resultado" and "descTransacion" keys of the latest reply, reset to null at
     * the start of onPostExecute. respuesta is the text shown in the result dialog.
     */
    String resultado;
    String respuesta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambio_password_activity);

        // Example: a 1080 by 1920 screen gives a 360 by 320 profile image and password fields 96
        // pixels high.
        displayheight = getResources().getDisplayMetrics().heightPixels;
        displaywidth = getResources().getDisplayMetrics().widthPixels;

        mFormView = findViewById(R.id.cambio_password);
        mProgressView = findViewById(R.id.progressBar_password);

        // getExtras() must be non-null and hold a V001usuario under "USUARIO_ACTIVO". Without
        // extras this line throws, and without the key the name lookup below throws.
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");

        ImageView perfil = (ImageView)findViewById(R.id.image_perfil);
        perfil.getLayoutParams().height = displayheight / 6;
        perfil.getLayoutParams().width = displaywidth / 3;

        TextView nombreUsuario = (TextView)findViewById(R.id.text_perfil);
        nombreUsuario.setText(v001usuario.getUsuaPrimernombre());
        // setTextSize(float) takes scaled pixels, so the text is 3% of the width in sp: a
        // 1080-pixel-wide screen gives 32 (32.4 truncated).
        nombreUsuario.setTextSize((int)(displaywidth * 0.03));


        Button confirmar = (Button)findViewById(R.id.btn_confirmar_password);

        actualPassword = (EditText)findViewById(R.id.actual_password);
        newPassword = (EditText)findViewById(R.id.new_password);
        confirmPassword = (EditText)findViewById(R.id.confirm_password);

        actualPassword.getLayoutParams().height = (int)(displayheight * 0.05);
        newPassword.getLayoutParams().height = (int)(displayheight * 0.05);
        confirmPassword.getLayoutParams().height = (int)(displayheight * 0.05);


        confirmar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads the three fields at tap time, so each tap validates the current text.
                cambiarPassword(actualPassword.getText().toString(), newPassword.getText().toString(), confirmPassword.getText().toString());

            }
        });
    }

    @Override
    public void onBackPressed() {

        // Replaces the default back behaviour. It reopens MenuActivity with the current user,
        // including a clave updated by a successful change, then finishes this screen.
        Intent intent = new Intent(getBaseContext(), MenuActivity.class);
        intent.putExtra("USUARIO_ACTIVO", v001usuario);

        startActivity(intent);
        finish();
    }

    /**
     * The checks form one if/else chain, so only the first failure is reported, in this order:
     * empty current, empty new, empty confirmation, new shorter than 6, current not equal to the
     * stored clave, new equal to the stored clave, and new not equal to the confirmation. Example:
     * a correct current clave, new "abc123" and confirmation "abc124" pass the length check (6)
     * and both clave checks, then reach the mismatch dialog with focus on the new field.
     */
    public void cambiarPassword(String passwordActual, final String passwordNuevo, String confirmarPassword) {
        if (apasswordTask != null) {
            return;
        }

        // Clears errors from an earlier attempt so that only the error found now is shown.
        actualPassword.setError(null);
        newPassword.setError(null);
        confirmPassword.setError(null);

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(passwordActual)) {
            actualPassword.setError(getString(R.string.clavevacia));
            focusView = actualPassword;
            cancel = true;
        } else if (TextUtils.isEmpty(passwordNuevo)) {
            newPassword.setError(getString(R.string.clavevacia));
            focusView = newPassword;
            cancel = true;
        } else if (TextUtils.isEmpty(confirmarPassword)) {
            confirmPassword.setError(getString(R.string.clavevacia));
            focusView = confirmPassword;
            cancel = true;
        } else if (newPassword.length() < 6) {
            newPassword.setError(getString(R.string.minimo_caracteres));
            focusView = newPassword;
            cancel = true;
        } else if (!passwordActual.equals(v001usuario.getUsuaClave())){
            final Dialog dialogoerrorclave = new Dialog(this);
            dialogoerrorclave.setCancelable(false);
            dialogoerrorclave.setContentView(R.layout.dialogo_error_password);
            Button btnerrorclave = (Button)dialogoerrorclave.findViewById(R.id.btn_error_conection);
            btnerrorclave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoerrorclave.dismiss();
                }
            });
            dialogoerrorclave.show();

            focusView = actualPassword;
            cancel = true;
        } else if (passwordNuevo.equals(v001usuario.getUsuaClave())){
            final Dialog dialogoclaverepetida = new Dialog(this);
            dialogoclaverepetida.setCancelable(false);
            dialogoclaverepetida.setContentView(R.layout.dialogo_password_repetido);
            Button btnpasswordrepetido = (Button)dialogoclaverepetida.findViewById(R.id.btn_error_conection);
            btnpasswordrepetido.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoclaverepetida.dismiss();
                }
            });
            dialogoclaverepetida.show();

            focusView = newPassword;
            cancel = true;
        } else  if (!passwordNuevo.equals(confirmarPassword)){
            final Dialog dialogoerrorclave = new Dialog(this);
            dialogoerrorclave.setCancelable(false);
            dialogoerrorclave.setContentView(R.layout.dialogo_diferentes_password);
            Button btnerrorclave = (Button)dialogoerrorclave.findViewById(R.id.btn_error_conection);
            btnerrorclave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogoerrorclave.dismiss();
                }
            });
            dialogoerrorclave.show();
            focusView = newPassword;
            cancel = true;
        }

        // Every branch that sets cancel also sets focusView, so requestFocus always has a target.
        if (cancel) {
            focusView.requestFocus();
        } else {
            // The form is hidden before the task starts, so the fields cannot be edited while the
            // request runs.
            mostrarBarraprogreso(true);

            apasswordTask = new AutenticacionTask(passwordActual, passwordNuevo, Constante.TIME_OUT_2);
            apasswordTask.execute((Void) null);

        }
    }


    /**
     * Swaps the form and the progress bar. Visibility is set at once and again when the short
     * alpha fade ends, so the final state holds after the animation. show=true hides the form and
     * shows progress; false does the reverse.
     */
    public void mostrarBarraprogreso(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        mFormView.setVisibility(show ? View.GONE : View.VISIBLE);
        mFormView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Holds the passwords given at start. doInBackground runs the request off the main thread,
     * then onPostExecute or onCancelled updates the UI on it.
     */
    public class AutenticacionTask extends AsyncTask<Void, Void, RequestVista> {
        private final String claveActual;
        private final String claveNueva;
        private final int timeout;

        AutenticacionTask(String mactualPassword, String mnewPassword, int mtimeout) {
            claveActual = mactualPassword;
            claveNueva = mnewPassword;
            timeout = mtimeout;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            // The catch below swallows every exception. If one is thrown before getRequest
            // returns, this fresh object is what reaches onPostExecute.
            RequestVista requestVista = new RequestVista();

            try {
                Map datos = new HashMap<>();

                datos.put("claveActual", claveActual);
                datos.put("claveNueva", claveNueva);

                // ServerUtilities.url turns both passwords into the part appended to the
                // CAMBIO_PASSWORD address. No request body is written.
                String pathRequest = Constante.CAMBIO_PASSWORD + ServerUtilities.url(datos);

                requestVista = getRequest(pathRequest);

                if(requestVista != null && requestVista.getRespuesta() != null) {
                    // Parses the body here and again in onPostExecute. A body that is not JSON
                    // throws here, but the response has already been assigned and is still
                    // returned.
                    dataNewPassword = new JSONObject(requestVista.getRespuesta());

                }
            } catch (Exception e) {

            }
            return requestVista;
        }

        /**
         * The return value tells onPostExecute which case happened. A socket timeout returns null.
         * Other failures return the object with the URL set (and the code, if it was read). A code
         * above 400 returns the code with a null body.
         */
        private RequestVista getRequest(String peticion) {

            RequestVista requestVista = new RequestVista();
            requestVista.setUrl(peticion);

            HttpURLConnection con = null;
            try {

                URL url = new URL(peticion);

                // This sets a process-wide system property, so it applies to every later
                // HttpURLConnection, not only this one.
                System.setProperty("http.keepAlive", "false");

                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setRequestProperty("Host", "www.w3schools.com");
                con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                con.setRequestProperty("connection", "Keep-Alive");
                con.setConnectTimeout(Constante.TIME_OUT_2);
                con.setReadTimeout(Constante.TIME_OUT_2);
                // The login and the clave in use before the change go into headers whose names
                // come from Constante.
                con.setRequestProperty(Constante.usuario, v001usuario.getUsuaLogin());
                con.setRequestProperty(Constante.clave, v001usuario.getUsuaClave());

                con.setUseCaches(false);
                con.setDoInput(true);
                con.setDoOutput(true);

                // The first getResponseCode call sends the request and blocks until the status
                // arrives or the timeout expires. The later calls return the same code.
                requestVista.setCodigoRespuestaConexion(con.getResponseCode());

                // Only the path is logged; the query carries the passwords
                Log.i(TAG, "request =>" + con.getURL().getPath());
                Log.i(TAG, "request code =>" + con.getResponseCode());

                if (con.getResponseCode() <= 400) {
                    InputStream is = con.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                    String line;
                    StringBuffer response = new StringBuffer();
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                        // Each line is followed by '\r', which JSONObject treats as whitespace
                        // when parsing the body.
                        response.append('\r');
                    }
                    rd.close();
                    requestVista.setRespuesta(response.toString());
                    Log.i(TAG, "response =>" + response.toString());
                    return requestVista;

                } else {
                    requestVista.setRespuesta(null);

                    return requestVista;
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
                Log.i(TAG, "response 2 =>");
                return requestVista;
            } catch (SocketTimeoutException ex) {
                ex.printStackTrace();
                Log.i(TAG, "response 2 =>");
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.i(TAG, "response 3 =>");
                return requestVista;
            } finally {
                // Runs after the return value is computed, on every path, including the catch
                // paths.
                if (con != null) {
                    con.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(final RequestVista resultado) {
            apasswordTask = null;
            // Qualified because the parameter named resultado hides the activity field of the same
            // name.
            Cambio_password_activity.this.resultado = null;
            respuesta = null;

            try {
                if (resultado != null && resultado.getRespuesta() != null) {
                    Log.i(TAG, resultado.getRespuesta());
                    dataNewPassword = new JSONObject(resultado.getRespuesta());
                    // get throws on a missing key, and the catch swallows it. A missing
                    // "resultado" leaves both fields null; a missing "descTransacion" leaves only
                    // respuesta null.
                    Cambio_password_activity.this.resultado = dataNewPassword.get("resultado").toString();
                    respuesta = dataNewPassword.get("descTransacion").toString();
                } else {
                    dataNewPassword = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The user left the screen while the request ran: there is no window for the dialogs
            if (isFinishing()) {
                return;
            }

            // Only responses whose status code was never read get the connection-error dialog, and
            // a timeout always lands here. An HTTP error or an unreadable body has a code and
            // falls through to the failure dialog.
            if(resultado == null || resultado.getCodigoRespuestaConexion() == null) {
                final Dialog dialogoerror = new Dialog(Cambio_password_activity.this);
                dialogoerror.setCancelable(false);
                dialogoerror.setContentView(R.layout.dialogo_error_conexion);
                Button btnerror = (Button) dialogoerror.findViewById(R.id.btn_error_conection);
                btnerror.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogoerror.dismiss();
                    }
                });
                dialogoerror.show();
                mostrarBarraprogreso(false);
                return;
            }

            // Only the exact string "true" counts as success. A JSON boolean true also becomes
            // "true" through toString(), while a missing key or a failed parse leads to the
            // failure branch.
            if ("true".equals(Cambio_password_activity.this.resultado)) {

                // Updating the shared user means later checks in cambiarPassword, later request
                // headers and the user passed back by onBackPressed all use the new clave.
                v001usuario.setUsuaClave(claveNueva);

                final Dialog dialogoresultado = new Dialog(Cambio_password_activity.this);
                dialogoresultado.setCancelable(false);
                dialogoresultado.setContentView(R.layout.dialogo_resultado_password);
                ImageView resulatdo = (ImageView) dialogoresultado.findViewById(R.id.logo_resultado);
                // Same proportions as the profile image, a sixth of the height by a third of the
                // width.
                resulatdo.getLayoutParams().height = displayheight / 6;
                resulatdo.getLayoutParams().width = displaywidth / 3;
                resulatdo.setImageDrawable(getDrawable(R.drawable.recarga_exitosa));

                TextView menresultado = (TextView) dialogoresultado.findViewById(R.id.respuesta_cambio);
                menresultado.setText(respuesta);

                Button ok = (Button) dialogoresultado.findViewById(R.id.btn_yes);

                ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialogoresultado.dismiss();
                    }
                });

                dialogoresultado.show();
                mostrarBarraprogreso(false);
            } else {

                // Same layout as the success dialog but with the failure image. respuesta may be
                // null here, which leaves the message blank.
                final Dialog dialogoresultado = new Dialog(Cambio_password_activity.this);
                dialogoresultado.setCancelable(false);
                dialogoresultado.setContentView(R.layout.dialogo_resultado_password);
                ImageView resulatdo = (ImageView) dialogoresultado.findViewById(R.id.logo_resultado);
                resulatdo.getLayoutParams().height = displayheight / 6;
                resulatdo.getLayoutParams().width = displaywidth / 3;
                resulatdo.setImageDrawable(getDrawable(R.drawable.recarga_fallida));

                TextView menresultado = (TextView) dialogoresultado.findViewById(R.id.respuesta_cambio);
                menresultado.setText(respuesta);

                Button ok = (Button) dialogoresultado.findViewById(R.id.btn_yes);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogoresultado.dismiss();
                    }
                });

                dialogoresultado.show();
                mostrarBarraprogreso(false);
            }
        }

        @Override
        protected void onCancelled() {
            apasswordTask = null;
            mostrarBarraprogreso(false);
        }

    }
}
