/*
 * Shows an SOAT quote with its policy holder and vehicle, lets the user edit the holder, and buys
 * the policy through a recharge request. When the page becomes visible, the quote JSON from the
 * listener is parsed into polizajson and the vehicle comes from the activity's RUNT data. The
 * floating button sends the current holder to the listener and sets editandoTomador; on the next
 * onResume the edited values are read back from the "info_tomador" preferences. The buy button
 * checks the holder, shows a confirmation dialog, and its yes button builds the JSON body in
 * ConsumirApi and starts RecargaTask. That task posts the body, and a response is passed to
 * listener.setResultado. polizajson, body and recargaTask are fields shared by these steps.
 */
package com.meldanix.fullmovilandroid.vista.soat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.soat.CotizaPoliza;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Segunda página de SoatActivity: muestra la cotización (respuesta de cotizacion_poliza), deja
 * editar al tomador con EditarTomador y compra la póliza con recarga_appv3.
 */
public class Confirmar_soat_fragment extends Fragment {
    private SoatActivity soatActivity;
    View formularioView;
    TextView tipo_documento, numero_documento, apellido2_tomador, apellido1_tomador, nombre_tomador,
            direccion, fecha_inicio_soat, valor_soat, vehiculo, tipo_vehiculo, modelo, cc, cantidad_pasajeros,
            numero_motor, numero_chasis, numerovin, correo_electronico, text_departamento,
            text_municipio, posiciondepartamento, posicionmunicipio, mostarinformacion, mostarmenosinformacion,
            organismotransito, text_datos_tomador, textnumerotelefonotomador, txttipopersona, txtsexo;
    ProgressBar progresoView;
    /**
     * Screen density used to turn dp sizes into pixels, e.g. 10 dp is 20 px at density 2.0.
     */
    float density;
    private V001usuario v001usuario;
    View view;
    /**
     * Set in setUserVisibleHint; the buy button, the dialog and ConsumirApi read its total value,
     * so they rely on the page having been shown first.
     */
    CotizaPoliza polizajson;
    /**
     * Holder JSON built in ConsumirApi and read by getRequest on the background thread.
     */
    String body;
    Button btn_comprar_poliza;
    private Confirmarsoat listener;
    FloatingActionButton floatingbutton;
    /**
     * Screen size in pixels, used for the purchase button padding and the dialog logo size.
     */
    int displayheight, displaywidth;
    FrameLayout layout_datos_tomador;
    LinearLayout titulo_datos_tomador, layout_datos_vehiculo;
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the running purchase task; onPostExecute and onCancelled set it back to null.
     */
    private RecargaTask recargaTask;
    /** true mientras EditarTomador está abierta; al volver se leen sus datos de "info_tomador" */
    boolean editandoTomador;

    public Confirmar_soat_fragment() {
    }

