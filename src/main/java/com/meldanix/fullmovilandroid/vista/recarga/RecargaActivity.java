/*
 * Shows the top-up screen for one operator or product picked on the previous screen, reading the
 * logged-in user, name, id, image name, package flag and a prefilled number from the launching
 * intent. onCreate either sets up the number field and a value picker for that operator, or, for
 * some names, forwards the same extras to a dedicated screen and finishes. The Recargar button
 * validates the form with validarInformacion, and showDialog asks for confirmation and starts
 * RecargaTask, which posts the top-up on a background thread. Its onPostExecute stores the JSON
 * reply in data, and procesarInformacionrecarga shows the result dialog and updates the user's
 * balance. The selected value id, amount, number and logo name live in fields that these steps
 * share.
 */
package com.meldanix.fullmovilandroid.vista.recarga;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.operador.OperadorDao;
import com.meldanix.fullmovilandroid.dao.operador.Tboperador;
import com.meldanix.fullmovilandroid.dao.usuario.AutenticacionDao;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.dao.valores.V017operadorValorApp;
import com.meldanix.fullmovilandroid.dao.valores.ValoresDao;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;
import com.meldanix.fullmovilandroid.utilidad.Utilidad;
import com.meldanix.fullmovilandroid.utilidad.adapter.ValoresAdapter;
import com.meldanix.fullmovilandroid.vista.CertificadoTradicion.CertificadoActivity;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosPaquetesActivity;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosRecargaActivity;
import com.meldanix.fullmovilandroid.vista.VehicleCertificate.VehicleCertificateActivity;
import com.meldanix.fullmovilandroid.vista.amazon.AmazonActivity;
import com.meldanix.fullmovilandroid.vista.ayuda.Informacion;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.segurosColpatria.SegurosColpatriaAct;
import com.meldanix.fullmovilandroid.vista.soat_bemovil.SoatActivityBemovil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity Recarga, extiende de AppCompatActivity
 */
public class RecargaActivity extends AppCompatActivity {

    /**
     * Field TAG muestra el mensaje por consola.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * Number typed in the number field, copied when Recargar is pressed; the task sends this copy
     * and the result dialog shows it.
     */
    private String numeroTelefono;

    /**
     * Field codigoValor. representa el objeto que se selecciona en lista
     */
    private Integer codigoValor;

    /**
     * Field valorRecarga. representa el valor a recargar
     */
    private Integer valorRecarga;

    private Integer codigoOperador;

    /**
     * Alias of the last package tapped in the list view, set by the item listener in
     * cargarButtonsValoresAdapter.
     */
    private String nombreOperador;


    /**
     * Logo name of the operator, read from the database on Recargar; the confirmation dialog
     * builds its remote image URL from it.
     */
    private String imagenOperador;

    /**
     * Matches one or more ASCII digits and nothing else, so an empty string does not match.
     */
    public static final String REGEX_NUMEROS = "^[0-9]+$";

    /**
     * The three DAOs are created at the start of onCreate, before any listener can use them.
     */
    private AutenticacionDao auDao;

    /**
     * Supplies the values offered for an operator and, in validarInformacion, the stored value
     * behind a selected codigoValor.
     */
    private ValoresDao vaDao;

    /**
     * Looks up the operator row by id when Recargar is pressed, to obtain its logo name.
     */
    private OperadorDao opDao;

    /**
     * Last parsed server reply. RecargaTask writes it in the background, onPostExecute writes it
     * again on the UI thread, and procesarInformacionrecarga reads it.
     */
    private JSONObject data;

    private EditText txtNumerotelefono;

    private EditText txtValor;

    /**
     * Form container. Its alpha drops to 0.3 while a dialog is open and goes back to 0.99 when the
     * dialog is closed.
     */
    private View formularioView;

    /**
     * Progress indicator that mostrarBarraprogreso swaps with the form.
     */
    private View progresoView;

    /**
     * Running top-up task. It is set when the confirmation is accepted and cleared in
     * onPostExecute and onCancelled.
     */
    private RecargaTask recargaTask;

    private Integer modoTask;

    private V001usuario v001usuario;

    /**
     * Grid of value buttons, shown when operpaquete is "false".
     */
    TableLayout tableLayout;

    ScrollView sv;

    /**
     * Screen size in pixels from the display metrics, used to size views as fractions of the
     * screen.
     */
    int displaywidth;
    int displayheight;

    /**
     * True when values come from the package list rather than the button grid.
     */
    private boolean paquete;

    /**
     * Package list, shown instead of the grid when operpaquete is "true".
     */
    ListView listViewPaquetes;

    /**
     * Operator or product name from the intent. It chooses the field setup, the information page
     * and any redirect in onCreate.
     */
    String nombre_operador;

    /**
     * Number passed in by the caller. It is used to prefill the field and is forwarded to
     * redirected screens.
     */
    String numero_telefono;
    /**
     * Package flag as text; only "true" and "false" select a value picker.
     */
    String operpaquete;

    /**
     * Operator id from the intent; validarInformacion rejects 0 unless pin mode applies.
     */
    int id_operador;
    /**
     * When true, validarInformacion requires the number field to hold an e-mail address and skips
     * the operator and value checks.
     */
    boolean pin = false;
    /**
     * Names treated as pin products: the number field gets the pin message, and prefill accepts
     * only text that is not all digits.
     */
    ArrayList pines = new ArrayList();
    /**
     * Names for which the information button is made visible.
     */
    ArrayList informacion = new ArrayList();


