package com.meldanix.fullmovilandroid.vista.createuser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CreateUser extends AppCompatActivity {


    public static V001usuario v001usuario;
    private CreateUserTaks createUserTaks;
    private String TAG = this.getClass().getSimpleName();
    private View progresoView;
    private View formularioView;
    private JSONObject data;
    int displayheight, displaywidth;
    String body;
    Spinner spinnerdepartamento, spinnerciudad;
    EditText txtnombre_usuario, txtapellido_usuario_nuevo, txtrazonsocial_usuario, txtnumero_documento_usuario, txtnumero_telefono_usuario, txtemail_usuario,
            txtdireccion_usuario, txtbarrio_usuario, txtcodigo_comision_usuario, txtusuario_nuevo, txtnuevo_password_usuario, txtconfirmar_password_usuario;

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this.getBaseContext(), MenuActivity.class);
        i.putExtra("USUARIO_ACTIVO", v001usuario);
        startActivity(i);
        this.finish();
    }

    /**
     * Crea un nuevo usuario
     *
     * @param nuevo_usuario            Asigna un nuevo nombre de usuario
     * @param nuevo_password_usuario   Asigna un clave para el nuevo usuario
     */

    public void crearUsuario(String nombre_usuario, String apellido_usuario, String razon_social_usuario, String direccion_usuario, String numero_documento_usuario, String numero_telefono_usuario, String email_usuario, String codigo_comision_usuario, String nuevo_usuario, String nuevo_password_usuario, String confirmar_password_usuario) {

        if (this.createUserTaks != null) {
            return;
        }

        boolean cancel = false;
        View focusView = null;

        //Verifica que exista un nombre de usuario
        if (nombre_usuario == null || nombre_usuario.trim().isEmpty()) {
            this.txtnombre_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtnombre_usuario;
            cancel = true;
        }

        //Verifica que exista un apellido
        if (apellido_usuario == null || apellido_usuario.trim().isEmpty()) {
            this.txtapellido_usuario_nuevo.setError(getString(R.string.clavevacia));
            focusView = this.txtapellido_usuario_nuevo;
            cancel = true;
        }

        //Verifica que exista una razon social
        if (razon_social_usuario == null || razon_social_usuario.trim().isEmpty()) {
            this.txtrazonsocial_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtrazonsocial_usuario;
            cancel = true;
        }

        //Verifica que exista un documento
        if (numero_documento_usuario == null || numero_documento_usuario.trim().isEmpty()) {
            this.txtnumero_documento_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtnumero_documento_usuario;
            cancel = true;
        }

        //Verifica que exista un numero de telefono
        if (numero_telefono_usuario == null || numero_telefono_usuario.trim().isEmpty()) {
            this.txtnumero_telefono_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtnumero_telefono_usuario;
            cancel = true;
        }

        //Verifica que exista un correo
        if (email_usuario == null || email_usuario.trim().isEmpty()) {
            this.txtemail_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtemail_usuario;
            cancel = true;
        }

        //Verifica que exista un codigo de comision
        if (codigo_comision_usuario == null || codigo_comision_usuario.trim().isEmpty()) {
            this.txtcodigo_comision_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtcodigo_comision_usuario;
            cancel = true;
        }

        //Verifica que exista un nuevo usuario
        if (nuevo_usuario == null || nuevo_usuario.trim().isEmpty()) {
            this.txtusuario_nuevo.setError(getString(R.string.clavevacia));
            focusView = this.txtusuario_nuevo;
            cancel = true;
        }


        //Verifica que exista un password
        if (nuevo_password_usuario == null || nuevo_password_usuario.trim().isEmpty()) {
            this.txtnuevo_password_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtnuevo_password_usuario;
            cancel = true;
        }


        //Verifica password
        if (confirmar_password_usuario == null || confirmar_password_usuario.trim().isEmpty()) {
            this.txtconfirmar_password_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtconfirmar_password_usuario;
            cancel = true;
        }

        //Valida que el usuario tenga el formato adecuado
        if(!validarUsuario(nuevo_usuario)){
            this.txtusuario_nuevo.setError(getString(R.string.caracteres_invalido));
            focusView = this.txtusuario_nuevo;
            cancel = true;
        }

        //Verifica que el correo cumpla con las especificaciones de validacion
        if (!validarCorreo(email_usuario)) {
            this.txtemail_usuario.setError(getString(R.string.validar_correo));
            focusView = this.txtemail_usuario;
            cancel = true;
        }

        //Verifica que la clave nueva coincida con la confirmación
        if(!(nuevo_password_usuario.equals(confirmar_password_usuario))) {
            this.txtnuevo_password_usuario.setError(getString(R.string.clave_diferente));
            focusView = this.txtnuevo_password_usuario;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {

            // Arma el cuerpo JSON de la solicitud con los datos escapados
            body = "{\n" +
                    "    \"nombre\" :" + JSONObject.quote(String.valueOf(nombre_usuario)) + ",\n" +
                    "    \"apellido\":" + JSONObject.quote(String.valueOf(apellido_usuario)) + ",\n" +
                    "    \"razon_social\":" + JSONObject.quote(String.valueOf(razon_social_usuario)) + ",\n" +
                    "    \"direccion\":" + JSONObject.quote(String.valueOf(direccion_usuario)) + ",\n" +
                    "    \"numero_documento\":" + JSONObject.quote(String.valueOf(numero_documento_usuario)) + ",\n" +
                    "    \"numero_telefono\":" + JSONObject.quote(String.valueOf(numero_telefono_usuario)) + ",\n" +
                    "    \"codigo_plantilla\": " + JSONObject.quote(String.valueOf(codigo_comision_usuario)) + ",\n" +
                    "    \"correo\":" + JSONObject.quote(String.valueOf(email_usuario)) + ",\n" +
                    "    \"departamento\":" + JSONObject.quote(String.valueOf(spinnerdepartamento.getSelectedItem())) + ",\n" +
                    "    \"ciudad\":" + JSONObject.quote(String.valueOf(spinnerciudad.getSelectedItem())) + "\n" +
                    "}";

            this.mostrarBarraprogreso(true);
            this.createUserTaks = new CreateUserTaks(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), 30000, nuevo_usuario, nuevo_password_usuario);
            this.createUserTaks.execute((Void) null);
        }
    }


    /**
     * Verifica que el correo cumpla con las especificaciones de validación
     */
    public static boolean validarCorreo(String email) {

        Pattern p = Pattern.compile("^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*(\\.\\w{2,3})+$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Verifica el formato con el cual se crea el usuario
     */
    public static boolean validarUsuario(String usuario){
        Pattern p = Pattern.compile("^[A-Za-z0-9\\.\\_]+$");
        Matcher m = p.matcher(usuario);
        return m.matches();
    }




    /**
     * Shows the progress UI and hides the form.
     */

    private void mostrarBarraprogreso(final boolean show) {

        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        this.formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
        this.formularioView.animate().setDuration((long) shortAnimTime).alpha(show ? 0f : 1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                CreateUser.this.formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });


        this.progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
        this.progresoView.animate().setDuration((long) shortAnimTime).alpha(show ? 1f : 0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                CreateUser.this.progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * Crea un cuadro de dialogo para mostrar el resultado del proceso de crear usuario
     */
    private void showDialogResutadlcreacion(final Context context, String message, Boolean estado_transaccion) {
        try {
            final Dialog dialog = new Dialog(context);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_resultado_crearusuario);

            LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.formulario_resultado_crearusuario);
            layout.setMinimumWidth((int) ((displaywidth) * 0.8));

            ImageView logo = (ImageView) dialog.findViewById(R.id.logo_resultado);
            TextView text_message = (TextView) dialog.findViewById(R.id.respuesta_crearusuario);

            if (estado_transaccion) {

                logo.setImageResource(R.drawable.recarga_exitosa);
                text_message.setTextColor(getResources().getColor(R.color.verde_oscuro));
                text_message.setText(message);

                logo.getLayoutParams().height = displayheight / 6;
                logo.getLayoutParams().width = displaywidth / 3;

               //Elimina todo el texto cuando la transaccion es exitosa
                txtemail_usuario.setText("");
                txtnumero_telefono_usuario.setText("");
                txtnombre_usuario.setText("");
                txtapellido_usuario_nuevo.setText("");
                txtrazonsocial_usuario.setText("");
                txtdireccion_usuario.setText("");
                txtnumero_documento_usuario.setText("");
                txtbarrio_usuario.setText("");
                txtcodigo_comision_usuario.setText("");
                txtnuevo_password_usuario.setText("");
                txtconfirmar_password_usuario.setText("");
                txtusuario_nuevo.setText("");

            } else {

                text_message.setTextColor(getResources().getColor(R.color.rojo));
                text_message.setText(message);
                logo.setImageResource(R.drawable.recarga_fallida);
                logo.getLayoutParams().height = displayheight / 6;
                logo.getLayoutParams().width = displaywidth / 3;
            }

            Button dialogButton = (Button) dialog.findViewById(R.id.btn_yes);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    formularioView.setAlpha(0.99f);
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class CreateUserTaks extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;
        private String usuario_nuevo;
        private String clave_usuario;


        CreateUserTaks(String usuario, String clave, int timeout, String usuario_nuevo, String clave_usuario) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.usuario_nuevo = usuario_nuevo;
            this.clave_usuario = clave_usuario;
        }


        /**
         * Realiza la solicitud de crear usuario
         *
         * @param strUrl Url de ejecución del servicio
         * @return respuesta del servidor
         */
        private RequestVista getRequest(String strUrl) {
            HttpURLConnection urlConnection = null;
            Log.i(TAG, strUrl);

            RequestVista salidaRespuesta = new RequestVista();
            salidaRespuesta.setUrl(strUrl);

            try {
                //Asigna url valida
                URL url = new URL(strUrl);
                //Abre la conexion por el medio seleccionado //

                System.setProperty("http.keepAlive", "false");

                urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Host", "www.w3schools.com");
                urlConnection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                urlConnection.setConnectTimeout(30000);
                urlConnection.setReadTimeout(75 * 1000);

                urlConnection.setRequestProperty(Constante.usuario, this.usuario);
                urlConnection.setRequestProperty(Constante.clave, this.clave);
                urlConnection.setRequestProperty(Constante.usuario_nuevo, this.usuario_nuevo);
                urlConnection.setRequestProperty(Constante.clave_nuevo_usuario, this.clave_usuario);


                //Envia el cuerpo de la solicitud
                DataOutputStream mWriter = new DataOutputStream(urlConnection.getOutputStream());
                mWriter.writeBytes(String.valueOf(body));
                mWriter.flush();
                mWriter.close();


                salidaRespuesta.setCodigoRespuestaConexion(urlConnection.getResponseCode());
                Log.i(TAG, "request code =>" + urlConnection.getResponseCode());


                if (urlConnection.getResponseCode() <= HttpURLConnection.HTTP_BAD_REQUEST) {
                    InputStream in = urlConnection.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                    StringBuffer response = new StringBuffer();
                    String line;
                    char Quit = '\r';
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                        response.append(Quit);
                    }
                    rd.close();

                    salidaRespuesta.setRespuesta(response.toString());

                    Log.i(TAG, "response =>" + response.toString());

                } else {
                    salidaRespuesta.setRespuesta(null);
                }
            } catch (SocketException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");

            } catch (SocketTimeoutException er) {
                er.printStackTrace();
                Log.i(TAG, "response 2 =>");
                Toast.makeText(getApplicationContext(),"Error de conexión",Toast.LENGTH_SHORT).show();
                return null;

            } catch (Exception ex) {
                ex.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return salidaRespuesta;
        }


        @Override
        protected RequestVista doInBackground(Void... params) {

            RequestVista respuesta = new RequestVista();

            try {
                respuesta = getRequest("http://203.0.113.10:8080/api_recarga/rest/api_app/crear_usuario_app");

                if (respuesta != null && respuesta.getRespuesta() != null) {

                    data = new JSONObject(respuesta.getRespuesta());
                    System.out.println("=====>"+data);
                }

            } catch (Exception e) {
            }

            return respuesta;
        }

        @Override
        protected void onPostExecute(RequestVista respuesta) {

            createUserTaks = null;
            try {
                if (respuesta != null && respuesta.getRespuesta() != null) {

                    data = new JSONObject(respuesta.getRespuesta());
                    showDialogResutadlcreacion(CreateUser.this, data.getString("descTransacion"), data.getBoolean("resultado"));

                } else {
                    data = null;
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }

            mostrarBarraprogreso(false);
        }

        @Override
        protected void onCancelled() {
            createUserTaks = null;
            mostrarBarraprogreso(false);
        }
    }
}
