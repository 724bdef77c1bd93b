/*
 * Sells one fixed operator package to a phone number the user types in: onCreate loads the
 * operator record keyed "63", puts its price into the screen text and restores the last number
 * typed from preferences. The buy button validates the field and opens a confirmation dialog. Its
 * yes button hides the form behind a progress bar and starts RecargaTask, which sends the request
 * off the UI thread and then opens a result dialog from the JSON reply. The fields
 * numero_telefono, data and recargaTask are written by the confirm handler or the task and read
 * later by the result dialog. Both back paths save the typed number before finishing.
 */
package com.meldanix.fullmovilandroid.vista.amazon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.bumptech.glide.Glide;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.operador.OperadorDao;
import com.meldanix.fullmovilandroid.dao.operador.Tboperador;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AmazonActivity extends AppCompatActivity {

    TextView  amz_text;
    EditText telephone_number;
    ImageView img_amz;
    Button btn_buy_amz;
    private OperadorDao opDao;
    /**
     * Loaded once in onCreate; its getCodigoCodesaTexto string is the package price, used for the
     * screen text, both dialogs and the request value, so it must parse as an int.
     */
    Tboperador tboperador;
    TextView text_subtitulo_amz;
    /**
     * Screen size in pixels, used to size widgets in proportion, e.g. a 1080-wide screen gives the
     * subtitle 864 px (80%).
     */
    int displaywidth;
    int displayheight;
    /**
     * Set only when the user confirms the purchase; the result dialog shows this field rather than
     * a parameter.
     */
    String numero_telefono;
    /**
     * JSON reply from the server, assigned in doInBackground and again in onPostExecute; null
     * means no usable reply.
     */
    private JSONObject data;

    private View formularioView;
    private View progresoView;

    private V001usuario v001usuario;
    /**
     * Running task, or null once it has finished or been cancelled.
     */
    private RecargaTask recargaTask;
    private String TAG = this.getClass().getSimpleName();

    /**
     * Matches one or more digits and nothing else, so an empty string fails.
     */
    public final static String REGEX_NUMEROS = "^[0-9]+$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon);

        // The launching intent must carry a serializable "USUARIO_ACTIVO"; its login and clave
        // later go into the request headers.
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");
        getIntent().getExtras();

        opDao = new OperadorDao(getBaseContext());
        // The same key "63" is sent as the operador parameter in doInBackground.
        tboperador=opDao.tboperador("63");

        amz_text = (TextView) findViewById(R.id.amz_text);

        //Colocamos el valor del paquete
        String cadena = amz_text.getText().toString();
        // Formats the price with grouping and puts it in place of the "-valor-" placeholder in the
        // layout text, e.g. "15000" becomes "15,000" when the default locale groups with commas.
        int precio = Integer.parseInt(tboperador.getCodigoCodesaTexto());
        String valor=String.format("%,d", precio);
        cadena = cadena.replace("-valor-", valor);
        amz_text.setText(cadena);


        formularioView = findViewById(R.id.layout_amazon_prime);
        progresoView = findViewById(R.id.progressBar_amazon_prime);

        displayheight = getResources().getDisplayMetrics().heightPixels;
        displaywidth = getResources().getDisplayMetrics().widthPixels;

        text_subtitulo_amz = (TextView) findViewById(R.id.text_subtitulo_amz);
        text_subtitulo_amz.getLayoutParams().width = (int) (displaywidth * 0.8);

        telephone_number = (EditText) findViewById(R.id.amz_phonenumber);
        // Caps input at 10 characters; digits are not enforced here.
        telephone_number.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)}); //Máximo 10 caracteres
        // The preferences file and the key are both "numero_telefono"; the "" default leaves the
        // field empty the first time.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("numero_telefono", Context.MODE_PRIVATE);
        String ultimo_numero = prefs.getString("numero_telefono","");//No se coloca nada
        telephone_number.setText(ultimo_numero);

        img_amz = (ImageView) findViewById(R.id.amz_logo);
        btn_buy_amz = (Button) findViewById(R.id.btn_buy_amz);

        //Cargamos la imagen de amazon prime
        Glide.with(getApplicationContext())
                .load("https://static-assets.example/imagenes/amazon_prime.png")
                .override(displaywidth/2, displayheight/4)
                .centerCrop()
                .into(img_amz);

        btn_buy_amz.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // Only an empty field is rejected; any other text goes to the confirmation dialog
                // along with the raw price string.
                if (validarInformacion()){

                    showDialog(AmazonActivity.this, "Amazon Prime",telephone_number.getText().toString(), "amazon_prime", tboperador.getCodigoCodesaTexto());
                }
            }
        });

        ImageButton btn_back = (ImageButton) findViewById(R.id.btn_back);
        // Back button sized to 5% of screen height and 10% of width.
        btn_back.getLayoutParams().height = (int) (displayheight * 0.05);
        btn_back.getLayoutParams().width = (int) (displaywidth * 0.10);

        btn_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // commit writes synchronously before finish, so the next onCreate can restore the
                // number.
                SharedPreferences.Editor chao = getSharedPreferences("numero_telefono",MODE_PRIVATE).edit();
                chao.putString("numero_telefono",telephone_number.getText().toString());
                chao.commit();
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Same save as the on-screen back button; finish closes the activity instead of the
        // superclass call.
        SharedPreferences.Editor chao = getSharedPreferences("numero_telefono",MODE_PRIVATE).edit();
        chao.putString("numero_telefono",telephone_number.getText().toString());
        chao.commit();
        finish();

    }

    private boolean validarInformacion(){

        // Returns false and marks the field when it is empty or only whitespace, e.g. "  " fails
        // while "12a" passes; a caught exception leaves the current value.
        boolean validacion = true;
        try {

            if (telephone_number.getText().toString() == null || telephone_number.getText().toString().trim().isEmpty()) {

                validacion = false;
                telephone_number.setError(getString(R.string.error_campo_requerido));
                telephone_number.requestFocus();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return validacion;
    }

    public static boolean validarNumero(String numero){

        // True only when the whole string is digits, e.g. "0123" passes, "" and "12-3" fail; the
        // pattern is compiled on each call.
        boolean validacion = false;
        Pattern pattern = Pattern.compile(REGEX_NUMEROS);
        Matcher matcher = pattern.matcher(numero);
        if (matcher.matches())
            validacion = true;
        else
            validacion = false;

        return validacion;
    }

    private void showDialog(final Context context, final String nombreOperador, final String numeroTelefono, final String nombreLogo, final String valorPaquete){
        // Builds a non-cancelable confirmation dialog, so only its yes or no button closes it; the
        // logo is looked up by drawable name.
        try {

            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Android requires requestWindowFeature to run before setContentView adds content.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_confirmacion);

            TextView nameoperador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            nameoperador.setTextSize(30);
            nameoperador.setText(nombreOperador);

            TextView phonenumber = (TextView) dialog.findViewById(R.id.txt_numero_telefono);
            phonenumber.setText(numeroTelefono);

            TextView paquete = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            // Price shown with dots as grouping, e.g. "15000" gives "$ 15.000" when the locale
            // groups with commas.
            paquete.setText("$ "+String.format("%,d", Integer.parseInt(valorPaquete)).replace(',','.'));

            final Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Swaps the form for the progress bar, stores the number for the result
                    // dialog, then starts the task with the user's credentials and the price
                    // parsed as an int.
                    formularioView.setAlpha((float) 0.99);
                    mostrarBarraprogreso(true);
                    numero_telefono = numeroTelefono;
                    recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(),
                    Constante.TIME_OUT_2, numero_telefono, Integer.parseInt(valorPaquete));
                    recargaTask.execute((Void) null);
                    dialog.dismiss();
                }
            });

            ImageView logo = (ImageView) dialog.findViewById(R.id.logo_operador);
            logo.setImageResource(getResources().getIdentifier(nombreLogo, "drawable", getPackageName()));
            logo.getLayoutParams().height = displayheight / 6;
            logo.getLayoutParams().width = displaywidth / 3;

            final Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    formularioView.setAlpha((float) 0.99);
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mostrarBarraprogreso(final boolean show) {

        // Cross-fades the form and the progress bar for the platform's short animation time;
        // visibility is set at once and again when each animation ends so the final state holds,
        // e.g. show=true leaves the form GONE at alpha 0 and the bar VISIBLE at alpha 1.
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
     * Genera el recuadro de estado de recarga del producto
     * @param context
     * @param nombreOperador
     * @param descripcion
     * @param valor
     */
    private void showDialogResutadlrecarga(final Context context, final String nombreOperador, final String descripcion, final String valor, final String logo, final Boolean resultado ){
        // resultado picks the success or failure image, color and text; the number comes from the
        // numero_telefono field and valor is formatted like the confirmation price.
        try {

            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_resultado_recarga);


            LinearLayout layoutDialogo = (LinearLayout) dialog.findViewById(R.id.formulario_resultado_recarga);
            // The dialog is kept at least 80% of screen width.
            layoutDialogo.setMinimumWidth((int) (displaywidth * 0.80)); //Para hacerlo responsivo

            //El tamaño de los dos componentes
            View layoutNaranja = dialog.findViewById(R.id.layout_naranja);
            View layoutAzul = dialog.findViewById(R.id.layout_azul);

            //Calcula el tamaño de los componentes para los distintos dispositivos
            ViewGroup.LayoutParams nParams = layoutNaranja.getLayoutParams();
            ViewGroup.LayoutParams aParams = layoutAzul.getLayoutParams();

            // Orange panel is 40% of screen width (0.8 × 0.5) and blue 32% (0.8 × 0.4), both 20%
            // of height, e.g. 1080×1920 gives 432×384 and 345×384.
            nParams.width = (int) ((displaywidth * 0.80)*(0.5));
            nParams.height = (int) (displayheight * 0.2);

            aParams.width = (int) ((displaywidth * 0.80)*(0.4));
            aParams.height = (int) (displayheight * 0.2);

            // Setting the params again makes each view request layout with the new sizes.
            layoutNaranja.setLayoutParams(nParams);
            layoutAzul.setLayoutParams(aParams);

            ImageView imageresultresultado = (ImageView) dialog.findViewById(R.id.logo_resultado);

            TextView txt_estado_resultado = (TextView) dialog.findViewById(R.id.respuesta_estado);

            TextView txt_numero_operador = (TextView) dialog.findViewById(R.id.txt_numero_operador);

            txt_numero_operador.setText(numero_telefono);

            if (resultado) {
                imageresultresultado.setImageResource(R.drawable.recarga_exitosa);
                txt_estado_resultado.setTextColor(getResources().getColor(R.color.verde_oscuro));
                txt_estado_resultado.setText(getResources().getString(R.string.exitosa));
                imageresultresultado.getLayoutParams().height = displayheight / 6;
                imageresultresultado.getLayoutParams().width = displaywidth / 3;
            }
            else{

                txt_estado_resultado.setTextColor(getResources().getColor(R.color.rojo));
                txt_estado_resultado.setText(getResources().getString(R.string.falla));
                imageresultresultado.setImageResource(R.drawable.recarga_fallida);
                imageresultresultado.getLayoutParams().height = displayheight / 6;
                imageresultresultado.getLayoutParams().width = displaywidth / 3;
            }


            TextView nameoperador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            nameoperador.setText(nombreOperador);

            TextView valorrecarga = (TextView) dialog.findViewById(R.id.txt_estado_recarga);
            valorrecarga.setText(descripcion);
            valorrecarga.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView paquetePrecio = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            paquetePrecio.setText("$ "+String.format("%,d", Integer.parseInt(valor)).replace(',','.'));

            final Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            // The only way to close this non-cancelable dialog.
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    formularioView.setAlpha((float) 0.99);
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reads the activity's fields and calls its methods; the constructor takes
     * the credentials, timeout, number and price for one request.
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;
        private  String numero_telefono;
        private  Integer valor;

        RecargaTask(String usuario, String clave, int timeout, String telefono, Integer valor) {

            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.numero_telefono = telefono;
            this.valor = valor;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {


            // Replaced by getRequest's result, which is null after a socket timeout.
            RequestVista objRespuesta = new RequestVista();

            try {


                // Query parameters telefono, operador and valor (decimal text) go through
                // ServerUtilities.url and are appended to CONSULTA_RECARGA.
                Map<String, String> map = new HashMap<String, String>();
                map.put("telefono",numero_telefono);
                map.put("operador","63");//Operador
                map.put("valor",valor+"");//Valor
                String url = Constante.CONSULTA_RECARGA+ServerUtilities.url(map);
                objRespuesta = this.getRequest(url);

                // A JSON parse failure here is caught by the empty handler, and the response
                // object is still returned.
                if (objRespuesta != null && objRespuesta.getRespuesta() != null) {
                    data = new JSONObject(
                            objRespuesta.getRespuesta());
                }

            } catch (Exception e) {

            }

            return objRespuesta;
        }

        @Override
        protected void onPostExecute(final RequestVista result) {
            // The reference is cleared first so the activity no longer holds a finished task.
            recargaTask = null;
            try {

                // The body is parsed again on the UI thread; a null result or null body sets data
                // to null.
                if (result != null && result.getRespuesta() != null) {
                    data = new JSONObject(
                            result.getRespuesta());
                } else {
                    data = null;
                }

                // The message comes from "descTransacion" and success from the boolean
                // "resultado"; with no data the fallo string and false are used; a missing key
                // throws, and the catch then skips the dialog.
                showDialogResutadlrecarga(AmazonActivity.this, "Amazon Prime", data != null ? data.getString("descTransacion") : getString(R.string.fallo), tboperador.getCodigoCodesaTexto(), "amazon_prime", data != null && data.getBoolean("resultado"));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the progress bar is hidden even when showing the dialog fails.
            mostrarBarraprogreso(false);
        }

        @Override
        protected void onCancelled() {
            // Cancelling only restores the form; no result dialog is shown.
            recargaTask = null;
            mostrarBarraprogreso(false);
        }

        private RequestVista getRequest(String onlyURL) {
            // Sends a POST with no body, putting the credentials in headers named by
            // Constante.usuario and Constante.clave; codes up to 400 read the body, higher codes
            // give a null body, a socket timeout returns null, and other exceptions return the
            // object with whatever it has.
            HttpURLConnection urlConnection = null;
            InputStream in = null;
            RequestVista objRespuesta = new RequestVista();
            try {
                Log.i(TAG, onlyURL);
                objRespuesta.setUrl(onlyURL);
                URL location = new URL(onlyURL);
                // This system property applies to every HTTP connection in the process, not only
                // this one.
                System.setProperty("http.keepAlive", "false");
                urlConnection = (HttpURLConnection) location.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Host", "www.w3schools.com");
                urlConnection.setRequestProperty("Content-Type",
                        "text/xml; charset=utf-8");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                // Connect timeout is TIME_OUT_2 and read timeout TIME_OUT_6; the task's own
                // timeout field is not used here.
                urlConnection.setConnectTimeout(Constante.TIME_OUT_2);
                urlConnection.setReadTimeout(Constante.TIME_OUT_6);

                urlConnection.setRequestProperty(Constante.usuario,
                        this.usuario);
                urlConnection.setRequestProperty(Constante.clave,
                        this.clave);
                // The first getResponseCode call sends the request and waits for the status; later
                // calls return the same code.
                objRespuesta
                        .setCodigoRespuestaConexion(urlConnection
                                .getResponseCode());
                Log.i(TAG,
                        "request code =>"
                                + urlConnection.getResponseCode()
                );
                if (urlConnection.getResponseCode() <= 400) {

                    in = urlConnection.getInputStream();

                    BufferedReader reader = new BufferedReader(new InputStreamReader(
                            in));
                    // Lines are joined with '\r' after each, e.g. "a" and "b" give "a\rb\r"; JSON
                    // parsing treats these as whitespace.
                    StringBuffer strBuffer = new StringBuffer();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        strBuffer.append(line);
                        strBuffer.append('\r');
                    }
                    reader.close();
                    objRespuesta.setRespuesta(strBuffer.toString());
                    Log.i(TAG, "response =>" + strBuffer.toString());
                } else {
                    objRespuesta.setRespuesta(null);
                }

            } catch (SocketException e1) {
                e1.printStackTrace();
                Log.i(TAG,
                        "response 2 =>");

            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                Log.i(TAG,
                        "response 2 =>");
                // El Toast debe mostrarse en el hilo principal
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Error de conexión",
                                Toast.LENGTH_SHORT).show();
                    }
                });
                // A null result makes onPostExecute show the failure dialog.
                return null;

            } catch (Exception e) {
                e.printStackTrace();

                Log.i(TAG,
                        "response 3 =>");

            } finally {
                // finally runs on every path, including the early null return, so the connection
                // is always released.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return objRespuesta;
        }
    }
}