    /**
     * Contract with the host activity: it receives the holder to edit, the purchase result and the
     * parsed quote, and supplies the quote JSON.
     */
    public interface Confirmarsoat {
        void setDatosTomador(String nombre_tomador, String apellido1, String apellido2, String direccion,
                             String numerodocumento, String correotomador, String tipodocumento,
                             String municipioText, String iddepartamentoText, String idmunicipioText,
                             String numerotelefono);
        void setResultado(String resultado);
        void setPolizajson(CotizaPoliza polizajson);
        String getPoliza();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Confirmarsoat) {
            listener = (Confirmarsoat) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_confirmar_soat_bemovil, container, false);
        // The cast assumes the host is SoatActivity; the user, plate and RUNT data come from it.
        soatActivity = (SoatActivity) getActivity();
        v001usuario = soatActivity.getv001usuario();
        formularioView = view.findViewById(R.id.confirmar_soat_layout);
        progresoView = (ProgressBar) view.findViewById(R.id.barra_progreso_confirmar_soat);
        fecha_inicio_soat = (TextView) view.findViewById(R.id.fecha_inicio_soat);
        valor_soat = (TextView) view.findViewById(R.id.valor_soat);
        vehiculo = (TextView) view.findViewById(R.id.vehiculo);
        nombre_tomador = (TextView) view.findViewById(R.id.nombre_tomador);
        apellido1_tomador = (TextView) view.findViewById(R.id.apellido1_tomador);
        apellido2_tomador = (TextView) view.findViewById(R.id.apellido2_tomador);
        numero_documento = (TextView) view.findViewById(R.id.numero_documento);
        correo_electronico = (TextView) view.findViewById(R.id.correo_electronico);
        direccion = (TextView) view.findViewById(R.id.direccion);
        tipo_vehiculo = (TextView) view.findViewById(R.id.tipo_vehiculo);
        modelo = (TextView) view.findViewById(R.id.modelo);
        organismotransito = (TextView) view.findViewById(R.id.ciudad);
        cc = (TextView) view.findViewById(R.id.cc);
        cantidad_pasajeros = (TextView) view.findViewById(R.id.cantidad_pasajeros);
        numero_motor = (TextView) view.findViewById(R.id.numero_motor);
        numero_chasis = (TextView) view.findViewById(R.id.numero_chasis);
        numerovin = (TextView) view.findViewById(R.id.numerovin);
        btn_comprar_poliza = (Button) view.findViewById(R.id.btn_comprar_poliza);
        tipo_documento = (TextView) view.findViewById(R.id.tipo_documento);
        text_datos_tomador = (TextView) view.findViewById(R.id.text_datos_tomador);
        text_departamento = (TextView) view.findViewById(R.id.departamento);
        text_municipio = (TextView) view.findViewById(R.id.municipio);
        posicionmunicipio = (TextView) view.findViewById(R.id.posicionmunicipio);
        posiciondepartamento = (TextView) view.findViewById(R.id.posiciondepartamento);
        floatingbutton = (FloatingActionButton) view.findViewById(R.id.floatingActionButton2);
        mostarinformacion = (TextView) view.findViewById(R.id.mostarmasinformacion);
        mostarmenosinformacion = (TextView) view.findViewById(R.id.mostarmenosinformacion);
        textnumerotelefonotomador = (TextView) view.findViewById(R.id.numerotelefonotomador);
        titulo_datos_tomador = (LinearLayout) view.findViewById(R.id.titulo_datos_tomador);
        txttipopersona = (TextView) view.findViewById(R.id.tipopersona);
        txtsexo = (TextView) view.findViewById(R.id.sexo);
        layout_datos_vehiculo = (LinearLayout) view.findViewById(R.id.layout_datos_vehiculo);
        layout_datos_tomador = (FrameLayout) view.findViewById(R.id.layout_datos_tomador);

