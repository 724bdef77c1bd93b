/*
 * Signs a user in against a remote service and, once the server accepts them, copies the returned
 * operators, values and user profile into local storage before opening MenuActivity. The login
 * button feeds ingresar, which starts AutenticacionTask; its onPostExecute reads the returned user
 * and branches three ways: terms not accepted opens the terms dialog, which runs AcceptTermsTask;
 * two-factor enabled runs GenerateOtpCode and opens the OTP dialog, whose button runs
 * ValidateOtpCode; otherwise it calls procesarInformacion directly. The field dataAutenticacion
 * carries the last login response into the later steps, and mUser and mPassword keep the typed
 * credentials for the follow-up requests. The single dialog field holds whichever custom dialog
 * was last built, so neither is stacked twice.
 */
package com.meldanix.fullmovilandroid;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldanix.fullmovilandroid.dao.Notificaciones.NotificacionesDao;
import com.meldanix.fullmovilandroid.dao.carro.CarroDao;
import com.meldanix.fullmovilandroid.dao.operador.OperadorDao;
import com.meldanix.fullmovilandroid.dao.operador.Tboperador;
import com.meldanix.fullmovilandroid.dao.usuario.AutenticacionDao;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.dao.valores.V017operadorValorApp;
import com.meldanix.fullmovilandroid.dao.valores.ValoresDao;
import com.meldanix.fullmovilandroid.utilidad.CenterCropDrawable;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.Utilidad;
import com.meldanix.fullmovilandroid.vista.forgotPasswordAct.ForgotPasswordAct;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyStore;
import java.util.Objects;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each network call lives in an inner AsyncTask subclass: doInBackground opens an
 * HttpURLConnection on a worker thread, and onPostExecute updates this activity's views back on
 * the main thread.
 */
public class AutenticacionActivity extends AppCompatActivity {



    private AutoCompleteTextView txtUsuario;
    private EditText txtClave;
    private View mProgressView;
    private View mFormView;
    private TextView textView;
    private OperadorDao opDao;
    private CarroDao carroDao;
    private ValoresDao vaDao;

    private NotificacionesDao notificacionesDao;
    private AutenticacionDao auDao;
    /**
     * Parsed body of the latest login response. AutenticacionTask writes it in both doInBackground
     * and onPostExecute, and sets it to null when the body is missing or empty.
     * procesarInformacion and AcceptTermsTask.onPostExecute read it.
     */
    private JSONObject dataAutenticacion;
    /**
     * Non-null only while a login request is in flight. ingresar returns early while it is set, so
     * repeated taps start just one request. onPostExecute and onCancelled clear it.
     */
    private AutenticacionTask aUsuarioTask = null;
    private AcceptTermsTask acceptTermsTask = null;
    private ValidateOtpCode validateOtpCode = null;
    private GenerateOtpCode generateOtpCode = null;
    /**
     * Last OTP or terms dialog built. Both builders return early while it is showing, and
     * ValidateOtpCode looks up views inside it.
     */
    private Dialog dialog;
    private String TAG = getClass().getSimpleName();

    /**
     * Copied from the text fields on each login tap. The OTP and terms tasks send these values
     * rather than reading the fields again.
     */
    String mUser = "";
    String mPassword = "";
    /**
     * Written only by the checkbox listeners in the terms dialog. The accept button goes on only
     * when both are true.
     */
    private boolean cbDataUsage = false;
    private boolean cbTermsAndCond = false;
    private V001usuario v001usuario;
    private static final String KEY_NAME = "pruebaHuella";
    private KeyStore keyStore;
    private Cipher cipher;

    private ImageView logoMeldanix;

