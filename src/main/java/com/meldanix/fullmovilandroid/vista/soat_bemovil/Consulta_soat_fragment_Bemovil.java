/*
 * Runs a two-step SOAT quote lookup from a form that takes a plate, a document type and a document
 * number. Pressing the consult button validates the form and starts a RecargaTask in lookup mode;
 * its JSON reply is parsed with Gson into the soatBemovil field. If the reply lists several
 * vehicle classes, a dialog lets the user pick one, and a second RecargaTask in rate mode sends
 * the chosen class code with details from the first reply. The result goes to the host activity
 * through Consultasoatlistener. While a task runs, the form is hidden and a progress bar is shown.
 */
package com.meldanix.fullmovilandroid.vista.soat_bemovil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.soat.soatBemovil;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Consulta_soat_fragment_Bemovil extends Fragment {
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the last reply parsed as JSON; written on the background thread in doInBackground and
     * cleared in onPostExecute when a reply is missing.
     */
    private JSONObject data;
    /**
     * Host activity callback; set only in onAttach, and only when the context implements the
     * interface, otherwise it stays null.
     */
    private Consultasoatlistener listener;
    private SoatActivityBemovil soatActivityBemovil;
    TabLayout tabLayout;
    ViewPager viewPager;
    //Widget
    EditText txtplaca;
    EditText txtnumero_documento;
    Spinner spinnerdocumento;
    ArrayAdapter<String> documentoAdapter;
    View formularioView;
    ProgressBar progresoView;
    int displayheight;
    int displaywidth;
    String numero_placa, numero_documento;
    String tipo_documento;
    private RecargaTask recargaTask;
    private V001usuario v001usuario;
    String nombre_clase, clase_soat;
    Spinner spinnerClaseVehiculo;
    ImageButton btn_back;
    /**
     * Lookup table of 11 vehicle classes: column 0 is the code sent to the server and column 1 is
     * the label shown to the user. It is filled in onCreateView and searched both ways in
     * showDialogClaseSoat.
     */
    String clase_soat_list[][] = new String[11][2];
    ArrayList<String> listadocumento;
    /**
     * Static and so shared by every instance; validaplaca overwrites it on each validation and the
     * consult click then reads it to build the lookup task.
     */
    public static String tipo_transporte;
    /**
     * The lookup result. It is replaced on each successful lookup, read by the rate request, and
     * then given valor and clase_soat before it is passed to the listener.
     */
    soatBemovil soatBemovil;

    /**
     * Lets the fragment hand a finished quote to its host; the shown code always passes index 1
     * with the current soatBemovil.
     */
    public interface Consultasoatlistener {
        public void setViewRunt(int index, soatBemovil soat);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check keeps a host that does not implement the interface from causing a
        // ClassCastException here.
        if (context instanceof Consultasoatlistener)
            listener = (Consultasoatlistener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_consulta_soat_bemovil, container, false);
        // Codes run from "0" to "10" and match each row's index, but lookups compare strings and
        // never use the index.
        clase_soat_list[0][0] = "0";
        clase_soat_list[0][1] = "Sin Clase";
        clase_soat_list[1][0] = "1";
        clase_soat_list[1][1] = "MOTOCICLETA";
        clase_soat_list[2][0] = "2";
        clase_soat_list[2][1] = "CAMPEROS Y CAMIONETAS";
        clase_soat_list[3][0] = "3";
        clase_soat_list[3][1] = "CARGA O MIXTOS";
        clase_soat_list[4][0] = "4";
        clase_soat_list[4][1] = "OFICIALES ESPECIALES";
        clase_soat_list[5][0] = "5";
        clase_soat_list[5][1] = "AUTOMOVILES FAMILIARES";
        clase_soat_list[6][0] = "6";
        clase_soat_list[6][1] = "VEH. PARTICULARES 6 O MAS PASAJEROS";
        clase_soat_list[7][0] = "7";
        clase_soat_list[7][1] = "AUTOS DE NEGOCIO ALQUILER ENSEÑANZA";
        clase_soat_list[8][0] = "8";
        clase_soat_list[8][1] = "BUSES O BUSETAS";
        clase_soat_list[9][0] = "9";
        clase_soat_list[9][1] = "S. PUB. INTERMUNICIPAL";
        clase_soat_list[10][0] = "10";
        clase_soat_list[10][1] = "MOTO CARRO";
        // The position of each entry is what gets sent as tipo_doc, so inserting or reordering
        // entries changes the codes. Position 0 is a prompt that validation rejects.
        listadocumento = new ArrayList<String>();
        listadocumento.add("Seleccione tipo documento");
        listadocumento.add("CEDULA DE CIUDADANIA");
        listadocumento.add("CEDULA DE EXTRANJERIA");
        listadocumento.add("NRO DE NIT");
        listadocumento.add("TARJETA DE IDENTIDAD");
        listadocumento.add("PASAPORTE");
        listadocumento.add("TARJETA DEL SEGURO SOCIAL EXTR");
        listadocumento.add("SOC.EXTRANJERA SIN NIT EN COLO");
        listadocumento.add("FIDEICOMISO");
        listadocumento.add("REGISTRO CIVIL");
        listadocumento.add("ADULTO SIN IDENTIFICACION");
        // The cast needs the host to be SoatActivityBemovil; any other activity throws
        // ClassCastException here.
        soatActivityBemovil = (SoatActivityBemovil) getActivity();
        v001usuario = soatActivityBemovil.getv001usuario();
        formularioView = view.findViewById(R.id.consulta_soat_layout);
        progresoView = view.findViewById(R.id.barra_progreso_consuta_soat);
        displayheight = getResources().getDisplayMetrics().heightPixels;
        displaywidth = getResources().getDisplayMetrics().widthPixels;
        Button btn_consultar = view.findViewById(R.id.btn_consultar);
        btn_back = view.findViewById(R.id.btn_back_soat);
        ImageView imagen_poliza = view.findViewById(R.id.imagen_poliza);
        // Sizes the logo from screen pixels: on a 1080 by 2340 display it becomes 756 wide and 210
        // high.
        imagen_poliza.getLayoutParams().width = (int) (displaywidth * 0.7);
        imagen_poliza.getLayoutParams().height = (int) (displayheight * 0.09);
        txtplaca = view.findViewById(R.id.placa);
        // Upper-casing the plate as it is typed lets it match the capital-letter patterns in
        // validaplaca.
        txtplaca.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        txtnumero_documento = view.findViewById(R.id.numero_documento_soat);
        spinnerdocumento = view.findViewById(R.id.spinner_tipo_documento_soat);
        documentoAdapter = new ArrayAdapter<>(view.getContext(), R.layout.spinner_item_center, listadocumento);
        spinnerdocumento.setAdapter(documentoAdapter);
        TextView mas_info = view.findViewById(R.id.mas_info);
        // Padding also scales with screen height: 2340 px gives 46 px on top and 468 px below.
        mas_info.setPadding(0, (int) (displayheight * 0.02), 0, (int) (displayheight * 0.2));
        // Opens the info dialog on ACTION_DOWN. Returning true consumes every touch event, so a
        // single tap opens the dialog only once.
        mas_info.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showDialogsoat();
                        break;
                }
                return true;
            }
        });
        viewPager = getActivity().findViewById(R.id.viewPager_soat);
        tabLayout = getActivity().findViewById(R.id.tabLayout_soat);
        btn_consultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the inputs into fields, because validation, the task and the class dialog
                // all read them later.
                numero_placa = txtplaca.getText().toString();
                numero_documento = txtnumero_documento.getText().toString();
                // The spinner position is sent as the document type: choosing "CEDULA DE
                // CIUDADANIA" gives "1".
                tipo_documento = String.valueOf(spinnerdocumento.getSelectedItemPosition());
                // validarInformacion must run before the task is built, because it calls
                // validaplaca, which sets the static tipo_transporte that the constructor reads.
                if (validarInformacion()) {
                    mostrarBarraprogreso(true);
                    recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, numero_placa, numero_documento, tipo_documento, Constante.SINCRONIZAR_RUNT_BEMOVIL, tipo_transporte);
                    recargaTask.execute((Void) null);
                }
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * Sets tipo_transporte as a side effect, then reports whether the plate has one of three
     * shapes. "ABC123" gives "2" and true; "ABC12" and "ABC12D" give "1" and true; "AB1234" gives
     * "1" and false.
     */
    public static boolean validaplaca(String placa) {
        Pattern p1 = Pattern.compile("[A-Z]{3}[0-9]{3}");
        Matcher m1 = p1.matcher(placa);
        if (m1.matches()) {
            tipo_transporte = "2";
        } else {
            tipo_transporte = "1";
        }
        // Only the middle alternative accepts lower-case letters, and it needs exactly five
        // characters, so "abc12" passes but "abc123" does not.
        Pattern p = Pattern.compile("[A-Z]{3}[0-9]{3}|[a-zA-Z]{3}[0-9]{2}|[A-Z]{3}[0-9]{2}[A-Z]{1}");
        Matcher m = p.matcher(placa);
        return m.matches();
    }

    /**
     * Checks every field without stopping at the first failure, so each invalid field shows its
     * own error. Focus ends on the last field that requested it, and any exception returns
     * whatever was decided up to that point.
     */
    private boolean validarInformacion() {
        boolean valido = true;
        try {
            // A blank plate skips the pattern check, so tipo_transporte keeps its previous value
            // in that case.
            if (numero_placa == null || numero_placa.trim().isEmpty()) {
                valido = false;
                txtplaca.setError(getString(R.string.error_campo_requerido));
                txtplaca.requestFocus();
            } else if (!validaplaca(numero_placa)) {
                valido = false;
                txtplaca.setError(getString(R.string.error_placa));
                txtplaca.requestFocus();
            }
            if (numero_documento == null || numero_documento.trim().isEmpty()) {
                valido = false;
                txtnumero_documento.setError(getString(R.string.error_campo_requerido));
                txtnumero_documento.requestFocus();
            } else if (numero_documento.length() < 7) {
                valido = false;
                txtnumero_documento.setError(getString(R.string.error_documento));
                txtnumero_documento.requestFocus();
            }
            // Position 0 is the prompt entry, so the user must pick a real document type.
            if (spinnerdocumento.getSelectedItemPosition() == 0){
                valido = false;
                ((TextView) spinnerdocumento.getSelectedView()).setError("Error message");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valido;
    }

    /**
     * Shows an information dialog that cannot be cancelled, so it closes only through its yes
     * button.
     */
    private void showDialogsoat() {
        Dialog dialog;
        try {
            dialog = new Dialog(getContext());
            // The transparent window background lets the rounded layout in dialogo_soat show
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_soat);
            LinearLayout formularioView = dialog.findViewById(R.id.formulario_resultado_recarga);
            ImageView logo_poliza = dialog.findViewById(R.id.logo_poliza);
            // The minimum width is 80% of the screen, for example 864 px on a 1080 px display.
            formularioView.setMinimumWidth((int) (displaywidth * 0.8));
            Button btn_aceptar_compra = dialog.findViewById(R.id.btn_yes);
            btn_aceptar_compra.setOnClickListener(new View.OnClickListener() {
                @Override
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
     * Receives the class codes from the lookup reply and lets the user choose one. Accepting it
     * starts the rate request with the matching code.
     */
    private void showDialogClaseSoat(final String[] homologacion) {
        Dialog dialog;
        try {
            dialog = new Dialog(getContext());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_soat_homologaciones);
            ArrayList<String> clase_soat_binding = new ArrayList<String>();
            // Only offer the vehicle classes listed in the lookup result
            for (int i = 0; i < 11; i++) {
                // The outer loop follows table order, so labels appear in table order whatever
                // order the reply uses. A code repeated in the reply adds its label twice, and
                // unknown codes are dropped.
                for (String s : homologacion) {
                    if (clase_soat_list[i][0].equals(s))
                        clase_soat_binding.add(clase_soat_list[i][1]);
                }
            }
            spinnerClaseVehiculo = dialog.findViewById(R.id.spinner_clasevehiculo);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getContext(),
                    android.R.layout.simple_spinner_item, clase_soat_binding);

            spinnerClaseVehiculo.setAdapter(adapter);
            LinearLayout formularioView = dialog.findViewById(R.id.formulario_homologaciones);
            int formularioAnchura = (int) (displaywidth * 0.8);
            formularioView.setMinimumWidth(formularioAnchura);
            Button btn_aceptar_compra = dialog.findViewById(R.id.btn_aceptar_clase);
            btn_aceptar_compra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarBarraprogreso(true);
                    // Reads the label and maps it back to its code. With a reply of "1,3",
                    // choosing "CARGA O MIXTOS" gives clase_soat "3".
                    nombre_clase = spinnerClaseVehiculo.getSelectedItem().toString();
                    // If no label matches, clase_soat keeps the value from an earlier choice.
                    for (int i = 0; i < 11; i++) {
                        if (clase_soat_list[i][1].equals(nombre_clase))
                            clase_soat = clase_soat_list[i][0];
                    }
                    System.out.println("clase_soat" + clase_soat);
                    // Uses the plate from the lookup reply rather than the typed one, and the
                    // document values from the last consult click. The class code goes in the
                    // tipoTransporte slot, which rate mode sends as clase_soat.
                    recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, soatBemovil.placa, numero_documento, tipo_documento, Constante.VALIDAR_TARIFA_BEMOVIL, clase_soat);
                    recargaTask.execute((Void) null);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one HTTP request off the main thread. modoTask selects either the vehicle lookup or the
     * rate request, and onPostExecute updates the UI with the result.
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista> {
        private final String usuario;
        private final String clave;
        private final int timeout;
        private String numeroplaca;
        private String numeroDocumento;
        private String tipoDocumento;
        private Integer modoTask;
        private String tipoTransporte;

        RecargaTask(String usuario, String clave, int timeout, String numeroplaca, String numeroDocumento, String tipoDocumento, Integer modo, String tipoTransporte) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.numeroplaca = numeroplaca;
            this.numeroDocumento = numeroDocumento;
            this.tipoDocumento = tipoDocumento;
            this.modoTask = modo;
            this.tipoTransporte = tipoTransporte;
        }

        /**
         * POSTs to the given URL and wraps the status code and body in a RequestVista. It returns
         * null only on a socket timeout; other failures return the request with no reply set.
         */
        private RequestVista getRequest(String url) {
            HttpURLConnection connection = null;
            Log.i(TAG, url);
            RequestVista request = new RequestVista();
            request.setUrl(url);
            try {
                URL obj = new URL(url);
                // This sets a process-wide system property, so it affects every HttpURLConnection
                // the app opens after this point, not just this one.
                System.setProperty("http.keepAlive", "false");
                connection = (HttpURLConnection) obj.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Host", "www.w3schools.com");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setRequestProperty("connection", "Keep-Alive");
                connection.setConnectTimeout(Constante.TIME_OUT_2);
                connection.setReadTimeout(Constante.TIME_OUT_6);
                connection.setRequestProperty(Constante.usuario, usuario);
                connection.setRequestProperty(Constante.clave, clave);
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);

                // getResponseCode sends the request and waits for the status line; later calls
                // return the cached code without sending again.
                request.setCodigoRespuestaConexion(connection.getResponseCode());

                Log.i(TAG, "request code =>" + connection.getResponseCode());
                // Any status up to and including 400 is read as a body; higher codes leave the
                // reply null, which onPostExecute shows as a query error.
                if (connection.getResponseCode() <= 400) {
                    InputStream is = connection.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                    String line;
                    StringBuffer response = new StringBuffer();
                    // Joins the lines with a carriage return after each one; the JSON parser
                    // treats these as whitespace.
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                        response.append('\r');
                    }
                    rd.close();
                    request.setRespuesta(response.toString());
                    Log.i(TAG, "response =>" + response.toString());
                } else {
                    request.setRespuesta(null);
                }

            } catch (SocketException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                // A timeout returns null, unlike other errors, so callers must check for null as
                // well as for a null reply.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (connection != null)
                    connection.disconnect();
            }
            return request;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            // Starts empty, so a modoTask matching neither branch returns a request whose reply is
            // null.
            RequestVista request = new RequestVista();
            try {
                if (modoTask == Constante.SINCRONIZAR_RUNT_BEMOVIL) {
                    // call services
                    Map<String, String> map = new HashMap<>();
                    map.put("placa", numeroplaca);
                    map.put("tipo_transporte", tipoTransporte);
                    map.put("tipo_doc", tipoDocumento);
                    map.put("operador", Constante.OPERADOR_SOAT);
                    map.put("documento", numeroDocumento);
                    // The endpoint constant is followed by a query string that ServerUtilities.url
                    // builds from the map.
                    String url = Constante.CONSULTAR_RUNT_BEMOVIL + ServerUtilities.url(map);
                    request = getRequest(url);
                    // build data
                    if (request != null && request.getRespuesta() != null)
                        data = new JSONObject(request.getRespuesta());
                }
                if (modoTask == Constante.VALIDAR_TARIFA_BEMOVIL) {
                    System.out.println("VALIDAR_TARIFA_BEMOVIL");
                    Map<String, String> map = new HashMap<>();
                    map.put("operador", Constante.OPERADOR_SOAT);
                    map.put("placa", numeroplaca);
                    // In rate mode the tipoTransporte field holds the class code chosen in the
                    // dialog, not the transport type.
                    map.put("clase_soat", tipoTransporte);
                    // These values come from the lookup reply, so rate mode needs a successful
                    // lookup first, or soatBemovil is null and the caught exception returns the
                    // default request.
                    map.put("cc", soatBemovil.cc);
                    map.put("capacidad", soatBemovil.capacidad);
                    map.put("modelo", soatBemovil.modelo);
                    map.put("pasajeros", soatBemovil.pasajeros);
                    map.put("tipo_doc", tipoDocumento);
                    map.put("documento", numeroDocumento);
                    String url = Constante.CONSULTAR_TARIFA_BEMOVIL + ServerUtilities.url(map);
                    request = getRequest(url);
                    // build data
                    if (request != null && request.getRespuesta() != null)
                        data = new JSONObject(request.getRespuesta());
                }
            } catch (Exception e) {
            }
            // Exceptions above are swallowed, so the result may be a request with no reply, which
            // the UI reports as a query error.
            return request;
        }

        @Override
        protected void onPostExecute(final RequestVista request) {
            // Clearing the reference lets a later click or dialog start a fresh task.
            recargaTask = null;
            // Mostrar formulario
            try {
                mostrarBarraprogreso(false);
                if (modoTask == Constante.SINCRONIZAR_RUNT_BEMOVIL) {
                    if (request != null && request.getRespuesta() != null) {
                        String respuesta = request.getRespuesta();
                        JSONObject jsonRespuesta = new JSONObject(respuesta);
                        // A missing or JSON-null "Estado" means success. Any other value is an
                        // error whose "Descripcion" is shown in a toast.
                        if (jsonRespuesta.isNull("Estado")) {
                            Gson gson = new Gson();
                            soatBemovil = gson.fromJson(respuesta, soatBemovil.class);
                            // A comma-separated list such as "1,3" gives two codes and opens the
                            // class picker; a single code such as "5" goes straight to the
                            // listener.
                            final String clase_homologaciones[] = soatBemovil.clase_soat_list.split(",");
                            if (clase_homologaciones.length > 1)
                                showDialogClaseSoat(clase_homologaciones);
                            else
                                listener.setViewRunt(1, soatBemovil);
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), jsonRespuesta.getString("Descripcion"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        data = null;
                        Toast.makeText(getActivity().getApplicationContext(), "Error de consulta", Toast.LENGTH_SHORT).show();
                    }
                }
                if (modoTask == Constante.VALIDAR_TARIFA_BEMOVIL) {
                    if (request != null && request.getRespuesta() != null) {
                        String respuesta = request.getRespuesta();
                        JSONObject jsonRespuesta = new JSONObject(respuesta);
                        if (jsonRespuesta.isNull("Estado")) {
                            // Adds the quoted price and the chosen class code to the lookup result
                            // before passing it on, so the listener gets both steps in one object.
                            soatBemovil.valor = jsonRespuesta.getString("valor");
                            soatBemovil.clase_soat = clase_soat;
                            listener.setViewRunt(1, soatBemovil);
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), jsonRespuesta.getString("Descripcion"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        data = null;
                        Toast.makeText(getActivity().getApplicationContext(), "Error de consulta", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Resets the same state as onPostExecute, so the form comes back if the task is cancelled.
         */
        @Override
        protected void onCancelled() {
            recargaTask = null;
            mostrarBarraprogreso(false);
        }
    }

    /**
     * Switches between the form and the progress bar with a fade lasting the platform's short
     * animation time. Passing true hides the form, and false restores it.
     */
    private void mostrarBarraprogreso(final boolean mostrar) {
        int duracionAnimacion = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set before the fade and set again when it ends, so each view finishes in
        // the correct state even if the animation does not run.
        formularioView.setVisibility(mostrar ? View.GONE : View.VISIBLE);
        formularioView.animate().setDuration(duracionAnimacion).alpha(mostrar ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This end listener replaces any earlier one on the same animator, so a quick
                // second call leaves the views in the state of the latest call.
                formularioView.setVisibility(mostrar ? View.GONE : View.VISIBLE);
            }
        });
        progresoView.setVisibility(mostrar ? View.VISIBLE : View.GONE);
        progresoView.animate().setDuration(duracionAnimacion).alpha(mostrar ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progresoView.setVisibility(mostrar ? View.VISIBLE : View.GONE);
            }
        });

    }
}
