/*
 * Looks up a property's tradition certificate. The user picks a registry circle from a fixed list
 * and types a matrícula, and the activity asks a server for the property description and price. It
 * then confirms a purchase, posts it, and shows the outcome in a dialog. Both steps run through
 * RecargaTask: doInBackground builds a query URL, getRequest performs the POST, and onPostExecute
 * parses the reply and updates the form. Click handlers store the circle (circulo, part),
 * matricula, price, phone and JSON body in activity fields that the task later reads, so a
 * purchase relies on an earlier successful consulta having filled them. mostrarBarraprogreso hides
 * the form behind a progress bar while a task runs and restores it when the task ends or is
 * cancelled.
 */
package com.meldanix.fullmovilandroid.vista.CertificadoTradicion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the form state across the two requests; fields written on the UI thread in click handlers
 * are read by RecargaTask, mostly from its background thread.
 */
public class CertificadoActivity extends AppCompatActivity {

    /**
     * Log tag taken from the runtime simple class name, used by every Log.i call in getRequest.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Logged-in user passed in the launching Intent; its login and clave go into each RecargaTask
     * and end up as request headers.
     */
    private V001usuario v001usuario;
    /**
     * Last parsed server reply; written from doInBackground on a worker thread, written again from
     * onPostExecute, and set to null when a reply has no body.
     */
    private JSONObject data;
    ArrayAdapter codigosAdapter;
    /**
     * Spinner entries in the form NAME -CODE, where the text after the hyphen is the circle code
     * sent to the server; an entry with a second hyphen would make part[1] the text between the
     * two hyphens.
     */
    ArrayList<String> codigoscirculo;
    Spinner spinner_circulo;
    EditText numero_matricula, numero_telefono_certificado, email_certificado;
    TextView detalle_inmueble;
    TextView valor_certificado;
    Button btn_comprar_certificado;
    Button btn_certificacion;
    /**
     * Price from the last successful consulta, parsed from the reply's Valor; it stays 0 until
     * then and is sent as the valor query parameter of the purchase.
     */
    int valor_certificado_tradicion;
    String matricula;
    String circulo;
    String numeroTelefono;
    /**
     * JSON request body for the purchase, built in the confirmation dialog just before the task
     * starts; getRequest writes it only for the CONSULTA_RECARGA service.
     */
    String body;
    /**
     * Result of splitting the selected spinner entry on its hyphen: part[0] is the circle name and
     * part[1] its code.
     */
    String[] part;
    /**
     * Screen size in pixels, captured once in onCreate and used to size dialog images and panels.
     */
    int displayheight;
    int displaywidth;
    private View progresoView;
    private View formularioView;

