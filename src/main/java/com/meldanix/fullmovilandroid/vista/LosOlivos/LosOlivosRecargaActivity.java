/*
 * Runs a two-step payment over one AsyncTask class. The query button starts RecargaTask in mode 1,
 * which fetches the payer's invoices into a spinner. The pay button checks the phone and the
 * chosen invoice and opens a confirmation dialog, and that dialog's yes button starts mode 2 to
 * pay. Both modes share data, facturas, numeroDocumento and idFactura with the activity, and
 * onPostExecute parses the body into data before calling cargarFacturas or
 * procesarInformacionrecarga. The system back key passes the user object, carrying any new
 * balance, to OpcionventaActivity.
 */
package com.meldanix.fullmovilandroid.vista.LosOlivos;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.operador.OperadorDao;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pagos de Los Olivos: consulta las facturas del pagador por su número de documento
 * (get_facturas_los_olivos), deja escoger una y la paga con recarga_appv3.
 */
public class LosOlivosRecargaActivity extends AppCompatActivity {
    /**
     * Simple class name, used as the log tag for the request URL, the response code and the body.
     */
    private String TAG = this.getClass().getSimpleName();
    private V001usuario v001usuario;
    private OperadorDao opDao;
    /**
     * Latest task started; set back to null when it finishes or is cancelled.
     */
    private RecargaTask recargaTask;
    /**
     * Last response body parsed by onPostExecute. cargarFacturas and procesarInformacionrecarga
     * read it instead of taking a parameter, so they must run right after it is set.
     */
    private JSONObject data;
    /**
     * Null until a query response carries a facturas array. validarInformacion rejects a payment
     * while it is null, and each spinner position maps to it shifted by one.
     */
    private JSONArray facturas;
    private View formularioView;
    private View progresoView;
    private EditText txtNumerotelefono, txtNumerodocumento;
    private Spinner spinner_facturas;
    private String numeroTelefono;
    /**
     * Captured only when the query button is pressed, so the payment body carries the document
     * that was queried even if the field is edited afterwards.
     */
    private String numeroDocumento;
    private String imagenOperador;
    /**
     * This and idFactura are set from the selected invoice when the pay button passes validation.
     * They are then read by the confirmation dialog, the mode 2 request and the result dialog.
     */
    private Integer valorRecarga;
    private Integer idFactura;
    String nombre_operador;
    String numero_telefono;
    int id_operador;
    /**
     * Screen size in pixels, read once in onCreate and used to size the logo images and the result
     * dialog panels.
     */
    int displaywidth;
    int displayheight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_los_olivos_recarga);
        opDao = new OperadorDao(getBaseContext());

        // The extras must carry the user under USUARIO_ACTIVO plus the operator name, id and a
        // phone number. The id becomes the operator code sent with the payment and the key for the
        // logo lookup.
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");
        Bundle parametros = this.getIntent().getExtras();
        nombre_operador = parametros.getString("nombre");
        id_operador = parametros.getInt("id");
        numero_telefono = parametros.getString("numero_telefono");

        displayheight = getResources().getDisplayMetrics().heightPixels;
        displaywidth = getResources().getDisplayMetrics().widthPixels;

        formularioView = findViewById(R.id.formulario_recarga);
        progresoView = findViewById(R.id.barra_progreso_recarga);
        ((TextView) findViewById(R.id.operador)).setText(nombre_operador);

        txtNumerotelefono = (EditText) findViewById(R.id.numero_telefono);
        txtNumerotelefono.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // The incoming number is prefilled only when it is non-null and matches
        // LosOlivosPaquetesActivity.REGEX_NUMEROS; otherwise the field starts empty.
        if (numero_telefono != null && numero_telefono.matches(LosOlivosPaquetesActivity.REGEX_NUMEROS)) {
            txtNumerotelefono.setText(numero_telefono);
        }
        txtNumerodocumento = (EditText) findViewById(R.id.numero_documento_pagador);
        spinner_facturas = (Spinner) findViewById(R.id.spinner_facturas);

        ((Button) findViewById(R.id.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the system back key, this button saves the phone and only finishes,
                // without starting OpcionventaActivity.
                guardarTelefono();
                finish();
            }
        });

        ((Button) findViewById(R.id.btn_consultar_facturas)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numeroDocumento = txtNumerodocumento.getText().toString();
                // A blank or whitespace-only document stops here with a field error, and no
                // request is sent.
                if (numeroDocumento.trim().isEmpty()) {
                    txtNumerodocumento.setError(getString(R.string.error_campo_requerido));
                    txtNumerodocumento.requestFocus();
                } else {
                    mostrarBarraprogreso(true);
                    // Mode 1 sends no phone and no value; the task reads the document from
                    // numeroDocumento when it runs.
                    recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, null, id_operador, null, 1);
                    recargaTask.execute((Void) null);
                }
            }
        });

        ((Button) findViewById(R.id.recargar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numeroTelefono = txtNumerotelefono.getText().toString();
                // Looked up on each click, so the confirmation dialog can build the operator logo
                // address from it.
                imagenOperador = opDao.tboperador(String.valueOf(id_operador)).getOperLogomobile();
                if (validarInformacion()) {
                    try {
                        // Spinner position 0 is the prompt row, so position 2 selects facturas
                        // index 1. validarInformacion has already ensured the position is at least
                        // 1 and that facturas is set.
                        JSONObject factura = facturas.getJSONObject(spinner_facturas.getSelectedItemPosition() - 1);
                        idFactura = factura.getInt("idFactura");
                        valorRecarga = factura.getInt("valor");
                        showDialog(LosOlivosRecargaActivity.this, nombre_operador, LosOlivosPaquetesActivity.ConvertirValor(valorRecarga), numeroTelefono);
                        // Dims the form while the confirmation dialog is open; the dialog's yes
                        // and no buttons set the alpha back to 0.99.
                        formularioView.setAlpha(0.3f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(LosOlivosRecargaActivity.this, getResources().getString(R.string.shouldProvideData), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Saves the typed phone, then opens OpcionventaActivity with the user, whose balance
        // procesarInformacionrecarga may have updated.
        guardarTelefono();
        Intent intent = new Intent(getBaseContext(), OpcionventaActivity.class);
        intent.putExtra("USUARIO_ACTIVO", v001usuario);
        startActivity(intent);
        finish();
    }

    private void guardarTelefono() {
        // The same name serves both as the preferences file and as the key inside it.
        SharedPreferences preferencias = getSharedPreferences("numero_telefono", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("numero_telefono", txtNumerotelefono.getText().toString());
        // commit writes synchronously, so the value is stored before the caller finishes the
        // activity.
        editor.commit();
    }

    private boolean validarInformacion() {
        // Checks run in order and stop at the first failure. A blank phone fails first. A missing
        // query result, or the prompt row still selected, fails next and flags the document field,
        // where the invoices come from.
        if (numeroTelefono == null || numeroTelefono.trim().isEmpty()) {
            txtNumerotelefono.setError(getString(R.string.telefono_requerido));
            txtNumerotelefono.requestFocus();
            return false;
        } else if (facturas == null || spinner_facturas.getSelectedItemPosition() < 1) {
            txtNumerodocumento.setError(getString(R.string.no_option_selected));
            txtNumerodocumento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Llena el spinner con las facturas de la respuesta; la primera opción pide escoger una.
     */
    private void cargarFacturas() {
        try {
            // A response without facturas counts as an error: its Descripcion text, or "Error de
            // consulta", is shown, and the spinner and facturas keep their previous state.
            if (data.has("facturas")) {
                facturas = data.getJSONArray("facturas");
                ArrayList<String> opciones = new ArrayList<>();
                // The prompt row shifts every invoice one position down, and the pay button undoes
                // this by subtracting one.
                opciones.add("Seleccione factura");
                for (int i = 0; i < facturas.length(); i++) {
                    JSONObject factura = facturas.getJSONObject(i);
                    opciones.add(factura.getString("descripcion") + " - " + LosOlivosPaquetesActivity.ConvertirValor(factura.getInt("valor")));
                }
                spinner_facturas.setAdapter(new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, opciones));
                // An empty array still installs an adapter holding only the prompt, so no payment
                // can pass validation.
                if (facturas.length() == 0) {
                    Toast.makeText(this, "El pagador no tiene facturas pendientes", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, data.optString("Descripcion", "Error de consulta"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // A malformed invoice entry aborts the loop before setAdapter, so the spinner keeps
            // its earlier adapter.
            e.printStackTrace();
        }
    }

    private void showDialog(Context context, String operador, String valor, String telefono) {
        try {
            // Not cancelable, so only the yes or no button closes it.
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_confirmacion);

            TextView txt_nombre_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            txt_nombre_operador.setText(operador);
            TextView txt_numero_telefono = (TextView) dialog.findViewById(R.id.txt_numero_telefono);
            txt_numero_telefono.setText(telefono);
            TextView txt_valor_recarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            txt_valor_recarga.setText(valor);

            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    formularioView.setAlpha(0.99f);
                    mostrarBarraprogreso(true);
                    // Mode 2 carries the phone, the operator id and the invoice value captured on
                    // the pay click. The task reads the invoice id and the document from the
                    // activity fields when it runs.
                    recargaTask = new RecargaTask(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, numeroTelefono, id_operador, valorRecarga, 2);
                    recargaTask.execute((Void) null);
                    dialog.dismiss();
                }
            });

            ImageView operador_image = (ImageView) dialog.findViewById(R.id.logo_operador);
            Glide.with(context)
                    .load("https://imagenes-operadores.example/imagenes/" + imagenOperador + ".png")
                    .centerCrop()
                    .into(operador_image);
            // Sizes the logo from the screen: on a 1080 by 1920 display it becomes 360 wide and
            // 320 high.
            operador_image.getLayoutParams().height = displayheight / 6;
            operador_image.getLayoutParams().width = displaywidth / 3;

            Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    formularioView.setAlpha(0.99f);
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * estado picks the success or failure image, color and label, while respuesta and valor fill
     * the text, with valor prefixed by "$ ". The phone shown comes from the activity field, not
     * from a parameter.
     */
    private void showDialogResutadlrecarga(Context context, String operador, String respuesta, String valor, Boolean estado) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_resultado_recarga);

            LinearLayout contenedor_resultado_recarga = (LinearLayout) dialog.findViewById(R.id.formulario_resultado_recarga);
            // Panels take fractions of the screen. With 1080 by 1920 the container is at least 864
            // wide, the orange panel is 432 by 384, and the blue one is 345 by 384 once the int
            // cast drops the .6.
            contenedor_resultado_recarga.setMinimumWidth((int) (displaywidth * 0.8));

            View naranja = dialog.findViewById(R.id.layout_naranja);
            View azul = dialog.findViewById(R.id.layout_azul);
            ViewGroup.LayoutParams layoutsnaranja = naranja.getLayoutParams();
            ViewGroup.LayoutParams layoutsazul = azul.getLayoutParams();
            layoutsnaranja.width = (int) (displaywidth * 0.8 * 0.5);
            layoutsnaranja.height = (int) (displayheight * 0.2);
            layoutsazul.width = (int) (displaywidth * 0.8 * 0.4);
            layoutsazul.height = (int) (displayheight * 0.2);
            naranja.setLayoutParams(layoutsnaranja);
            azul.setLayoutParams(layoutsazul);

            ImageView imagen_recarga = (ImageView) dialog.findViewById(R.id.logo_resultado);
            TextView respuesta_recarga = (TextView) dialog.findViewById(R.id.respuesta_estado);
            TextView txtnumero_operador = (TextView) dialog.findViewById(R.id.txt_numero_operador);
            txtnumero_operador.setText(numeroTelefono);

            if (estado) {
                imagen_recarga.setImageResource(R.drawable.recarga_exitosa);
                respuesta_recarga.setTextColor(getResources().getColor(R.color.verde_oscuro));
                respuesta_recarga.setText(getResources().getString(R.string.exitosa));
            } else {
                imagen_recarga.setImageResource(R.drawable.recarga_fallida);
                respuesta_recarga.setTextColor(getResources().getColor(R.color.rojo));
                respuesta_recarga.setText(getResources().getString(R.string.falla));
            }
            imagen_recarga.getLayoutParams().height = displayheight / 6;
            imagen_recarga.getLayoutParams().width = displaywidth / 3;

            TextView txt_nombre_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            txt_nombre_operador.setText(operador);
            TextView txt_estado_recarga = (TextView) dialog.findViewById(R.id.txt_estado_recarga);
            txt_estado_recarga.setText(respuesta);
            txt_estado_recarga.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView txt_valor_recarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            txt_valor_recarga.setText("$ " + valor);

            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    formularioView.setAlpha(0.99f);
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void procesarInformacionrecarga() {
        try {
            // Success requires resultado to be true. descTransacion and saldoNuevo must then be
            // present, or the JSON exception skips the dialog entirely.
            if (data.getBoolean("resultado")) {
                String respuestarecarga = data.getString("descTransacion");
                // The new balance is truncated to whole units, so 15000.75 becomes 15000. It is
                // stored on the user object that is passed on when leaving by the back key.
                int saldo = (int) data.getDouble("saldoNuevo");
                v001usuario.setUsuaSaldo(saldo);
                showDialogResutadlrecarga(LosOlivosRecargaActivity.this, nombre_operador, respuestarecarga, String.valueOf(valorRecarga), true);
            } else {
                // On failure the server's text is not shown; the generic fallo string takes its
                // place.
                showDialogResutadlrecarga(LosOlivosRecargaActivity.this, nombre_operador, getString(R.string.fallo), String.valueOf(valorRecarga), false);
                formularioView.setAlpha(0.3f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mostrarBarraprogreso(final boolean seMuestra) {
        int duracionAnimacion = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set before the fade and again in onAnimationEnd; the form and the progress
        // bar always end in opposite states.
        formularioView.setVisibility(seMuestra ? View.GONE : View.VISIBLE);
        formularioView.animate().setDuration(duracionAnimacion).alpha(
                seMuestra ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                formularioView.setVisibility(seMuestra ? View.GONE : View.VISIBLE);
            }
        });
        progresoView.setVisibility(seMuestra ? View.VISIBLE : View.GONE);
        progresoView.animate().setDuration(duracionAnimacion).alpha(
                seMuestra ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progresoView.setVisibility(seMuestra ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * modoTask 1 consulta las facturas del documento; modoTask 2 paga la factura escogida.
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista> {
        private final String usuario;
        private final String clave;
        private final int timeout;
        /**
         * These shadow the activity fields of the same names. doInBackground reads the task's
         * copies here, but it reads numeroDocumento and idFactura straight from the activity.
         */
        private String numeroTelefono;
        private Integer codigoOperador;
        private Integer valorRecarga;
        private Integer modoTask;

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
         * Posts to url, with json as the body when it is non-null, and sends the login and
         * password as request headers named by Constante. It returns null only on a socket
         * timeout; other failures return the RequestVista with whatever was set before the
         * failure.
         */
        private RequestVista getRequest(String url, String json) {
            Log.i(TAG, url);
            RequestVista respuesta = new RequestVista();
            respuesta.setUrl(url);
            HttpURLConnection urlConnection = null;
            try {
                System.setProperty("http.keepAlive", "false");
                urlConnection = (HttpURLConnection) new URL(url).openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Host", "www.w3schools.com");
                urlConnection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                urlConnection.setConnectTimeout(Constante.TIME_OUT_2);
                urlConnection.setReadTimeout(Constante.TIME_OUT_6);
                urlConnection.setRequestProperty(Constante.usuario, this.usuario);
                urlConnection.setRequestProperty(Constante.clave, this.clave);
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                if (json != null) {
                    // writeBytes keeps only the low byte of each char, so the body must be plain
                    // ASCII to arrive unchanged.
                    DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
                    wr.writeBytes(json);
                    wr.flush();
                    wr.close();
                }

                respuesta.setCodigoRespuestaConexion(urlConnection.getResponseCode());
                Log.i(TAG, "request code =>" + urlConnection.getResponseCode());

                // Codes above 400 skip reading and leave the body null; the status is still
                // recorded above.
                if (urlConnection.getResponseCode() > 400) {
                    respuesta.setRespuesta(null);
                } else {
                    InputStream in = urlConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuffer sb = new StringBuffer();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // A carriage return follows each line, which JSON parsing treats as
                        // whitespace.
                        sb.append(line).append('\r');
                    }
                    reader.close();
                    respuesta.setRespuesta(sb.toString());
                    Log.i(TAG, "response =>" + sb.toString());

                    // In mode 2 the body is also parsed here, on the worker thread, to show an
                    // early toast. A body that isn't JSON throws, but the text is already stored,
                    // so onPostExecute still receives it.
                    if (modoTask == 2) {
                        final JSONObject root = new JSONObject(String.valueOf(sb));
                        if (root.has("codigo") && !root.optString("descTransacion").equals("")) {
                            // The codeSentToPhone text is appended only when codigo is 1 and
                            // resultado is true.
                            final String msg = root.getString("descTransacion")
                                    + (root.getInt("codigo") == 1 && root.optBoolean("resultado") ? getResources().getString(R.string.codeSentToPhone) : "");
                            // Toasts must be shown on the main thread, and this code runs inside
                            // doInBackground.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(LosOlivosRecargaActivity.this, msg, Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }
            } catch (SocketException sock) {
                sock.printStackTrace();
                Log.i(TAG, "response 2 =>");
            } catch (SocketTimeoutException se) {
                se.printStackTrace();
                Log.i(TAG, "response 2 =>");
                // A timeout returns null instead of the partly filled result; onPostExecute treats
                // null like a missing body.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                // Disconnects on every path, including the early return on timeout.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return respuesta;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            // Starts empty, so any mode other than 1 or 2, or a failure while building the URL,
            // yields a result with a null body.
            RequestVista respuesta = new RequestVista();
            try {
                if (modoTask == 1) {
                    Map<String, String> parameters = new HashMap<>();
                    // Mode 1 sends only the document, as a query string placed after an explicit
                    // "?".
                    parameters.put("documento", numeroDocumento);
                    respuesta = getRequest(Constante.GET_FACTURAS_LOS_OLIVOS + "?" + ServerUtilities.url(parameters), null);
                } else if (modoTask == 2) {
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("telefono", numeroTelefono);
                    parameters.put("operador", codigoOperador + "");
                    parameters.put("codigo_valor", idFactura + "");
                    parameters.put("valor", valorRecarga + "");
                    // Built by hand: the document is escaped with JSONObject.quote and idFactura
                    // is written raw. For document 123 and invoice 42 the body is
                    // {"numero_documento": "123", "id_factura": 42}.
                    String json = "{\n" +
                            "\t\"numero_documento\": " + JSONObject.quote(numeroDocumento) + ",\n" +
                            "\t\"id_factura\": " + idFactura + "\n" +
                            "}";
                    // Here the query string is appended directly to CONSULTA_RECARGA, with no "?"
                    // added.
                    respuesta = getRequest(Constante.CONSULTA_RECARGA + ServerUtilities.url(parameters), json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return respuesta;
        }

        @Override
        protected void onPostExecute(final RequestVista success) {
            // Cleared first, so the reference is dropped even when handling below throws.
            recargaTask = null;
            try {
                if (success != null && success.getRespuesta() != null) {
                    // A parse failure jumps to the catch and skips both handlers; the progress bar
                    // is still hidden afterwards.
                    data = new JSONObject(success.getRespuesta());
                    if (modoTask == 1) {
                        cargarFacturas();
                    } else {
                        procesarInformacionrecarga();
                    }
                } else if (modoTask == 1) {
                    // Only a failed query gets a toast here; a failed payment with no body shows
                    // nothing from this method.
                    Toast.makeText(LosOlivosRecargaActivity.this, "Error de consulta", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on every path, since the catch comes before it.
            mostrarBarraprogreso(false);
        }

        @Override
        protected void onCancelled() {
            // AsyncTask calls this instead of onPostExecute after a cancel, so the form is
            // restored here as well.
            recargaTask = null;
            mostrarBarraprogreso(false);
        }
    }
}
