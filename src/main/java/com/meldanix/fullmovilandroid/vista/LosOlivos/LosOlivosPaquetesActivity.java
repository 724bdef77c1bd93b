/*
 * Collects a payer's document type, document number, name, email and phone, lets the user pick a
 * plan value for the operator named in the launching intent, and sends a payment request for it.
 * onCreate wires the form and, depending on the operpaquete extra, fills either a clickable list
 * plus a spinner or a three-column button grid from the ValoresDao rows. Each of those selectors
 * writes the chosen id and price into the shared codigoValor and ValorPaquete fields. The recargar
 * button validates the form, copies ValorPaquete into valorRecarga and opens a confirmation dialog
 * whose yes button starts RecargaTask. RecargaTask posts the form to the server, stores the parsed
 * reply in data, and back on the UI thread procesarInformacionrecarga shows the result dialog and
 * updates the user's balance; the typed phone is saved to SharedPreferences whenever the screen is
 * left through its back controls.
 */
package com.meldanix.fullmovilandroid.vista.LosOlivos;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.operador.OperadorDao;
import com.meldanix.fullmovilandroid.dao.operador.Tboperador;
import com.meldanix.fullmovilandroid.dao.sampledata.SpinnerItem;
import com.meldanix.fullmovilandroid.dao.usuario.AutenticacionDao;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.dao.valores.V017operadorValorApp;
import com.meldanix.fullmovilandroid.dao.valores.ValoresDao;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;
import com.meldanix.fullmovilandroid.utilidad.Utilidad;
import com.meldanix.fullmovilandroid.utilidad.adapter.ValoresAdapter;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LosOlivosPaquetesActivity extends AppCompatActivity {
    private ArrayAdapter tipoDocumentoAdapter;
    private ArrayAdapter valorPaquetesAdapter;
    /**
     * Document type codes for the first spinner; its selected item is sent as tipo_documento in
     * the request body.
     */
    private ArrayList<String> tipoDocumento;
    /**
     * Spinner labels built by SpinnerPaquetes, which appends without clearing; onCreate calls it
     * once per activity instance.
     */
    private ArrayList<String> valorPaquetes;
    private String TAG = this.getClass().getSimpleName();
    ArrayList pines = new ArrayList();
    Spinner spinner;
    Spinner spinner_valor;
    String tipo_documento;
    /**
     * Same view as txtNumerodocumento; validarInformacion reads this reference but sets errors and
     * focus on the other.
     */
    EditText  numero_documento;
    EditText  nombre_pagador;
    /**
     * Same view as txtNumerotelefono, both bound to R.id.numero_telefono.
     */
    EditText  numero_telefono;
    EditText  email;
    /**
     * nombre_operador comes from the "nombre" extra and is what both dialogs display; operpaquete
     * picks list mode with "true" or button-grid mode with "false".
     */
    String nombre_operador, operpaquete;
    /**
     * Phone from the "numero_telefono" extra, used only to prefill the phone field when it is all
     * digits.
     */
    String numero_telefono1;

    TextView descripcion_paquete;
    private EditText txtValor;
    private View formularioView;
    private View progresoView;
    /**
     * Parsed server reply, written by RecargaTask on the worker thread and again in onPostExecute,
     * then read by procesarInformacionrecarga.
     */
    private JSONObject data;
    private Integer modoTask;
    private V001usuario v001usuario;
    private AutenticacionDao auDao;
    private OperadorDao opDao;
    private ValoresDao vaDao;
    /**
     * Running confirmation request; set back to null in onPostExecute and onCancelled.
     */
    private RecargaTask recargaTask;
    /**
     * Phone text captured when recargar is pressed; validarInformacion checks it, RecargaTask
     * sends it and the result dialog shows it.
     */
    private String numeroTelefono;
    private Integer codigoOperador;
    /**
     * Id of the chosen plan value, set by whichever selector was used last; RecargaTask reads this
     * field when it runs rather than receiving it in its constructor.
     */
    private Integer codigoValor;
    /**
     * Amount sent to the server and shown in the dialogs; copied from ValorPaquete only after
     * validation passes.
     */
    private Integer valorRecarga;
    /**
     * Price of the selected plan; stays null until a button, list row or spinner entry sets it,
     * and validarInformacion fails while it is null.
     */
    private Integer ValorPaquete;
    private Integer VarcId;
    private String nombreOperador;
    /**
     * Logo name of the operator row looked up on recargar; the confirmation dialog builds its
     * image URL from this field.
     */
    private String imagenOperador;
    private EditText txtNumerotelefono, txtEmail, txtNombre, txtNumerodocumento;
    ScrollView sv;
    /**
     * Screen size in pixels, read once in onCreate and used to size views as fractions of the
     * screen.
     */
    int displaywidth;
    int displayheight;
    int id_operador;

    TableLayout tableLayout;
    /**
     * Records the mode onCreate chose, true for list mode and false for the button grid.
     */
    private boolean paquete;
    ListView listViewPaquetes;
    /**
     * One or more ASCII digits and nothing else, so an empty string does not match.
     */
    public static final String REGEX_NUMEROS = "^[0-9]+$";
    /**
     * When true, validarInformacion also requires the phone field to match the validarCorreo
     * pattern.
     */
    boolean pin = false;
    ArrayList informacion = new ArrayList();
    /**
     * Expects extras USUARIO_ACTIVO holding a serialized V001usuario, plus imagen_operador,
     * nombre, id, operpaquete and numero_telefono; if getExtras() returned null the first lookup
     * would throw before any view is set up.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paquetes_olivos);


        tipoDocumento = new ArrayList<>();
        tipoDocumento.add("cc");
        tipoDocumento.add("ce");
        tipoDocumento.add("nit");

        spinner = (Spinner) findViewById(R.id.spinner);
        // Spinner order fixes what can be sent: cc, ce or nit, with cc selected by default.
        tipoDocumentoAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, tipoDocumento);
        spinner.setAdapter(tipoDocumentoAdapter);

        valorPaquetes = new ArrayList<>();

        spinner_valor = (Spinner) findViewById(R.id.spinner_valor);



        numero_documento =(EditText) findViewById(R.id.numero_documento_2);
        nombre_pagador =(EditText) findViewById(R.id.nombre_tomador_2);
        numero_telefono =(EditText) findViewById(R.id.numero_telefono);
        email =(EditText) findViewById(R.id.email_tomador);

        // DAOs are built on the base context; opDao serves the operator lookup on recargar and
        // vaDao the plan values for every selector.
        opDao = new OperadorDao(getBaseContext());
        vaDao = new ValoresDao(getBaseContext());
        auDao = new AutenticacionDao(getBaseContext());

        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");
        Bundle bundle = getIntent().getExtras();
        final String imagen = bundle.getString("imagen_operador");
        nombre_operador = bundle.getString("nombre");
        id_operador = bundle.getInt("id");
        operpaquete = bundle.getString("operpaquete");
        numero_telefono1 = bundle.getString("numero_telefono");
        System.out.println("imagen operador " + imagen);
        System.out.println("oper paquete " + operpaquete);
        System.out.println("oper id " + id_operador);
        //Sirve para obtener el tamaño exacto de la pantalla activa;
        displayheight = getResources().getDisplayMetrics().heightPixels;
        displaywidth= getResources().getDisplayMetrics().widthPixels;


        // Loads the font from assets; createFromAsset throws if the file is missing, which would
        // end onCreate before any listener is set.
        Typeface fontOpensansNormal = Typeface.createFromAsset(getAssets(), "font/raleway_light.ttf");
        TextView subtitulo = (TextView) findViewById(R.id.text_subtitulo_recarga);
        ViewGroup.LayoutParams layoutSubtitulo = subtitulo.getLayoutParams();
        // Subtitle takes 80% of the screen width, e.g. 864 px on a 1080 px wide screen.
        layoutSubtitulo.width = (int) (displaywidth * 0.8);
        subtitulo.setTypeface(fontOpensansNormal);


        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Saves the typed phone under key numero_telefono in the private
                        // preferences file of the same name; commit writes synchronously before
                        // finish closes the screen.
                        SharedPreferences preferencias = getSharedPreferences("numero_telefono", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferencias.edit();
                        editor.putString("numero_telefono", txtNumerotelefono.getText().toString());
                        editor.commit();
                        finish();
                    }
                });


        ImageButton btn_informacion = (ImageButton) findViewById(R.id.btn_informacion);
                if (informacion.contains(nombre_operador)){
                    btn_informacion.setVisibility(View.VISIBLE);
                }

        // Both params references point to the same object, so the button ends up 5% of screen
        // height tall and 10% of width wide, e.g. 96 x 108 px on a 1920 x 1080 screen.
        ViewGroup.LayoutParams layout_alto = btn_informacion.getLayoutParams();
        layout_alto.height = (int) (displayheight* 0.05);

        ViewGroup.LayoutParams layout_ancho = btn_informacion.getLayoutParams();
        layout_ancho.width = (int) (displaywidth * 0.1);


        formularioView = findViewById(R.id.formulario_recarga);
        progresoView = findViewById(R.id.barra_progreso_recarga);
        final View vistaviewtitulo = findViewById(R.id.contenedor_recarga);
        // Initial focus goes to the container; the document field requests focus later, inside the
        // logo branch, and takes it over when that branch runs.
        vistaviewtitulo.requestFocus();

        txtNumerotelefono = (EditText) findViewById(R.id.numero_telefono);
        txtNombre = (EditText) findViewById(R.id.nombre_tomador_2);
        txtEmail = (EditText) findViewById(R.id.email_tomador);
        txtNombre = (EditText) findViewById(R.id.nombre_tomador_2);
        txtNumerodocumento = (EditText) findViewById(R.id.numero_documento_2);
        descripcion_paquete = (TextView) findViewById(R.id.descripcion_paquete);


        txtNumerotelefono.setHint(getResources().getString(R.string.numero_telefono));
        // Caps input at ten characters; the filter alone does not restrict the field to digits.
        txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // The null check comes first because Pattern.matcher would throw on a null string.
        if (numero_telefono1 != null && validarNumero(numero_telefono1)){
            txtNumerotelefono.setText(numero_telefono1);
        }

        tableLayout = (TableLayout) findViewById(R.id.layout_valores);
        listViewPaquetes = (ListView) findViewById(R.id.listaValores1);
        ((Button) findViewById(R.id.recargar)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The operator row is looked up again on every press by the id extra; a
                        // null row would throw on the next line.
                        final Tboperador tboperador = opDao.tboperador(String.valueOf(id_operador));

                        numeroTelefono = txtNumerotelefono.getText().toString();

                        imagenOperador = tboperador.getOperLogomobile();
                                // Validation runs after numeroTelefono is captured because its
                                // first check reads that field.
                                if (validarInformacion()) {

                                    valorRecarga = ValorPaquete;
                                    Log.i(TAG, "valor recarga show =>" + String.valueOf(valorRecarga));

                                        // The amount is shown through ConvertirValor, e.g. 15000
                                        // becomes "$ 15.000"; the last argument is the email text,
                                        // not a number.
                                        showDialog(LosOlivosPaquetesActivity.this, nombre_operador, String.valueOf(ConvertirValor(valorRecarga)), txtNumerotelefono.getText().toString(), tboperador.getOperLogomobile(), email.getText().toString());


                                    // Dims the form while the dialog is open; both dialog buttons
                                    // restore it to 0.99.
                                    formularioView.setAlpha(0.3f);


                                } else {
                                    Toast.makeText(LosOlivosPaquetesActivity.this, getResources().getString(R.string.shouldProvideData), Toast.LENGTH_LONG).show();
                                }
                    }
                });

        try {
            // The operator field works as a back control, not as an input.
            final EditText operador = (EditText) findViewById(R.id.operador);



                // Any press saves the phone and closes the screen; returning true consumes every
                // event, so the field's own touch handling never runs.
                operador.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                        SharedPreferences preferencias = getSharedPreferences("numero_telefono", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferencias.edit();
                        editor.putString("numero_telefono", txtNumerotelefono.getText().toString());
                        editor.commit();
                        finish();
                        }
                        return true;
                    }
                });


            // Everything below, including loading the plan values, runs only when the
            // imagen_operador extra is present.
            if (imagen!= null){
                int id_drawable;
                id_drawable = getResources().getIdentifier(
                        "blancogris", "drawable", getPackageName()
                );

                System.out.println("imagen operador " + imagen);
                System.out.println("oper paquete " + operpaquete);
                // Local drawable used only for the small icon inside the operator field; the
                // header logo is loaded remotely below.
                Drawable drawable = getResources().getDrawable(id_drawable);



                // Remote logo URL is the extra's name plus .png; Glide loads it asynchronously and
                // center-crops it into the header image.
                String urlOperador = "https://assets.example/imagenes/" + imagen + ".png";

                ImageView imagen_operador_recarga = (ImageView) findViewById(R.id.imagen_operador_recarga);
                Glide.with(getApplicationContext())
                        .load(urlOperador)
                        .centerCrop()
                        .into(imagen_operador_recarga);



                try {
                    // The cast throws if the resource is not a bitmap drawable; the catch absorbs
                    // that and the field is left without an icon.
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();


                    // Icon is fixed at 50 x 30 pixels regardless of screen density.
                    Drawable drawableOperador = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 50, 30, true));
                    operador.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableOperador, null, null, null);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Shows the operator name from the intent in the operator field.
                operador.setText(nombre_operador);

                try {

                    // The document number field gets focus before the mode is chosen.
                    EditText valor_recarga = (EditText) findViewById(R.id.numero_documento_2);
                    valor_recarga.requestFocus();

                    // operpaquete must be exactly "true" or "false"; any other value loads no
                    // values at all, and null throws and is caught below. Both modes also fill the
                    // plan spinner.
                    if(operpaquete.equals("true")){
                        tableLayout.setVisibility(View.GONE);
                        listViewPaquetes.setVisibility(View.VISIBLE);
                        spinner_valor.setVisibility(View.VISIBLE);
                        operador.setFocusable(false);
                        // List mode: rows come from ValoresAdapter and the plan spinner is shown
                        // alongside.
                        cargarButtonsValoresAdapter(id_operador);
                        SpinnerPaquetes(id_operador);

                        paquete = true;}
                    else if(operpaquete.equals("false")){
                        tableLayout.setVisibility(View.VISIBLE);
                        listViewPaquetes.setVisibility(View.GONE);
                        spinner_valor.setVisibility(View.GONE);
                        operador.setFocusable(false);
                        // Grid mode: one button per value, three per row; the spinner is still
                        // filled but stays hidden.
                        cargarButtonsValores(id_operador);
                        SpinnerPaquetes(id_operador);

                        paquete = false;}


                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * System back saves the phone like the back button, but also reopens OpcionventaActivity with
     * the active user before finishing.
     */
    @Override
    public void onBackPressed(){
        SharedPreferences preferencias = getSharedPreferences("numero_telefono", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("numero_telefono", txtNumerotelefono.getText().toString());
        editor.commit();
        Intent intent = new Intent(getBaseContext(), OpcionventaActivity.class);
        intent.putExtra("USUARIO_ACTIVO", v001usuario);
        startActivity(intent);
        finish();
    }
    /**
     * Formats a whole amount with a literal dollar sign, a space and dots as thousands separators,
     * e.g. 1500000 gives "$ 1.500.000" and 500 gives "$ 500"; SpinnerPaquetes parses this format
     * back into a number.
     */
    public static  String ConvertirValor(Integer valor){
        DecimalFormat formateador = new DecimalFormat("'$' ###,###");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setGroupingSeparator('.');
        formateador.setDecimalFormatSymbols(dfs);
        System.out.println("Valor recarga" + valor);
        return formateador.format(valor);
    }
    private class LoadImageTask extends AsyncTask<String,Void,Bitmap> {

        private Bitmap bitmap;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);

                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {

                ImageView imageView = (ImageView) findViewById(R.id.imageView);
                imageView.setImageBitmap(bitmap);

            }
        }


    }

    public static boolean validarCorreo(String correo){
        Pattern pat = Pattern.compile("^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*(\\.\\w{2,3})+$");
        if(pat.matcher(correo).matches()){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Applies REGEX_NUMEROS to the whole string; a null argument throws.
     */
    public static boolean validarNumero(String numero){
        Pattern pat = Pattern.compile(REGEX_NUMEROS);
        if(pat.matcher(numero).matches()){
            return true;
        }else{
            return false;
        }
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure, putting an error on that
     * field and focusing it, then returns false so recargar shows its generic toast.
     */
    private boolean validarInformacion(){
        System.out.println(pin);
        try{
            if(numeroTelefono == null || numeroTelefono.trim().isEmpty() ){
                try {
                    txtNumerotelefono.setError(getString(R.string.telefono_requerido));
                    txtNumerotelefono.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }else if (numero_documento.getText() == null || numero_documento.getText().toString().trim().isEmpty() ) {
                // The document number only has to be non-blank; any characters are accepted.
                try {
                    txtNumerodocumento.setError(getString(R.string.error_campo_requerido));
                    txtNumerodocumento.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }else if (nombre_pagador.getText() == null || !nombre_pagador.getText().toString().matches("^[a-zA-Z ]+$") ) {
                // The name may hold only ASCII letters and spaces, so "Ana Maria" passes while an
                // accented or hyphenated name fails.
                try {
                    txtNombre.setError(getString(R.string.ingresar_letras));
                    txtNombre.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }else if(email.getText() == null || !email.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.+[a-z]+")){
                try {
                    txtEmail.setError(getString(R.string.validar_correo));
                    txtEmail.requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;

    } else if (ValorPaquete == null) {
                // No field error is set for a missing plan; the user sees only the toast from the
                // recargar handler.
                return false;
    } else if (pin == true){

                    // With pin set, the phone field is checked against the email pattern and fails
                    // with the email message.
                    if (!validarCorreo(txtNumerotelefono.getText().toString())){
                        txtNumerotelefono.setError(getString(R.string.validar_correo));
                        return false;

                    }
                }
            return true;

    }catch(Exception e){
            e.printStackTrace();
            return true;
        }}

    /**
     * Inflates with no parent, so the root element's layout params from the XML are not applied.
     */
    public View inflatedViewWithContextInParentView(int resource, Context c) {
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(resource, null);
    }

    /**
     * Rebuilds the grid three buttons per row, tagging each button "varcId,discount" so its click
     * handler can recover both numbers.
     */
    private void cargarButtonsValores(final Integer codigoOperador){
        try{
            final List<V017operadorValorApp> valores = vaDao.valores(String.valueOf(codigoOperador));
            tableLayout = (TableLayout) findViewById(R.id.layout_valores);
            TableRow.LayoutParams layoutRow = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 1.0f);
            // Clearing first keeps repeated calls from stacking a second grid.
            tableLayout.removeAllViews();
            TableRow row = new TableRow(this);
            row.setLayoutParams(layoutRow);
            TableRow.LayoutParams layoutButton = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);

            final Display display = getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);

            // A third of the screen width, e.g. 360 px on a 1080 px screen; each button is set 40
            // px narrower than that.
            final int width = size.x / 3;
            int i = 0;

            for(int j = 0; j < valores.size(); j++) {
                // i counts buttons in the current row and resets when the row fills.
                i++;
                final V017operadorValorApp valor = valores.get(j);
                Button boton = new Button(this);
                boton.setText(valor.getVarcAlias());
                boton.setTag(String.valueOf(valor.getVarcId()) + "," + String.valueOf(valor.getOpvaDescuentacliente()));
                boton.setPadding(1, 1, 1, 1);
                boton.setTextSize(20);
                boton.setWidth(width - 40);
                boton.setLayoutParams(layoutButton);
                boton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tag "12,15000" yields codigoValor 12 and ValorPaquete 15000, and the
                        // amount is also copied into the editable value field.
                        String datos[] = v.getTag().toString().split("\\,");
                        codigoValor = Integer.parseInt(datos[0]);
                        ValorPaquete = Integer.parseInt(datos[1]);
                        EditText valorRecarga = (EditText) findViewById(R.id.valor_a_recarga);
                        valorRecarga.setText(datos[1]);
                        valorRecarga.setEnabled(true);

                    }
                });
                // Child count is the number of rows already attached, so colours alternate by row:
                // rows 1, 3 and so on are white with orange text, rows 2, 4 and so on orange with
                // white text; adding 2 does not change parity.
                if((tableLayout.getChildCount() + 2) % 2 == 0){
                    boton.setTextColor(getResources().getColor(R.color.fondo_componentes_naranja));
                    boton.setBackgroundResource(R.drawable.boton_redondo_blanco_recarga);
                }else{
                    boton.setTextColor(getResources().getColor(R.color.fondo_componentes_blanco));
                    boton.setBackgroundResource(R.drawable.boton_redondo_naranja_recarga);
                }

                row.addView(boton);

                // Attaches the row after every third button and starts a new one.
                if(i % 3 == 0){
                    tableLayout.addView(row);
                    row = new TableRow(this);
                    i = 0;
                }
            }
            // i is always below 3 after the loop, so the trailing row is always attached; with six
            // values it is an empty third row.
            if(i < 3){
                tableLayout.addView(row);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Fills the plan spinner with a "Seleccione plan" entry followed by one entry per value built
     * from "alias - $ price - id", and parses the selected entry back into ValorPaquete and
     * codigoValor.
     */
    private void SpinnerPaquetes(final Integer codigoOperador){
        try{
            // Load the operator's plan values from the database
            final List<V017operadorValorApp> valores = vaDao.valores(String.valueOf(codigoOperador));
           spinner_valor = (Spinner) findViewById(R.id.spinner_valor);

            valorPaquetes.add(String.valueOf(new SpinnerItem("Seleccione plan", "")));

            // Insert into the spinner
            for (int j = 0; j < valores.size(); j ++) {
                final V017operadorValorApp valor = valores.get(j);
                String varcAlias = valor.getVarcAlias();
                Integer opvaDescuentacliente = valor.getOpvaDescuentacliente();
                Integer varcId = valor.getVarcId();

                // E.g. alias "Plan A", price 15000 and id 7 give "Plan A - $ 15.000 - 7".
                String info_paquetes = varcAlias + " - " + ConvertirValor(opvaDescuentacliente) + " - " + varcId;
                Log.i(TAG, "info_paquetes =>" + info_paquetes);

                valorPaquetes.add(String.valueOf(new SpinnerItem(info_paquetes, opvaDescuentacliente.toString())));


            }


            // The adapter wraps the same list object, so the spinner shows whatever valorPaquetes
            // holds.
            valorPaquetesAdapter  = new ArrayAdapter(getBaseContext(),  android.R.layout.simple_spinner_dropdown_item, valorPaquetes);

            spinner_valor.setAdapter(valorPaquetesAdapter);





            // Android also calls this for the initial selection after setAdapter, which is the
            // first entry.
            spinner_valor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String info_paquetes = (String) parent.getItemAtPosition(position);
                    Log.i(TAG, "parts  =>" + info_paquetes);
                    // Parsing assumes the alias itself contains no " - ", so that parts[1] is the
                    // formatted price and parts[2] the id.
                    String[] parts = info_paquetes.split(" - ");
                    Log.i(TAG, "parts  =>" + parts);

                    // Entries with fewer than three parts leave the previous selection in
                    // codigoValor and ValorPaquete untouched.
                    if (parts.length >= 3) {
                        String valor = parts[1];
                        Log.i(TAG,"valor paquete item  =>" + valor);
                        // "$ 15.000" loses its sign, spaces and dots to give 15000; this reverses
                        // ConvertirValor only because its grouping separator is a dot.
                        ValorPaquete = Integer.parseInt(valor.toString().replace("$", "").trim().replace(".", ""));
                        Log.i(TAG,"valor paquete =>" + String.valueOf(ValorPaquete));
                        codigoValor = Integer.parseInt(parts[2]);
                        Log.i(TAG, "valor =>" + valor);
                    } else {
                        Log.e(TAG, "Error: El arreglo parts no tiene suficientes elementos.");
                    }

                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * List mode: shows each value as a ValoresAdapter row, and a row click sets the plan id, price
     * and description.
     */
    private void cargarButtonsValoresAdapter(Integer codigoOperador){
        try {
            List<V017operadorValorApp> valores = vaDao.valores(String.valueOf(codigoOperador));

            ValoresAdapter valoresAdapter = new ValoresAdapter(this, valores);

            // A null or empty list skips setAdapter, leaving the ListView without rows.
            if( valores != null && !valores.isEmpty() ) {
                listViewPaquetes.setAdapter(valoresAdapter);
            }

            Utilidad.setListViewHeightBasedOnChildren(listViewPaquetes, 6500);

            listViewPaquetes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("=====>click");
                    // The clicked row's V017operadorValorApp supplies the plan id and price, and
                    // its alias becomes the visible description.
                    V017operadorValorApp operadorValorApp = (V017operadorValorApp) parent.getAdapter().getItem(position);
                    nombreOperador = operadorValorApp.getVarcAlias();

                    codigoValor = operadorValorApp.getVarcId();
                    ValorPaquete = operadorValorApp.getOpvaDescuentacliente();
                    EditText valorRecarga = (EditText) findViewById(R.id.valor_a_recarga);

                    // Scrolls back to the top and focuses the phone field so the user goes on
                    // filling the form after picking a plan.
                    ScrollView sv = (ScrollView) findViewById(R.id.login_form_recarga);
                    sv.fullScroll(View.FOCUS_UP);

                    txtNumerotelefono.requestFocus();

                    descripcion_paquete.setVisibility(View.VISIBLE);
                    descripcion_paquete.setText(operadorValorApp.getVarcAlias());
                    valorRecarga.setText(operadorValorApp.getOpvaDescuentacliente() + "");
                    // The value field is read-only in list mode, while a grid button leaves it
                    // enabled.
                    valorRecarga.setEnabled(false);


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable confirmation dialog; numero carries the email shown in txt_email,
     * and the logo URL comes from the imagenOperador field rather than the imagen argument.
     */
    private void showDialog(Context context, String operador, String valor, String telefono, String imagen, String numero) {
        try{
            final Dialog dialog = new Dialog(context);

            // Transparent window background lets the layout's own shape show; the no-title feature
            // is requested before setContentView, which Dialog requires.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Only the yes or no buttons can close the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_confirmacion_exequiales_paquetes);

            TextView txt_nombre_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            txt_nombre_operador.setText(operador);

            TextView txt_numero_telefono = (TextView) dialog.findViewById(R.id.txt_numero_telefono);
            txt_numero_telefono.setText(telefono);

            TextView txt_email = (TextView) dialog.findViewById(R.id.txt_email);
            txt_email.setText(numero);

            TextView txt_valor_recarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            txt_valor_recarga.setText(valor);

            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the form's opacity before the crossfade to the progress bar.
                    formularioView.setAlpha(0.99f);
                    mostrarBarraprogreso(true);
                    Log.i(TAG, "tipo_documento =>" + String.valueOf( codigoValor ));
                    // Mode 2 is the payment request; it takes the phone and amount captured on
                    // recargar and the operator id from the intent.
                    recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, numeroTelefono, id_operador, valorRecarga ,2);
                    recargaTask.execute((Void) null);
                    dialog.dismiss();
                }
            });

            // The logo box is a sixth of screen height by a third of width, e.g. 320 x 360 px on a
            // 1920 x 1080 screen.
            ImageView operador_image = (ImageView) dialog.findViewById(R.id.logo_operador);
            String imagen_url = "https://assets.example/imagenes/" + imagenOperador + ".png";
            int id = getResources().getIdentifier(imagen, "drawable", getPackageName());

            Glide.with(context)
                    .load(imagen_url)
                    .centerCrop()
                    .into(operador_image);

            operador_image.getLayoutParams().height =displayheight / 6;
            operador_image.getLayoutParams().width =displaywidth / 3;

            Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    formularioView.setAlpha(0.99f);
                }
            });

            // show() returns at once; the request starts only from the yes handler.
            dialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Background request for a confirmed payment: doInBackground builds the query and posts the
     * form through getRequest, and onPostExecute hands the parsed reply to
     * procesarInformacionrecarga on the UI thread.
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista > {
        private final String usuario;
        private final String clave;
        private String numeroTelefono;
        private Integer codigoOperador;
        private Integer valorRecarga;
        private Integer modoTask;
        private final int timeout;

        /**
         * modoTask selects the endpoint, 2 for the payment query and 1 for the authentication URL;
         * any other value sends nothing.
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
         * Posts the form fields as a JSON body to url, with the user's login and password in
         * headers named by Constante. Returns a RequestVista with the url, HTTP code and raw body;
         * the body is set to null for codes above 400 and is not set on other failures, while a
         * socket timeout returns null.
         */
        private RequestVista getRequest(String url) {
            Log.i(TAG, url);
            RequestVista respuesta = new RequestVista();
            respuesta.setUrl(url);
            HttpURLConnection urlConnection = null;
            try {
                URL url1 = new URL(url);
                // This system property applies to the whole process, not just this connection.
                System.setProperty("http.keepAlive", "false");
                urlConnection = (HttpURLConnection) url1.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Host", "www.w3schools.com");
                urlConnection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                // Connect and read timeouts come from Constante, not from the task's timeout
                // field.
                urlConnection.setConnectTimeout(Constante.TIME_OUT_2);
                urlConnection.setReadTimeout(Constante.TIME_OUT_6);
                urlConnection.setRequestProperty(Constante.usuario, this.usuario);
                urlConnection.setRequestProperty(Constante.clave, this.clave);

                // JSONObject.quote escapes each value, so quotes or backslashes typed by the user
                // stay inside their strings.
                String json = "{\n" +
                        "\t\"tipo_documento\": " + JSONObject.quote(spinner.getSelectedItem().toString()) + ",\n" +
                        "\t\"numero_documento\": " + JSONObject.quote(numero_documento.getText().toString()) + ",\n" +
                        "\t\"nombre_pagador\": " + JSONObject.quote(nombre_pagador.getText().toString()) + ",\n" +
                        "\t\"email\": " + JSONObject.quote(email.getText().toString()) + "\n" +
                        "}";


                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                //Send request
                DataOutputStream wr = new DataOutputStream( urlConnection.getOutputStream());

                // Body bytes are UTF-8, matching the charset declared in Content-Type.
                wr.write(String.valueOf(json).getBytes("UTF-8"));
                wr.flush();
                wr.close();

                respuesta.setCodigoRespuestaConexion(urlConnection.getResponseCode());
                Log.i(TAG, "request code =>" + urlConnection.getResponseCode());

                // Codes above 400 record a null body; the reply is read and parsed only otherwise.
                if( urlConnection.getResponseCode() > 400){
                    respuesta.setRespuesta(null);
                }else {
                    InputStream in = urlConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuffer sb = new StringBuffer();
                    String line = "";
                    // Lines are rejoined with carriage returns, which JSON parsing treats as
                    // whitespace.
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append('\r');
                    }

                    reader.close();
                    respuesta.setRespuesta(sb.toString());
                    Log.i(TAG, "response =>" + sb.toString());

                    // A body that is not a JSON object throws JSONException to the outer handler,
                    // leaving the raw text in respuesta.
                    JSONObject root = new JSONObject(String.valueOf(sb));
                    try{
                        if (root.has("codigo") && root.getString("codigo") != null) {
                            int codigo = root.getInt("codigo");
                            // Code 1 with resultado true appends the code-sent text to the server
                            // message, while any other case shows the message alone; toasts go
                            // through runOnUiThread because this runs on the worker thread.
                            if (codigo == 1 && root.getBoolean("resultado")) {
                                if (root.has("descTransacion") && root.getString("descTransacion") != null && !root.getString("descTransacion").equals("")) {

                                    final String msg = root.getString("descTransacion");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(LosOlivosPaquetesActivity.this, msg + getResources().getString(R.string.codeSentToPhone), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }else{
                                if (root.has("descTransacion") && root.getString("descTransacion") != null && !root.getString("descTransacion").equals("")) {

                                    final String msg = root.getString("descTransacion");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(LosOlivosPaquetesActivity.this, msg, Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        }
                    }catch (NullPointerException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch(SocketException sock) {
                sock.printStackTrace();
                Log.i(TAG, "response 2 =>" );
            } catch(SocketTimeoutException se) {
                // A timeout returns null, whereas SocketException and other failures return the
                // partly filled respuesta.
                se.printStackTrace();
                Log.i(TAG, "response 2 =>" );
                return null;
            }catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>" );
            } finally {
                // Disconnecting in finally releases the connection on every path, including the
                // early null return.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return respuesta;
        }



        /**
         * Any exception, including a body that fails to parse, is swallowed and the current
         * respuesta returned; data is set here and set again in onPostExecute.
         */
        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista respuesta = new RequestVista();
            try {
                if(modoTask == 2) {
                    Map<String, String> parameters = new HashMap<>();

                    parameters.put("telefono", numeroTelefono);
                    parameters.put("operador", codigoOperador + "");
                    // Read from the activity's codigoValor at run time.
                    parameters.put("codigo_valor", codigoValor + "");
                    parameters.put("valor", valorRecarga + "");


                    // The parameters go in the query string through ServerUtilities.url while the
                    // form goes in the POST body.
                    respuesta = getRequest(Constante.CONSULTA_RECARGA + ServerUtilities.url(parameters));

                        if(respuesta != null && respuesta.getRespuesta() != null){
                            data = new JSONObject(respuesta.getRespuesta());

                        }
                    }else if (modoTask == 1){
                    respuesta = getRequest(Constante.CONSULTA_AUTENTICACION);

                    if(respuesta != null && respuesta.getRespuesta() != null){
                        data = new JSONObject(respuesta.getRespuesta());
                    }
                }

            } catch (Exception e) {}

            return respuesta;
        }

        /**
         * Reparses the body on the UI thread and clears data when there is no body, so a request
         * with no reply does not leave an earlier reply in data.
         */
        @Override
        protected void onPostExecute(final RequestVista success) {
            recargaTask = null;


            try {

                // Only mode 2 processes a result; other modes just hide the progress bar.
                if(modoTask == 2){
                    if(success!= null && success.getRespuesta() != null){
                        data = new JSONObject(success.getRespuesta());
                    }else{
                        data = null;
                    }
                    procesarInformacionrecarga();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after procesarInformacionrecarga, whose success path shows the progress bar
            // again, so the bar ends hidden in both outcomes.
            mostrarBarraprogreso(false);
        }

        /**
         * Cancellation clears the task reference and hides the bar without touching data.
         */
        @Override
        protected void onCancelled() {
            recargaTask = null;
            mostrarBarraprogreso(false);
        }

    }

    /**
     * Shows a non-cancelable result dialog sized from the screen; estado picks the success or
     * failure image, colour and text. valor is shown raw after "$ ", e.g. "$ 15000", without
     * ConvertirValor's grouping.
     */
    private void showDialogResutadlrecarga(Context context, String operador, String respuesta, String valor, String imagen, Boolean estado) {
        try {
            final Dialog dialog = new Dialog(context);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_resultado_recarga);

            LinearLayout contenedor_resultado_recarga = (LinearLayout) dialog.findViewById(R.id.formulario_resultado_recarga);

            // On a 1080 px wide screen the container is at least 864 px, the orange block 432 px
            // and the blue block 345 px wide, both 20% of screen height tall.
            contenedor_resultado_recarga.setMinimumWidth((int) (displaywidth * 0.8));

            View naranja = dialog.findViewById(R.id.layout_naranja);
            View azul = dialog.findViewById(R.id.layout_azul);



            ViewGroup.LayoutParams layoutsnaranja = naranja.getLayoutParams();
            ViewGroup.LayoutParams layoutsazul = azul.getLayoutParams();

            layoutsnaranja.width = (int) (displaywidth * 0.8 * 0.5);
            layoutsnaranja.height =(int) (displayheight* 0.2);

            layoutsazul.width = (int) (displaywidth * 0.8 * 0.4);
            layoutsazul.height =(int) (displayheight* 0.2);

            naranja.setLayoutParams(layoutsnaranja);
            azul.setLayoutParams(layoutsazul);


            ImageView imagen_recarga = (ImageView) dialog.findViewById(R.id.logo_resultado);
            TextView respuesta_recarga = (TextView) dialog.findViewById(R.id.respuesta_estado);

            TextView txtnumero_operador = (TextView) dialog.findViewById(R.id.txt_numero_operador);
            // The phone comes from the numeroTelefono field captured on recargar, not from an
            // argument.
            txtnumero_operador.setText(numeroTelefono);

            if(estado){
                imagen_recarga.setImageResource(R.drawable.recarga_exitosa);
                respuesta_recarga.setTextColor(getResources().getColor(R.color.verde_oscuro));
                respuesta_recarga.setText(getResources().getString(R.string.exitosa));
                imagen_recarga.getLayoutParams().height =displayheight / 6;
                imagen_recarga.getLayoutParams().width =displaywidth / 3;
            }else{
                respuesta_recarga.setTextColor(getResources().getColor(R.color.rojo));
                respuesta_recarga.setText(getResources().getString(R.string.falla));
                imagen_recarga.setImageResource(R.drawable.recarga_fallida);
                imagen_recarga.getLayoutParams().height =displayheight / 6;
                imagen_recarga.getLayoutParams().width =displaywidth / 3;
            }

            TextView txt_nombre_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            txt_nombre_operador.setText(operador);

            TextView txt_estado_recarga = (TextView) dialog.findViewById(R.id.txt_estado_recarga);
            txt_estado_recarga.setText(respuesta);
            txt_estado_recarga.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView txt_valor_recarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            txt_valor_recarga.setText("$ "+valor);

            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Closing restores full form opacity, which the failure path dims to 0.3.
                    dialog.dismiss();
                    formularioView.setAlpha(0.99f);
                }
            });

            dialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Success needs data with resultado true; it then reads descTransacion and saldoNuevo, stores
     * the new balance on the active user and shows the success dialog. A missing key throws
     * JSONException, the catch absorbs it and no dialog appears.
     */
    private void procesarInformacionrecarga() {

        try {
            if (data != null && data.getBoolean("resultado")) {
                System.out.println(data);
                mostrarBarraprogreso(true);
                System.out.println("recarga_procesada");
                String respuestarecarga = data.getString("descTransacion");
                Boolean estado = data.getBoolean("resultado");
                // The balance is truncated toward zero, e.g. 12345.9 becomes 12345.
                int saldo = (int) data.getDouble("saldoNuevo");
                // The new balance is stored on the V001usuario taken from the intent.
                v001usuario.setUsuaSaldo(saldo);
                System.out.println("==============}" + saldo);
                System.out.println("==============}" + v001usuario.getUsuaSaldo());

                showDialogResutadlrecarga(LosOlivosPaquetesActivity.this, nombre_operador, respuestarecarga, String.valueOf(valorRecarga), imagenOperador, estado);
            } else {
                System.out.println("recarga_no_procesada");

                // The failure path uses the generic fallo text and dims the form; the dialog's
                // button restores it.
                String respuestarecarga = getString(R.string.fallo);
                showDialogResutadlrecarga(LosOlivosPaquetesActivity.this, nombre_operador, respuestarecarga, String.valueOf(valorRecarga), imagenOperador, false);
                formularioView.setAlpha(0.3f);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Crossfades between the form and the progress bar over the platform's short animation time;
     * visibility is set at once and set again when each fade ends, so the end state matches
     * seMuestra.
     */
    private void mostrarBarraprogreso(final boolean seMuestra){
        //duracion de la animacion
        int duracionAnimacion = getResources().getInteger(android.R.integer.config_shortAnimTime);

        formularioView.setVisibility(seMuestra ? View.GONE : View.VISIBLE);
        // The form fades to 0 when progress is shown and back to 1 when it is hidden.
        formularioView.animate().setDuration(duracionAnimacion).alpha(
                seMuestra ? 0 : 1
        ).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                formularioView.setVisibility(seMuestra ? View.GONE : View.VISIBLE);

            }
        });
        // The progress bar mirrors the form, fading in to 1 when shown and out to 0 when hidden.
        progresoView.setVisibility(seMuestra ? View.VISIBLE : View.GONE);
        progresoView.animate().setDuration(duracionAnimacion).alpha(
                seMuestra ? 1 : 0
        ).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progresoView.setVisibility(seMuestra ? View.VISIBLE : View.GONE);

            }
        });
    }

}
