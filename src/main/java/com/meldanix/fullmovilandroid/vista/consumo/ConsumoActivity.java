/*
 * Shows the signed-in user's recharge consumption history, loaded from a server and cached through
 * RecargaDao. onCreate reads the user from the intent, shows the progress bar and starts
 * ConsumoTask. The task POSTs to Constante.CONSULTA_CONSUMO with the user's login and key as
 * headers and parses the body into the shared JSONArray ja. On the UI thread, procesarInformacion
 * replaces the stored recargas with ja's entries, and buscarHistorial binds them to a filterable
 * list. The navigation buttons and Back open other screens and pass the user along under the same
 * extra key.
 */
package com.meldanix.fullmovilandroid.vista.consumo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.AutenticacionActivity;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.recarga.RecargaDao;
import com.meldanix.fullmovilandroid.dao.recarga.V004recarga;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.ConsumoListAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsumoActivity extends AppCompatActivity {
    private String TAG = this.getClass().getSimpleName();
    private RecargaDao recargaDao;
    private V001usuario v001usuario;
    private ConsumoTask consumoTask;
    /**
     * Written by doInBackground on the worker thread, written again by onPostExecute and read by
     * procesarInformacion on the UI thread.
     */
    private JSONArray ja;
    private View formularioView;
    private View progresoView;
    private List<V004recarga> lst;

    /**
     * Rebuilt on every press of the exit button, so no dialog state carries over between presses.
     */
    AlertDialog.Builder dialogo1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumo);
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/nexa_light_webfont.ttf");
        TextView txt_titulo_historial = (TextView) findViewById(R.id.txt_titulo_cosumo);
        txt_titulo_historial.setTypeface(tf);
        recargaDao = new RecargaDao(getBaseContext());

        // The activity must be started with a USUARIO_ACTIVO extra; every screen change here
        // passes that same user on.
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");

        formularioView = findViewById(R.id.formulario_consumo);
        progresoView = findViewById(R.id.barra_progreso_consumo);

        ImageButton btn_recarga = (ImageButton) findViewById(R.id.btn_recarga_consumo);
        btn_recarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), OpcionventaActivity.class);
                intent.putExtra("USUARIO_ACTIVO", v001usuario);
                startActivity(intent);
                // finish() keeps this screen off the back stack, so returning from the target does
                // not show a stale history.
                finish();
            }
        });
        ImageButton btn_inicio = (ImageButton) findViewById(R.id.btn_inicio_consumo);
        btn_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MenuActivity.class);
                intent.putExtra("USUARIO_ACTIVO", v001usuario);
                startActivity(intent);
                finish();
            }
        });
        ImageButton btn_salir = (ImageButton) findViewById(R.id.btn_salir_consumo);
        btn_salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //aquí procederemos a decidir la acción en función del botón pulsado
                dialogo1 = new AlertDialog.Builder(ConsumoActivity.this);
                dialogo1.setMessage("¿Está seguro que desea salir de la aplicación?");
                dialogo1.setCancelable(false);

                dialogo1.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogo1, int id) {
                        aceptar();
                    }
                });
                dialogo1.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogo1, int id) {
                        dialogo1.cancel();
                    }
                });
                dialogo1.show();
            }

            // FLAG_ACTIVITY_CLEAR_TOP drops the activities above an existing
            // AutenticacionActivity; the EXIT extra is passed for that screen to read.
            public void aceptar() {
                Intent intent = new Intent(getApplicationContext(), AutenticacionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
            }
        });

        // The form stays hidden until onPostExecute or onCancelled calls
        // mostrarBarraprogreso(false).
        mostrarBarraprogreso(true);
        consumoTask = new ConsumoTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2);
        consumoTask.execute((Void) null);
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MenuActivity and finishes this screen, instead of returning to
        // whatever screen opened it.
        Intent intent = new Intent(getBaseContext(), MenuActivity.class);
        intent.putExtra("USUARIO_ACTIVO", v001usuario);
        startActivity(intent);
        finish();
    }

    /**
     * Reloads every stored recarga and builds a new adapter. The adapter is attached only when the
     * list is non-empty, so an empty history leaves the ListView without an adapter. The search
     * box filters this adapter either way.
     */
    private void buscarHistorial() {
        try {

            lst = recargaDao.recargas();
            final ConsumoListAdapter listaAdapter = new ConsumoListAdapter(ConsumoActivity.this, lst);
            ListView listaVistaDatos = (ListView) ConsumoActivity.this.findViewById(R.id.listaVistaDatosConsumo);
            listaVistaDatos.setDivider(new ColorDrawable(Color.TRANSPARENT));
            // Divider height is in pixels; with a transparent drawable it only adds spacing
            // between rows.
            listaVistaDatos.setDividerHeight(10);
            if (!lst.isEmpty()) {
                listaVistaDatos.setAdapter(listaAdapter);
            }
            EditText s = (EditText) ConsumoActivity.this.findViewById(R.id.txtBuscar);
            s.addTextChangedListener(new TextWatcher() {


                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.i(TAG, "Text [" + s + "] - Start [" + start + "] - Before [" + before + "] - Count [" + count + "]");
                    if (count < before) {
                        // We're deleting char so we need to reset the adapter data
                        listaAdapter.resetData();
                    }

                    // The whole current text is filtered on every change. For example, going from
                    // "ab" to "a" gives before=1 and count=0, so the data is reset first and then
                    // filtered by "a".
                    listaAdapter.getFilter().filter(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void procesarInformacion() {
        try {
            // actualizar RECARGAS
            Log.i(TAG, "PROCESAR INFORMACION");
            // The table is emptied before inserting, so it mirrors only the latest response; a
            // null or empty ja leaves it empty.
            recargaDao.eliminarTodas();
            if (ja != null && ja.length() > 0) {
                for (int i = 0; i < ja.length(); i++) {
                    // A missing or wrongly typed field throws JSONException, caught below. The
                    // remaining entries are then not inserted and buscarHistorial is not reached.
                    JSONObject jo = ja.getJSONObject(i);
                    V004recarga rc = new V004recarga();
                    rc.setRecaId(jo.getInt("recaId"));
                    rc.setRecaNumerotelefono(jo.getString("recaNumerotelefono"));
                    rc.setOperNombre(jo.getString("operNombre"));
                    rc.setEsreNombre(jo.getString("esreNombre"));
                    rc.setCodigoTransacion(jo.getString("codigoTransacion"));
                    rc.setFechaRecarga(jo.getString("fechaRecarga"));
                    rc.setRecaValor(jo.getInt("recaValor"));
                    rc.setEsreId(jo.getInt("esreId"));
                    // The extra value is set only when its text is all digits. A value such as 500
                    // is stored; JSON null (text "null") or -5 is skipped, and the field keeps its
                    // default.
                    if (jo.get("recaValoradicional").toString().matches("[0-9]*")) {
                        rc.setRecaValoradicional(jo.getInt("recaValoradicional"));
                    }
                    rc.setRecaValorComision(jo.getInt("recaValorComision"));
                    recargaDao.insertar(rc);
                }
            }
            lst = recargaDao.recargas();
            buscarHistorial();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows or hides the progress UI, toggling the form the other way.
     */
    private void mostrarBarraprogreso(final boolean show) {
        // The platform's short animation duration, used for both views so the fades match.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set at once and again when the fade ends, so the final state holds even if
        // the alpha animation is interrupted.
        formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
        formularioView.animate()
                .setDuration(shortAnimTime)
                .alpha(show ? 0 : 1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
                    }
                });

        progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
        progresoView.animate()
                .setDuration(shortAnimTime)
                .alpha(show ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
    }

    public class ConsumoTask extends AsyncTask<Void, Void, RequestVista> {
        private final String usuario;
        private final String clave;
        private final int timeout;

        ConsumoTask(String usuario, String clave, int timeout) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
        }

        /**
         * Returns a RequestVista holding the URL, the status code and, for codes up to 400, the
         * body. A SocketTimeoutException returns null. Other exceptions return the partly filled
         * result, whose body stays unset.
         */
        private RequestVista getRequest(String operacion) {
            URL url;
            HttpURLConnection request = null;
            RequestVista res = new RequestVista();

            res.setUrl(operacion);
            Log.i(TAG, operacion);
            try {
                url = new URL(operacion);
                // A JVM-wide system property, so it affects every later HttpURLConnection in the
                // process, not just this one.
                System.setProperty("http.keepAlive", "false");
                request = (HttpURLConnection) url.openConnection();
                request.setRequestMethod("POST");
                request.setRequestProperty("Host", "www.w3schools.com");
                request.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                request.setRequestProperty("connection", "Keep-Alive");
                request.setConnectTimeout(Constante.TIME_OUT_2);
                request.setReadTimeout(Constante.TIME_OUT_2);
                // The user's login and key travel as request headers whose names come from
                // Constante; no request body is written.
                request.setRequestProperty(Constante.usuario, usuario);
                request.setRequestProperty(Constante.clave, clave);
                request.setUseCaches(false);
                request.setDoInput(true);
                request.setDoOutput(true);
                // getResponseCode sends the request and blocks until a response arrives, limited
                // by the connect and read timeouts above.
                res.setCodigoRespuestaConexion(request.getResponseCode());
                Log.i(TAG, "request code =>" + request.getResponseCode());
                // For 400 itself, HttpURLConnection.getInputStream throws, so that case reaches
                // the generic catch with no body set.
                if (request.getResponseCode() <= 400) {
                    InputStream is = request.getInputStream();

                    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                    String line;
                    StringBuffer response = new StringBuffer();
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                        // Each line ends with '\r', which the JSONArray parser treats as
                        // whitespace.
                        response.append('\r');
                    }
                    rd.close();
                    res.setRespuesta(response.toString());
                    Log.i(TAG, "response =>" + response.toString());
                } else {
                    res.setRespuesta(null);
                }

            } catch (SocketException s) {
                s.printStackTrace();
                Log.i(TAG, "response 2 =>");
                return res;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.i(TAG, "response 3 =>");
                return res;
            } finally {
                // Runs on the early returns in the catch blocks as well, so the connection is
                // always released.
                if (request != null) {
                    request.disconnect();
                }
            }
            return res;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista res = new RequestVista();

            try {
                res = getRequest(Constante.CONSULTA_CONSUMO);
                if (res != null && res.getRespuesta() != null) {
                    ja = new JSONArray(res.getRespuesta());
                }

            } catch (Exception ex) {

            }
            return res;
        }

        @Override
        protected void onPostExecute(RequestVista res) {
            // Clearing the reference marks that no load is in progress.
            consumoTask = null;


            try {
                // No result or no body sets ja to null, so procesarInformacion clears the stored
                // history and the list shows nothing.
                if (res != null && res.getRespuesta() != null) {
                    ja = new JSONArray(res.getRespuesta());

                } else {
                    ja = null;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The data is stored and bound before the progress bar hides, so the form appears
            // already filled.
            procesarInformacion();
            mostrarBarraprogreso(false);


        }

        @Override
        protected void onCancelled() {

            consumoTask = null;
            mostrarBarraprogreso(false);

        }
    }
}
