/*
 * Lists products as rows showing an image, name, description and a price formatted with dot
 * thousands separators. Tapping a row or its add button hides the list behind a progress bar and
 * starts ConsultSubproductos. That task POSTs the product id to the subproduct query endpoint,
 * with the user's login and password sent as headers. When the reply has a body, it opens
 * GetSubproductoActivity with the JSON and the product's fields as extras. The context, the two
 * animated views, the parsed reply and the running task are static, so they are shared by every
 * instance of the adapter and its task.
 */
package com.meldanix.fullmovilandroid.vista.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;
import com.meldanix.fullmovilandroid.vista.Proscience.GetSubproductoActivity;
import com.meldanix.fullmovilandroid.vista.fragment.Proscience_fragment;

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

public class AdapterProscience extends BaseAdapter{
    private V001usuario v001usuario;
    /**
     * Static, so the context given to the most recently built adapter is the one used to inflate
     * rows, start the activity and show toasts.
     */
    private static Context context;
    private ArrayList<ProductosProscience> productslist;
    /**
     * Holds the last parsed subproduct reply. It is set on the background thread and again on the
     * UI thread, and cleared when a reply has no body.
     */
    private static JSONObject data;

    /**
     * Both views are copied from the fragment's static fields in getView, so they stay null until
     * at least one row has been built.
     */
    static ProgressBar progresoView;
    static View formularioView;
    /**
     * Holds the most recent task. Each tap replaces it, and it is cleared when the task finishes
     * or is cancelled.
     */
    private static ConsultSubproductos consultSubproductos;

    public AdapterProscience(Context context, ArrayList<ProductosProscience> productslist, V001usuario v001usuario)
    {
        this.context = context;
        this.productslist = productslist;
        this.v001usuario=v001usuario;
    }

    @Override
    public int getCount() {
        return this.productslist.size();
    }

