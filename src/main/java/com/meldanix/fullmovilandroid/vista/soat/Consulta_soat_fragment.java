/*
 * Looks up a vehicle by plate number and then requests a policy quote for it, reporting each step
 * to the hosting activity through Consultasoatlistener. Pressing the consult button validates the
 * plate and runs RecargaTask against the lookup service. Its onPostExecute parses the reply as a
 * record with one homologation or, when that fails, as one with a list of them. A single
 * homologation goes straight to ConsumirApi, while a list opens a picker whose choice feeds
 * ConsumirApiArray. Both methods fill the shared body field and run a second RecargaTask against
 * the quote service, and the progress bar stays up until a step ends without starting another
 * request.
 */
package com.meldanix.fullmovilandroid.vista.soat;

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
import com.meldanix.fullmovilandroid.dao.soat.CotizaPoliza;
import com.meldanix.fullmovilandroid.dao.soat.soat;
import com.meldanix.fullmovilandroid.dao.soat.soat_homologaciones_array;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Consulta_soat_fragment extends Fragment {
    ProgressBar progresoView;
    View formularioView;
    EditText txtplaca;
    /**
     * The task for the current request; onPostExecute and onCancelled set it back to null, and
     * each new request replaces it.
     */
    private RecargaTask recargaTask;
    /**
     * Screen size in pixels, read once in onCreateView and used to scale the policy image, the
     * info text padding and the dialog widths.
     */
    int displayheight, displaywidth;
    /**
     * Filled by doInBackground with the parsed reply of a mode 2 request, and set to null in
     * onPostExecute for a task of any other mode.
     */
    private JSONObject data;
    /**
     * numero_placa holds the text read when the consult button was pressed and is reused as the
     * plate parameter of the quote request; body is the JSON text getRequest sends to the quote
     * service, so it must be assigned before that task starts.
     */
    String numero_placa, body;
    private V001usuario v001usuario;
    private SoatActivity soatActivity;
    /**
     * Lookup reply parsed with a single homologation object; ConsumirApi reads it.
     */
    soat soatjson;
    /**
     * Lookup reply parsed with a list of homologations; ConsumirApiArray reads it with the index
     * picked in the dialog.
     */
    soat_homologaciones_array soatjsonarray;
    /**
     * Set in onAttach only when the host activity implements Consultasoatlistener; otherwise it
     * stays null.
     */
    private Consultasoatlistener listener;
    Spinner spinnerClaseVehiculo;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Set to 0 in onPostExecute when the lookup returns a single homologation.
     */
    int cod;
    /**
     * Position picked in the vehicle class spinner, handed to ConsumirApiArray and to the
     * listener.
     */
    int index;
    private String TAG = getClass().getSimpleName();
    ImageButton btn_back;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host receives the plate, the raw lookup reply, the reply type, the picked index and
        // the raw quote reply through this interface.
        if (context instanceof Consultasoatlistener) {
            listener = (Consultasoatlistener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_consulta_soat,
                container, false);
        // The host must be a SoatActivity or this cast throws; its user supplies the login and
        // password sent as headers with every request.
        soatActivity = (SoatActivity) getActivity();
        v001usuario = soatActivity.getv001usuario();
        formularioView = view.findViewById(R.id.consulta_soat_layout);
        progresoView = (ProgressBar) view.findViewById(R.id.barra_progreso_consuta_soat);
        this.displayheight = getResources().getDisplayMetrics().heightPixels;
        this.displaywidth = getResources().getDisplayMetrics().widthPixels;
        Button btn_consultar = (Button) view.findViewById(R.id.btn_consultar);
        btn_back = (ImageButton) view.findViewById(R.id.btn_back_soat);

        ImageView imagen_poliza = (ImageView) view.findViewById(R.id.imagen_poliza);
        ViewGroup.LayoutParams params_imagen = imagen_poliza.getLayoutParams();
        // params_imagen and params_imagen_altura are the same LayoutParams object, so both sizes
        // land on it; on a 1080 by 1920 screen the image becomes 756 pixels wide and 172 high,
        // since 1920 × 0.09 = 172.8 and the int cast truncates.
        params_imagen.width = (int) (this.displaywidth * 0.7);
        ViewGroup.LayoutParams params_imagen_altura = imagen_poliza.getLayoutParams();
        params_imagen_altura.height = (int) (this.displayheight * 0.09);


        txtplaca = (EditText) view.findViewById(R.id.placa);
        // Typed letters are upper-cased so they can fit the upper-case patterns in validaplaca.
        txtplaca.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        TextView txtmasinfo = (TextView) view.findViewById(R.id.mas_info);
        // On a 1920-pixel-high screen this pads 38 pixels above the text and 384 below it.
        txtmasinfo.setPadding(0, (int) (this.displayheight * 0.02), 0, (int) (this.displayheight * 0.2));
        txtmasinfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The dialog opens on finger down only; returning true consumes every touch event,
                // so the view gets no click from this gesture.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showDialogsoat();
                }
                return true;
            }
        });
        // These views live in the activity layout rather than this fragment's, hence the lookup
        // through getActivity().
        viewPager = (ViewPager) getActivity().findViewById(R.id.viewPager_soat);
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout_soat);
        btn_consultar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numero_placa = txtplaca.getText().toString();
                // Only a plate that passes validation starts a request; mode 2 is the only mode
                // that doInBackground and onPostExecute act on.
                if (validarInformacion()) {
                    // Progress is shown before the task starts and hidden by onPostExecute, or
                    // later if the quote step follows.
                    mostrarBarraprogreso(true);
                    recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, numero_placa, 2, Constante.CONSULTA_SOAT);

                    recargaTask.execute((Void) null);
                }

            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * matches() requires the whole string to fit one of three alternatives: three upper-case
     * letters and three digits ("ABC123"), three letters of either case and two digits ("abc12"),
     * or three upper-case letters, two digits and an upper-case letter ("ABC12D"); "ABC1234" and
     * "AB123" fail.
     */
    public static boolean validaplaca(String placa) {
        Pattern pattern = Pattern.compile("[A-Z]{3}[0-9]{3}|[a-zA-Z]{3}[0-9]{2}|[A-Z]{3}[0-9]{2}[A-Z]{1}");
        Matcher matcher = pattern.matcher(placa);
        return matcher.matches();
    }

    /**
     * Returns true only when the plate is present and fits validaplaca; otherwise it puts the
     * matching error text on the plate field and moves focus there.
     */
    private boolean validarInformacion() {
        boolean cancel = false;
        View focusView = null;
        System.out.println(">>>>>>>>>" + numero_placa);
        try {
            // Whitespace-only input counts as empty; a plate with surrounding spaces passes this
            // check but fails validaplaca, whose patterns allow no spaces.
            if (numero_placa == null || numero_placa.trim().isEmpty()) {
                txtplaca.setError(getString(R.string.error_campo_requerido));
                focusView = txtplaca;
                focusView.requestFocus();
                cancel = true;
            } else if (!validaplaca(numero_placa)) {
                txtplaca.setError(getString(R.string.error_placa));
                focusView = txtplaca;
                focusView.requestFocus();
                cancel = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cancel = true;
        }

        return !cancel;
    }

    /**
     * Informational dialog that back presses and outside taps cannot close; only its accept button
     * dismisses it.
     */
    private void showDialogsoat() {
        try {
            final Dialog dialogo = new Dialog(getContext());
            dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogo.setCancelable(false);
            dialogo.setContentView(R.layout.dialogo_soat);
            LinearLayout content = (LinearLayout) dialogo.findViewById(R.id.formulario_resultado_recarga);
            // The content's minimum width is 80% of the screen, 864 pixels on a 1080-pixel-wide
            // display.
            final double width = (displaywidth * 0.8);
            content.setMinimumWidth((int) width);
            ImageView logo_poliza = (ImageView) dialogo.findViewById(R.id.logo_poliza);
            Button btn_aceptar = (Button) dialogo.findViewById(R.id.btn_yes);
            btn_aceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogo.dismiss();
                }
            });
            dialogo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists one description per homologation in the order of homologacionClaseMarcaLineaServicio,
     * so the spinner position is also the list index ConsumirApiArray uses.
     */
    private void showDialoghomologaciones(ArrayList lista) {
        try {
            final Dialog dialogo = new Dialog(getContext());
            dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so the user continues only by picking a class and pressing accept.
            dialogo.setCancelable(false);
            dialogo.setContentView(R.layout.dialogo_soat_homologaciones);
            System.out.println(lista.get(0));
            spinnerClaseVehiculo = (Spinner) dialogo.findViewById(R.id.spinner_clasevehiculo);
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter(dialogo.getContext(), android.R.layout.simple_spinner_item, lista);
            spinnerClaseVehiculo.setAdapter(spinnerArrayAdapter);
            LinearLayout content = (LinearLayout) dialogo.findViewById(R.id.formulario_homologaciones);
            final double width = (displaywidth * 0.8);
            content.setMinimumWidth((int) width);

            Button btn_aceptar = (Button) dialogo.findViewById(R.id.btn_aceptar_clase);
            btn_aceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarBarraprogreso(true);
                    // The selection is read before dismiss, then the quote request starts for that
                    // entry.
                    index = spinnerClaseVehiculo.getSelectedItemPosition();
                    ConsumirApiArray(index);
                    dialogo.dismiss();
                }
            });
            dialogo.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the form and the progress bar; visibility is set at once and again when each fade
     * ends, so a view settles in the requested state even when a later call replaces the running
     * fade. getResources needs the fragment attached, which is why onPostExecute guards its error
     * path with isAdded.
     */
    private void mostrarBarraprogreso(final boolean mostrarProgreso) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        formularioView.setVisibility(mostrarProgreso ? View.GONE : View.VISIBLE);
        formularioView.animate().setDuration(shortAnimTime).alpha(
                mostrarProgreso ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                formularioView.setVisibility(mostrarProgreso ? View.GONE : View.VISIBLE);
            }
        });

        progresoView.setVisibility(mostrarProgreso ? View.VISIBLE : View.GONE);
        progresoView.animate().setDuration(shortAnimTime).alpha(
                mostrarProgreso ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progresoView.setVisibility(mostrarProgreso ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Builds the quote body from the multi-homologation lookup reply, putting in only the
     * homologation at index, then starts the quote task for the same plate. soatjsonarray must
     * already be set and index must lie inside its list. Each value is concatenated inside quotes,
     * so numbers become JSON strings and a null field becomes the text "null".
     */
    public void ConsumirApiArray(final int index) {
        // The host learns the picked index before the quote request is sent.
        listener.setIndex(index);
        body = "{\n" +
                " \"idConsulta\": \"" + soatjsonarray.idConsulta + "\",\n" +
                " \"snConsultaRuntExitosa\": \"" + soatjsonarray.snConsultaRuntExitosa + "\",\n" +
                " \"observacionesServicio\": \"" + soatjsonarray.observacionesServicio + "\",\n" +
                " \"idTipoServicio\": \"" + soatjsonarray.idTipoServicio + "\",\n" +
                " \"tipoServicio\": \"" + soatjsonarray.tipoServicio + "\",\n" +
                " \"idClaseVehiculo\": \"" + soatjsonarray.idClaseVehiculo + "\",\n" +
                " \"claseVehiculo\": \"" + soatjsonarray.claseVehiculo + "\",\n" +
                " \"idMarca\": \"" + soatjsonarray.idMarca + "\",\n" +
                " \"marca\": \"" + soatjsonarray.marca + "\",\n" +
                " \"idLinea\": \"" + soatjsonarray.idLinea + "\",\n" +
                " \"linea\": \"" + soatjsonarray.linea + "\",\n" +
                " \"aaaa_modelo\": \"" + soatjsonarray.aaaa_modelo + "\",\n" +
                " \"idColor\": \"" + soatjsonarray.idColor + "\",\n" +
                " \"color\": \"" + soatjsonarray.color + "\",\n" +
                " \"noMotor\": \"" + soatjsonarray.noMotor + "\",\n" +
                " \"noChasis\": \"" + soatjsonarray.noChasis + "\",\n" +
                " \"noVin\": \"" + soatjsonarray.noVin + "\",\n" +
                " \"cnt_cc\": \"" + soatjsonarray.cnt_cc + "\",\n" +
                " \"divipola\": \"" + soatjsonarray.divipola + "\",\n" +
                " \"cnt_toneladas\": \"" + soatjsonarray.cnt_toneladas + "\",\n" +
                " \"pesoBrutoVehicular\": \"" + soatjsonarray.pesoBrutoVehicular + "\",\n" +
                " \"cnt_ocupantes\": \"" + soatjsonarray.cnt_ocupantes + "\",\n" +
                " \"codMarcaSise\": \"" + soatjsonarray.codMarcaSise + "\",\n" +
                " \"codLineaSise\": \"" + soatjsonarray.codLineaSise + "\",\n" +
                " \"codClaseSise\": \"" + soatjsonarray.codClaseSise + "\",\n" +
                " \"cod_destino\": \"" + soatjsonarray.cod_destino + "\",\n" +
                " \"homologaciones\": {\n" +
                " \"clase\": {\n" +
                " \"codClase\": \"" + soatjsonarray.homologacionesarray.homologacionClaseMarcaLineaServicio.get(index).clase.codClase + "\",\n" +
                " \"txtDesc\": \"" + soatjsonarray.homologacionesarray.homologacionClaseMarcaLineaServicio.get(index).clase.txtDesc + "\",\n" +
                " \"codTipoVehMinTrans\": \"" + soatjsonarray.homologacionesarray.homologacionClaseMarcaLineaServicio.get(index).clase.codTipoVehMinTrans + "\"\n" +
                " },\n" +
                " \"codMarcaSise\": \"" + soatjsonarray.homologacionesarray.homologacionClaseMarcaLineaServicio.get(index).codMarcaSise + "\",\n" +
                " \"codLineaSise\": \"" + soatjsonarray.homologacionesarray.homologacionClaseMarcaLineaServicio.get(index).codLineaSise + "\",\n" +
                " \"codDestinoSise\": \"" + soatjsonarray.homologacionesarray.homologacionClaseMarcaLineaServicio.get(index).codDestinoSise + "\"\n" +
                " },\n" +
                " \"idTipoCarroceria\": \"" + soatjsonarray.idTipoCarroceria + "\",\n" +
                " \"tipoCarroceria\": \"" + soatjsonarray.tipoCarroceria + "\",\n" +
                " \"idTipoCombustible\": \"" + soatjsonarray.idTipoCombustible + "\",\n" +
                " \"tipoCombustible\": \"" + soatjsonarray.tipoCombustible + "\",\n" +
                " \"estadoDelVehiculo\": \"" + soatjsonarray.estadoDelVehiculo + "\",\n" +
                " \"organismoTransito\": \"" + soatjsonarray.organismoTransito + "\"\n" +
                "}";
        System.out.println(body);
        // body is read by getRequest on the background thread, so it is assigned before execute.
        recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, numero_placa, 2, Constante.COTIZACION_POLIZA);
        recargaTask.execute((Void) null);
    }

    /**
     * Same body layout as ConsumirApiArray, but taken from soatjson, whose homologaciones holds a
     * single object; used when the lookup returned one homologation.
     */
    public void ConsumirApi() {
        body = "{\n" +
                " \"idConsulta\": \"" + soatjson.idConsulta + "\",\n" +
                " \"snConsultaRuntExitosa\": \"" + soatjson.snConsultaRuntExitosa + "\",\n" +
                " \"observacionesServicio\": \"" + soatjson.observacionesServicio + "\",\n" +
                " \"idTipoServicio\": \"" + soatjson.idTipoServicio + "\",\n" +
                " \"tipoServicio\": \"" + soatjson.tipoServicio + "\",\n" +
                " \"idClaseVehiculo\": \"" + soatjson.idClaseVehiculo + "\",\n" +
                " \"claseVehiculo\": \"" + soatjson.claseVehiculo + "\",\n" +
                " \"idMarca\": \"" + soatjson.idMarca + "\",\n" +
                " \"marca\": \"" + soatjson.marca + "\",\n" +
                " \"idLinea\": \"" + soatjson.idLinea + "\",\n" +
                " \"linea\": \"" + soatjson.linea + "\",\n" +
                " \"aaaa_modelo\": \"" + soatjson.aaaa_modelo + "\",\n" +
                " \"idColor\": \"" + soatjson.idColor + "\",\n" +
                " \"color\": \"" + soatjson.color + "\",\n" +
                " \"noMotor\": \"" + soatjson.noMotor + "\",\n" +
                " \"noChasis\": \"" + soatjson.noChasis + "\",\n" +
                " \"noVin\": \"" + soatjson.noVin + "\",\n" +
                " \"cnt_cc\": \"" + soatjson.cnt_cc + "\",\n" +
                " \"divipola\": \"" + soatjson.divipola + "\",\n" +
                " \"cnt_toneladas\": \"" + soatjson.cnt_toneladas + "\",\n" +
                " \"pesoBrutoVehicular\": \"" + soatjson.pesoBrutoVehicular + "\",\n" +
                " \"cnt_ocupantes\": \"" + soatjson.cnt_ocupantes + "\",\n" +
                " \"codMarcaSise\": \"" + soatjson.codMarcaSise + "\",\n" +
                " \"codLineaSise\": \"" + soatjson.codLineaSise + "\",\n" +
                " \"codClaseSise\": \"" + soatjson.codClaseSise + "\",\n" +
                " \"cod_destino\": \"" + soatjson.cod_destino + "\",\n" +
                " \"homologaciones\": {\n" +
                " \"clase\": {\n" +
                " \"codClase\": \"" + soatjson.homologaciones.homologacionClaseMarcaLineaServicio.clase.codClase + "\",\n" +
                " \"txtDesc\": \"" + soatjson.homologaciones.homologacionClaseMarcaLineaServicio.clase.txtDesc + "\",\n" +
                " \"codTipoVehMinTrans\": \"" + soatjson.homologaciones.homologacionClaseMarcaLineaServicio.clase.codTipoVehMinTrans + "\"\n" +
                " },\n" +
                " \"codMarcaSise\": \"" + soatjson.homologaciones.homologacionClaseMarcaLineaServicio.codMarcaSise + "\",\n" +
                " \"codLineaSise\": \"" + soatjson.homologaciones.homologacionClaseMarcaLineaServicio.codLineaSise + "\",\n" +
                " \"codDestinoSise\": \"" + soatjson.homologaciones.homologacionClaseMarcaLineaServicio.codDestinoSise + "\"\n" +
                " },\n" +
                " \"idTipoCarroceria\": \"" + soatjson.idTipoCarroceria + "\",\n" +
                " \"tipoCarroceria\": \"" + soatjson.tipoCarroceria + "\",\n" +
                " \"idTipoCombustible\": \"" + soatjson.idTipoCombustible + "\",\n" +
                " \"tipoCombustible\": \"" + soatjson.tipoCombustible + "\",\n" +
                " \"estadoDelVehiculo\": \"" + soatjson.estadoDelVehiculo + "\",\n" +
                " \"organismoTransito\": \"" + soatjson.organismoTransito + "\"\n" +
                "}";
        System.out.println(body);
        recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, numero_placa, 2, Constante.COTIZACION_POLIZA);
        recargaTask.execute((Void) null);
    }

    /**
     * setPlaca and setRunt receive the plate and raw lookup reply, setTipoRunt receives 0 for a
     * single homologation and 1 for a list, setIndex the picked position, and setPoliza the raw
     * quote reply.
     */
    public interface Consultasoatlistener {
        public void setPlaca(String placa);

        public void setRunt(String runt);

        public String getRunt();

        public void setTipoRunt(int tipoRunt);

        public void setPoliza(String poliza);

        public void setIndex(int index);
    }

    /**
     * Runs one HTTP request off the main thread and handles the reply on it; servicio decides
     * whether the reply is treated as a lookup or a quote.
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;
        private String numeroplaca, servicio;
        private Integer modoTask;

        /**
         * usuario and clave go out as request headers; numeroplaca becomes the placa query
         * parameter.
         */
        RecargaTask(String usuario, String clave, int timeout, String numeroplaca, Integer modoTask, String servicio) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.numeroplaca = numeroplaca;
            this.modoTask = modoTask;
            this.servicio = servicio;
        }

        /**
         * POSTs to the full URL and returns a RequestVista with the status code and reply text. It
         * returns null on a socket timeout; on other failures it returns base holding whatever was
         * set before the exception, with respuesta left unset by this method.
         */
        private RequestVista getRequest(String relative_url) {

            Log.i(TAG, relative_url);

            RequestVista base = new RequestVista();
            base.setUrl(relative_url);

            HttpURLConnection conn = null;
            try {
                URL url = new URL(relative_url);
                // This system property turns off HTTP keep-alive for the whole process and is set
                // before the connection opens.
                System.setProperty("http.keepAlive", "false");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Host", "www.w3schools.com");
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                conn.setRequestProperty("connection", "Keep-Alive");
                conn.setConnectTimeout(Constante.TIME_OUT_2);
                conn.setReadTimeout(Constante.TIME_OUT_6);
                conn.setRequestProperty(Constante.usuario, usuario);
                conn.setRequestProperty(Constante.clave, clave);
                // Only the quote service sends the JSON body
                if (servicio.equals(Constante.COTIZACION_POLIZA)) {
                    conn.setDoOutput(true);
                    DataOutputStream os = new DataOutputStream(conn.getOutputStream());
                    // String.valueOf turns a body never assigned into the text "null", which is
                    // then sent.
                    os.write(String.valueOf(body).getBytes("UTF-8"));
                    os.flush();
                    os.close();
                } else {
                    // The lookup service sends no body; its plate travels in the query string.
                    conn.setUseCaches(false);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                }
                // getResponseCode sends the request if it has not been sent yet and waits for the
                // status line.
                base.setCodigoRespuestaConexion(conn.getResponseCode());

                Log.i(TAG, "request code =>" + conn.getResponseCode());

                InputStream inputStream;
                // Codes up to 400 read the reply stream; above 400 the result carries a null
                // respuesta, which onPostExecute treats as a failed query. A 400 itself makes
                // getInputStream throw, landing in the generic catch with respuesta still unset.
                if (conn.getResponseCode() <= 400) {
                    inputStream = conn.getInputStream();
                } else {
                    base.setRespuesta(null);
                    return base;
                }
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuffer buffer = new StringBuffer();
                String line;
                // Lines are rejoined with '\r' instead of their original breaks; JSON parsing
                // treats it as whitespace.
                while ((line = bufferedReader.readLine()) != null) {
                    buffer.append(line);
                    buffer.append('\r');
                }

                bufferedReader.close();
                base.setRespuesta(buffer.toString());


                Log.i(TAG, "response =>" + buffer.toString());

            } catch (SocketException e2) {
                e2.printStackTrace();
                Log.i(TAG, "response 2 =>");
            } catch (SocketTimeoutException timeoutException) {
                timeoutException.printStackTrace();
                Log.i(TAG, "response 2 =>");
                // Only the timeout path returns null; doInBackground and onPostExecute both check
                // for it.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                // The connection is closed on every path, including the early return above.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return base;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista base = new RequestVista();
            try {
                // Any other mode returns an empty RequestVista.
                if (modoTask == 2) {

                    Map<String, String> param = new HashMap<>();
                    param.put("placa", numeroplaca);

                    base = getRequest(servicio + ServerUtilities.url(param));
                    if (base != null && base.getRespuesta() != null) {
                        data = new JSONObject(base.getRespuesta());
                    }
                }
            } catch (Exception e) {
            }
            return base;
        }


        @Override
        protected void onPostExecute(final RequestVista base) {
            // Cleared first so a new request can be tracked even if handling below throws.
            recargaTask = null;
            try {
                if (modoTask == 2) {
                    if (base != null && base.getRespuesta() != null) {
                        String runt = base.getRespuesta();
                        Gson gson = new Gson();
                        if (Constante.COTIZACION_POLIZA.equals(servicio)) {
                            JSONObject jsonRespuesta = new JSONObject(runt);
                            // isNull is true when the key is missing or JSON null, so a reply
                            // without Descripcion is read as a quote and one with it as a message
                            // for the user.
                            if (jsonRespuesta.isNull("Descripcion")) {
                                CotizaPoliza cotizacion = gson.fromJson(runt, CotizaPoliza.class);
                                System.out.println(">>>>>>>>>>>>>>>>>>>>" + cotizacion.calculoPoliza);
                                // The host gets the raw quote text only when calculoPoliza is
                                // present.
                                if (cotizacion.calculoPoliza != null) {
                                    listener.setPoliza(runt);
                                }
                            } else {
                                Toast.makeText(getActivity().getApplicationContext(), jsonRespuesta.getString("Descripcion"), Toast.LENGTH_SHORT).show();
                            }
                            // The quote is the last step, so progress is hidden whether or not a
                            // quote came back.
                            mostrarBarraprogreso(false);
                        } else {
                            try {
                                // Single homologation object
                                JSONObject jsonRespuesta = new JSONObject(runt);
                                if (jsonRespuesta.isNull("Descripcion")) {
                                    // Gson throws a JsonParseException when
                                    // homologacionClaseMarcaLineaServicio does not fit the
                                    // single-object shape of soat, which sends control to the list
                                    // parse below; an org.json error instead goes to the outer
                                    // catch.
                                    soatjson = gson.fromJson(runt, soat.class);
                                    listener.setPlaca(numeroplaca);
                                    listener.setRunt(runt);
                                    listener.setTipoRunt(0);
                                    cod = 0;
                                    // With homologations present the progress bar stays up and the
                                    // quote request starts; without them the flow ends here.
                                    if (soatjson.homologaciones != null) {
                                        System.out.println("soatjson" + soatjson.homologaciones.homologacionClaseMarcaLineaServicio.codDestinoSise);
                                        ConsumirApi();
                                    } else {
                                        mostrarBarraprogreso(false);
                                    }
                                } else {
                                    mostrarBarraprogreso(false);
                                    Toast.makeText(getActivity().getApplicationContext(), jsonRespuesta.getString("Descripcion"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                                // Several homologations: let the user pick the vehicle class
                                try {
                                    // Second attempt at the same text, this time with
                                    // homologacionClaseMarcaLineaServicio read as a list.
                                    soatjsonarray = gson.fromJson(runt, soat_homologaciones_array.class);
                                    ArrayList<String> homologaciones = new ArrayList<>();
                                    listener.setPlaca(numeroplaca);
                                    // The plate is passed to the host first; only a list with more
                                    // than one entry sets reply type 1 and opens the picker.
                                    if (soatjsonarray.homologacionesarray.homologacionClaseMarcaLineaServicio.size() > 1) {
                                        listener.setRunt(runt);
                                        listener.setTipoRunt(1);
                                        try {
                                            for (int i = 0; i < soatjsonarray.homologacionesarray.homologacionClaseMarcaLineaServicio.size(); i++) {
                                                homologaciones.add(soatjsonarray.homologacionesarray.homologacionClaseMarcaLineaServicio.get(i).clase.txtDesc);
                                            }
                                            if (soatjsonarray.homologacionesarray.homologacionClaseMarcaLineaServicio != null) {
                                                showDialoghomologaciones(homologaciones);

                                            }
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                } catch (JsonParseException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                    } else {
                        // A null result from a timeout, or a missing reply text after an error
                        // status or failure, ends the flow here.
                        mostrarBarraprogreso(false);
                        Toast.makeText(getActivity().getApplicationContext(), "Error de consulta", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Tasks of any mode other than 2 clear the parsed reply.
                    data = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // After detach the fragment cannot read resources, so progress is restored only
                // while it is still attached.
                if (isAdded()) {
                    mostrarBarraprogreso(false);
                }
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled request clears the reference and brings the form back.
            recargaTask = null;
            mostrarBarraprogreso(false);
        }
    }
}
