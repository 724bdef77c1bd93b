/*
 * Sells a vehicle certificate: it shows the price, collects a license plate and a phone number,
 * asks for confirmation, then posts a purchase request on a background thread and shows a success
 * or failure dialog. The button handler runs validarInformacion, then showDialog; its yes button
 * sets the fields body and numero_telefono, shows the progress bar and starts RecargaTask.
 * RecargaTask builds the URL in doInBackground, posts through getRequest, and in onPostExecute
 * parses the reply into data and opens showDialogResutadlrecarga. Both fields must be set before
 * the task starts, because getRequest reads body and the result dialog reads numero_telefono.
 */
package com.meldanix.fullmovilandroid.vista.VehicleCertificate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.operador.OperadorDao;
import com.meldanix.fullmovilandroid.dao.operador.Tboperador;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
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

public class VehicleCertificateActivity extends AppCompatActivity {
    private String TAG = getClass().getSimpleName();
    private V001usuario v001usuario;

    private View formularioView;
    private View progresoView;
    private OperadorDao opDao;
    /**
     * Holds the running task; onPostExecute and onCancelled set it back to null.
     */
    private VehicleCertificateActivity.RecargaTask recargaTask;

    TextView valor_certificado;
    Button btn_buy_vehicle_certificate;
    EditText license, telephone_number;

    /**
     * Operator record loaded once in onCreate; its getCodigoCodesaTexto value serves as the
     * certificate price.
     */
    Tboperador tboperador;