    @Override
    public Object getItem(int position) {
        return this.productslist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ProductosProscience item= (ProductosProscience) getItem(position);
        // A new row is inflated on every call, so the listeners below are always bound to this
        // position's item.
        convertView= LayoutInflater.from(context).inflate(R.layout.proscience_list,null);

        ImageView imagen = (ImageView) convertView.findViewById(R.id.img_list_proscience);
        TextView name = (TextView) convertView.findViewById(R.id.text_name_proscience);
        TextView description= (TextView) convertView.findViewById(R.id.text_description_proscience);
        TextView value = (TextView) convertView.findViewById(R.id.text_value_proscience);
        Button btnadd=(Button)convertView.findViewById(R.id.btn_add_proscience);

        progresoView = Proscience_fragment.barra_progreso_list_proscience;
        formularioView=Proscience_fragment.listproducts;

        imagen.setImageResource(item.getImageProscience());
        name.setText(item.getNameProscience());
        description.setText(item.getDescriptionProscience());
        // The value must be a plain integer string for parseInt. For example, "12500" formats as
        // "12,500" where the grouping separator is a comma, and becomes "$ 12.500".
        value.setText("$ " + String.format("%,d", Integer.parseInt(item.getValueProscience())).replace(',', '.'));

        btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formularioView.setAlpha((float) 0.99);
                mostrarBarraprogreso(true);
                // The task receives the credentials and copies of the item's fields, so
                // onPostExecute can forward them without referring back to the adapter.
                consultSubproductos= new ConsultSubproductos(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2,item.getVarc_id(),item.getImageProscience(),item.getVarcalias(),item.getDescriptionProscience(),item.getVarcDescripcion2(),item.getValueProscience());
                consultSubproductos.execute((Void) null);

            }
        });

        // Tapping anywhere on the row has the same effect as the add button.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formularioView.setAlpha((float) 0.99);
                mostrarBarraprogreso(true);
                consultSubproductos= new ConsultSubproductos(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2,item.getVarc_id(),item.getImageProscience(),item.getVarcalias(),item.getDescriptionProscience(),item.getVarcDescripcion2(),item.getValueProscience());
                consultSubproductos.execute((Void) null);
            }
        });

        return convertView;
    }

    /**
     * show=true hides the list at once, fades it to 0 and shows the progress bar fading to 1.
     * show=false does the reverse. The end listeners apply the final visibility again once each
     * fade completes.
     */
    private static void mostrarBarraprogreso(final boolean show) {

        // The fade length is the platform's short animation duration.
        int shortAnimTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);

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
     * Static, so it reaches the adapter only through the static fields. Its extra fields are
     * carried unchanged into the activity's extras.
     */
    public static class ConsultSubproductos extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;

        private int varc_id;
        private int varcImagen;
        private String varcAlias;
        private String varcDescripcion1;
        private String varcDescripcion2;
        private String varcValor;

        public ConsultSubproductos(String usuario, String clave, int timeout, int varc_id, int varcImagen, String varcAlias, String varcDescripcion1, String varcDescripcion2, String varcValor) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.varc_id=varc_id;
            this.varcImagen=varcImagen;
            this.varcAlias=varcAlias;
            this.varcDescripcion1=varcDescripcion1;
            this.varcDescripcion2=varcDescripcion2;
            this.varcValor=varcValor;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista requestVista = new RequestVista();
            // The request URL is the server base, the fixed API path, this method name and the
            // varc_id query built by ServerUtilities.url.
            final String METHOD_NAME = "consulta_subproducto";
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("varc_id", String.valueOf(this.varc_id));
                requestVista = getRequest(Constante.SERVIDOR + "/api_recarga/rest/api_app/"+METHOD_NAME+"?"+ServerUtilities.url(map));
                // getRequest returns null on a socket timeout, so both checks are needed before
                // parsing.
                if (requestVista != null && requestVista.getRespuesta() != null) {
                    data = new JSONObject(requestVista.getRespuesta());
                }
            }catch (Exception e){

            }
            return requestVista;
        }

        @Override
        protected void onPostExecute(RequestVista response) {
            // Cleared first, so a new tap can start a fresh task whatever the outcome.
            consultSubproductos = null;
            try {
                if (response!= null && response.getRespuesta() != null) {
                    // The body is parsed again here. Text that is not JSON throws, lands in the
                    // catch below, and no activity opens.
                    data = new JSONObject(response.getRespuesta());

                    Intent i = new Intent(context, GetSubproductoActivity.class);
                    i.putExtra("data", data.toString());
                    i.putExtra("varcImagen", varcImagen);
                    i.putExtra("varcAlias", varcAlias);
                    i.putExtra("varcDescripcion1", varcDescripcion1);
                    i.putExtra("varcDescripcion2", varcDescripcion2);
                    i.putExtra("varcValor", varcValor);
                    i.putExtra("varcId",varc_id);
                    context.startActivity(i);

                } else {
                    // A non-null response with a null body (for example a status above 400) gets
                    // no toast and just restores the list.
                    data=null;
                    // null: the request timed out in getRequest
                    if (response == null) {
                        Toast.makeText(context, "Error de conexión", Toast.LENGTH_SHORT).show();
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            // Runs after the try/catch, so the progress bar is hidden on every path, including
            // parse failures.
            mostrarBarraprogreso(false);
        }


        @Override
        protected void onCancelled() {
            consultSubproductos = null;
            mostrarBarraprogreso(false);
        }

        /**
         * Returns the RequestVista with the URL and status code set, and the body when the status
         * is 400 or lower. Returns null only on a socket timeout.
         */
        private RequestVista getRequest(String urlPath) {
            HttpURLConnection urlConnection = null;

            RequestVista request = new RequestVista();
            request.setUrl(urlPath);
            try {
                URL url = new URL(urlPath);
                // This sets a system property, so it applies to every HTTP connection in the
                // process, not just this one.
                System.setProperty("http.keepAlive", "false");
                urlConnection = (HttpURLConnection) url.openConnection();
                // No request body is written, so the only payload is the query string in the URL.
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Host", "www.w3schools.com");
                urlConnection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                urlConnection.setConnectTimeout(Constante.TIME_OUT_2);
                urlConnection.setReadTimeout(Constante.TIME_OUT_6);
                // The header names come from Constante, and the values are the user's login and
                // password.
                urlConnection.setRequestProperty(Constante.usuario, this.usuario);
                urlConnection.setRequestProperty(Constante.clave, this.clave);
                urlConnection.setUseCaches(false);
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                request.setCodigoRespuestaConexion(urlConnection.getResponseCode());
                if (urlConnection.getResponseCode() <= 400) {
                    InputStream in = urlConnection.getInputStream();

                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                    StringBuffer stringBuffer = new StringBuffer();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Each line is followed by '\r', so the body "a\nb" is stored as "a\rb\r".
                        stringBuffer.append(line).append('\r');
                    }
                    bufferedReader.close();
                    request.setRespuesta(stringBuffer.toString());
                } else {
                    request.setRespuesta(null);
                }
            } catch (SocketException e) {
                e.printStackTrace();
                return request;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early returns in the catches above.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return request;
        }

    }
}