    /**
     * Filled once in onCreate for the startup connectivity check and not read again.
     */
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autenticacion);

        // Loaded from the app's assets and applied to the login button and the welcome text.
        Typeface font = Typeface.createFromAsset(getAssets(), "font/raleway_light.ttf");


        logoMeldanix = (ImageView) findViewById(R.id.autenticacion_header);

        // Glide fetches the remote background asynchronously. When it arrives, it is wrapped in
        // CenterCropDrawable and set as the window background, so the layout shows whatever
        // background it started with until then.
        Glide.with(getApplicationContext()).load("https://assets.example/imagenes/app-background/background.png").into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                getWindow().setBackgroundDrawable(new CenterCropDrawable(resource));
            }
        });
        // override asks Glide to decode the logo at 296 by 70 pixels before it becomes the header
        // view's background.
        Glide.with(getApplicationContext()).load("https://assets.example/imagenes/logos/logo.png").override(296,70).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                logoMeldanix.setBackgroundDrawable(new CenterCropDrawable(resource));
            }
        });

        // Checks connectivity once, at startup. With no active network, or one that is not
        // connected, a non-cancelable dialog appears whose only button dismisses it. The form
        // stays usable afterwards, and this check is not repeated before login.
        connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            final Dialog dialogo1 = new Dialog(this);
            dialogo1.setCancelable(false);
            dialogo1.setContentView(R.layout.dialogo_error_conexion);
            Button btn_error = (Button) dialogo1.findViewById(R.id.btn_error_conection);
            btn_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialogo1.dismiss();
                }
            });

            dialogo1.show();
        }

        Intent intent = getIntent();
        // Another screen can start this activity with EXIT set to true to close it. finish() does
        // not return early, so the rest of onCreate still runs before the activity is destroyed.
        boolean salir = intent.getBooleanExtra("EXIT", false);

        if (salir) {

            finish();
        }

        findViewById(R.id.forgotPassTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentOlvidePassword = new Intent(AutenticacionActivity.this, ForgotPasswordAct.class);
                startActivity(intentOlvidePassword);
            }
        });



        Typeface fontBold = Typeface.createFromAsset(getAssets(), "font/arial.ttf");

        Button regularText = (Button) findViewById(R.id.button_ingresar);
        regularText.setText(getResources().getString(R.string.inicia_sesion));
        regularText.setTypeface(font);


        TextView textBienvenido = (TextView) findViewById(R.id.txt_bienvenido);
        textBienvenido.setTypeface(font);

        // Same view as txtUsuario; both are looked up by R.id.usuario.
        AutoCompleteTextView autocomplet = (AutoCompleteTextView) findViewById(R.id.usuario);
        autocomplet.setTypeface(fontBold);

        mFormView = findViewById(R.id.autenticacion_usuario);
        mProgressView = findViewById(R.id.barra_progreso_autenticacion);

        txtUsuario = (AutoCompleteTextView) findViewById(R.id.usuario);
        txtClave = (EditText) findViewById(R.id.clave);
        // The DAOs are built from the base context and used on the main thread by
        // procesarInformacion.
        auDao = new AutenticacionDao(this.getBaseContext());
        opDao = new OperadorDao(this.getBaseContext());
        vaDao = new ValoresDao(this.getBaseContext());
        carroDao = new CarroDao(this.getBaseContext());
        notificacionesDao = new NotificacionesDao(this.getBaseContext());
        // Prefills login and password from the locally stored user row that procesarInformacion
        // writes after a successful login. Each value passes through Utilidad.validaNull before
        // setText.
        V001usuario v001usuario = auDao.v001usuarioTodos();

        if (v001usuario != null) {
            txtUsuario.setText(Utilidad.validaNull(v001usuario.getUsuaLogin()));
            txtClave.setText(Utilidad.validaNull(v001usuario.getUsuaClave()));

        }
        Button btIngresar = (Button) findViewById(R.id.button_ingresar);
        btIngresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads both fields once for ingresar and stores them in mUser and mPassword,
                // which the OTP and terms requests reuse.
                String usuario = txtUsuario.getText().toString();
                String clave = txtClave.getText().toString();

                mUser = txtUsuario.getText().toString();
                mPassword = txtClave.getText().toString();

                ingresar(usuario, clave);

            }
        });

    }


    


    /**
     * Requests the notification permission only on API 33 and above, only when it is not yet
     * granted, and only when the system reports that no rationale is needed. The result goes to
     * requestPermissionLauncher.
     */
    private void askNotificationPermission() {
        // This is only necessary for API Level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            // Directly ask for the permission
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed, before it starts, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // The result is not used
            });

    /**
     * Validates the two inputs and, if both are present, starts AutenticacionTask with the
     * TIME_OUT_2 value. It does nothing while an earlier login task is still pending.
     */
    public void ingresar(String usuario, String clave) {
        if (aUsuarioTask != null) {
            return;
        }

        // Reset errors.
        txtUsuario.setError(null);
        txtClave.setError(null);

        // Compruebe los datos de usuario de acceso.
        boolean cancel = false;
        View focusView = null;

        // The first empty field wins. An empty login puts the error on the login field. Otherwise
        // an empty password puts it on the password field.
        if (TextUtils.isEmpty(usuario)) {
            txtUsuario.setError(getString(R.string.error_invalido_usuario));
            focusView = txtUsuario;
            cancel = true;
        } else if (TextUtils.isEmpty(usuario)) {
            txtUsuario.setError(getString(R.string.error_invalido_usuario));
            focusView = txtUsuario;
            cancel = true;
        } else if (TextUtils.isEmpty(clave)) {
            txtClave.setError(getString(R.string.error_invalido_clave));
            focusView = txtClave;
            cancel = true;
        }

        if (cancel) {
            // Moves focus to the field that holds the error, and no request is sent.
            focusView.requestFocus();
        } else {
            // Hides the form and shows the progress view before the request starts. The
            // AutenticacionTask branches, onCancelled, or the follow-up tasks restore the form
            // later.
            mostrarBarraprogreso(true);
            aUsuarioTask = new AutenticacionTask(usuario, clave, Constante.TIME_OUT_2);
            aUsuarioTask.execute((Void) null);
        }
    }

    /**
     * Builds the non-cancelable OTP entry dialog with a transparent, full-width window. Its accept
     * button sends the code for validation, and its resend link asks for a new code. Any exception
     * while building it is only printed.
     */
    private void confirmAuthOtpDialog() {
        try {
            if (dialog != null && dialog.isShowing())
                return;

            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirm_otp_authentication);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            EditText otpCodeInputEt = dialog.findViewById(R.id.otpCodeInputEt);
            TextView wrongOtpCodeTv = dialog.findViewById(R.id.wrongOtpCodeTv);
            TextView resendOtpCodeTv = dialog.findViewById(R.id.resendOtpCodeTv);
            ProgressBar opt_progress = dialog.findViewById(R.id.opt_progress);

            Button btn_aceptar = dialog.findViewById(R.id.btn_validateOtp);
            btn_aceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (otpCodeInputEt.getText() != null) {
                            // Codes shorter than 6 characters are rejected with a toast and
                            // nothing is sent. Longer input is not checked here.
                            if (otpCodeInputEt.getText().length() < 6) {
                                Toast.makeText(AutenticacionActivity.this, "Debes introducir un codigo de 6 digitos", Toast.LENGTH_SHORT).show();
                            } else {
                                String otpCode = otpCodeInputEt.getText().toString();
                                // Uses operation type 3, the same value every GenerateOtpCode call
                                // in this class sends, together with the login saved at tap time.
                                validateOtpCode = new ValidateOtpCode(mUser, otpCode, 3);
                                validateOtpCode.execute();
                                // The spinner becomes visible here. ValidateOtpCode.onPostExecute
                                // hides it only when the result or its body is null.
                                opt_progress.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(AutenticacionActivity.this, R.string.shouldConfirmOtp, Toast.LENGTH_LONG).show();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Requests a fresh code, hides the wrong-code message and the resend link, and clears
            // the input. GenerateOtpCode may show a second codeSent toast if the server reports
            // "enviado" as true.
            resendOtpCodeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        generateOtpCode = new GenerateOtpCode(mUser, 3);
                        generateOtpCode.execute();
                        Toast.makeText(AutenticacionActivity.this, R.string.codeSent, Toast.LENGTH_LONG).show();
                        wrongOtpCodeTv.setVisibility(View.GONE);
                        resendOtpCodeTv.setVisibility(View.GONE);
                        otpCodeInputEt.setText("");
                        otpCodeInputEt.requestFocus();
                    } catch (Exception generErr) {
                        generErr.printStackTrace();
                    }
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the non-cancelable terms dialog. Its two checkboxes feed cbDataUsage and
     * cbTermsAndCond, and its accept button sends both flags with the saved credentials through
     * AcceptTermsTask.
     */
    private void showShouldAcceptTerms() {
        try {
            if (dialog != null && dialog.isShowing())
                return;

            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.should_accept_terms);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button btn_aceptar = dialog.findViewById(R.id.btn_aceptar);
            btn_aceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both boxes must be checked. The dialog is dismissed before the task starts,
                    // and the progress view stays up until AcceptTermsTask.onPostExecute hides it.
                    if (cbTermsAndCond && cbDataUsage) {
                        dialog.dismiss();
                        try {
                            acceptTermsTask = new AcceptTermsTask(
                                    mUser,
                                    mPassword,
                                    cbTermsAndCond,
                                    cbDataUsage,
                                    Constante.TIME_OUT_2);

                            acceptTermsTask.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(AutenticacionActivity.this, R.string.shouldAcceptBoth, Toast.LENGTH_LONG).show();
                    }
                }
            });

            TextView terms_link_tv = dialog.findViewById(R.id.termslinkTv);
            terms_link_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the terms page with ACTION_VIEW, which leaves the app for whichever
                    // app handles the URI.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://recarga.example/terminos-y-condiciones"));
                    startActivity(i);
                }
            });

            CheckBox cb_usoDatos = dialog.findViewById(R.id.cb_usoDatos);
            cb_usoDatos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener runs after the checkbox has toggled, so isChecked already
                    // holds the new state.
                    cbDataUsage = cb_usoDatos.isChecked();
                }
            });

            CheckBox cb_termsAndCond = dialog.findViewById(R.id.cb_termsAndCond);
            cb_termsAndCond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbTermsAndCond = cb_termsAndCond.isChecked();
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tasks call this from doInBackground on a worker thread. Showing a toast there would
     * fail, so it is posted to the UI thread.
     */
    private void showError(String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AutenticacionActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks the server to send an OTP to the user. There is no onPostExecute, so the returned
     * RequestVista is unused and the only feedback is the toasts raised through showError.
     */
    public class GenerateOtpCode extends AsyncTask<Void, Void, RequestVista> {
        private final String usuario;
        private final int tipoOperacion;

        GenerateOtpCode(String usuario, int tipoOperacion) {
            this.usuario = usuario;
            this.tipoOperacion = tipoOperacion;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {


            RequestVista requestVista = new RequestVista();

            try {
                String url = Constante.GENERAR_OTP;

                requestVista = getRequest(url);
            } catch (Exception ex) {

                ex.printStackTrace();
            }
            return requestVista;
        }

        private RequestVista getRequest(String url1) {

            RequestVista respuesta = new RequestVista();

            respuesta.setUrl(url1);
            Log.i(TAG, url1);

            HttpURLConnection con = null;
            try {

                URL url = new URL(url1);
                // System.setProperty changes the keep-alive setting for the whole process, not
                // just this connection.
                System.setProperty("http.keepAlive", "false");
                con = (HttpURLConnection) url.openConnection();

                con.setRequestMethod("GET");
                con.setRequestProperty("Content-Type", "application/json");
                con.setRequestProperty("connection", "Keep-Alive");
                con.setConnectTimeout(Constante.TIME_OUT_2);
                con.setReadTimeout(Constante.TIME_OUT_6);
                // The login and the operation type go as request headers. No body is written.
                con.setRequestProperty(Constante.usuario, usuario);
                con.setRequestProperty("tipo_operacion", String.valueOf(tipoOperacion));

                respuesta.setCodigoRespuestaConexion(con.getResponseCode());
                Log.i(TAG, "request code =>" + con.getResponseCode());
                // A 200 reads the body, joins its lines with carriage returns and parses it as
                // JSON. 400 and 406 show a generic error and leave the body unset. Any other code
                // clears the body and shows the same error.
                switch (con.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:

                        InputStream httpStream = con.getInputStream();
                        BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(httpStream));
                        String line = "";
                        StringBuilder stringBuilder = new StringBuilder();

                        while ((line = responseStreamReader.readLine()) != null) {
                            stringBuilder.append(line).append("\r");
                        }
                        responseStreamReader.close();

                        respuesta.setRespuesta(stringBuilder.toString());

                        // A body that is not JSON throws here. The generic catch logs it, and the
                        // result keeps the raw body already stored.
                        JSONObject jsonData = new JSONObject(stringBuilder.toString());

                        if (jsonData.has("enviado") && jsonData.getBoolean("enviado")) {
                            showError(getString(R.string.codeSent));
                        }

                        Log.i(TAG, "response =>" + stringBuilder.toString());
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        showError(getString(R.string.somethingWrong));
                        break;
                    case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                        showError(getString(R.string.somethingWrong));
                        break;
                    default:
                        respuesta.setRespuesta(null);
                        showError(getString(R.string.somethingWrong));
                        break;
                }

            } catch (SocketException | SocketTimeoutException ex) {

                ex.printStackTrace();
                respuesta = null;
                Log.i(TAG, "response 2 =>");
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }

            return respuesta;
        }
    }

    /**
     * Sends the login request. Its onPostExecute chooses between the connection-error dialog,
     * invalid credentials, the terms dialog, the OTP flow, or direct processing.
     */
    public class AutenticacionTask extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;

        AutenticacionTask(String usuario, String clave, int timeout) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {


            RequestVista requestVista = new RequestVista();

            try {
                String url = Constante.CONSULTA_AUTENTICACION;

                // Parses the body into dataAutenticacion on the worker thread. Any exception is
                // swallowed, and onPostExecute parses the body again anyway.
                requestVista = getRequest(url);

                if (requestVista != null) {
                    if (requestVista.getRespuesta() != null) {
                        dataAutenticacion = new JSONObject(requestVista.getRespuesta());


                    }
                }

            } catch (Exception ex) {

            }
            return requestVista;
        }

        private RequestVista getRequest(String url_s) {
            RequestVista respuesta = new RequestVista();

            respuesta.setUrl(url_s);
            Log.i(TAG, url_s);

            HttpURLConnection con = null;
            try {

                URL url = new URL(url_s);
                System.setProperty("http.keepAlive", "false");
                con = (HttpURLConnection) url.openConnection();
                // A POST with no body written. The credentials travel in headers whose names come
                // from Constante.usuario and Constante.clave.
                con.setRequestMethod("POST");

                con.setRequestProperty("Host", "www.w3schools.com");
                con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                con.setRequestProperty("connection", "Keep-Alive");
                con.setConnectTimeout(Constante.TIME_OUT_2);
                con.setReadTimeout(Constante.TIME_OUT_2);
                con.setRequestProperty(Constante.usuario, usuario);
                con.setRequestProperty(Constante.clave, clave);

                con.setUseCaches(false);
                con.setDoInput(true);
                con.setDoOutput(true);

                respuesta.setCodigoRespuestaConexion(con.getResponseCode());
                Log.i(TAG, "request code =>" + con.getResponseCode());
                // Status codes above 400 return at once with a null body, and finally still
                // disconnects. A 400 is not caught here: getInputStream throws for it, the generic
                // catch logs it, and the result keeps code 400 with no body.
                if (con.getResponseCode() > 400) {
                    respuesta.setRespuesta(null);
                    return respuesta;
                }

                InputStream httpStream = con.getInputStream();
                BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(httpStream));
                String line = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((line = responseStreamReader.readLine()) != null) {
                    stringBuilder.append(line).append("\r");
                }
                responseStreamReader.close();

                respuesta.setRespuesta(stringBuilder.toString());


                Log.i(TAG, "response =>" + stringBuilder.toString());

            } catch (SocketException ex) {

                ex.printStackTrace();
                Log.i(TAG, "response 2 =>");
            } catch (SocketTimeoutException ex) {

                ex.printStackTrace();
                respuesta = null;
                Log.i(TAG, "response 2 =>");
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }

            return respuesta;
        }

        @Override
        protected void onPostExecute(final RequestVista vista) {
            // Cleared first, so a new login can start even if the rest of this method throws.
            aUsuarioTask = null;

            try {

                // A missing or empty body sets dataAutenticacion to null. A parse failure leaves
                // it as doInBackground set it.
                if (vista != null && vista.getRespuesta() != null) {
                    if (!vista.getRespuesta().isEmpty()) {
                        Log.i(TAG, vista.getRespuesta());
                        dataAutenticacion = new JSONObject(vista.getRespuesta());
                    } else {
                        dataAutenticacion = null;
                    }
                } else {
                    dataAutenticacion = null;
                }
            } catch (Exception data) {
                data.printStackTrace();
            }

            // A null result, no status code, or a 307 are all treated as connection problems: the
            // error dialog is shown and the form is restored.
            if (vista == null || vista.getCodigoRespuestaConexion() == null || vista.getCodigoRespuestaConexion() == 307) {
                final Dialog dialogo1 = new Dialog(AutenticacionActivity.this);
                dialogo1.setCancelable(false);
                dialogo1.setContentView(R.layout.dialogo_error_conexion);
                Button btn_error = (Button) dialogo1.findViewById(R.id.btn_error_conection);
                btn_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogo1.dismiss();
                    }
                });

                dialogo1.show();

                mostrarBarraprogreso(false);
            } else {

                V001usuario v001usuario = null;

                try {
                    // Gson maps the "usuario" member onto V001usuario. A body without that key
                    // throws JSONException, and a null body throws NullPointerException; both
                    // leave v001usuario null. For example, a 401 arrives with code 401 and a null
                    // body, so it ends in the invalid-credentials alert.
                    JSONObject object = new JSONObject(vista.getRespuesta());
                    v001usuario = new Gson().fromJson(String.valueOf(object.get("usuario")), V001usuario.class);
                } catch (JSONException | NullPointerException e) {

                    e.printStackTrace();

                }

                if (v001usuario != null) {
                    try{

                        if (v001usuario.getUsoTermCondAcept()) {
                            // Without two-factor, this path fetches notifications, stores the
                            // data, opens the menu and restores the form.
                            if(!v001usuario.getUsuaDobleAuth()){
                                ConsultarNotificaciones();
                                procesarInformacion();
                                mostrarBarraprogreso(false);

                            }else {
                                //Enviar codigo otp
                                generateOtpCode = new GenerateOtpCode(mUser, 3);
                                // With two-factor, a code is requested and the OTP dialog opens.
                                // The progress view stays up behind the dialog until
                                // ValidateOtpCode finishes.
                                generateOtpCode.execute();

                                //mostrar dialogo ingreso del codigo otp
                                confirmAuthOtpDialog();
                            }
                        } else {
                            // Terms not yet accepted. The progress view remains until
                            // AcceptTermsTask.onPostExecute hides it.
                            showShouldAcceptTerms();
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {

                    // Reached when no user object could be read from the response. The alert uses
                    // the activity title and a neutral close button.
                    String msgMostrar = getResources().getString(R.string.credenciales_invalidas);
                    mostrarAlertaMensajeNeutral(getTitle().toString(), msgMostrar);
                    mostrarBarraprogreso(false);
                }
            }


        }

        @Override
        protected void onCancelled() {
            // Clears the pending-task guard and restores the form so the user can try again.
            aUsuarioTask = null;
            mostrarBarraprogreso(false);
        }
    }

    /**
     * Sends the user's acceptance of terms and data use together with the saved credentials. On
     * success it resumes the login flow from the response saved in dataAutenticacion.
     */
    public class AcceptTermsTask extends AsyncTask<Void, Void, RequestVista> {
        private String usuario, clave;
        private boolean acepta_terminos, acepta_uso_datos;
        private int timeout;

        public AcceptTermsTask(String usuario, String clave, boolean acepta_terminos, boolean acepta_uso_datos, int timeout) {
            this.usuario = usuario;
            this.clave = clave;
            this.acepta_terminos = acepta_terminos;
            this.acepta_uso_datos = acepta_uso_datos;
            this.timeout = timeout;
        }

        @Override
        protected RequestVista doInBackground(Void... voids) {
            RequestVista requestVista = new RequestVista();

            try {
                String url = Constante.ACCEPTAR_TERMINOS_Y_CONDICIONES;

                requestVista = getRequest(url);

            } catch (Exception ex) {

                ex.printStackTrace();
            }
            return requestVista;
        }


        private RequestVista getRequest(String url1) {

            RequestVista respuesta = new RequestVista();

            respuesta.setUrl(url1);
            Log.i(TAG, url1);

            HttpURLConnection con = null;
            try {

                URL url = new URL(url1);
                System.setProperty("http.keepAlive", "false");
                con = (HttpURLConnection) url.openConnection();

                con.setRequestMethod("POST");
                con.setRequestProperty("connection", "Keep-Alive");
                con.setConnectTimeout(Constante.TIME_OUT_2);
                con.setReadTimeout(Constante.TIME_OUT_2);
                con.setRequestProperty(Constante.usuario, usuario);
                con.setRequestProperty(Constante.clave, clave);
                // Both flags are sent as the header strings "true" or "false".
                con.setRequestProperty("acepta_terminos", String.valueOf(acepta_terminos));
                con.setRequestProperty("acepta_uso_datos", String.valueOf(acepta_uso_datos));

                con.setUseCaches(false);
                con.setDoInput(true);
                con.setDoOutput(true);

                respuesta.setCodigoRespuestaConexion(con.getResponseCode());
                Log.i(TAG, "request code =>" + con.getResponseCode());
                // A 200 reads and parses the body, and shows an error toast if "resultado" is
                // false. A 400 shows an error. A 401 and any other code show the error and clear
                // the body, so onPostExecute skips its branch.
                switch (con.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:

                        InputStream httpStream = con.getInputStream();
                        BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(httpStream));
                        String line = "";
                        StringBuilder stringBuilder = new StringBuilder();

                        while ((line = responseStreamReader.readLine()) != null) {
                            stringBuilder.append(line).append("\r");
                        }
                        responseStreamReader.close();

                        respuesta.setRespuesta(stringBuilder.toString());

                        JSONObject jsonData = new JSONObject(stringBuilder.toString());
                        if (jsonData.has("resultado") && !jsonData.getBoolean("resultado")) {
                            showError(getString(R.string.somethingWrong));
                        }

                        Log.i(TAG, "response =>" + stringBuilder.toString());
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:

                        showError(getString(R.string.somethingWrong));
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        showError(getString(R.string.somethingWrong));
                    default:
                        showError(getString(R.string.somethingWrong));
                        respuesta.setRespuesta(null);
                        break;
                }

            } catch (SocketException | SocketTimeoutException ex) {

                ex.printStackTrace();
                respuesta = null;
                Log.i(TAG, "response 2 =>");
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }

            return respuesta;
        }

        @Override
        protected void onPostExecute(RequestVista requestVista) {
            // The form is restored before the result is checked, so every outcome leaves the login
            // form visible.
            mostrarBarraprogreso(false);
            String msgServer = "";
            try {
                if (requestVista != null && requestVista.getRespuesta() != null) {
                    JSONObject jsonObject = new JSONObject(requestVista.getRespuesta());
                    // Continues when "resultado" is missing or true. The two-factor flag comes
                    // from the original login response, not from this one, and optBoolean gives
                    // false if the key is absent.
                    if (!jsonObject.has("resultado") || jsonObject.getBoolean("resultado")) {
                        if (dataAutenticacion.getJSONObject("usuario").optBoolean("usuaDobleAuth")) {
                            generateOtpCode = new GenerateOtpCode(mUser, 3);
                            generateOtpCode.execute();
                            confirmAuthOtpDialog();
                        } else {
                            // Unlike the other two success paths, this one does not call
                            // ConsultarNotificaciones first.
                            procesarInformacion();
                        }
                    }
                    // Read after branching. If "descTransaccion" is missing, the exception skips
                    // the assignment and the toast below shows an empty string.
                    msgServer = jsonObject.getString("descTransaccion");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Shown on every path, including failures, where the text is empty.
            Toast.makeText(AutenticacionActivity.this, msgServer, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks the code typed into the OTP dialog. On success it fetches notifications and finishes
     * the login through procesarInformacion.
     */
    public class ValidateOtpCode extends AsyncTask<Void, Void, RequestVista> {
        private String usuario, code;
        private int tipo_operacion;

        public ValidateOtpCode(String usuario, String code, int tipo_operacion) {
            this.usuario = usuario;
            this.code = code;
            this.tipo_operacion = tipo_operacion;
        }

        @Override
        protected RequestVista doInBackground(Void... voids) {
            RequestVista requestVista = new RequestVista();

            try {
                String url = Constante.VALIDATE_OTP_CODE;

                requestVista = getRequest(url);

            } catch (Exception ex) {

                ex.printStackTrace();
            }
            return requestVista;
        }


        private RequestVista getRequest(String url1) {

            RequestVista respuesta = new RequestVista();

            respuesta.setUrl(url1);
            Log.i(TAG, url1);

            HttpURLConnection con = null;
            try {

                URL url = new URL(url1);
                System.setProperty("http.keepAlive", "false");
                con = (HttpURLConnection) url.openConnection();

                con.setRequestMethod("POST");
                con.setRequestProperty("connection", "Keep-Alive");
                con.setConnectTimeout(Constante.TIME_OUT_2);
                con.setReadTimeout(Constante.TIME_OUT_2);

                con.setRequestProperty(Constante.usuario, usuario);
                // The code is sent in an "otp" header with the user and operation type. No body is
                // written.
                con.setRequestProperty("otp", String.valueOf(code));
                con.setRequestProperty("tipo_operacion", String.valueOf(tipo_operacion));

                con.setUseCaches(false);
                con.setDoInput(true);
                con.setDoOutput(true);

                respuesta.setCodigoRespuestaConexion(con.getResponseCode());
                Log.i(TAG, "request code =>" + con.getResponseCode());
                // Same status handling as AcceptTermsTask. Only a 200 keeps the body, and a
                // "resultado" of false raises an error toast.
                switch (con.getResponseCode()) {
                    case HttpURLConnection.HTTP_OK:

                        InputStream httpStream = con.getInputStream();
                        BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(httpStream));
                        String line = "";
                        StringBuilder stringBuilder = new StringBuilder();

                        while ((line = responseStreamReader.readLine()) != null) {
                            stringBuilder.append(line).append("\r");
                        }
                        responseStreamReader.close();

                        respuesta.setRespuesta(stringBuilder.toString());

                        JSONObject jsonData = new JSONObject(stringBuilder.toString());
                        if (jsonData.has("resultado") && !jsonData.getBoolean("resultado")) {
                            showError(getString(R.string.somethingWrong));
                        }

                        Log.i(TAG, "response =>" + stringBuilder.toString());
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:

                        showError(getString(R.string.somethingWrong));
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED:
                        showError(getString(R.string.somethingWrong));
                    default:
                        showError(getString(R.string.somethingWrong));
                        respuesta.setRespuesta(null);
                        break;
                }

            } catch (SocketException | SocketTimeoutException ex) {

                ex.printStackTrace();
                respuesta = null;
                Log.i(TAG, "response 2 =>");
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }

            return respuesta;
        }

        @Override
        protected void onPostExecute(RequestVista requestVista) {
            try {
                JSONObject jsonObject;
                mostrarBarraprogreso(false);
                if(requestVista != null && requestVista.getRespuesta()!=null){
                    jsonObject = new JSONObject(requestVista.getRespuesta());

                    // Login goes on only when the body's own "codigo" is 200 and "resultado" is
                    // true. Any other combination leaves the dialog as it is, and only the toast
                    // from getRequest reports it.
                    if(jsonObject.getInt("codigo")==200){

                        if(jsonObject.getBoolean("resultado") ){
                            mostrarBarraprogreso(false);
                            ConsultarNotificaciones();
                            procesarInformacion();
                        }
                    }
                }else{
                    // A null result or body comes from a non-200 status or a socket failure. The
                    // spinner is hidden and the wrong-code message and resend link are shown so
                    // the user can retry.
                    if(dialog.isShowing()){
                        TextView wrongOtpCodeTv = dialog.findViewById(R.id.wrongOtpCodeTv);
                        TextView resendOtpCodeTv = dialog.findViewById(R.id.resendOtpCodeTv);
                        ProgressBar opt_progress = dialog.findViewById(R.id.opt_progress);

                        opt_progress.setVisibility(View.GONE);
                        wrongOtpCodeTv.setVisibility(View.VISIBLE);
                        resendOtpCodeTv.setVisibility(View.VISIBLE);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cross-fades between the form and the progress view over the platform's short animation time.
     * mostrarProgreso set to true hides the form and shows the progress view; false does the
     * reverse.
     */
    public void mostrarBarraprogreso(final boolean mostrarProgreso) {

        int tiempoCorto = getResources().getInteger(android.R.integer.config_shortAnimTime);


        // Visibility is set at once, so the view being hidden disappears immediately and only the
        // view being shown visibly fades in.
        mFormView.setVisibility(mostrarProgreso ? View.GONE : View.VISIBLE);
        mFormView.animate().setDuration(tiempoCorto).alpha(
                mostrarProgreso ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each call installs a new listener on the view's animator, replacing the previous
                // one. The end state therefore matches the latest call even if calls overlap.
                mFormView.setVisibility(mostrarProgreso ? View.GONE : View.VISIBLE);
            }
        });
        mProgressView.setVisibility(mostrarProgreso ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(tiempoCorto).alpha(
                mostrarProgreso ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(mostrarProgreso ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Rebuilds the local operator, value and user tables from dataAutenticacion, then opens
     * MenuActivity with the stored user. Any exception is printed and stops the remaining steps,
     * with no message shown.
     */
    public void procesarInformacion() {
        try {
            Log.i(TAG, "PROCESAR INFORMACION");
            JSONArray operadores = null;
            if (dataAutenticacion != null && !dataAutenticacion.isNull("operadores")) {
                operadores = dataAutenticacion.getJSONArray("operadores");
            }
            // The operator table is cleared whenever the key is present, even with an empty array.
            // A missing or null key leaves the existing rows untouched.
            if (operadores != null) {
                opDao.eliminarTodas();
            }
            if (operadores != null && operadores.length() > 0) {

                for (int i = 0; i < operadores.length(); i++) {

                    JSONObject object = operadores.getJSONObject(i);
                    Log.i(TAG, "VALORES=>" + object.toString());
                    Tboperador tbo = new Tboperador();
                    // getInt and getString throw when a key is missing. That aborts the whole
                    // method: rows already inserted stay, the user is not saved and no navigation
                    // happens.
                    tbo.setOperId(object.getInt("operId"));

                    tbo.setOperNombre(object.getString("operNombre"));
                    tbo.setOperImagen(object.getString("operImagen"));
                    tbo.setOperLogomobile(object.getString("operLogomobile"));
                    tbo.setOperPaquete(object.getString("operPaquete"));

                    tbo.setOperCategoria(object.getInt("operCategoria"));
                    tbo.setCodigoCodesaTexto(object.getString("codigoCodesaTexto"));

                    opDao.insertar(tbo);
                }
            }

            JSONArray valores = null;
            if (dataAutenticacion != null && !dataAutenticacion.isNull("valores")) {
                valores = dataAutenticacion.getJSONArray("valores");
            }
            // A present "valores" key clears both the values table and the cart table before
            // inserting.
            if (valores != null) {
                vaDao.eliminarTodas();
                carroDao.eliminarTodas();

            }
            if (valores != null && valores.length() > 0) {

                for (int i = 0; i < valores.length(); i++) {
                    JSONObject object = valores.getJSONObject(i);

                    V017operadorValorApp v017 = new V017operadorValorApp();

                    v017.setVarcId(object.getInt("varcId"));
                    // varcValor and ticuId are always stored as 0, not taken from the response.
                    v017.setVarcValor(0);

                    v017.setOpvaDescuentacliente(object.getInt("opvaDescuentacliente"));
                    v017.setVarcAlias(object.getString("varcAlias"));
                    v017.setOperId(object.getInt("operId"));
                    v017.setTicuId(0);
                    v017.setVarcDescripcion1(object.getString("varc_descripcion1"));
                    v017.setVarcDescripcion2(object.getString("varc_descripcion2"));
                    v017.setVarcImagen(object.getString("varcImagen"));


                    vaDao.insertar(v017);
                }
            }

            JSONObject usuario = null;
            if (dataAutenticacion != null && !dataAutenticacion.isNull("usuario")) {
                usuario = dataAutenticacion.getJSONObject("usuario");
            }
            // A user object whose "usuaId" is null or missing is skipped silently: nothing is
            // stored and no alert appears.
            if (usuario != null && !usuario.isNull("usuaId")) {

                Long eliminados = 0L;
                V001usuario user = new V001usuario();
                user.setUsuaLogin(!usuario.isNull("usuaLogin") ? usuario.getString("usuaLogin") : null);
                // isNull is true for both missing keys and JSON null, so each absent field becomes
                // null instead of throwing.
                user.setUsuaId(!usuario.isNull("usuaId") ? usuario.getInt("usuaId") : null);
                user.setSaldoCartera(!usuario.isNull("saldoCartera") ? usuario.getInt("saldoCartera") : null);
                // The password is taken from the field as typed, not from the response. It is the
                // value that onCreate prefills on the next launch.
                user.setUsuaClave(txtClave.getText().toString());
                user.setUsuaSaldo(!usuario.isNull("usuaSaldo") ? usuario.getInt("usuaSaldo") : null);
                user.setUsuaPrimernombre(!usuario.isNull("usuaPrimernombre") ? usuario.getString("usuaPrimernombre") : null);
                user.setUsuaPrimerapellido(!usuario.isNull("usuaPrimerapellido") ? usuario.getString("usuaPrimerapellido") : null);
                user.setUsuaSegundonombre(!usuario.isNull("usuaSegundonombre") ? usuario.getString("usuaSegundonombre") : null);
                user.setUsuaSegundoapellido(!usuario.isNull("usuaSegundoapellido") ? usuario.getString("usuaSegundoapellido") : null);
                user.setUsuaRazonsocial(!usuario.isNull("usuaRazonsocial") ? usuario.getString("usuaRazonsocial") : null);
                user.setRolId(!usuario.isNull("rolId") ? usuario.getInt("rolId") : null);
                user.setUsuaPropietario(!usuario.isNull("usuaPropietario") ? usuario.getInt("usuaPropietario") : null);
                user.setCapacitacionAxa(!usuario.isNull("capacitacionAxa") ? usuario.getBoolean("capacitacionAxa") : null);

                Log.i(TAG, "JSONObject Datavista =>" + user.toString());

                // Delete everything, then insert, so the table holds only the most recent
                // signed-in user.
                eliminados = auDao.eliminarTodas();
                Log.i(TAG, "ELIMINADO  JSONObject AUTENTICACION ==>" + eliminados);

                Long insert = auDao.insertar(user);
                Log.i(TAG, "INSERTAR  JSONObject AUTENTICACION ==>" + insert);

                // The menu opens only when the insert returns a positive row id. Otherwise the
                // user stays on this screen with no message.
                if (insert > 0) {


                    Intent principal = new Intent(getBaseContext(), MenuActivity.class);
                    principal.putExtra("USUARIO_ACTIVO", user);
                    startActivity(principal);
                }
            } else if (usuario == null) {
                String msgMostrar = getResources().getString(R.string.credenciales_invalidas);
                mostrarAlertaMensajeNeutral(getTitle().toString(), msgMostrar);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Shows an alert with the given title and message and one neutral button that only dismisses
     * it. Failures to build it are printed.
     */
    public void mostrarAlertaMensajeNeutral(String titulo, String msg) {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(titulo);
            alertDialog.setMessage(msg);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.terminar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Reads every document in the "mensajes_push" Firestore collection asynchronously and saves
     * into local storage those whose IdNotification is not stored yet. The read flag is fixed at
     * "0". The callers call procesarInformacion right after this, so the menu can open before the
     * listener runs.
     */
    public void ConsultarNotificaciones() {

        FirebaseFirestore db = FirebaseFirestore.getInstance();

        db.collection("mensajes_push")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // A failed query is only logged, and nothing is saved.
                        if (task.isSuccessful()) {

                            NotificacionesDao notificacionesDao = new NotificacionesDao(getApplicationContext());

                            for (QueryDocumentSnapshot document : task.getResult()) {

                                // Objects.toString with a "" default turns missing fields into
                                // empty strings. Documents without an IdNotification all share the
                                // id "", so after the first one is saved the rest are skipped.
                                if (!notificacionesDao.existeEnSQLite(Objects.toString(document.getData().get("IdNotification"), ""))) {
                                    notificacionesDao.saveNotification(
                                            Objects.toString(document.getData().get("IdNotification"), ""),
                                            Objects.toString(document.getData().get("titleNotification"), ""),
                                            Objects.toString(document.getData().get("messageNotification"), ""),
                                            Objects.toString(document.getData().get("dateNotification"), ""),
                                            Objects.toString(document.getData().get("imageNotification"), ""),
                                            "0"
                                    );
                                }

                                Log.d(TAG, "Consulta Notificaiones" + document.getId() + " => " + document.getData());
                                Log.d(TAG, " Notificaiones" + (notificacionesDao.existeEnSQLite(Objects.toString(document.getData().get("dateNotification"), ""))));
                            }
                        } else {
                            Log.w(TAG, "Error getting documents.", task.getException());

                        }
                    }
                });
    }

}