    /**
     * Task currently running, or null once it finishes or is cancelled; a new one is assigned on
     * each button press.
     */
    private RecargaTask recargaTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificado);

        // The adapter at the end of onCreate wraps this list, so the spinner shows the entries in
        // exactly this insertion order.
        codigoscirculo = new ArrayList<String>();
        codigoscirculo.add("ABEJORRAL -2");
        codigoscirculo.add("ACACIAS -232");
        codigoscirculo.add("AGUA DE DIOS -150");
        codigoscirculo.add("AGUACHICA -196");
        codigoscirculo.add("AGUADAS -102");
        codigoscirculo.add("AMALFI -3");
        codigoscirculo.add("AMBALEMA -351");
        codigoscirculo.add("ANDES -4");
        codigoscirculo.add("ANSERMA -103");
        codigoscirculo.add("APARTADÓ -8");
        codigoscirculo.add("APIA -292");
        codigoscirculo.add("ARAUCA -410");
        codigoscirculo.add("ARMENIA -280");
        codigoscirculo.add("ARMERO -352");
        codigoscirculo.add("BARBACOAS -242");
        codigoscirculo.add("BARICHARA -302");
        codigoscirculo.add("BARRANCABERMEJA -303");
        codigoscirculo.add("BARRANQUILLA -40");
        codigoscirculo.add("BELEN DE UMBRIA -293");
        // Codes need not be numeric: splitting BOGOTA ZONA CENTRO - 50C gives part[1] = 50C, and
        // the split pattern absorbs the spaces around the hyphen.
        codigoscirculo.add("BOGOTA ZONA CENTRO - 50C");
        codigoscirculo.add("BOGOTA ZONA NORTE - 50N");
        codigoscirculo.add("BOGOTA ZONA SUR - 50S");
        codigoscirculo.add("BOLIVAR (ANTIOQUIA) -5");
        codigoscirculo.add("BOLIVAR (CAUCA) -122");
        codigoscirculo.add("BUCARAMANGA -300");
        codigoscirculo.add("BUENAVENTURA -372");
        codigoscirculo.add("BUGA -373");
        codigoscirculo.add("CACHIRA -261");
        codigoscirculo.add("CAJAMARCA -354");
        codigoscirculo.add("CALARCA -282");
        codigoscirculo.add("CALI -370");
        codigoscirculo.add("CALOTO -124");
        codigoscirculo.add("CAQUEZA -152");
        codigoscirculo.add("CARTAGENA -60");
        codigoscirculo.add("CARTAGO -375");
        codigoscirculo.add("CAUCASIA -15");
        codigoscirculo.add("CAÑAS GORDAS -6");
        codigoscirculo.add("CERETE -143");
        codigoscirculo.add("CHAPARRAL -355");
        codigoscirculo.add("CHARALA -306");
        codigoscirculo.add("CHIMICHAGUA -192");
        codigoscirculo.add("CHINACOTA -264");
        codigoscirculo.add("CHINU -144");
        codigoscirculo.add("CHIQUINQUIRÁ -72");
        codigoscirculo.add("CHOCONTA -154");
        codigoscirculo.add("CIENAGA -222");
        codigoscirculo.add("CONCEPCION -308");
        codigoscirculo.add("CONTRATACION -161");
        codigoscirculo.add("CONVENCION -266");
        codigoscirculo.add("COROZAL -342");
        codigoscirculo.add("CUCUTA -260");
        codigoscirculo.add("DABEIBA -7");
        codigoscirculo.add("DOSQUEBRADAS -294");
        codigoscirculo.add("DUITAMA -74");
        codigoscirculo.add("EL BANCO -224");
        codigoscirculo.add("EL CARMEN DE BOLIVAR -62");
        codigoscirculo.add("EL COCUY -76");
        codigoscirculo.add("ESPINAL -357");
        codigoscirculo.add("FACATATIVA -156");
        codigoscirculo.add("FILANDIA -284");
        codigoscirculo.add("FLORENCIA -420");
        codigoscirculo.add("FREDONIA -10");
        codigoscirculo.add("FRESNO -359");
        codigoscirculo.add("FRONTINO -11");
        codigoscirculo.add("FUNDACION -225");
        codigoscirculo.add("FUSAGASUGA -157");
        codigoscirculo.add("GACHETA -160");
        codigoscirculo.add("GARAGOA -78");
        codigoscirculo.add("GARZON -202");
        codigoscirculo.add("GIRARDOT -307");
        codigoscirculo.add("GIRARDOTA -12");
        codigoscirculo.add("GUADUAS -162");
        codigoscirculo.add("GUAMO -360");
        codigoscirculo.add("GUAPI -126");
        codigoscirculo.add("GUATEQUE -79");
        codigoscirculo.add("HONDA -362");
        codigoscirculo.add("IBAGUE -350");
        codigoscirculo.add("INIRIDA -500");
        codigoscirculo.add("IPIALES -244");
        codigoscirculo.add("ISTMINA -184");
        codigoscirculo.add("ITUANGO -13");
        codigoscirculo.add("JERICO -14");
        codigoscirculo.add("LA CEJA -17");
        codigoscirculo.add("LA CRUZ -246");
        codigoscirculo.add("LA DORADA -106");
        codigoscirculo.add("LA MESA -166");
        codigoscirculo.add("LA PALMA -167");
        codigoscirculo.add("LA PLATA -204");
        codigoscirculo.add("LA UNION -248");
        codigoscirculo.add("LETICIA -400");
        codigoscirculo.add("LIBANO -364");
        codigoscirculo.add("LORICA -146");
        codigoscirculo.add("MAGANGUE -64");
        codigoscirculo.add("MAICAO -212");
        codigoscirculo.add("MALAGA -312");
        codigoscirculo.add("MANIZALES -100");
        codigoscirculo.add("MANZANARES -108");
        codigoscirculo.add("MARINILLA -18");
        codigoscirculo.add("MEDELLIN NORTE - 01N");
        codigoscirculo.add("MEDELLIN SUR -1");
        codigoscirculo.add("MELGAR -366");
        codigoscirculo.add("MIRAFLORES -82");
        codigoscirculo.add("MITU -520");
        codigoscirculo.add("MOCOA -440");
        codigoscirculo.add("MOMPOS -65");
        codigoscirculo.add("MONIQUIRA -83");
        codigoscirculo.add("MONTELIBANO -142");
        codigoscirculo.add("MONTERIA -140");
        codigoscirculo.add("NEIRA -110");
        codigoscirculo.add("NEIVA -200");
        codigoscirculo.add("NUQUI -186");
        codigoscirculo.add("OCANA -270");
        codigoscirculo.add("OROCUE -86");
        codigoscirculo.add("PACHO -170");
        codigoscirculo.add("PACORA -112");
        codigoscirculo.add("PALMIRA -378");
        codigoscirculo.add("PAMPLONA -272");
        codigoscirculo.add("PASTO -240");
        codigoscirculo.add("PATIA EL BORDO -128");
        codigoscirculo.add("PAZ DE ARIPORO -475");
        codigoscirculo.add("PENSILVANIA -114");
        codigoscirculo.add("PEREIRA -290");
        codigoscirculo.add("PIEDECUESTA -314");
        codigoscirculo.add("PITALITO -206");
        codigoscirculo.add("PLATO -226");
        codigoscirculo.add("POPAYAN -120");
        codigoscirculo.add("PUENTE NACIONAL -315");
        codigoscirculo.add("PUERTO ASIS -442");
        codigoscirculo.add("PUERTO BERRIO -19");
        codigoscirculo.add("PUERTO BOYACA -88");
        codigoscirculo.add("PUERTO CARREÑO -540");
        codigoscirculo.add("PUERTO LOPEZ -234");
        codigoscirculo.add("PUERTO TEJADA -130");
        codigoscirculo.add("PURIFICACION -368");
        codigoscirculo.add("QUIBDO -180");
        codigoscirculo.add("RAMIRIQUI -90");
        codigoscirculo.add("RIONEGRO -20");
        codigoscirculo.add("RIOSUCIO -115");
        codigoscirculo.add("ROLDANILLO -380");
        codigoscirculo.add("RIOHACHA -210");
        codigoscirculo.add("SABANALARGA -45");
        codigoscirculo.add("SAHAGUN -148");
        codigoscirculo.add("SALAMINA -118");
        codigoscirculo.add("SALAZAR -276");
        codigoscirculo.add("SAMANIEGO -250");
        codigoscirculo.add("SAN ANDRES -450");
        codigoscirculo.add("SAN ANDRES (SANTANDER) -318");
        codigoscirculo.add("SAN GIL -319");
        codigoscirculo.add("SAN JOSE DEL GUAVIARE -480");
        codigoscirculo.add("SAN JUAN DEL CESAR -214");
        codigoscirculo.add("SAN MARCOS -346");
        // The double space does no harm, because the split pattern absorbs any whitespace before
        // the hyphen, giving SAN MARTIN and 236.
        codigoscirculo.add("SAN MARTIN  -236");
        codigoscirculo.add("SAN VICENTE DE CHUCURI -320");
        codigoscirculo.add("SAN VICENTE DEL CAGUAN -425");
        codigoscirculo.add("SANTA BARBARA -23");
        codigoscirculo.add("SANTA FE DE ANTIOQUIA -24");
        codigoscirculo.add("SANTA MARTA -80");
        codigoscirculo.add("SANTA ROSA DE CABAL -296");
        codigoscirculo.add("SANTA ROSA DE OSOS -25");
        codigoscirculo.add("SANTA ROSA DE VITERBO -92");
        codigoscirculo.add("SANTANDER DE QUILICHAO -132");
        codigoscirculo.add("SANTO DOMINGO -26");
        codigoscirculo.add("SANTUARIO -297");
        codigoscirculo.add("SEGOVIA -27");
        codigoscirculo.add("SEVILLA -382");
        codigoscirculo.add("Sibundoy -441");
        codigoscirculo.add("SILVIA -134");
        codigoscirculo.add("SIMITI -68");
        codigoscirculo.add("SINCE -347");
        codigoscirculo.add("SINCELEJO -340");
        codigoscirculo.add("SITIONUEVO -228");
        codigoscirculo.add("SOACHA -51");
        codigoscirculo.add("SOATA -93");
        codigoscirculo.add("SOCHA -94");
        codigoscirculo.add("SOCORRO -321");
        codigoscirculo.add("SOGAMOSO -95");
        codigoscirculo.add("SOLEDAD -41");
        codigoscirculo.add("SONSON -28");
        codigoscirculo.add("SOPETRAN -29");
        codigoscirculo.add("TAMESIS -32");
        codigoscirculo.add("TITIRIBI -33");
        codigoscirculo.add("TULUA -384");
        codigoscirculo.add("TUMACO -252");
        codigoscirculo.add("TUNJA -70");
        codigoscirculo.add("TUQUERRES -254");
        codigoscirculo.add("TURBO -34");
        codigoscirculo.add("UBATE -172");
        codigoscirculo.add("URRAO -35");
        codigoscirculo.add("VALLEDUPAR -190");
        codigoscirculo.add("VELEZ -324");
        codigoscirculo.add("VILLAVICENCIO -230");
        codigoscirculo.add("YARUMAL -37");
        codigoscirculo.add("YOLOMBO -38");
        codigoscirculo.add("YOPAL -470");
        codigoscirculo.add("ZAPATOCA -326");
        codigoscirculo.add("ZIPAQUIRA -176");

        // Pixel dimensions are read once here; the dialogs later size themselves from these fields
        // rather than from their own windows.
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        displayheight = display.heightPixels;
        displaywidth = display.widthPixels;
        // The launching Intent must carry a serialized V001usuario under USUARIO_ACTIVO; without
        // extras getExtras() returns null and this line throws.
        v001usuario = (V001usuario) this.getIntent().getExtras().getSerializable("USUARIO_ACTIVO");
        formularioView = findViewById(R.id.layout_consulta_certificado);
        progresoView = findViewById(R.id.progressBar_certificado);
        spinner_circulo = (Spinner) findViewById(R.id.spinner_circulo);
        // Adapter over codigoscirculo, built with the base context and the platform's simple
        // dropdown row layout.
        codigosAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, codigoscirculo);
        spinner_circulo.setAdapter(codigosAdapter);
        numero_matricula = (EditText) findViewById(R.id.numero_matricula);
        numero_telefono_certificado = (EditText) findViewById(R.id.numero_telefono_certificado);
        email_certificado = (EditText) findViewById(R.id.email_certificado);
        detalle_inmueble = (TextView) findViewById(R.id.detalle_inmueble);
        valor_certificado = (TextView) findViewById(R.id.valor_certificado);

        btn_comprar_certificado = (Button) findViewById(R.id.btn_comprar_certificado);
        btn_certificacion = (Button) findViewById(R.id.btn_consulta_certificado);

        btn_certificacion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Values are captured on click into activity fields, so the later purchase step
                // reuses the same matrícula and circle.
                matricula = numero_matricula.getText().toString();
                circulo = spinner_circulo.getSelectedItem().toString();
                // The split allows optional whitespace around the hyphen, so ABEJORRAL -2 becomes
                // [ABEJORRAL, 2] and part[1] is the code sent as the circulo parameter.
                part = circulo.split("\\s*-\\s*");
                // Only a non-blank matrícula starts a request; otherwise validarInformacion marks
                // the field and nothing is sent.
                if (validarInformacion()) {
                    mostrarBarraprogreso(true);
                    // Consulta task: the matrícula goes in the matricula slot, 39 is the operator
                    // code, the circle code part[1] fills the circulo slot, with mode 2 and the
                    // CONSULTA_CERTIFICACION service; this path does not read the valor argument
                    // 0.
                    recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, matricula, 39, part[1], 2, Constante.CONSULTA_CERTIFICACION, 0);
                    recargaTask.execute((Void) null);
                }
            }
        });

        btn_comprar_certificado.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens the confirmation dialog with the full spinner text from the last consulta
                // click and the formatted price now shown, so it reflects the last consulta even
                // if the spinner has changed since.
                showDialog(CertificadoActivity.this, "Certificado", circulo, valor_certificado.getText().toString(), "certificado_tradicion");
            }
        });

        // The back arrow in the layout closes the activity, the same as the system back key below.
        ImageButton back = (ImageButton) findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }

        });

    }

    private boolean validarInformacion() {
        // Only the matrícula is checked here, and a value of only spaces counts as empty because
        // of trim().
        boolean valido = true;
        try {
            //Validar la matrícula
            if (numero_matricula.getText().toString() == null || numero_matricula.getText().toString().trim().isEmpty()) {
                valido = false;
                numero_matricula.setError(getString(R.string.error_campo_requerido));
                numero_matricula.requestFocus();
            }
        } catch (Exception e)
        { e.printStackTrace();
        }
        return valido;
    }

    /**
     * System back finishes the activity without touching any running task.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Builds and shows the purchase confirmation dialog. The layout's phone-number field shows
     * whatever is passed as numeroTelefono, here the circle text, and imagenOperador is looked up
     * by name as a drawable.
     */
    private void showDialog(final Context context, String nombreOperador, String numeroTelefono, String valorRecarga, String imagenOperador) {
        try {
            final Dialog dialog = new Dialog(context);
            // The transparent window background lets the layout's own shape show through;
            // requestWindowFeature must come before setContentView or the platform throws.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be cancelled, so back or touches outside do not close it; only the
            // yes and no buttons dismiss it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_confirmacion);
            TextView txt_nombre_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            txt_nombre_operador.setText(nombreOperador);
            TextView txt_numero_telefono = (TextView) dialog.findViewById(R.id.txt_numero_telefono);
            txt_numero_telefono.setText(numeroTelefono);
            TextView txt_valor_recarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            txt_valor_recarga.setText(valorRecarga);
            Button btnyes = (Button) dialog.findViewById(R.id.btn_yes);
            btnyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes: stores the phone, builds the JSON body and starts the purchase task
                    // before dismissing; the body must be set before execute because getRequest
                    // reads the field on the worker thread.
                    formularioView.setAlpha(0.99f);
                    mostrarBarraprogreso(true);
                    // Written through CertificadoActivity.this because the method parameter
                    // numeroTelefono shadows the field; doInBackground reads this field as the
                    // telefono query parameter, and the result dialog displays it.
                    CertificadoActivity.this.numeroTelefono = numero_telefono_certificado.getText().toString();
                    String correo = email_certificado.getText().toString();
                    // JSONObject.quote escapes and wraps each value, so a matrícula of 123 becomes
                    // "123", and quotes or backslashes inside the email are escaped.
                    body = "{\n" +
                            "\t\"circulo\": " + JSONObject.quote(part[1]) + ",\n" +
                            "\t\"matricula\": " + JSONObject.quote(matricula) + ",\n" +
                            "\t\"email\": " + JSONObject.quote(correo) + "\n" +
                            "}";
                    // Purchase task: the circle code fills the matricula slot and the full spinner
                    // text fills circulo. On the CONSULTA_RECARGA path, doInBackground only reads
                    // numeroTelefono, operator 39 and valor for the URL, while the circle and
                    // matrícula travel in body.
                    recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, part[1], 39, circulo, 2, Constante.CONSULTA_RECARGA, valor_certificado_tradicion);
                    System.out.println(valor_certificado_tradicion);
                    recargaTask.execute((Void) null);
                    dialog.dismiss();
                }
            });
            ImageView logoOperador = (ImageView) dialog.findViewById(R.id.logo_operador);
            // Resolves the drawable by name at runtime; getIdentifier returns 0 if no drawable has
            // that name.
            int imageResource = getResources().getIdentifier(imagenOperador, "drawable", getPackageName());
            logoOperador.setImageResource(imageResource);
            // The logo takes a sixth of the screen height and a third of its width, for example
            // 320 by 360 pixels on a 1080x1920 screen.
            logoOperador.getLayoutParams().height = displayheight / 6;
            logoOperador.getLayoutParams().width = displaywidth / 3;
            Button btnno = (Button) dialog.findViewById(R.id.btn_no);
            btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No: closes the dialog and leaves the form as it was.
                    dialog.dismiss();
                    formularioView.setAlpha(0.99f);
                }
            });
            dialog.show();
        } catch (Exception e)
        { e.printStackTrace();
        }

    }

    /**
     * Swaps the form and the progress bar with a short fade: show=true hides the form and shows
     * the progress bar, and false does the reverse.
     */
    private void mostrarBarraprogreso(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set at once and again in onAnimationEnd, so the final state holds even if
        // the fade is interrupted.
        formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
        formularioView.animate().setDuration(shortAnimTime).alpha(
                show ? 0.0f : 1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        // The progress view mirrors the form with opposite visibility and alpha, so when both
        // fades end only one of the two is visible.
        progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
        progresoView.animate().setDuration(shortAnimTime).alpha(
                show ? 1.0f : 0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shows the purchase outcome. resultado picks the success or failure image, colour and status
     * text, estadoOperador carries the server's transaction description, and the number line shows
     * the stored numeroTelefono field.
     */
    private void showDialogResutadlrecarga(final Context context, String nombreOperador, String estadoOperador, String valorRecarga, String imagenOperador, Boolean resultado) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_resultado_recarga);
            LinearLayout linear_layout_dialogo = (LinearLayout) dialog.findViewById(R.id.formulario_resultado_recarga);
            // On a 1080-pixel-wide screen the dialog is at least 864 pixels wide, which is 80
            // percent of the width.
            linear_layout_dialogo.setMinimumWidth((int) (displaywidth * 0.8));
            View layout_naranja = dialog.findViewById(R.id.layout_naranja);
            View layout_azul = dialog.findViewById(R.id.layout_azul);
            ViewGroup.LayoutParams layout_naranja_parametros = layout_naranja.getLayoutParams();
            ViewGroup.LayoutParams layout_azul_parametros = layout_azul.getLayoutParams();
            // Panels scale from screen pixels: on a 1080x1920 screen the orange panel is 432x384
            // and the blue one 345x384, after int truncation of 345.6.
            layout_naranja_parametros.width = (int) (displaywidth * 0.8 * 0.5);
            layout_naranja_parametros.height = (int) (displayheight * 0.2);
            layout_azul_parametros.width = (int) (displaywidth * 0.8 * 0.4);
            layout_azul_parametros.height = (int) (displayheight * 0.2);
            // The changed params are set back on each view so that it picks up the new sizes.
            layout_naranja.setLayoutParams(layout_naranja_parametros);
            layout_azul.setLayoutParams(layout_azul_parametros);
            ImageView logoResultado = (ImageView) dialog.findViewById(R.id.logo_resultado);
            TextView respuesta_estado = (TextView) dialog.findViewById(R.id.respuesta_estado);
            TextView numero_recarga = (TextView) dialog.findViewById(R.id.txt_numero_operador);
            numero_recarga.setText(numeroTelefono);
            // Both branches size the logo the same way; only the image, colour and status string
            // differ.
            if (resultado) {
                logoResultado.setImageResource(R.drawable.recarga_exitosa);
                respuesta_estado.setTextColor(getResources().getColor(R.color.verde_oscuro));
                respuesta_estado.setText(this.getResources().getString(R.string.exitosa));
                logoResultado.getLayoutParams().height = displayheight / 6;
                logoResultado.getLayoutParams().width = displaywidth / 3;
            } else {
                respuesta_estado.setTextColor(getResources().getColor(R.color.rojo));
                respuesta_estado.setText(this.getResources().getString(R.string.falla));
                logoResultado.setImageResource(R.drawable.recarga_fallida);
                logoResultado.getLayoutParams().height = displayheight / 6;
                logoResultado.getLayoutParams().width = displaywidth / 3;
            }
            TextView txt_nombre_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            txt_nombre_operador.setText(nombreOperador);
            TextView txt_estado_recarga = (TextView) dialog.findViewById(R.id.txt_estado_recarga);
            txt_estado_recarga.setText(estadoOperador);
            txt_estado_recarga.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView txt_valor_recarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            txt_valor_recarga.setText(valorRecarga);
            // Accept only dismisses the dialog; onPostExecute has already brought the form back by
            // hiding the progress bar.
            Button btnyes = (Button) dialog.findViewById(R.id.btn_yes);
            btnyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    formularioView.setAlpha(0.99f);
                }
            });
            dialog.show();

        } catch (Exception e)
        { e.printStackTrace();
        }


    }

    /**
     * One AsyncTask class serves both the consulta and the purchase. The servicio string selects
     * the URL, the parameters and whether body is posted, and modoTask 2 is the only mode handled.
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;
        private String matricula;
        /**
         * Operator code: both call sites pass 39, and only the purchase path sends it, as the
         * operador parameter.
         */
        private Integer codigoOperador;
        private String circulo;
        private Integer modoTask;
        private String servicio;
        private Integer valor;

        /**
         * Only stores its arguments; all the work happens when execute() runs doInBackground.
         */
        RecargaTask(String usuario, String clave, int timeout, String matricula, Integer codigoOperador, String circulo, Integer modoTask, String servicio, Integer valor) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.matricula = matricula;
            this.codigoOperador = codigoOperador;
            this.circulo = circulo;
            this.modoTask = modoTask;
            this.servicio = servicio;
            this.valor = valor;
        }

        /**
         * Called from getRequest on the worker thread when a socket timeout occurs.
         */
        private void mostrarErrorConexion() {
            // Los Toast deben mostrarse desde el hilo principal
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "Error de conexión", Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Performs a POST to the given URL and wraps the status code and body in a RequestVista.
         * It returns null only on a socket timeout; after any other caught error it returns the
         * object without a body having been set.
         */
        private RequestVista getRequest(String parametro) {

            Log.i(TAG, parametro);
            RequestVista response = new RequestVista();
            // The URL is stored first, so even a failed request reports which address was tried.
            response.setUrl(parametro);
            HttpURLConnection conexion = null;
            try {
                URL url = new URL(parametro);
                // Disables HTTP keep-alive for the whole process before the connection opens, so
                // each request uses a new socket.
                System.setProperty("http.keepAlive", "false");
                conexion = (HttpURLConnection) url.openConnection();
                try {
                    conexion.setRequestMethod("POST");
                    conexion.setRequestProperty("Host", "www.w3schools.com");
                    conexion.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                    conexion.setRequestProperty("connection", "Keep-Alive");
                    // Connect timeout uses TIME_OUT_2 and read timeout uses TIME_OUT_6 from
                    // Constante.
                    conexion.setConnectTimeout(Constante.TIME_OUT_2);
                    conexion.setReadTimeout(Constante.TIME_OUT_6);
                    // Credentials travel as request headers whose names come from Constante.
                    conexion.setRequestProperty(Constante.usuario, usuario);
                    conexion.setRequestProperty(Constante.clave, clave);
                    // Only the purchase writes a body; getOutputStream opens the connection, so
                    // all headers and settings must be set above this point.
                    if (servicio.equals(Constante.CONSULTA_RECARGA)) {
                        conexion.setDoOutput(true);
                        DataOutputStream wr = new DataOutputStream(conexion.getOutputStream());
                        wr.writeBytes(String.valueOf(body));
                        wr.flush();
                        wr.close();
                    } else {
                        // The consulta sends no body, because its parameters are already in the
                        // URL query string.
                        conexion.setUseCaches(false);
                        conexion.setDoInput(true);
                        conexion.setDoOutput(true);
                    }
                    // getResponseCode sends the request if it has not been sent yet and blocks
                    // until the status line arrives, within the read timeout.
                    response.setCodigoRespuestaConexion(conexion.getResponseCode());
                    Log.i(TAG, "request code =>" + conexion.getResponseCode());
                    // Codes up to and including 400 are read as a body; any higher code yields a
                    // RequestVista with a null body.
                    if (conexion.getResponseCode() <= 400) {
                        InputStream in = conexion.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuffer responseSO = new StringBuffer();
                        String line = "";
                        // Each line is followed by a carriage return, so a multi-line reply keeps
                        // its line breaks as \r.
                        while ((line = reader.readLine()) != null) {
                            responseSO.append(line);
                            responseSO.append('\r');
                        }
                        reader.close();
                        // Every double quote is stripped here, so the JSON arrives without quotes
                        // and onPostExecute must add them back before parsing.
                        response.setRespuesta(responseSO.toString().replace("\"", ""));
                        Log.i(TAG, "response =>" + responseSO.toString());
                        return response;
                    } else {
                        response.setRespuesta(null);
                        return response;
                    }

                } catch (SocketException se) {
                    // Socket errors after the connection opens are only logged; control passes
                    // through the finally, and the partly filled response is returned.
                    se.printStackTrace();
                    Log.i(TAG, "response 2 =>");
                } catch (SocketTimeoutException ste) {
                    // SocketTimeoutException is not a subclass of SocketException, so connect and
                    // read timeouts reach this handler, which warns the user and returns null.
                    ste.printStackTrace();
                    Log.i(TAG, "response 2 =>");
                    mostrarErrorConexion();
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "response 3 =>");
                }
            } catch (SocketException se) {
                // The outer handlers catch failures from URL construction or openConnection, which
                // happen before the inner try starts.
                se.printStackTrace();
                Log.i(TAG, "response 2 =>");
            } catch (SocketTimeoutException ste) {
                ste.printStackTrace();
                Log.i(TAG, "response 2 =>");
                mostrarErrorConexion();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                // Runs on every exit path, including the early returns above, and releases the
                // connection.
                if (conexion != null) conexion.disconnect();
            }
            // Reached only after a caught SocketException or other exception, carrying whatever
            // status was recorded before it.
            return response;
        }


        /**
         * Runs on a worker thread and does not touch views; it builds the query string from a map
         * and leaves most of the JSON handling to onPostExecute.
         */
        @Override
        protected RequestVista doInBackground(Void... param) {
            RequestVista request = new RequestVista();
            try {
                // Only mode 2 is handled; for any other mode an empty RequestVista is returned and
                // onPostExecute just hides the progress bar.
                if (modoTask == 2) {
                    if (Constante.CONSULTA_CERTIFICACION.equals(servicio)) {
                        // The consulta query carries the circle code and the matrícula, for
                        // example circulo=2 and matricula=12345 for ABEJORRAL.
                        Map<String, String> parametros = new HashMap<String, String>();
                        parametros.put("circulo", circulo);
                        parametros.put("matricula", matricula + "");
                        request = getRequest(Constante.CONSULTA_CERTIFICACION + ServerUtilities.url(parametros));
                    } else {
                        // The purchase query carries the phone from the dialog, operator 39 and
                        // the price, for example valor=15000; the circle and matrícula go in the
                        // POSTed body instead.
                        Map<String, String> parametros = new HashMap<String, String>();
                        parametros.put("telefono", numeroTelefono);
                        parametros.put("operador", codigoOperador + "");
                        parametros.put("valor", valor + "");
                        request = getRequest(Constante.CONSULTA_RECARGA + ServerUtilities.url(parametros));
                    }
                    // A null request means a timeout. A parse exception here lands in the empty
                    // catch below, and the request is still returned for onPostExecute to parse
                    // again.
                    if (request != null && request.getRespuesta() != null) {
                        data = new JSONObject(request.getRespuesta());
                    }
                }

            } catch (Exception e)
            { }

            return request;
        }

        @Override
        protected void onPostExecute(final RequestVista respuesta) {
            // Cleared first, so the field does not keep pointing at a finished task.
            recargaTask = null;
            try {
                if (modoTask == 2) {
                    // Goes on only when a body was read; timeouts, HTTP codes above 400 and caught
                    // exceptions take the else branch.
                    if (respuesta != null && respuesta.getRespuesta() != null) {
                        // Puts quotes back around each scalar value after a colon, since
                        // getRequest removed them all: {Valor:15000,Descripcion1:Casa} becomes
                        // {Valor:"15000",Descripcion1:"Casa"}. Values that open with a brace or
                        // bracket are left alone, and keys stay unquoted, which the org.json
                        // parser accepts.
                        String respuesta_sin_apostrofe = respuesta.getRespuesta().replaceAll("(?<=: ?)(?![ \\{\\[])(.+?)(?=,|\\})", "\"$1\"");
                        data = new JSONObject(respuesta_sin_apostrofe);
                        if (Constante.CONSULTA_CERTIFICACION.equals(servicio)) {
                            // A missing or null Descripcion means success; otherwise Descripcion
                            // holds the server's message, which is shown as a toast.
                            if (data.isNull("Descripcion")) {
                                detalle_inmueble.setVisibility(View.VISIBLE);
                                detalle_inmueble.setText(data.getString("Descripcion1"));
                                valor_certificado.setVisibility(View.VISIBLE);
                                // The price is shown with dots as thousands separators: where the
                                // default locale groups with commas, 15000 formats as 15,000 and
                                // appears as $ 15.000.
                                valor_certificado.setText("$ " + String.format("%,d", Integer.parseInt(data.getString("Valor"))).replace(',', '.'));
                                // The raw integer is kept for the purchase's valor parameter. A
                                // non-numeric Valor makes parseInt throw on the line above, the
                                // catch below logs it, and the purchase controls are not revealed.
                                valor_certificado_tradicion = Integer.parseInt(data.getString("Valor"));
                                System.out.println(valor_certificado_tradicion);
                                // The purchase controls are revealed only after a successful
                                // consulta.
                                btn_comprar_certificado.setVisibility(View.VISIBLE);
                                numero_telefono_certificado.setVisibility(View.VISIBLE);
                                email_certificado.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(getApplicationContext(), data.getString("Descripcion"), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The purchase reply gives descTransacion as the status text and
                            // resultado as a boolean that picks success or failure styling;
                            // getBoolean also accepts the strings "true" and "false" that the
                            // re-quoting produces.
                            showDialogResutadlrecarga(CertificadoActivity.this, "Certificado", data.getString("descTransacion"), valor_certificado.getText().toString(), "certificado_tradicion", data.getBoolean("resultado"));
                        }
                    } else {
                        // Clears the previous reply so no stale data remains after a failed
                        // request.
                        data = null;
                        // un timeout (respuesta null) ya se avisó en mostrarErrorConexion
                        if (respuesta != null) {
                            Toast.makeText(getApplicationContext(), "Error de conexión", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e)
            { e.printStackTrace();
            }
            // Sits outside the try, so it runs after any outcome the catch handles and the form
            // comes back.
            mostrarBarraprogreso(false);
        }

        /**
         * Called instead of onPostExecute when the task is cancelled, and restores the form the
         * same way.
         */
        @Override
        protected void onCancelled() {
            recargaTask = null;
            mostrarBarraprogreso(false);
        }
    }


}