    int displayheight, displaywidth;
    /**
     * Parsed JSON reply, written by both doInBackground and onPostExecute; it is null when there
     * was no reply body.
     */
    private JSONObject data;
    /**
     * Both values are set by the confirmation dialog before the task starts; body is sent as the
     * POST payload, numero_telefono is shown in the result dialog.
     */
    String numero_telefono, body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_certificate);
        // Expects the launching intent to carry the logged-in user under "USUARIO_ACTIVO"; its
        // login and password become request headers later.
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");
        formularioView =  findViewById(R.id.layout_vehicule_certificate);
        progresoView =  findViewById(R.id.progressBar_vehiclecertificate);

        opDao = new OperadorDao(getBaseContext());
        // Looks up the operator record by the fixed code "62", the same code doInBackground sends
        // as the "operador" parameter.
        tboperador=opDao.tboperador("62");

        displayheight = this.getResources().getDisplayMetrics().heightPixels;
        displaywidth = this .getResources().getDisplayMetrics().widthPixels;


        license = (EditText) findViewById(R.id.numero_matricula);
        telephone_number = (EditText) findViewById(R.id.numero_celular_vehicle);
        // Upper-cases the plate as it is typed, so the confirmation dialog and the request both
        // get the capitalised form.
        license.setFilters(new InputFilter[] {new InputFilter.AllCaps()});


        valor_certificado = (TextView) findViewById(R.id.valor_vehicle_certificate);
        btn_buy_vehicle_certificate = (Button) findViewById(R.id.btn_buy_vehicle_certificate);


        // The price text must be a plain integer string, or parseInt throws here in onCreate. In a
        // locale that groups with commas, 15000 formats as "15,000" and becomes "$ 15.000".
        valor_certificado.setText("$ " + String.format("%,d",Integer.parseInt(tboperador.getCodigoCodesaTexto())).replace(',','.') );



        btn_buy_vehicle_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a form that passes validation opens the confirmation dialog; the dialog
                // gets the raw phone and plate text plus the unformatted price string.
                if (validarInformacion()) {
                    showDialog(VehicleCertificateActivity.this, "Certificado Vehicular", telephone_number.getText().toString(), license.getText().toString(), "certificado_vehicular", tboperador.getCodigoCodesaTexto());
                }
            }
        });

        ImageButton btnBack =  findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Checks the plate first, then the phone, and flags only the first empty field (whitespace
     * counts as empty). For example, with both fields blank, only the plate shows the error and
     * takes focus. Any exception is logged and the current result is returned.
     */
    private boolean validarInformacion() {
        boolean ok = true;
        try {
            if (license.getText().toString()==null||license.getText().toString().trim().isEmpty()) {
                ok = false;
                license.setError(getString(R.string.error_campo_requerido));
                license.requestFocus();
            } else if (telephone_number.getText().toString()==null||telephone_number.getText().toString().trim().isEmpty()) {
                ok = false;
                telephone_number.setError(getString(R.string.error_campo_requerido));
                telephone_number.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }


    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Builds a non-cancelable confirmation dialog that shows the title, the plate and the
     * formatted price. Only the yes button starts the purchase, and the plate and price are
     * captured into the task. Any failure while building it, such as a non-numeric valor, is
     * logged, and no dialog is shown.
     */
    private void showDialog(Context context, String nombreOperador, String numeroTelefono, final String placa, String nombreLogo, String valor){
        try{

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the user must pick yes or no; back and outside taps do not dismiss
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialogo_confirmacion);

        TextView txt_nombre_operador= (TextView) dialog.findViewById(R.id.txt_nombre_operador);
        txt_nombre_operador.setTextSize(30);
        txt_nombre_operador.setText(nombreOperador);

        TextView txt_numero_operador= (TextView) dialog.findViewById(R.id.txt_numero_telefono);
        txt_numero_operador.setText(placa);

        TextView txt_valor_recarga= (TextView) dialog.findViewById(R.id.txt_valor_recarga);
        txt_valor_recarga.setText("$ " +  String.format("%,d",Integer.parseInt(valor)).replace(',','.'));




        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formularioView.setAlpha((float)0.99);
                mostrarBarraprogreso(true);
                numero_telefono=numeroTelefono;

                // Hand-built JSON of the form {"celular": "<phone>"}; the phone text goes in as
                // typed, with no escaping.
                body = "{\n" +
                        "\t\"celular\": \""+numeroTelefono+"\"\n" +
                        "}";
                // The price is parsed to an int here and sent back as the "valor" query parameter;
                // the request itself uses TIME_OUT_2 and TIME_OUT_6, not the timeout passed in.
                recargaTask= new VehicleCertificateActivity.RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2,placa, Integer.parseInt(valor));
                recargaTask.execute((Void) null);


                dialog.dismiss();
            }
        });

            ImageView logo_operador=(ImageView) dialog.findViewById(R.id.logo_operador);
            // Resolves the logo by drawable name at run time; an unknown name yields 0, so no
            // image appears. The logo is sized to a sixth of the screen height and a third of its
            // width.
            logo_operador.setImageResource(getResources().getIdentifier(nombreLogo, "drawable", getPackageName()));
            logo_operador.getLayoutParams().height = displayheight/6;
            logo_operador.getLayoutParams().width = displaywidth/3;

        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses without a request; the form stays visible and only its alpha is reset.
                dialog.dismiss();

                formularioView.setAlpha((float)0.99);
            }
        });

        dialog.show();
        } catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Swaps between the form and the progress bar: true hides the form and shows the spinner,
     * false does the reverse. Visibility is set at once, and set again when each fade ends.
     */
    private void mostrarBarraprogreso(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
        formularioView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
        progresoView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * One purchase request per instance: AsyncTask runs it only once, so showDialog creates a new
     * task for each confirmation.
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;
        private String placa;
        private Integer valor;

        RecargaTask(String usuario, String clave, int timeout, String placa, Integer valor) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.placa = placa;
            this.valor = valor;
        }

        /**
         * Posts body to the given URL, with the user login and password as headers named by
         * Constante. For a status of 400 or lower it reads the reply, joining the lines with '\r'.
         * A higher status gives a null reply. A timeout shows a toast and returns null. Other
         * exceptions leave the reply unset and return the RequestVista.
         */
        private RequestVista getRequest(String direccionUrl) {
            Log.i(TAG, direccionUrl);
            RequestVista requestVista = new RequestVista();
            requestVista.setUrl(direccionUrl);
            HttpURLConnection conexion = null;
            try {
                URL url = new URL(direccionUrl);
                // Sets a JVM-wide system property, so it affects every later HttpURLConnection in
                // the process, not just this one.
                System.setProperty("http.keepAlive", "false");
                conexion = (HttpURLConnection)url.openConnection();
                conexion.setRequestMethod("POST");
                conexion.setRequestProperty("Host", "www.w3schools.com");
                conexion.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                conexion.setRequestProperty("connection", "Keep-Alive");
                conexion.setConnectTimeout(Constante.TIME_OUT_2); //TIME OUT DE CONEXION
                conexion.setReadTimeout(Constante.TIME_OUT_6); //TIME OUT DE RESPUESTA
                conexion.setRequestProperty(Constante.usuario, usuario);
                conexion.setRequestProperty(Constante.clave, clave);
                // Needed before getOutputStream so the connection can carry the POST body.
                conexion.setDoOutput(true);

                DataOutputStream wr = new DataOutputStream ( conexion.getOutputStream());
                // String.valueOf turns a null body into the text "null" rather than throwing.
                wr.writeBytes(String.valueOf(body));
                wr.flush ();
                wr.close ();

                // Calling getResponseCode sends the request and waits for the status; the later
                // calls reuse the cached value.
                requestVista.setCodigoRespuestaConexion(conexion.getResponseCode());
                Log.i(TAG, "request code =>" + conexion.getResponseCode());
                if (conexion.getResponseCode() <= 400) {
                    InputStream is = conexion.getInputStream();
                    //Leer información
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuffer respuesta = new StringBuffer();
                    String linea;
                    while ((linea = reader.readLine()) != null) {
                        respuesta.append(linea);
                        respuesta.append('\r');
                    }
                    reader.close();
                    requestVista.setRespuesta(respuesta.toString());
                    Log.i(TAG, "response =>" + respuesta.toString());
                } else {
                    requestVista.setRespuesta(null);
                }
            } catch(SocketException e){
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
            }catch (SocketTimeoutException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Error de conexión", Toast.LENGTH_SHORT).show();
                    }
                });
                // A null return tells onPostExecute that the user was already notified, so no
                // second toast appears.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                // Runs on every path, including the early timeout return.
                if (conexion != null) {
                    conexion.disconnect();
                }
            }
            return requestVista;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista requestVista = new RequestVista();
            try {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("telefono", placa);
                parameters.put("operador", "62");
                parameters.put("valor", String.valueOf(valor));
                String direccionUrl = Constante.CONSULTA_RECARGA;
                requestVista = getRequest(direccionUrl + ServerUtilities.url(parameters));
                if (requestVista!=null && requestVista.getRespuesta() != null) {
                    data = new JSONObject(requestVista.getRespuesta());
                }
            } catch (Exception e) {
            }
            return requestVista;
        }

        @Override
        protected void onPostExecute(final RequestVista requestVista) {
            // Cleared first so a finished task is never treated as running.
            recargaTask = null;
            try {
                if (requestVista!=null && requestVista.getRespuesta() != null) {
                    data = new JSONObject(requestVista.getRespuesta());
                } else {
                    data = null;
                }


                // The value shown is the price text already formatted in onCreate, not the
                // server's amount; a reply without either key throws and goes to the catch.
                showDialogResutadlrecarga(VehicleCertificateActivity.this, "Certificado Vehicular", data.getString("descTransacion"), valor_certificado.getText().toString(),"certificado_vehicular", data.getBoolean("resultado"));
            } catch (Exception e) {
                e.printStackTrace();
                // no reply or an unreadable one; a timeout (null) was already reported in getRequest
                if (requestVista != null) {
                    Toast.makeText(getApplicationContext(), "Error de conexión", Toast.LENGTH_SHORT).show();
                }
            }
            mostrarBarraprogreso(false);
        }

        @Override
        protected void onCancelled() {
            recargaTask = null;
            mostrarBarraprogreso(false);
        }
    }

    /**
     * Shows the outcome of a purchase in a non-cancelable dialog sized from the screen metrics
     * read in onCreate. exitosa picks the green success or red failure icon and text; the dialog
     * also shows the server message, the price and the phone from numero_telefono. Errors while
     * building it are logged and no dialog appears.
     */
    private void showDialogResutadlrecarga(Context context, String nombreOperador, String Mensaje, String valor, String nombreLogo, Boolean exitosa) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_resultado_recarga);

            LinearLayout formulario_resultado_recarga = dialog.findViewById(R.id.formulario_resultado_recarga);
            // On a 1080-pixel-wide screen the dialog's minimum width is 864.
            int width= (int)(displaywidth*0.80);
            formulario_resultado_recarga.setMinimumWidth(width);

            View linea_naranja =  dialog.findViewById(R.id.layout_naranja);
            View linea_azul = dialog.findViewById(R.id.layout_azul);

            ViewGroup.LayoutParams layoutParams= linea_naranja.getLayoutParams();
            ViewGroup.LayoutParams layoutParamsAzul= linea_azul.getLayoutParams();

            // Orange band: 80% times 50%, so 432 pixels on a 1080-wide screen, and a fifth of the
            // screen height in height (384 on a 1920-high screen).
            width= (int)(displaywidth*0.80* 0.5);
            layoutParams.width=width;
            int height = (int) (displayheight * 0.20);
            layoutParams.height = height;

            // Blue band: 80% times 40%, so (int) 345.6 = 345 pixels on a 1080-wide screen, with
            // the same fifth-of-height.
            width= (int)(displaywidth*0.80* 0.4);
            layoutParamsAzul.width=width;
            height = (int) (displayheight * 0.20);
            layoutParamsAzul.height = height;

            linea_naranja.setLayoutParams(layoutParams);
            linea_azul.setLayoutParams(layoutParamsAzul);

            ImageView logo_operador=(ImageView) dialog.findViewById(R.id.logo_resultado);


            TextView respuesta_estado = (TextView) dialog.findViewById(R.id.respuesta_estado);
            TextView txt_numero_telefono = (TextView) dialog.findViewById(R.id.txt_numero_operador);
            // Reads the field that the confirmation dialog set before the task started.
            txt_numero_telefono.setText(numero_telefono);


            // Unboxes exitosa, which comes from JSONObject.getBoolean here and so is never null on
            // this path. Both branches size the icon identically.
            if(exitosa==true) {

                logo_operador.setImageResource(R.drawable.recarga_exitosa);
                respuesta_estado.setTextColor(getResources().getColor(R.color.verde_oscuro));
                respuesta_estado.setText(getResources().getString(R.string.exitosa));
                logo_operador.getLayoutParams().height = displayheight / 6;
                logo_operador.getLayoutParams().width = displaywidth / 3;

            } else {

                respuesta_estado.setTextColor(getResources().getColor(R.color.rojo));
                respuesta_estado.setText(getResources().getString(R.string.falla));

                logo_operador.setImageResource(R.drawable.recarga_fallida);

                logo_operador.getLayoutParams().height = displayheight / 6;
                logo_operador.getLayoutParams().width = displaywidth / 3;

            }
            TextView txt_nombre_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            txt_nombre_operador.setText(nombreOperador);

            TextView txt_estado_recarga = (TextView) dialog.findViewById(R.id.txt_estado_recarga);
            txt_estado_recarga.setText(Mensaje);
            txt_estado_recarga.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView txt_valor_recarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            txt_valor_recarga.setText(valor);


            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                    // Closes the result and leaves the form as it is, so another purchase can be
                    // made.
                    formularioView.setAlpha((float)0.99);
                }
            });



            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