        displayheight = getResources().getDisplayMetrics().heightPixels;
        displaywidth = getResources().getDisplayMetrics().widthPixels;
        density = getResources().getDisplayMetrics().density;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_boton_comprar);
        // Padding scales with screen height: on a 2000 px screen it is 40 px above and 400 px
        // below the buy button.
        linearLayout.setPadding(0, (int) (displayheight * 0.02), 0, (int) (displayheight * 0.20));

        floatingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the listener is called so that onResume, when the fragment is resumed
                // after editing, knows to reload the holder.
                editandoTomador = true;
                listener.setDatosTomador(nombre_tomador.getText().toString(),
                        apellido1_tomador.getText().toString(),
                        apellido2_tomador.getText().toString(),
                        direccion.getText().toString(),
                        numero_documento.getText().toString(),
                        correo_electronico.getText().toString(),
                        tipo_documento.getText().toString(),
                        text_municipio.getText().toString(),
                        posiciondepartamento.getText().toString(),
                        posicionmunicipio.getText().toString(),
                        textnumerotelefonotomador.getText().toString());
            }
        });
        // Expands the vehicle panel to its full height and swaps the two labels.
        mostarinformacion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins((int) (10 * density), (int) (10 * density),
                            (int) (10 * density), (int) (10 * density));
                    layout_datos_vehiculo.setLayoutParams(params);
                    mostarinformacion.setVisibility(View.GONE);
                    mostarmenosinformacion.setVisibility(View.VISIBLE);
                }
                // Returning true consumes every touch event, not only the press that changes the
                // layout.
                return true;
            }
        });
        // Collapses the vehicle panel back to a fixed 100 dp height, e.g. 200 px at density 2.0.
        mostarmenosinformacion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (100 * density));
                    params.setMargins((int) (10 * density), (int) (10 * density),
                            (int) (10 * density), (int) (10 * density));
                    layout_datos_vehiculo.setLayoutParams(params);
                    mostarinformacion.setVisibility(View.VISIBLE);
                    mostarmenosinformacion.setVisibility(View.GONE);
                }
                return true;
            }
        });
        btn_comprar_poliza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validarInformacion()) {
                    // The dialog shows the quote's total value, the activity's plate and the
                    // holder's e-mail.
                    showDialog(getContext(), "SOAT", polizajson.calculoPoliza.ValorTotalPagar,
                            soatActivity.getPlaca(), "soat", correo_electronico.getText().toString());
                } else {
                    Toast.makeText(getActivity().getBaseContext(), "Datos del tomador requeridos", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // The flag is cleared before reloading, so only the first resume after an edit reads the
        // preferences.
        if (editandoTomador) {
            editandoTomador = false;
            getUpdateTomador();
        }
        super.onResume();
    }

    /**
     * Al mostrarse la página se lee la cotización; el tomador se toma de su info_tomador y el
     * vehículo de la consulta RUNT.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            try {
                // The quote is parsed again each time the page is shown and passed to the
                // listener, so later edits start from this copy.
                polizajson = new Gson().fromJson(listener.getPoliza(), CotizaPoliza.class);
                listener.setPolizajson(polizajson);

                fecha_inicio_soat.setText(polizajson.calculoPoliza.FechaInicioVigencia);
                // ValorTotalPagar must be an integer string; a non-numeric value throws and the
                // catch leaves the remaining fields unfilled.
                valor_soat.setText("$ " + String.format("%,d", Integer.parseInt(polizajson.calculoPoliza.ValorTotalPagar)).replace(',', '.'));

                nombre_tomador.setText(polizajson.infoTomador.txt_nombre);
                apellido1_tomador.setText(polizajson.infoTomador.txt_apellido1);
                apellido2_tomador.setText(polizajson.infoTomador.txt_apellido2);
                direccion.setText(polizajson.infoTomador.txt_direccion);
                numero_documento.setText(polizajson.infoTomador.nro_doc);
                textnumerotelefonotomador.setText(polizajson.infoTomador.txt_telefono);
                // The holder's numeric document type is shown as its abbreviation, e.g. "3" as
                // "NIT".
                tipo_documento.setText(codigoDocumento(polizajson.infoTomador.cod_tipo_doc));
                text_departamento.setText(polizajson.infoTomador.cod_dpto);
                text_municipio.setText(polizajson.infoTomador.cod_municipio);
                txttipopersona.setText(polizajson.infoTomador.cod_tipo_persona);
                txtsexo.setText(polizajson.infoTomador.txt_sexo);
                // Runs after all holder fields are filled, so the colour reflects the quote's
                // data.
                marcarDatosTomador();

                // Missing RUNT keys show as empty text, since optString returns "" for them.
                JSONObject runt = new JSONObject(soatActivity.getRunt());
                vehiculo.setText(String.format("%s %s", runt.optString("marca"), runt.optString("linea")));
                tipo_vehiculo.setText(runt.optString("claseVehiculo"));
                modelo.setText(runt.optString("aaaa_modelo"));
                cc.setText(runt.optString("cnt_cc"));
                cantidad_pasajeros.setText(runt.optString("cnt_ocupantes"));
                numero_motor.setText(runt.optString("noMotor"));
                numero_chasis.setText(runt.optString("noChasis"));
                numerovin.setText(runt.optString("noVin"));
                organismotransito.setText(runt.optString("organismoTransito"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rojo y recogido mientras falten datos del tomador; naranja y abierto cuando están completos.
     */
    private void marcarDatosTomador() {
        // Uses the same required-field check as the buy button.
        if (validarInformacion()) {
            titulo_datos_tomador.setBackgroundColor(getResources().getColor(R.color.orange_ligth));
            text_datos_tomador.setTextColor(getResources().getColor(R.color.fondo_componentes_naranja));
            layout_datos_tomador.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            titulo_datos_tomador.setBackgroundColor(getResources().getColor(R.color.rojo));
            text_datos_tomador.setTextColor(getResources().getColor(R.color.fondo_componentes_blanco));
            // Collapsed height is 50 dp, e.g. 100 px at density 2.0.
            layout_datos_tomador.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (density * 50)));
        }
    }

    private boolean validarInformacion() {
        // Second surname, phone, department, municipality, person type and sex are not required
        // here; a value of only spaces counts as empty.
        TextView[] campos = {nombre_tomador, apellido1_tomador, numero_documento, tipo_documento,
                correo_electronico, direccion};
        for (TextView campo : campos) {
            if (campo.getText().toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** Tipo de documento "1".."10" (posición en EditarTomador) a su sigla; otro valor queda igual. */
    private static String codigoDocumento(String tipodocumento) {
        // Position i + 1 maps to the abbreviation at index i, e.g. "1" gives "CC" and "10" gives
        // "ASI".
        String[] siglas = {"CC", "CE", "NIT", "TI", "PS", "TSS", "SEN", "FDI", "RC", "ASI"};
        for (int i = 0; i < siglas.length; i++) {
            if (String.valueOf(i + 1).equals(tipodocumento)) {
                return siglas[i];
            }
        }
        // An unmatched value such as "11" or "CC" comes back unchanged, and null becomes "".
        return tipodocumento == null ? "" : tipodocumento;
    }

    /** Sigla del tipo de documento a "1".."10", como lo envía la compra del SOAT. */
    private static String indiceDocumento(String sigla) {
        // Reverse of codigoDocumento over the same table: "CE" gives "2".
        String[] siglas = {"CC", "CE", "NIT", "TI", "PS", "TSS", "SEN", "FDI", "RC", "ASI"};
        for (int i = 0; i < siglas.length; i++) {
            if (siglas[i].equals(sigla)) {
                return String.valueOf(i + 1);
            }
        }
        // An unknown or empty abbreviation gives "", which is then sent as the document type.
        return "";
    }

    // obtener informacion del tomador guardada por EditarTomador; una clave que no guardó deja el valor mostrado
    public void getUpdateTomador() {
        // Each default is the text on screen, so a key missing from the preferences leaves that
        // field as it was.
        SharedPreferences preferences = getActivity().getSharedPreferences("info_tomador", Context.MODE_PRIVATE);
        nombre_tomador.setText(preferences.getString("nombretomador", nombre_tomador.getText().toString()));
        apellido1_tomador.setText(preferences.getString("apellido1tomador", apellido1_tomador.getText().toString()));
        apellido2_tomador.setText(preferences.getString("apellido2tomador", apellido2_tomador.getText().toString()));
        direccion.setText(preferences.getString("direcciontomador", direccion.getText().toString()));
        numero_documento.setText(preferences.getString("numerodocumentotomador", numero_documento.getText().toString()));
        textnumerotelefonotomador.setText(preferences.getString("numerotelefonotomador", textnumerotelefonotomador.getText().toString()));
        correo_electronico.setText(preferences.getString("correotomador", correo_electronico.getText().toString()));
        // The stored type goes through codigoDocumento, so a stored "1" shows as "CC" and a stored
        // abbreviation stays as it is.
        tipo_documento.setText(codigoDocumento(preferences.getString("tipodocumento", tipo_documento.getText().toString())));
        text_departamento.setText(preferences.getString("departamento", text_departamento.getText().toString()));
        posiciondepartamento.setText(preferences.getString("posiciondepartamento", posiciondepartamento.getText().toString()));
        text_municipio.setText(preferences.getString("municipio", text_municipio.getText().toString()));
        posicionmunicipio.setText(preferences.getString("posicionmunicipio", posicionmunicipio.getText().toString()));
        txttipopersona.setText(preferences.getString("tipopersona", txttipopersona.getText().toString()));
        txtsexo.setText(preferences.getString("sexo", txtsexo.getText().toString()));
        // Recolours the holder section after the edit, e.g. turns it orange once every required
        // field is filled.
        marcarDatosTomador();
    }

    private void showDialog(Context context, String nombre, String valor, String placa, String nombrelogo, String correo) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the dialog closes only through its yes or no button.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_confirmacion_soat);

            TextView txt_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            txt_operador.setText(nombre);
            TextView txt_numero_telefono = (TextView) dialog.findViewById(R.id.txt_numero_telefono);
            txt_numero_telefono.setText(placa);
            TextView txt_correo_electronico = (TextView) dialog.findViewById(R.id.txt_correo_electronico);
            txt_correo_electronico.setText(correo);
            TextView txt_valor_recarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            // A value that is not an integer throws here, the catch prints it and no dialog is
            // shown.
            txt_valor_recarga.setText("$ " + String.format("%,d", Integer.parseInt(valor)).replace(',', '.'));

            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // El resultado muestra el nombre del tomador de la cotización
                    polizajson.infoTomador.txt_nombre = nombre_tomador.getText().toString();
                    polizajson.infoTomador.txt_apellido1 = apellido1_tomador.getText().toString();
                    polizajson.infoTomador.txt_apellido2 = apellido2_tomador.getText().toString();
                    formularioView.setAlpha(0.99f);
                    mostrarBarraprogreso(true);
                    // ConsumirApi builds the body and starts the task; the dialog is closed after
                    // that.
                    ConsumirApi();
                    dialog.dismiss();
                }
            });

            ImageView img_logo = (ImageView) dialog.findViewById(R.id.logo_operador);
            // The logo is looked up as a drawable by its name, here "soat".
            img_logo.setImageResource(getResources().getIdentifier(nombrelogo, "drawable", getActivity().getPackageName()));
            // Logo size follows the screen, e.g. 320 px high and 360 px wide on a 1920 × 1080
            // screen.
            img_logo.getLayoutParams().height = displayheight / 6;
            img_logo.getLayoutParams().width = displaywidth / 3;

            Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
            btn_no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the form and the progress bar with a short fade; visibility is set before and at the
     * end of each animation so the final state holds once it ends.
     */
    private void mostrarBarraprogreso(final boolean show) {
        int duracionAnimacion = getResources().getInteger(android.R.integer.config_shortAnimTime);

        formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
        formularioView.animate().setDuration(duracionAnimacion).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

        progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
        progresoView.animate().setDuration(duracionAnimacion).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Compra con los datos del tomador en el cuerpo, con las mismas claves que la compra del SOAT
     * de Confirmar_soat_fragment_Bemovil.
     */
    public void ConsumirApi() {
        try {
            JSONObject tomador = new JSONObject();
            tomador.put("celular", textnumerotelefonotomador.getText().toString());
            tomador.put("nombres", nombre_tomador.getText().toString());
            // Both surnames joined by a space; an empty second surname leaves a trailing space.
            tomador.put("apellidos", apellido1_tomador.getText().toString() + " " + apellido2_tomador.getText().toString());
            tomador.put("tipo_persona", txttipopersona.getText().toString());
            // The on-screen abbreviation is turned back into its number, e.g. "NIT" is sent as
            // "3".
            tomador.put("tipo_doc", indiceDocumento(tipo_documento.getText().toString()));
            tomador.put("documento", numero_documento.getText().toString());
            // The address type is always sent as "1".
            tomador.put("tipo_dir", "1");
            tomador.put("direccion", direccion.getText().toString());
            tomador.put("dpto", text_departamento.getText().toString());
            tomador.put("mcp", text_municipio.getText().toString());
            tomador.put("sexo", txtsexo.getText().toString());
            tomador.put("email", correo_electronico.getText().toString());
            // If building the JSON fails, body keeps its earlier value and the task still starts.
            body = tomador.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The plate is sent as the "telefono" parameter with the SOAT operator and the quote's
        // total value.
        recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2,
                soatActivity.getPlaca(), Constante.OPERADOR_SOAT, polizajson.calculoPoliza.ValorTotalPagar);
        recargaTask.execute((Void) null);
    }

    /**
     * Background POST of the holder JSON to the recharge endpoint, with plate, operator and amount
     * in the query string.
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;
        private String numeroplaca;
        private String valorRecarga;
        private String id_operador;

        RecargaTask(String usuario, String clave, int timeout, String numeroplaca, String id_operador, String valorRecarga) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.numeroplaca = numeroplaca;
            this.valorRecarga = valorRecarga;
            this.id_operador = id_operador;
        }

        private RequestVista getRequest(String url) {
            HttpURLConnection urlConnection = null;
            RequestVista resqVista = null;
            try {
                Log.i(TAG, url);
                resqVista = new RequestVista();
                resqVista.setUrl(url);
                System.setProperty("http.keepAlive", "false");

                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Host", "www.w3schools.com");
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                urlConnection.setConnectTimeout(Constante.TIME_OUT_2);
                urlConnection.setReadTimeout(Constante.TIME_OUT_6);
                urlConnection.setRequestProperty(Constante.usuario, usuario);
                urlConnection.setRequestProperty(Constante.clave, clave);
                // The body is written as UTF-8 bytes, so body must be set before the task runs.
                urlConnection.setDoOutput(true);

                DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
                dos.write(body.getBytes("UTF-8"));
                dos.flush();
                dos.close();
                resqVista.setCodigoRespuestaConexion(urlConnection.getResponseCode());
                Log.i(TAG, "request code =>" + urlConnection.getResponseCode());
                // Codes above 400 store a null response; 400 and below take the reading branch.
                if (urlConnection.getResponseCode() > 400) {
                    resqVista.setRespuesta(null);
                } else {
                    BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String respuesta;
                    StringBuffer response = new StringBuffer();
                    while ((respuesta = in.readLine()) != null) {
                        response.append(respuesta);
                        // Each line read ends with '\r' in the stored response.
                        response.append('\r');
                    }
                    in.close();
                    resqVista.setRespuesta(response.toString());
                    Log.i(TAG, "response =>" + response.toString());
                }
            } catch (SocketException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                // A socket failure returns the request as filled so far.
                return resqVista;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                // A timeout returns null, which onPostExecute shows as "Error de consulta".
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
                // Any other failure also returns the partly filled request.
                return resqVista;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return resqVista;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista resqVista = new RequestVista();
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("telefono", this.numeroplaca);
                map.put("operador", this.id_operador);
                map.put("valor", this.valorRecarga);
                // The parameter order in the query depends on HashMap iteration, not on insertion
                // order.
                resqVista = getRequest(Constante.CONSULTA_RECARGA + ServerUtilities.url(map));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return resqVista;
        }

        @Override
        protected void onPostExecute(final RequestVista webRequest) {
            // Clears the running task and restores the form before the result is handled.
            recargaTask = null;
            mostrarBarraprogreso(false);
            // Both a null request and a missing response end in the "Error de consulta" toast.
            if (webRequest == null || webRequest.getRespuesta() == null) {
                Toast.makeText(getActivity().getApplicationContext(), "Error de consulta", Toast.LENGTH_SHORT).show();
            } else {
                // Only the raw response text goes to the listener; the holder data already sit in
                // the quote object.
                listener.setResultado(webRequest.getRespuesta());
            }
        }

        @Override
        protected void onCancelled() {
            recargaTask = null;
            mostrarBarraprogreso(false);
        }
    }
}