    /**
     * Label above the number field, changed to the ID-number text for several operators.
     */
    TextView txtNumerotelefonotv;
     TextView  descripcion_paquete;
    /**
     * Metodo que permite construir el activity
     *
     * @param savedInstanceState El siguiente es una referencia al bundle generado en el onCreate
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recarga);
        opDao = new OperadorDao(getBaseContext());
        vaDao = new ValoresDao(getBaseContext());
        auDao = new AutenticacionDao(getBaseContext());
        // The caller must pass the user as a Serializable extra; with no extras at all this line
        // throws and the screen cannot start.
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");
        // When the user's training flag is false and the service-opened flag in Constante is set,
        // the user's flag is overwritten with the link flag from Constante; otherwise it stays as
        // received.
        if(!v001usuario.getCapacitacionAxa()){
            if(Constante.openedAxaService) {
                v001usuario.setCapacitacionAxa(Constante.openedAxaLink);
            }
        }
        Bundle parametros = this.getIntent().getExtras();
        String imagen = parametros.getString("imagen_operador");
        nombre_operador = parametros.getString("nombre");

        // Bundle.getInt returns 0 when the extra is absent, which validarInformacion later treats
        // as no operator.
        id_operador = parametros.getInt("id");
        operpaquete = parametros.getString("operpaquete");
        numero_telefono = parametros.getString("numero_telefono");

        // Names are compared exactly, case included, against nombre_operador with contains and
        // equals.
        pines.add("MINECRAFT PINES");
        pines.add("IMVU PINES");
        pines.add("XBOX LIVE PINES");
        pines.add("RIXTY PINES");
        pines.add("XBOX SUSCRIPCION PINES");
        pines.add("PLAYSTATION PINES");
        pines.add("OFFICE PINES");
        pines.add("NETFLIX");
        pines.add("SPOTIFY PINES");
        pines.add("LEAGUE OF LEGENDS PINES");
        pines.add("PINES DIRECTV GO");
        pines.add("DEEZER");
        pines.add("TINDER PLUS");
        pines.add("TINDER GOLD");
        pines.add("WIN SPORT");


        // Only these three names make the information button visible, although its click switch
        // handles more names.
        informacion.add("OFFICE PINES");
        informacion.add("SPOTIFY PINES");
        informacion.add("NETFLIX");


        System.out.println("imagen operador "+imagen);
        System.out.println("oper paquete "+operpaquete);

        // Display metrics give the full screen size; the subtitle takes 80% of the width, e.g. 864
        // px on a 1080 px screen.
        displayheight = getResources().getDisplayMetrics().heightPixels;
        displaywidth = getResources().getDisplayMetrics().widthPixels;
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/raleway_light.ttf");
        TextView subtitulo = (TextView) findViewById(R.id.text_subtitulo_recarga);
        ViewGroup.LayoutParams params = subtitulo.getLayoutParams();
        params.width = (int) (displaywidth * 0.8);
        subtitulo.setTypeface(tf);

        ImageButton back = (ImageButton) findViewById(R.id.btn_back);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the number typed so far in the private preferences file numero_telefono
                // before closing. commit writes synchronously, so the value is stored before
                // finish is called.
                SharedPreferences respuesta = getSharedPreferences("numero_telefono", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = respuesta.edit();
                editor.putString("numero_telefono", txtNumerotelefono.getText().toString());
                editor.commit();
                finish();
            }
        });

        ImageButton btn_informacion = (ImageButton) findViewById(R.id.btn_informacion);

        // The button is only ever made visible here and never hidden, so for other names its
        // visibility is whatever the layout sets.
        if(informacion.contains(nombre_operador)){
            btn_informacion.setVisibility(View.VISIBLE);
        }

        // params2 and params3 are the same LayoutParams object, so both lines size one button: 5%
        // of screen height by 10% of width, e.g. 96 by 108 px on a 1080 by 1920 screen.
        ViewGroup.LayoutParams params2 = btn_informacion.getLayoutParams();
        params2.height = (int) (displayheight * 0.05);

        ViewGroup.LayoutParams params3 = btn_informacion.getLayoutParams();
        params3.width = (int) (displaywidth * 0.1);


        btn_informacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each case opens the information screen with a title string for that product; a
                // name with no case does nothing.
                switch (nombre_operador) {
                    case "PINES DIRECTV GO":
                        Intent informacionDirectvGo = new Intent(getBaseContext(), Informacion.class);
                        informacionDirectvGo.putExtra("titulo", getResources().getString(R.string.directv_go));
                        startActivity(informacionDirectvGo);
                        break;
                    case "OFFICE PINES":
                        Intent informacionOffice = new Intent(getBaseContext(), Informacion.class);
                        informacionOffice.putExtra("titulo", getResources().getString(R.string.office));
                        startActivity(informacionOffice);
                        break;
                    case "SPOTIFY PINES":
                        Intent informacionSpotify = new Intent(getBaseContext(), Informacion.class);
                        informacionSpotify.putExtra("titulo", getResources().getString(R.string.spotify));
                        startActivity(informacionSpotify);
                        break;
                    case "NETFLIX":
                        Intent informacionNetflix = new Intent(getBaseContext(), Informacion.class);
                        informacionNetflix.putExtra("titulo", getResources().getString(R.string.netflix));
                        startActivity(informacionNetflix);
                        break;
                    case "CRUNCHYROLL":
                        Intent informacionCrunchyroll = new Intent(getBaseContext(), Informacion.class);
                        informacionCrunchyroll.putExtra("titulo", getResources().getString(R.string.crunchyroll));
                        startActivity(informacionCrunchyroll);
                        break;
                    case "DEEZER":
                        Intent informacionDeezer = new Intent(getBaseContext(), Informacion.class);
                        informacionDeezer.putExtra("titulo", getResources().getString(R.string.deezer));
                        startActivity(informacionDeezer);
                        break;
                    case "RAZER GOLD":
                        Intent informacionRazerGold = new Intent(getBaseContext(), Informacion.class);
                        informacionRazerGold.putExtra("titulo", getResources().getString(R.string.razer_gold));
                        startActivity(informacionRazerGold);
                        break;
                    case "XBOX GAME PASS CORE":
                        Intent informacionXboxGamePassCore = new Intent(getBaseContext(), Informacion.class);
                        informacionXboxGamePassCore.putExtra("titulo", getResources().getString(R.string.xbox_game_pass_core));
                        startActivity(informacionXboxGamePassCore);
                        break;
                }
            }
        });

        formularioView = findViewById(R.id.formulario_recarga);
        progresoView = findViewById(R.id.barra_progreso_recarga);
        View contenedor = findViewById(R.id.contenedor_recarga);
        contenedor.requestFocus();

        txtValor = (EditText) findViewById(R.id.valor_a_recarga);

        txtNumerotelefono = (EditText) findViewById(R.id.numero_telefono);
         txtNumerotelefonotv = (TextView) findViewById(R.id.numero_telefono_tv);


        // Field setup is a single if-else chain on the name: pin products first, then operators
        // that take a contract or ID number of up to 12 characters, then names that open another
        // screen, and otherwise a phone number of at most 10 characters.
        if (pines.contains(nombre_operador)) {

            // setError shows the pin message on the field from the start, before anything is
            // typed.
            txtNumerotelefono.setError(getResources().getString(R.string.mensaje_pin));
            txtNumerotelefono.setHint(getResources().getString(R.string.numero_telefono));
            // Only these four pin products get a 10-character limit; other pin names keep whatever
            // limit the layout gives.
            if(nombre_operador.equals("LEAGUE OF LEGENDS PINES")){
                txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }
            else if(nombre_operador.equals("DEEZER")){
                txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }
            else if(nombre_operador.equals("TINDER PLUS")){
                txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }
            else if(nombre_operador.equals("TINDER GOLD")){
                txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }

        }
        else
        if(nombre_operador.equals("DIRECTV")){
                txtNumerotelefono.setHint(getResources().getString(R.string.numero_contrato));
                txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        }else
            if(nombre_operador.equals("BETPLAY")){
                txtNumerotelefono.setHint(getResources().getString(R.string.numero_cedula));
                txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            } else
                if(nombre_operador.equals("SPORTIUM")){
                    txtNumerotelefonotv.setText(R.string.txtnumero_cedula);
                    txtNumerotelefono.setHint(getResources().getString(R.string.numero_cedula));
                    txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                } else
                    if(nombre_operador.equals("RUSHBET")){
                        txtNumerotelefonotv.setText(R.string.txtnumero_cedula);
                        txtNumerotelefono.setHint(getResources().getString(R.string.numero_cedula));
                        txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                    } else
                        if(nombre_operador.equals("BETPLAY ANTIOQUIA")){
                            txtNumerotelefonotv.setText(R.string.txtnumero_cedula);
                            txtNumerotelefono.setHint(getResources().getString(R.string.numero_cedula));
                            txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                        } else
                            if(nombre_operador.equals("BETPLAY META")){
                                txtNumerotelefonotv.setText(R.string.txtnumero_cedula);
                                txtNumerotelefono.setHint(getResources().getString(R.string.numero_cedula));
                                txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                            } else
                                if(nombre_operador.equals("BETPLAY RISARALDA")){
                                    txtNumerotelefonotv.setText(R.string.txtnumero_cedula);
                                    txtNumerotelefono.setHint(getResources().getString(R.string.numero_cedula));
                                    txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                                } else
                                    if(nombre_operador.equals("YA JUEGO")){
                                        txtNumerotelefonotv.setText(R.string.txtnumero_cedula);
                                        txtNumerotelefono.setHint(getResources().getString(R.string.numero_cedula));
                                        txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                                    } else if(nombre_operador.equals("SOAT")){
                        Intent intent = new Intent(getBaseContext(), SoatActivityBemovil.class);
                        intent.putExtra("USUARIO_ACTIVO", v001usuario);
                        startActivity(intent);
                        finish();
                    }  else if(nombre_operador.equals("CERTIFICADO TRADICION")){
                        Intent intent = new Intent(getBaseContext(), CertificadoActivity.class);
                        intent.putExtra("USUARIO_ACTIVO", v001usuario);
                        startActivity(intent);
                        finish();
                    }else if(nombre_operador.equals("CERTIFICADO VEHICULAR")){
                        Intent intent = new Intent(getBaseContext(), VehicleCertificateActivity.class);
                        intent.putExtra("USUARIO_ACTIVO", v001usuario);
                        startActivity(intent);
                        finish();
                    }else if(nombre_operador.equals("AMAZON PRIME")){
                        Intent intent = new Intent(getBaseContext(), AmazonActivity.class);
                        intent.putExtra("USUARIO_ACTIVO", v001usuario);
                        startActivity(intent);
                        finish();
                    }
                    else if(nombre_operador.equals("AP + Asistencia Medica")){
                        Constante.openedAxaService = true;
                        Intent intent = new Intent(getBaseContext(), SegurosColpatriaAct.class);
                        intent.putExtra("USUARIO_ACTIVO", v001usuario);
                        intent.putExtra("nombre",nombre_operador);
                        intent.putExtra("id",id_operador);
                        intent.putExtra("operpaquete",operpaquete);
                        intent.putExtra("numero_telefono",numero_telefono);

                        startActivity(intent);
                        finish();
                    } else if(nombre_operador.equals("AP + Asistencia Dental")){

                        Intent intent = new Intent(getBaseContext(), SegurosColpatriaAct.class);
                        intent.putExtra("USUARIO_ACTIVO", v001usuario);
                        intent.putExtra("nombre",nombre_operador);
                        intent.putExtra("id",id_operador);
                        intent.putExtra("operpaquete",operpaquete);
                        intent.putExtra("numero_telefono",numero_telefono);

                        startActivity(intent);
                        finish();
                    } else if(nombre_operador.equals("SEGURISIMO")) {

                        Intent intent = new Intent(getBaseContext(), SegurosColpatriaAct.class);
                        intent.putExtra("USUARIO_ACTIVO", v001usuario);
                        intent.putExtra("nombre",nombre_operador);
                        intent.putExtra("id",id_operador);
                        intent.putExtra("operpaquete",operpaquete);
                        intent.putExtra("numero_telefono",numero_telefono);

                        startActivity(intent);
                        finish();

                    }   else if(nombre_operador.equals("PLAN MI FAMILIA")) {

                Intent intent = new Intent(getBaseContext(), LosOlivosPaquetesActivity.class);
                intent.putExtra("USUARIO_ACTIVO", v001usuario);
                intent.putExtra("nombre",nombre_operador);
                intent.putExtra("id",id_operador);
                intent.putExtra("operpaquete",operpaquete);
                intent.putExtra("numero_telefono",numero_telefono);

                startActivity(intent);
                finish();

            } else if(nombre_operador.equals("PLAN MUY FAMILIAR")) {

                Intent intent = new Intent(getBaseContext(), LosOlivosPaquetesActivity.class);
                intent.putExtra("USUARIO_ACTIVO", v001usuario);
                intent.putExtra("nombre",nombre_operador);
                intent.putExtra("id",id_operador);
                intent.putExtra("operpaquete",operpaquete);
                intent.putExtra("numero_telefono",numero_telefono);

                startActivity(intent);
                finish();

            } else if(nombre_operador.equals("PLAN DE REPATRIACIÓN")) {

                Intent intent = new Intent(getBaseContext(), LosOlivosPaquetesActivity.class);
                intent.putExtra("USUARIO_ACTIVO", v001usuario);
                intent.putExtra("nombre",nombre_operador);
                intent.putExtra("id",id_operador);
                intent.putExtra("operpaquete",operpaquete);
                intent.putExtra("numero_telefono",numero_telefono);

                startActivity(intent);
                finish();

            } else if(nombre_operador.equals("LOS OLIVOS PAGOS")) {

                Intent intent = new Intent(getBaseContext(), LosOlivosRecargaActivity.class);
                intent.putExtra("USUARIO_ACTIVO", v001usuario);
                intent.putExtra("nombre",nombre_operador);
                intent.putExtra("id",id_operador);
                intent.putExtra("operpaquete",operpaquete);
                intent.putExtra("numero_telefono",numero_telefono);

                startActivity(intent);
                finish();

            } else {
            // Default for plain mobile operators: a phone number of at most 10 characters.
            txtNumerotelefono.setHint(getResources().getString(R.string.numero_telefono));
                txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }


        // Prefill depends on the product. A phone operator accepts only an all-digit value such as
        // 3001234567, while a pin product accepts only text that is not all digits, such as an
        // e-mail address.
        if (numero_telefono != null) {

            if(!pines.contains(nombre_operador)){
                if (validarNumero(numero_telefono)) {
                    txtNumerotelefono.setText(numero_telefono);
                }
            }else{
                if (!validarNumero(numero_telefono)) {
                    txtNumerotelefono.setText(numero_telefono);
                }
            }

        }

        tableLayout = (TableLayout) findViewById(R.id.layout_valores);

        // Both pickers are looked up here; operpaquete decides later which one is shown.
        listViewPaquetes = (ListView) findViewById(R.id.listaValores1);
        descripcion_paquete = (TextView) findViewById(R.id.descripcion_paquete);

        Button buttonRecargar = (Button) findViewById(R.id.recargar);
        // On click, the operator row is fetched and the typed number and logo name are stored in
        // fields for the task and dialogs. A valid form then opens the confirmation with the form
        // dimmed to 0.3.
        buttonRecargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * Obtenemos la informacion del operador
                 */
                Tboperador tboperador = opDao.tboperador(String.valueOf(id_operador));
                numeroTelefono = txtNumerotelefono.getText().toString();
                imagenOperador = tboperador.getOperLogomobile();
                if (validarInformacion()) {
                    // validarInformacion has already parsed this text as a non-zero integer before
                    // returning true, so this parse does not fail here.
                    valorRecarga = Integer.parseInt(txtValor.getText().toString());
                    // The amount shown is the parsed value, so a typed 05000 is displayed as 5000.
                    RecargaActivity.this.showDialog(RecargaActivity.this, nombre_operador, String.valueOf(valorRecarga), txtNumerotelefono.getText().toString(), tboperador.getOperLogomobile());
                    formularioView.setAlpha((float) 0.3);
                } else {
                    Toast.makeText(RecargaActivity.this, getResources().getString(R.string.shouldProvideData), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Failures while building the operator field and value picker are only printed, which
        // leaves the screen partly set up.
        try {
            /**
             * Obtenemos la informacion del operador y mostramos el nombre y la imagen
             */
            final EditText editText = (EditText) findViewById(R.id.operador);
            // Touching the operator field saves the typed number and closes this screen. Returning
            // true consumes every touch, so the field is never edited.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        SharedPreferences respuesta = getSharedPreferences("numero_telefono", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = respuesta.edit();
                        editor.putString("numero_telefono", txtNumerotelefono.getText().toString());
                        editor.commit();
                        finish();
                    }
                    return true;
                }
            });
            // The operator field, its icon and the value picker are set up only when an image name
            // came with the intent.
            if (imagen != null) {
                // The drawable named blancogris is looked up by name for the operator field's
                // icon. If it is missing, getDrawable throws and the outer catch skips all
                // remaining setup.
                int resourceID = getResources().getIdentifier("blancogris", "drawable", getPackageName());
                System.out.println(">>>>>>>>>>>>>>>>>" + imagen);
                Drawable d = getResources().getDrawable(resourceID);

                // The remote logo address is a fixed image host path plus the intent's image name
                // and a .png suffix.
                final String urlString = "https://imagenes-operadores.example/imagenes/" + imagen + ".png";


                ImageView mImage = (ImageView) findViewById(R.id.imagen_operador_recarga);


                // Glide loads and crops the logo asynchronously, so onCreate continues without
                // waiting for the download.
                Glide.with(getApplicationContext())
                        .load(urlString)

                        .centerCrop()
                        .into(mImage);



                try {
                    // The cast expects a bitmap drawable; any other drawable type throws here, and
                    // only the icon step is skipped.
                    Bitmap bitmapOrg = ((BitmapDrawable) d).getBitmap();

                    // Scales the icon to 50 by 30 pixels before placing it at the start side of
                    // the operator field.
                    Bitmap bm = Bitmap.createScaledBitmap(bitmapOrg, 50, 30, true);
                    BitmapDrawable bdrawable = new BitmapDrawable(getResources(), bm);

                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(bdrawable, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The field shows the operator name; touching it closes the screen, and it is made
                // non-focusable below.
                editText.setText(nombre_operador);
            try{
                // This local valorRecarga is the same view as txtValor and hides the Integer field
                // of the same name inside this block.
                EditText valorRecarga = (EditText) findViewById(R.id.valor_a_recarga);
                valorRecarga.requestFocus();


                // If the extra is missing, operpaquete.equals throws and the catch below leaves
                // both pickers as the layout defines them; any value other than "true" or "false"
                // also leaves them unchanged.
                if(operpaquete.equals("true")){

                    // Package mode: the list replaces the grid and the value field is disabled,
                    // because the amount comes from the chosen package.
                    tableLayout.setVisibility(View.GONE);
                    listViewPaquetes.setVisibility(View.VISIBLE);
                    editText.setFocusable(false);
                    txtValor.setEnabled(false);
                    cargarButtonsValoresAdapter(id_operador);
                    paquete = true;
                }else if(operpaquete.equals("false")){

                    // Value mode: the button grid is shown and the value field stays editable, so
                    // a button only prefills the amount.
                    tableLayout.setVisibility(View.VISIBLE);
                    listViewPaquetes.setVisibility(View.GONE);
                    editText.setFocusable(false);

                    cargarButtonsValores(id_operador);
                    paquete = false;

                }


            }catch (Exception e){
                e.printStackTrace();
            }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the typed number as the back button does but, unlike it, opens the sales-options
     * screen with the active user before finishing.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences respuesta = getSharedPreferences("numero_telefono", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = respuesta.edit();
        editor.putString("numero_telefono", txtNumerotelefono.getText().toString());
        editor.commit();
        Intent intent = new Intent(getBaseContext(), OpcionventaActivity.class);
        intent.putExtra("USUARIO_ACTIVO", v001usuario);
        startActivity(intent);

        finish();
    }

    /**
     * Metodo que permite invocar la validacion de un correo
     *
     * @param email El siguiente es el correo bajo del cual se realiza la validacion
     * @return true si el correo es correcto
     */
    public static boolean validarCorreo(String email) {


        // Requires a local part and a domain made of word characters joined by single dots or
        // hyphens, one @, and a domain ending in one or more dotted parts of 2 or 3 word
        // characters; a domain with no dot never matches. The pattern is compiled on each call.
        Pattern pattern = Pattern.compile("^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*(\\.\\w{2,3})+$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();

    }

    /**
     * Metodo que retornara true si el texto es un numero
     *
     * @param texto El siguiente es el texto a analizar
     * @return true si el texto contiene solo digitos
     */
    public static boolean validarNumero(String texto) {
        // Compiles the pattern on every call. Null input makes matcher throw a
        // NullPointerException, so callers check for null first, as onCreate does. For example,
        // 3001234567 gives true, while 300-123 or an empty string gives false.
        Pattern pattern = Pattern.compile(REGEX_NUMEROS);
        Matcher matcher = pattern.matcher(texto);
        if (matcher.matches()) {
            return true;
        }
        return false;

    }

    /**
     * Metodo que valida la informacion del usuario previo a realizar la recarga
     *
     * @return True si la informacion diligenciada por el usuario cumple las validaciones
     */
    private boolean validarInformacion() {
        System.out.println(pin);

        // Checks run in order, and the first failure sets an error on its field: empty number,
        // empty value, value equal to 0, then either the e-mail check in pin mode or the operator
        // id.
        boolean retorno = true;
        try {
            // numeroTelefono is the copy the Recargar click took just before this call, not the
            // live field text.
            if (numeroTelefono == null || numeroTelefono.trim().isEmpty()) {
                txtNumerotelefono.setError(getString(R.string.telefono_requerido));
                txtNumerotelefono.requestFocus();
                retorno = false;

            } else  if(txtValor.getText() == null || txtValor.getText().toString().trim().isEmpty()){
                txtValor.setError(getString(R.string.valor_recarga_requerido));
                txtValor.requestFocus();
                retorno = false;
            }else
            if(Integer.parseInt(String.valueOf(txtValor.getText())) == 0){
                txtValor.setError(getString(R.string.validar_valor_recarga_minimo));
                txtValor.requestFocus();
                retorno = false;
            }
            else {

                // In pin mode only the e-mail format is checked; the operator id and the selected
                // value are not examined.
                if(pin){

                        if (!validarCorreo(txtNumerotelefono.getText().toString())){
                            txtNumerotelefono.setError(getString(R.string.validar_correo));
                            return false;
                        }else{
                            return retorno;
                        }

                }else

                if (id_operador == 0) {
                    txtValor.setError(getString(R.string.operador_requerido));
                    txtValor.requestFocus();
                    retorno = false;
                } else if (codigoValor != null) {
                    // Si el valor digitado ya no coincide con el valor seleccionado se descarta la seleccion
                    if (vaDao.v005operadorValor(codigoValor + "").getOpvaDescuentacliente().intValue() != Integer.parseInt(txtValor.getText().toString())) {
                        codigoValor = null;
                    }
                }
            }
        } catch (Exception e) {
            retorno = false;
            e.printStackTrace();
        }
        return retorno;
    }

    /**
     * Inflates the layout with no parent, so the LayoutParams from its root element are not
     * applied until the view is added to a parent.
     */
    public View inflatedViewWithContextInParentView(int idResource, Context context) {

        LayoutInflater flater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return flater.inflate(idResource, null);
    }

    /**
     * Metodo que permite cargar los botones en el layout con la informacion que existe en la base de datos
     *
     * @param codigoOperador El siguiente es el codigo que tiene el operador
     */
    private void cargarButtonsValores(Integer codigoOperador) {
        try {
            // If the DAO returns null, the size call in the loop throws after the grid has been
            // cleared, and the catch leaves the grid empty.
            List<V017operadorValorApp> valores = vaDao.valores(String.valueOf(codigoOperador));


            tableLayout = (TableLayout) findViewById(R.id.layout_valores);

            TableRow.LayoutParams paramsRow = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT,
                    1.0f);
            // Clears earlier buttons so that repeated calls do not stack rows.
            tableLayout.removeAllViews();
            // Rows fill left to right, and tableRow always holds the row currently being filled.
            TableRow tableRow = new TableRow(this);
            tableRow.setLayoutParams(paramsRow);
            TableRow.LayoutParams buttonParms = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);

            // Each button gets a third of the screen width minus 40 px; on a 1080 px screen that
            // is 360 - 40 = 320 px.
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int cantidadColumnas = 0;
            int widthButton = width / 3;
            int controlRow = 3;
            for (int i = 0; i < valores.size(); i++) {
                cantidadColumnas++;
                final V017operadorValorApp vo = valores.get(i);
                Button button = new Button(this);
                button.setText(vo.getVarcAlias());
                // The tag holds the value id and client amount as id,amount; the click handler
                // splits it on the comma, so neither part may contain one.
                button.setTag(vo.getVarcId() + "," + vo.getOpvaDescuentacliente());
                button.setPadding(1, 1, 1, 1);
                button.setTextSize(20);
                button.setWidth(widthButton - 40);
                button.setLayoutParams(buttonParms);
                button.setOnClickListener((new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String object = view.getTag().toString();
                        String[] data = object.split("\\,");
                        // Selecting a button records its id for the request and writes the amount
                        // into the value field, which validarInformacion later compares with the
                        // stored value.
                        codigoValor = Integer.parseInt(data[0]);
                        EditText valorRecarga = (EditText) findViewById(R.id.valor_a_recarga);
                        valorRecarga.setText(data[1]);
                        valorRecarga.setEnabled(true);
                    }
                }));

                int color;
                // getChildCount counts rows already added, not buttons, so colours alternate by
                // row: row 0 gets orange text on the white button, row 1 white text on the orange
                // one.
                if ((tableLayout.getChildCount() + 2) % 2 == 0) {
                    color = getResources().getColor(R.color.fondo_componentes_naranja);
                    button.setTextColor(color);
                    button.setBackgroundResource(R.drawable.boton_redondo_blanco_recarga);
                } else {
                    color = getResources().getColor(R.color.fondo_componentes_blanco);
                    button.setTextColor(color);
                    button.setBackgroundResource(R.drawable.boton_redondo_naranja_recarga);
                }

                tableRow.addView(button);

                // Every third button closes the row: the row is added to the table and a new one
                // is started.
                if (cantidadColumnas % controlRow == 0) {
                    tableLayout.addView(tableRow);
                        tableRow = new TableRow(this);
                    cantidadColumnas = 0;
                }
            }
            // cantidadColumnas is always below controlRow after the loop, so the last row is
            // always added; 7 values give rows of 3, 3 and 1.
            if (cantidadColumnas < controlRow) {
                tableLayout.addView(tableRow);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cargarButtonsValoresAdapter(Integer codigoOperador){
        try {
            List<V017operadorValorApp> valores = vaDao.valores(String.valueOf(codigoOperador));
            // With an empty or null list no adapter is set and the list shows nothing.
            ValoresAdapter valoresAdapter = new ValoresAdapter(RecargaActivity.this, valores);
            if (valores != null && !valores.isEmpty()){
                listViewPaquetes.setAdapter(valoresAdapter);
            }
            // Called after setAdapter, so the height is computed from the package rows just bound.
            Utilidad.setListViewHeightBasedOnChildren(listViewPaquetes,6500);

            listViewPaquetes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                    System.out.println("=====>click");
                    // The tapped package supplies the name, the value id and the amount; the
                    // amount field is then filled and disabled so the package amount cannot be
                    // edited.
                    V017operadorValorApp vo = (V017operadorValorApp) parent.getAdapter().getItem(position);
                    nombreOperador = vo.getVarcAlias();
                    codigoValor = vo.getVarcId();
                    EditText valorRecarga = (EditText) findViewById(R.id.valor_a_recarga);
                    ((ScrollView) findViewById(R.id.login_form_recarga)).fullScroll(View.FOCUS_UP);
                    // After a package is picked, the form scrolls to the top and focus moves to
                    // the number field that is still to be filled.
                    txtNumerotelefono.requestFocus();

                    descripcion_paquete.setVisibility(View.VISIBLE);
                    descripcion_paquete.setText(vo.getVarcAlias());
                    // Concatenating with an empty string writes the amount, e.g. 20000, as plain
                    // text.
                    valorRecarga.setText(""+vo.getOpvaDescuentacliente());
                    valorRecarga.setEnabled(false);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Metodo que abre el dialogo que muestra al usuario y les solicita la confirmacion
     * o cancelacion de la recarga
     *
     * @param context        El siguiente es el contexto
     * @param nombreOperador El siguiente es el nombre del operador
     * @param valor          El siguiente es el valor a recargar
     * @param numero         El siguiente es el numero telefonico a recargar
     * @param logo           El siguiente es el logotipo del operador
     */
    private void showDialog(final Context context, String nombreOperador, String valor, String numero, String logo) {
        try {
            // The dialog is not cancelable, so only its Yes or No button closes it.
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_confirmacion);

            // This local TextView hides the nombre_operador field inside the method.
            TextView nombre_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            nombre_operador.setText(nombreOperador);
            TextView telefono = (TextView) dialog.findViewById(R.id.txt_numero_telefono);
            telefono.setText(numero);
            TextView valorRecarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            valorRecarga.setText(valor);
            Button btnSi = (Button) dialog.findViewById(R.id.btn_yes);
            btnSi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Yes restores the form alpha, shows the progress view and starts the task in
                    // mode 2 with the amount parsed on Recargar, not with the display string
                    // passed in.
                    formularioView.setAlpha((float) 0.99);
                    mostrarBarraprogreso(true);
                    // Credentials come from the active user and getRequest sends them as request
                    // headers; the task reads codigoValor from the activity when it runs.
                    recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, numeroTelefono, id_operador, RecargaActivity.this.valorRecarga, 2);
                    recargaTask.execute((Void) null);

                    dialog.dismiss();

                }
            });
            ImageView imagenOperador = (ImageView) dialog.findViewById(R.id.logo_operador);

            // The logo address uses the imagenOperador field set on Recargar, not the logo
            // parameter.
            final String urlString = "https://imagenes-operadores.example/imagenes/" + RecargaActivity.this.imagenOperador + ".png";
            getResources().getIdentifier(logo, "drawable", getPackageName());

            Glide.with(context)
                    .load(urlString)
                    .centerCrop()
                    .into(imagenOperador);

            // The logo is sized to a sixth of the screen height and a third of its width, e.g. 320
            // by 360 px on a 1080 by 1920 screen.
            imagenOperador.getLayoutParams().height = displayheight/6;
            imagenOperador.getLayoutParams().width = displaywidth/3;
            Button btnNo = (Button) dialog.findViewById(R.id.btn_no);

            // No only closes the dialog and restores the form alpha; nothing is sent.
            btnNo.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Shows the outcome: an image and colour chosen by estadoRecarga, the operator name, the
     * server text in estado and the amount with a $ prefix. Its only button closes it and restores
     * the form alpha.
     */
    private void showDialogResutadlrecarga(final Context context, String nombreOperador, String estado, String valor, String logo, Boolean estadoRecarga) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_resultado_recarga);

            LinearLayout formulario_resultado_recarga = (LinearLayout) dialog.findViewById(R.id.formulario_resultado_recarga);
            // Minimum width is 80% of the screen. The orange block takes half of that and the blue
            // block 40%, both 20% of the screen tall; on 1080 by 1920 that is 864 px, then 432 and
            // 345 px wide by 384 px tall.
            formulario_resultado_recarga.setMinimumWidth((int) (displaywidth*0.8));


          View naranja = dialog.findViewById(R.id.layout_naranja);
          View azul = dialog.findViewById(R.id.layout_azul);

          ViewGroup.LayoutParams paramsNaranja = naranja.getLayoutParams();

          ViewGroup.LayoutParams paramsAzul = azul.getLayoutParams();

          paramsNaranja.width = (int) ((displaywidth*0.8) * 0.5);
          paramsNaranja.height = (int) (displayheight * 0.2);

          paramsAzul.width = (int) ((displaywidth*0.8) * 0.4);
          paramsAzul.height = (int) (displayheight * 0.2);

          naranja.setLayoutParams(paramsNaranja);
          azul.setLayoutParams(paramsAzul);

            ImageView logo_resultado = (ImageView) dialog.findViewById(R.id.logo_resultado);
            TextView respuesta_estado = (TextView) dialog.findViewById(R.id.respuesta_estado);

            TextView numero_operador = (TextView) dialog.findViewById(R.id.txt_numero_operador);
            // Shows the number copied on Recargar rather than any parameter.
            numero_operador.setText(RecargaActivity.this.numeroTelefono);

            // estadoRecarga is a Boolean and is unboxed here; both callers pass a non-null value.
            if(estadoRecarga){
                logo_resultado.setImageResource(R.drawable.recarga_exitosa);
                respuesta_estado.setTextColor(getResources().getColor(R.color.verde_oscuro));
                respuesta_estado.setText(getResources().getString(R.string.exitosa));

                logo_resultado.getLayoutParams().height = displayheight/6;
                logo_resultado.getLayoutParams().width = displaywidth/3;
            }
            else{
                respuesta_estado.setTextColor(getResources().getColor(R.color.rojo));
                respuesta_estado.setText(getResources().getString(R.string.falla));
                logo_resultado.setImageResource(R.drawable.recarga_fallida);
                logo_resultado.getLayoutParams().height = displayheight/6;
                logo_resultado.getLayoutParams().width = displaywidth/3;
            }


            TextView nombre_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            nombre_operador.setText(nombreOperador);
            TextView resultadoRecarga = (TextView) dialog.findViewById(R.id.txt_estado_recarga);
            resultadoRecarga.setText(estado);
            resultadoRecarga.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView txtValorrecarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            txtValorrecarga.setText("$ " + valor);
            Button btnSi = (Button) dialog.findViewById(R.id.btn_yes);
            btnSi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    RecargaActivity.this.formularioView.setAlpha((float) 0.99);
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Metodo que enlaza el resultado de la recarga con los elementos del layout
     */
    private void procesarInformacionrecarga() {
        try {
            // Success requires data to be present with resultado true. A missing reply or
            // resultado false shows the failure dialog with a generic message instead of the
            // server text.
            if (data != null && data.getBoolean("resultado")) {
                System.out.println(data);
                // The progress view is shown here, but onPostExecute calls
                // mostrarBarraprogreso(false) as soon as this method returns, so the form ends up
                // visible.
                mostrarBarraprogreso(true);
                System.out.println("recarga_procesada");
                String estado = data.getString("descTransacion");
                Boolean estadoRecarga = data.getBoolean("resultado");
                // The new balance is truncated to an int on the user object, e.g. 15300.75 becomes
                // 15300. A reply without saldoNuevo throws, and the catch shows no dialog.
                Double saldo = data.getDouble("saldoNuevo");
                v001usuario.setUsuaSaldo(saldo.intValue());
                System.out.println("==============}"+saldo.intValue());
                System.out.println("==============}"+v001usuario.getUsuaSaldo());
                showDialogResutadlrecarga(this, nombre_operador, estado, String.valueOf(this.valorRecarga), this.imagenOperador, estadoRecarga);
            } else {
                System.out.println("recarga_no_procesada");
                String estado = getString(R.string.fallo);
                showDialogResutadlrecarga(this, nombre_operador, estado, String.valueOf(this.valorRecarga), this.imagenOperador, false);
                // Dims the form behind the failure dialog.
                formularioView.setAlpha((float) 0.3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress UI and hides the form.
     */
    private void mostrarBarraprogreso(final boolean show) {
        // The fade uses the platform's short animation duration.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set at once and again when each fade ends, so the final state holds after
        // the animation. The form fades to 0 while the progress view fades to 1, and the reverse
        // when show is false.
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
     * Classe que permite realiza la consulta al API REST asincronamente
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista> {


        /**
         * Credentials, number, operator and amount are copied when the task is created;
         * codigoValor is not copied and is read from the activity in doInBackground.
         */
        private final String usuario;
        private final String clave;
        private final int timeout;
        private String numeroTelefono;
        private Integer codigoOperador;
        private Integer valorRecarga;
        /**
         * 2 sends a top-up and 1 calls the authentication URL; onPostExecute only handles 2.
         */
        private Integer modoTask;

        /**
         * Constructor
         *
         * @param usuario           El siguiente es el usuario de la app
         * @param clave             El siguiente es la clave de la app
         * @param timeout           El siguiente es el tiempo en al cual la tarea caduca
         * @param numeroTelefono    El siguiente es el numero telefonico a recargar
         * @param codigoOperador    El siguiente es el codigo del operador
         * @param valorRecarga      El siguiente es el valor a recargar
         * @param modoTask          El siguiente es el tipo de tarea
         */
        RecargaTask(String usuario, String clave, int timeout, String numeroTelefono, Integer codigoOperador, Integer valorRecarga, Integer modoTask) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.numeroTelefono = numeroTelefono;
            this.codigoOperador = codigoOperador;
            this.valorRecarga = valorRecarga;
            this.modoTask = modoTask;
        }

        /**
         * Metodo que permite realizar una peticion a un servicio externo
         *
         * @param url El siguiente es el url donde se debe reaizar la peticion
         * @return El resultado obtenido por la peticion al servicio remoto
         */
        private RequestVista getRequest(String url) {
            // Returns a RequestVista holding the URL, the response code and, for a readable reply,
            // its body. It returns null only on a socket timeout; other failures return the object
            // without a body.
            Log.i(RecargaActivity.this.TAG, url);
            RequestVista request = new RequestVista();
            request.setUrl(url);
            HttpURLConnection connect = null;
            try{

                URL getUrl = new URL(url);

                // Sets the JVM-wide http.keepAlive property, which affects every later
                // HttpURLConnection in the process.
                System.setProperty("http.keepAlive", "false");

                connect = (HttpURLConnection) getUrl.openConnection();

                // The request is a POST with no body written. All parameters travel in the URL
                // query, and the credentials go in headers whose names come from Constante.
                connect.setRequestMethod("POST");
                connect.setRequestProperty("Host", "www.w3schools.com");
                connect.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                connect.setRequestProperty("connection", "Keep-Alive");
                // Connect and read timeouts come from Constante, not from the timeout passed to
                // the constructor.
                connect.setConnectTimeout(Constante.TIME_OUT_2);
                connect.setReadTimeout(Constante.TIME_OUT_6);
                connect.setRequestProperty(Constante.usuario, usuario);
                connect.setRequestProperty(Constante.clave, clave);
                connect.setUseCaches(false);
                connect.setDoInput(true);
                connect.setDoOutput(true);
                // getResponseCode sends the request and waits for the status line; the later calls
                // return the cached code.
                request.setCodigoRespuestaConexion(connect.getResponseCode());

                Log.i(RecargaActivity.this.TAG, "request code =>" + connect.getResponseCode());
                // Codes above 400 store no body. A 400 itself takes the else branch, where
                // getInputStream throws for error statuses, so the general catch returns the
                // request with only the code set.
                if (connect.getResponseCode() > 400) {
                    request.setRespuesta(null);
                } else {
                    InputStream in = connect.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                    StringBuffer response = new StringBuffer();
                    String line = "";
                    // A carriage return follows each line, so the stored body differs from the raw
                    // reply only in its line endings.
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                        response.append('\r');
                    }
                    rd.close();
                    request.setRespuesta(response.toString());
                    Log.i(RecargaActivity.this.TAG, "response =>" + response.toString());
                    JSONObject data = null;
                    int codigo;
                    // A body that is not JSON throws here, outside the inner catch. The general
                    // catch logs it and returns the request with the body already set, so
                    // doInBackground then fails to parse it.
                    data = new JSONObject(String.valueOf(response));
                    try {
                        // codigo is read only when present; a non-numeric codigo throws a
                        // JSONException that the outer handler catches, and no toast is shown.
                        if (data.has("codigo") && data.getString("codigo") != null) {
                            codigo = data.getInt("codigo");
                            try{
                                // codigo 1 with resultado true shows the server message plus the
                                // code-sent notice; any other combination shows the message alone.
                                // No toast appears when descTransacion is missing or empty.
                                if (codigo == 1 && data.getBoolean("resultado")) {
                                        if (data.has("descTransacion") && data.getString("descTransacion") != null && !data.getString("descTransacion").equals("")) {
                                            final String msg = data.getString("descTransacion");
                                            // Toasts must be shown on the UI thread, because this
                                            // method runs inside doInBackground.
                                            RecargaActivity.this.runOnUiThread(
                                                new Runnable() {
                                                    public void run() {
                                                        Toast.makeText(RecargaActivity.this, msg + getResources().getString(R.string.codeSentToPhone), Toast.LENGTH_LONG).show();
                                                    }
                                                }
                                            );


                                        }

                                }else{
                                        if (data.has("descTransacion") && data.getString("descTransacion") != null && !data.getString("descTransacion").equals("")) {
                                            final String msg = data.getString("descTransacion");
                                            RecargaActivity.this.runOnUiThread(
                                                    new Runnable() {
                                                        public void run() {
                                                            Toast.makeText(RecargaActivity.this, msg, Toast.LENGTH_LONG).show();
                                                        }
                                                    }
                                            );


                                        }
                                }
                           }catch (NullPointerException | JSONException exception ) {
                               exception.printStackTrace();

                           }

                        }
                    } catch (NullPointerException | JSONException exception) {
                        exception.printStackTrace();
                    }

                }
            } catch (SocketException ex) {
                ex.printStackTrace();
                Log.i(RecargaActivity.this.TAG, "response 2 =>");
            } catch (SocketTimeoutException ex) {
                ex.printStackTrace();
                Log.i(RecargaActivity.this.TAG, "response 2 =>");
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.i(RecargaActivity.this.TAG, "response 3 =>");
            } finally {
                // The connection is closed on every path, including the early return on timeout.
                if (connect != null) {
                    connect.disconnect();
                }
            }

            return request;
        }

        /**
         * Metodo que permite enviar en modo diferido la tarea para realizar la peticion al servidor
         * REST
         *
         * @param params parametros
         * @return El resultado obtenido por la peticion al servicio remoto
         */
        @Override
        protected RequestVista doInBackground(Void... params) {
            // Starts from an empty RequestVista, so a modoTask other than 1 or 2 returns an object
            // with no body.
            RequestVista response = new RequestVista();
            try {
                if (modoTask == 2) {
                    Map<String, String> data = new HashMap<String, String>();
                    // Values are turned into text with + "", so a null Integer such as a cleared
                    // codigoValor becomes the text null in the query.
                    data.put("telefono", numeroTelefono);
                    data.put("operador", codigoOperador + "");
                    data.put("codigo_valor", RecargaActivity.this.codigoValor + "");
                    data.put("valor", valorRecarga + "");
                    String url = Constante.CONSULTA_RECARGA + ServerUtilities.url(data);
                    response = getRequest(url);
                    if (response != null && response.getRespuesta() != null) {
                        // Writes the parsed reply to the activity's data from this worker thread;
                        // onPostExecute parses it again on the UI thread before use.
                        RecargaActivity.this.data = new JSONObject(response.getRespuesta());
                    }
                }else
                if (modoTask == 1) {
                    String url = Constante.CONSULTA_AUTENTICACION;
                    response = getRequest(url);
                    if (response != null && response.getRespuesta() != null) {
                        RecargaActivity.this.data = new JSONObject(response.getRespuesta());
                    }
                }
            } catch (Exception ex) {
            }
            // Exceptions are swallowed, so the result is whatever response held when the failure
            // happened, which is null after a timeout.
            return response;
        }

        /**
         * Metodo que recibe la respuesta del servicio REST y procesa la informacion
         *
         * @param response El siguiente es el resultado de la peticion al API REST
         */
        @Override
        protected void onPostExecute(final RequestVista response) {
            // Runs on the UI thread once doInBackground returns, and clears the task reference
            // before processing.
            recargaTask = null;
            try{
                // Mode 2 rebuilds data from the body, or sets it to null when there is none, and
                // hands it to procesarInformacionrecarga, which then picks the success or failure
                // dialog.
                if (modoTask == 2){
                    if (response != null && response.getRespuesta() != null) {
                        data = new JSONObject(response.getRespuesta());
                    }
                    else {
                        data = null;
                    }
                    procesarInformacionrecarga();
                }
            }catch (Exception exception){
                exception.printStackTrace();
            }

            // The progress view is hidden in every case, including when parsing failed and no
            // dialog was shown.
            mostrarBarraprogreso(false);
        }

        /**
         * On cancel no result dialog appears; only the task reference is cleared and the form
         * restored.
         */
        @Override
        protected void onCancelled() {
            recargaTask = null;
            mostrarBarraprogreso(false);
        }

    }

    /**
     * Downloads a bitmap from the URL given to execute and, when decoding succeeds, shows it in
     * the view with id imageView; the bitmap is also kept in its field for the getter.
     */
    private class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        private Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {

                String imageUrl = params[0];
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, and onPostExecute then
                // leaves the view unchanged.
                return this.bitmap = BitmapFactory.decodeStream(input);


            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            if (bitmap != null) {
                ImageView imageView = (ImageView) findViewById(R.id.imageView);
                imageView.setImageBitmap(bitmap);
            }
        }
    }


}
