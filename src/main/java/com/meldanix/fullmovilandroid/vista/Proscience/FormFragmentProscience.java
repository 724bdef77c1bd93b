/*
 * Shows the buyer data from the customer lookup so the user can complete or correct it, then pays
 * the local cart with a recharge request and passes the outcome to the hosting activity. When the
 * page becomes visible, setUserVisibleHint fills the form and the cart, freight and total amounts.
 * The pay button checks the fields, builds the JSON order into the shared body field and starts
 * RecargaTask. That task posts body in the background and, on a response, hands the result, body,
 * freight and customer to the listener before moving to form 3. The task, body, total and flete
 * are fields shared between the click handler, the background thread and the result callback.
 */
package com.meldanix.fullmovilandroid.vista.Proscience;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.carro.Carro;
import com.meldanix.fullmovilandroid.dao.carro.CarroDao;
import com.meldanix.fullmovilandroid.dao.cliente.Cliente;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tercera página de ProscienceActivity: muestra los datos del cliente consultado (respuesta de
 * consulta_cliente) para completarlos o corregirlos, y paga el carro con recarga_appv3.
 */
public class FormFragmentProscience extends Fragment {

    /** Operador de Proscience */
    private static final String OPERADOR_PROSCIENCE = "53";

    private String TAG = getClass().getSimpleName();
    /**
     * Set only in onAttach when the host activity implements formFragmentlistener; every later
     * call goes through it.
     */
    private formFragmentlistener listener;
    private ProscienceActivity proscienceActivity;
    private V001usuario v001usuario;
    /**
     * Holds the running task; onPostExecute and onCancelled set it back to null.
     */
    private RecargaTask recargaTask;
    CarroDao carroDao;
    Cliente cliente;
    /**
     * JSON order written by the pay click before the task starts, read by getRequest on the
     * background thread and passed on to the listener on success.
     */
    String body;
    /**
     * Both come from setUserVisibleHint: total is the cart sum from CarroDao and flete the "flete"
     * value of the lookup response; their sum is the amount charged.
     */
    int total, flete;
    View formularioView;
    ProgressBar progresoView;
    EditText razon_social_cliente, telefono_cliente, nit_cliente, direccion_cliente, correo_cliente;
    TextView valor_carro_form, valor_flete_form, total_pago_form;
    Button btn_pagar_proscience;

    public FormFragmentProscience() {
    }

