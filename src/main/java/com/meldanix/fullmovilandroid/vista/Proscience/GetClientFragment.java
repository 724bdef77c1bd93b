/*
 * Shows a form where the user picks a document type and types a document number, then looks that
 * client up on a server in the background and passes the result to the host activity. A button
 * click first runs validarInformacion. If the input passes, the form is swapped for a progress bar
 * and a getClient task POSTs the number, with the logged-in user's login and password as request
 * headers. A readable response is handed to the host through getClientListener, and the form is
 * shown again when the task finishes or is cancelled. The static views and context are shared with
 * the static progress helper, so onCreateView must have run before that helper is called.
 */
package com.meldanix.fullmovilandroid.vista.Proscience;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.meldanix.fullmovilandroid.R;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetClientFragment extends Fragment {
    private String TAG = getClass().getSimpleName();
    private ProscienceActivity proscienceActivity;
    /**
     * Stays null unless the attaching context implements getClientListener.
     */
    private getClientListener listener;
    Button btn_consult_cliente;
    TextView numero_documento_cliente;
    private V001usuario v001usuario;
    private getClient getclient;
    /**
     * These static fields are overwritten by every onCreateView, so the static progress helper
     * always works on the most recently created fragment view.
     */
    static Context context;
    static View formularioView;
    static ProgressBar progresoView;
    Spinner spinnerdocumento;
    ArrayList<String> listadocumento;
    ArrayAdapter documentoAdapter;

    /**
     * Holds the last parsed server response, and is reset to null when a lookup returns no
     * response body.
     */
    private JSONObject data;

    public GetClientFragment() {
    }

    /**
     * On success onPostExecute calls these in a fixed order: setResultado, setDocument,
     * setTipoDocument, then viewForm(2).
     */
    public interface getClientListener {
        void setResultado(String resul);
        void setDocument( String document);
        void setTipoDocument( int tipo);

        void viewForm(int code);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GetClientFragment.getClientListener) {
            listener = (GetClientFragment.getClientListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_get_client, container, false);
        context = view.getContext();
        getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.background_white_shadow));
        btn_consult_cliente = (Button) view.findViewById(R.id.btn_consult_cliente);
        numero_documento_cliente = (TextView) view.findViewById(R.id.numero_documento_cliente);
        progresoView = (ProgressBar) view.findViewById(R.id.barra_progreso_get_client);
        formularioView = view.findViewById(R.id.laytout_getclient);
        // The host must be a ProscienceActivity, or this cast throws ClassCastException; it
        // supplies the user whose credentials go into each request.
        proscienceActivity = (ProscienceActivity) getActivity();
        v001usuario = proscienceActivity.getV001usuarioProscience();

        // Position 0 is a placeholder that validation rejects. The other entries read
        // "code,description"; for example "NIT,NRO DE NIT" sits at position 3.
        listadocumento = new ArrayList<>();
        listadocumento.add("Seleccione tipo documento");
        listadocumento.add("CC,CEDULA DE CIUDADANIA");
        listadocumento.add("CE,CEDULA DE EXTRANJERIA");
        listadocumento.add("NIT,NRO DE NIT");
        listadocumento.add("TI,TARJETA DE IDENTIDAD");
        listadocumento.add("PS,PASAPORTE");
        listadocumento.add("TSS,TARJETA DEL SEGURO SOCIAL EXTR");
        listadocumento.add("SEN,SOC.EXTRANJERA SIN NIT EN COLO");
        listadocumento.add("DI,FIDEICOMISO");
        listadocumento.add("RC,REGISTRO CIVIL");
        listadocumento.add("ASI,ADULTO SIN IDENTIFICACION");

        spinnerdocumento = (Spinner)view.findViewById(R.id.spinnerdocumento);
        documentoAdapter = new ArrayAdapter(view.getContext(),R.layout.spinner_item_center,listadocumento);
        spinnerdocumento.setAdapter(documentoAdapter);
        btn_consult_cliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each valid click builds a new task, because an AsyncTask instance can be
                // executed only once.
                if(validarInformacion()){
                    formularioView.setAlpha(0.99f);
                    mostrarBarraprogreso(true);
                    getclient = new getClient(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, numero_documento_cliente.getText().toString(), view.getContext());
                    getclient.execute((Void) null);

                }
            }
        });
        return view;
    }

    /**
     * Returns true only when a real document type is selected and the number field is not blank.
     * The spinner is checked first, so only one error is shown at a time.
     */
    public boolean validarInformacion(){
        boolean validado = false;
        if(spinnerdocumento.getSelectedItemPosition() == 0){
            // The placeholder's displayed TextView is reused to show the required-field message in
            // red. setError("") adds the error marker without popup text.
            TextView errorText = (TextView)spinnerdocumento.getSelectedView();
            errorText.setError("");
            errorText.setTextColor(Color.RED);
            errorText.setText(getString(R.string.error_campo_requerido));
            spinnerdocumento.requestFocus();
        }else if (numero_documento_cliente.getText().toString() == null || numero_documento_cliente.getText().toString().trim().isEmpty()){
            numero_documento_cliente.setError(getString(R.string.error_campo_requerido));
            numero_documento_cliente.requestFocus();
        }else {
            validado = true;
        }
        return validado;
    }

    /**
     * Static, so it reads the shared static views. Visibility is set at once and set again when
     * each fade ends, so the final state still holds after the animation.
     */
    private static void mostrarBarraprogreso(final boolean show) {
        int shortAnimTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);

        formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
        formularioView.animate().setDuration(shortAnimTime).alpha(
                show ? 0.0f : 1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });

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
     * Runs the lookup off the main thread. Its result goes to onPostExecute on the main thread,
     * which updates the listener and the views.
     */
    public class getClient extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;
        private String nit;
        private Context context;

        getClient(String usuario, String clave, int timeout, String nit, Context c) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.nit = nit;
            this.context = c;
        }

        /**
         * Returns null only on a SocketTimeoutException. Other exceptions return the request with
         * no response body set. A status code up to 400 has its body read; a code above 400 stores
         * a null response.
         */
        private RequestVista getRequest(String consulta) {
            RequestVista request = null;
            URL url = null;
            HttpURLConnection conection = null;

            try {
                Log.i(TAG, consulta);
                request = new RequestVista();
                request.setUrl(consulta);
                url = new URL(consulta);
                // This system property is process-wide, so it affects every HttpURLConnection in
                // the app, not just this one.
                System.setProperty("http.keepAlive", "false");
                conection = (HttpURLConnection) url.openConnection();
                conection.setRequestMethod("POST");
                conection.setRequestProperty("Host", "www.w3schools.com");
                conection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                conection.setRequestProperty("connection", "Keep-Alive");
                conection.setConnectTimeout(Constante.TIME_OUT_2);
                conection.setReadTimeout(Constante.TIME_OUT_6);
                conection.setRequestProperty(Constante.usuario, usuario);
                conection.setRequestProperty(Constante.clave, clave);
                conection.setUseCaches(false);
                conection.setDoInput(true);
                conection.setDoOutput(true);
                // getResponseCode sends the request and waits for the status. The later calls
                // reuse the stored code and do not send again.
                request.setCodigoRespuestaConexion(conection.getResponseCode());
                Log.i(TAG, "request code =>" + conection.getResponseCode());

                if (conection.getResponseCode() <= 400) {
                    InputStream stream = conection.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
                    StringBuffer response = new StringBuffer();

                    String line = null;
                    // Each line is followed by '\r', so a body of "a\nb" is stored as "a\rb\r".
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
            } catch (SocketException sNotFound) {
                sNotFound.printStackTrace();
                Log.i(TAG, "response 2 =>");
            } catch (SocketTimeoutException e) {

                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                request = null;

            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (conection != null) {
                    // Runs on every path, including the failures caught above, so the connection
                    // is released.
                    conection.disconnect();
                }
            }

            return request;
        }

        @Override
        protected RequestVista doInBackground(Void... voids) {
            RequestVista request = new RequestVista();
            try {

                Map<String, String> datos = new HashMap<String, String>();
                datos.put("nit", nit);
                // The query string comes from the map, whose only key is "nit", and is appended to
                // the client-query URL.
                request = getRequest(Constante.CONSULTAR_CLIENTE + ServerUtilities.url(datos));

                if (request != null && request.getRespuesta() != null) {
                    // Parsing here tests the body on the background thread. A parse error is
                    // caught below and the request is returned unchanged.
                    data = new JSONObject(request.getRespuesta());
                }

            } catch (Exception e) {
                return request;
            }
            return request;
        }

        @Override
        protected void onPostExecute(RequestVista request) {
            // Clears the reference so the fragment no longer points at a finished task.
            getclient = null;
            try {
                // Only a non-null response body counts as success. The spinner position, for
                // example 1 for "CC,CEDULA DE CIUDADANIA", is passed as the document type.
                if (request != null && request.getRespuesta() != null) {
                    data = new JSONObject(request.getRespuesta());
                    listener.setResultado(data.toString());
                    listener.setDocument(nit);
                    listener.setTipoDocument(spinnerdocumento.getSelectedItemPosition());
                    listener.viewForm(2);
                } else {
                    // Only a null request shows a toast. A status code above 400, or a failure
                    // other than a timeout, just restores the form.
                    data = null;
                    // null: the request timed out in getRequest
                    if (request == null) {
                        Toast.makeText(context,"Error de conexión",Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sits outside the try block, so the form comes back even when parsing or a listener
            // call throws.
            mostrarBarraprogreso(false);
        }

        @Override
        protected void onCancelled() {
            // Cancellation skips onPostExecute, so the reference is cleared and the form restored
            // here as well.
            getclient = null;
            mostrarBarraprogreso(false);
        }
    }

}