    /**
     * Contract the host activity provides: it supplies the lookup response and the queried
     * document, and receives the purchase result and the data the next page shows.
     */
    public interface formFragmentlistener {
        void setResultado(String data);
        void setbody(String body);
        void setflete(int flete);
        void setCliente(Cliente cliente);
        String getData();
        String getDocument();
        int getTipoDocument();
        void viewForm(int n);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof formFragmentlistener) {
            listener = (formFragmentlistener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_proscience, container, false);
        formularioView = view.findViewById(R.id.layout_form_proscience);
        progresoView = (ProgressBar) view.findViewById(R.id.barra_progreso_form_proscience);
        razon_social_cliente = (EditText) view.findViewById(R.id.razon_social_cliente);
        telefono_cliente = (EditText) view.findViewById(R.id.telefono_cliente);
        nit_cliente = (EditText) view.findViewById(R.id.nit_cliente);
        direccion_cliente = (EditText) view.findViewById(R.id.direccion_cliente);
        correo_cliente = (EditText) view.findViewById(R.id.correo_cliente);
        valor_carro_form = (TextView) view.findViewById(R.id.valor_carro_form);
        valor_flete_form = (TextView) view.findViewById(R.id.valor_flete_form);
        total_pago_form = (TextView) view.findViewById(R.id.total_pago_form);
        btn_pagar_proscience = (Button) view.findViewById(R.id.btn_pagar_proscience);
        carroDao = new CarroDao(view.getContext());
        // The cast assumes the host is ProscienceActivity; the user's login and key for the
        // request headers come from it.
        proscienceActivity = (ProscienceActivity) getActivity();
        v001usuario = proscienceActivity.getV001usuarioProscience();

        btn_pagar_proscience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validarInformacion()) {
                    try {
                        cliente = new Cliente();
                        cliente.setClieRazonsocial(razon_social_cliente.getText().toString());
                        cliente.setClieTelefono(telefono_cliente.getText().toString());
                        cliente.setClieNit(nit_cliente.getText().toString());
                        cliente.setClieDireccion(direccion_cliente.getText().toString());
                        cliente.setClieCorreo(correo_cliente.getText().toString());
                        // The body is built before the progress bar and the task, so getRequest
                        // always finds the order for this click.
                        body = construirBody();
                        mostrarBarraprogreso(true);
                        // The charged value is the cart total plus freight, e.g. 120000 + 8000
                        // sends "128000"; the customer's phone goes as the "telefono" parameter.
                        recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2,
                                cliente.getClieTelefono(), String.valueOf(total + flete));
                        recargaTask.execute((Void) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Al mostrarse la página se leen la respuesta de consulta_cliente, el documento consultado y el
     * total del carro.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Work is done only when the page is shown, so it reads the lookup that the previous page
        // has just stored in the listener.
        if (isVisibleToUser) {
            try {
                String data = listener.getData();
                Cliente consultado = new Gson().fromJson(data, Cliente.class);
                // optInt gives 0 when the response has no "flete" key, so the total is then the
                // cart alone.
                flete = new JSONObject(data).optInt("flete", 0);
                total = carroDao.totalcarro();

                razon_social_cliente.setText(consultado.getClieRazonsocial());
                telefono_cliente.setText(consultado.getClieTelefono());
                direccion_cliente.setText(consultado.getClieDireccion());
                correo_cliente.setText(consultado.getClieCorreo());
                // When the lookup returned no NIT, the document the user searched with is shown
                // instead.
                nit_cliente.setText(consultado.getClieNit() != null ? consultado.getClieNit() : listener.getDocument());

                // "%,d" groups thousands and the comma becomes a dot: with comma grouping, 1234567
                // shows as "$ 1.234.567".
                valor_carro_form.setText("$ " + String.format("%,d", total).replace(',', '.'));
                valor_flete_form.setText("$ " + String.format("%,d", flete).replace(',', '.'));
                total_pago_form.setText("$ " + String.format("%,d", total + flete).replace(',', '.'));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks fields in on-screen order and stops at the first one that is empty after trimming, so
     * only that field gets the error and the focus; a field of spaces counts as empty.
     */
    private boolean validarInformacion() {
        EditText[] campos = {razon_social_cliente, telefono_cliente, nit_cliente, direccion_cliente, correo_cliente};
        for (EditText campo : campos) {
            if (campo.getText().toString().trim().isEmpty()) {
                campo.setError(getString(R.string.error_campo_requerido));
                campo.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Cuerpo del pedido: el comprador ("cliente" es su nombre, que muestra la página de resultado),
     * su documento y las líneas del carro.
     */
    private String construirBody() throws Exception {
        JSONObject pedido = new JSONObject();
        pedido.put("cliente", cliente.getClieRazonsocial());
        // The document type goes as text, e.g. type 3 is sent as "3".
        pedido.put("tipo_documento", String.valueOf(listener.getTipoDocument()));
        pedido.put("nit", cliente.getClieNit());
        pedido.put("telefono", cliente.getClieTelefono());
        pedido.put("direccion", cliente.getClieDireccion());
        pedido.put("correo", cliente.getClieCorreo());
        pedido.put("flete", flete);
        // One JSON object per cart line; an empty cart sends an empty "productos" array.
        JSONArray productos = new JSONArray();
        List<Carro> carro = carroDao.valores();
        for (Carro linea : carro) {
            JSONObject producto = new JSONObject();
            producto.put("varc_id", linea.getVarcIdCarro());
            producto.put("id_subproducto", linea.getIdSubproductoCarro());
            producto.put("producto", linea.getProductoCarro());
            producto.put("cantidad", linea.getCantidadCarro());
            producto.put("valor", linea.getValorCarro());
            producto.put("total", linea.getTotalCarro());
            productos.put(producto);
        }
        pedido.put("productos", productos);
        return pedido.toString();
    }

    /**
     * Swaps the form and the progress bar with a short fade; visibility is set both before and at
     * the end of each animation, so the final state holds once the fade ends.
     */
    private void mostrarBarraprogreso(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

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
     * Background POST of the order body to the recharge endpoint, with the phone and amount in the
     * query string.
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;
        private String telefono;
        private String valor;

        RecargaTask(String usuario, String clave, int timeout, String telefono, String valor) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.telefono = telefono;
            this.valor = valor;
        }

        private RequestVista getRequest(String url) {
            HttpURLConnection conection = null;
            RequestVista request = null;
            try {
                Log.i(TAG, url);
                request = new RequestVista();
                request.setUrl(url);
                System.setProperty("http.keepAlive", "false");
                conection = (HttpURLConnection) new URL(url).openConnection();
                conection.setRequestMethod("POST");
                conection.setRequestProperty("Host", "www.w3schools.com");
                conection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                conection.setRequestProperty("connection", "Keep-Alive");
                conection.setConnectTimeout(Constante.TIME_OUT_2);
                conection.setReadTimeout(Constante.TIME_OUT_6);
                conection.setRequestProperty(Constante.usuario, usuario);
                conection.setRequestProperty(Constante.clave, clave);
                conection.setUseCaches(false);
                conection.setDoInput(true);
                conection.setDoOutput(true);

                // Writes the body as UTF-8 bytes; body must already be set by the pay click.
                DataOutputStream dos = new DataOutputStream(conection.getOutputStream());
                dos.write(body.getBytes("UTF-8"));
                dos.flush();
                dos.close();

                request.setCodigoRespuestaConexion(conection.getResponseCode());
                Log.i(TAG, "request code =>" + conection.getResponseCode());
                // Codes up to and including 400 take the reading branch; above 400 the response is
                // set to null so onPostExecute reports an error.
                if (conection.getResponseCode() <= 400) {
                    InputStream stream = conection.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(stream));
                    StringBuffer response = new StringBuffer();
                    String line;
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                        // Each line read ends with '\r', so the stored response keeps the line
                        // breaks as carriage returns.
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
                // A timeout returns null, which onPostExecute shows as a connection error.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                if (conection != null) {
                    conection.disconnect();
                }
            }
            // Other socket and general failures return the request as filled so far.
            return request;
        }

        @Override
        protected RequestVista doInBackground(Void... voids) {
            RequestVista request = new RequestVista();
            try {
                // The parameter order in the query depends on HashMap iteration, not on insertion
                // order.
                Map<String, String> datos = new HashMap<String, String>();
                datos.put("telefono", telefono);
                datos.put("operador", OPERADOR_PROSCIENCE);
                datos.put("valor", valor);
                request = getRequest(Constante.CONSULTA_RECARGA + ServerUtilities.url(datos));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return request;
        }

        @Override
        protected void onPostExecute(RequestVista request) {
            // Clears the running task and restores the form before the result is handled.
            recargaTask = null;
            mostrarBarraprogreso(false);
            // Success needs both a request and a response body; a null from a timeout or a
            // rejected code ends in the "Error de conexión" toast.
            if (request != null && request.getRespuesta() != null) {
                listener.setResultado(request.getRespuesta());
                listener.setbody(body);
                listener.setflete(flete);
                listener.setCliente(cliente);
                // Result, body, freight and customer are handed to the listener before viewForm(3)
                // is called.
                listener.viewForm(3);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "Error de conexión", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
            recargaTask = null;
            mostrarBarraprogreso(false);
        }
    }
}
