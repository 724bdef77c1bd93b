/*
 * Shows the outcome of a purchase transaction when the fragment becomes visible to the user. The
 * host activity supplies the response JSON, the request body, the customer and the freight through
 * the listener interface. The fragment reads the cart total and line quantities from CarroDao,
 * parses the response with Gson, and fills the summary views with green or red styling.
 * onCreateView must run before the visibility callback, which writes into the views and uses the
 * DAO created there. A successful response writes the rounded new balance into the shared user
 * held by OpcionventaActivity, and the finish button empties the cart and closes the host
 * activity.
 */
package com.meldanix.fullmovilandroid.vista.Proscience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.carro.Carro;
import com.meldanix.fullmovilandroid.dao.carro.CarroDao;
import com.meldanix.fullmovilandroid.dao.cliente.Cliente;
import com.meldanix.fullmovilandroid.dao.soat.Resultado;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

public class ResultadoFragmentProscience extends Fragment {

    /**
     * Contract the host activity implements so this fragment can pull the transaction response,
     * request body, customer and freight when it is shown.
     */
    public interface resultadoprosciencelistener {
        void viewForm(int n);
        void setResultado(String dataApi);
        String getData();
        Cliente getCliente();
        int getflete();
        String getbody();
    }

    /**
     * Set only when the host implements the interface; otherwise it stays null, the first listener
     * call throws, and the catch block skips the whole summary.
     */
    private resultadoprosciencelistener listener;
    private V001usuario v001usuario;
    private Cliente cliente;
    /**
     * Freight amount, added to the cart total to give totalpago.
     */
    int flete;
    public ResultadoFragmentProscience() {
    }

    /**
     * total is the cart sum from CarroDao; totalpago is that sum plus freight, for example 50000 +
     * 8000 = 58000.
     */
    int total, totalpago;
    CarroDao carroDao;
    String data, body;
    /**
     * Screen size in pixels, captured in onCreateView and used to scale the result image.
     */
    int displayheight, displaywidth;
    TextView id_transaccion_proscience, nombre_comprador_resultado_prosciece,
            valor_carrito_proscience, resultado_transaccion, valor_flete_proscience, total_pago,
            cant_products;
    private ProscienceActivity proscienceActivity;
    Button btn_finalizar_proscience;
    ImageView imagen_resultado;
    LinearLayout subtitulo_proscience;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof resultadoprosciencelistener){
            listener = (resultadoprosciencelistener) context;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View controlResultadoProscience=inflater.inflate(R.layout.fragment_resultado_proscience, container, false);
        DisplayMetrics displayMetrics= getResources().getDisplayMetrics();
        displayheight= displayMetrics.heightPixels;
        displaywidth=displayMetrics.widthPixels;
        btn_finalizar_proscience=controlResultadoProscience.findViewById(R.id.btn_finalizar_proscience);
        id_transaccion_proscience=controlResultadoProscience.findViewById(R.id.id_transaccion_proscience);
        nombre_comprador_resultado_prosciece=controlResultadoProscience.findViewById(R.id.nombre_comprador_resultado_prosciece);
        valor_carrito_proscience=controlResultadoProscience.findViewById(R.id.valor_carrito_proscience);
        imagen_resultado=controlResultadoProscience.findViewById(R.id.imagen_resultado);
        resultado_transaccion=controlResultadoProscience.findViewById(R.id.resultado_transaccion);
        subtitulo_proscience=controlResultadoProscience.findViewById(R.id.subtitulo_proscience);
        valor_flete_proscience=controlResultadoProscience.findViewById(R.id.valor_flete_proscience);
        total_pago=controlResultadoProscience.findViewById(R.id.total_pago);
        cant_products=controlResultadoProscience.findViewById(R.id.cant_products);
        carroDao=new CarroDao(controlResultadoProscience.getContext());
        // The host must be a ProscienceActivity or this cast throws; the user read here is the one
        // attached to the finish intent.
        proscienceActivity= (ProscienceActivity) getActivity();
        v001usuario = proscienceActivity.getV001usuarioProscience();

        return controlResultadoProscience;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Everything below runs only when the fragment becomes visible, so the data reflects the
        // host's state at that moment, not at creation.
        if (isVisibleToUser) {
            try {
                data = listener.getData();
                cliente = listener.getCliente();
                total = carroDao.totalcarro();
                body=listener.getbody();
                flete = listener.getflete();
                List<Carro> carro = carroDao.valores();

                // Parsed up front so a malformed body fails before any view is changed; the buyer
                // name is read from it further down.
                JSONObject jsonvalbody = new JSONObject(body);
                int cant_prod=0;
                // Each cart line stores its quantity as a string; the quantities are summed, so
                // lines of "2" and "3" give 5, and a non-numeric value throws and is caught below.
                for (int i=0;i<carro.size();i++){
                    int cant_prodaux=Integer.parseInt(carro.get(i).getCantidadCarro());
                    cant_prod+=cant_prodaux;
                }
                Gson gson = new Gson();
                Resultado resultado = gson.fromJson(data, Resultado.class);

                // A non-null transaction id marks a completed sale; without one the amounts are
                // shown as zero and the cart value is replaced by a no-credit message.
                if (resultado.idTransacion != null) {
                    //si fue correcto
                    totalpago = total + flete;
                    BigDecimal bd = new BigDecimal(resultado.idTransacion);
                    id_transaccion_proscience.setText(bd.toString());

                    // Grouping commas are swapped for dots. In a locale that groups with commas,
                    // 1234567 becomes "1,234,567", then "1.234.567", and is shown as "$
                    // 1.234.567".
                    final String coma = String.format("%,d", total);
                    String valorPuntos = coma.replace(',', '.');
                    String ordenfinal = String.format("$ %s", valorPuntos);
                    valor_carrito_proscience.setText(ordenfinal);
                    cant_products.setText(String.valueOf(cant_prod));
                    String flete_string =String.format("%,d",flete).replace(',','.');
                    String flete_final=String.format("$ %s",flete_string);
                    valor_flete_proscience.setText(flete_final);
                    String pago_string=String.format("%,d",totalpago).replace(',','.');
                    String pago_final=String.format("$ %s",pago_string);
                    total_pago.setText(pago_final);
                } else {
                    id_transaccion_proscience.setText("");
                    String coma_0 = getResources().getString(R.string.no_credit);
                    valor_carrito_proscience.setText(coma_0);
                    String coma_cero = String.format("%,d", 0);
                    String valorPuntos = coma_cero.replace(',', '.');
                    String ordenfinal = String.format("$ %s", valorPuntos);
                    valor_flete_proscience.setText(ordenfinal);
                    total_pago.setText(ordenfinal);
                    cant_products.setText("0");

                }

                // Runs after both branches, so a missing "cliente" key throws here and leaves the
                // image, colors and balance unchanged.
                nombre_comprador_resultado_prosciece.setText(jsonvalbody.getString("cliente"));
                // The result flag chooses the styling independently of the transaction id, so the
                // id branch and this branch can disagree.
                if (resultado.resultado) {
                    //si la transaccion llego a proscience y sucedio correctamente
                    imagen_resultado.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.recarga_exitosa));
                    resultado_transaccion.setText(resultado.descTransacion);
                    // The image is sized to a sixth of the screen height and a third of its width,
                    // for example 320 by 360 on a 1920 by 1080 screen.
                    imagen_resultado.getLayoutParams().height = displayheight / 6;
                    imagen_resultado.getLayoutParams().width = displaywidth / 3;
                    btn_finalizar_proscience.setBackground(getResources().getDrawable(R.drawable.boton_redondo_verde));
                    subtitulo_proscience.setBackgroundColor(getResources().getColor(R.color.verde_fuerte));
                    double saldoA = resultado.saldoNuevo;
                    // The new balance is rounded to the nearest whole unit, so 1500.6 becomes
                    // 1501, and is stored on the user object shared through OpcionventaActivity.
                    int sf= (int) Math.round(saldoA);
                    OpcionventaActivity.v001usuario.setUsuaSaldo(sf);
                } else {
                    //si no se recibio correctamente
                    imagen_resultado.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.recarga_fallida));
                    resultado_transaccion.setText(resultado.descTransacion);
                    imagen_resultado.getLayoutParams().height = displayheight / 6;
                    imagen_resultado.getLayoutParams().width = displaywidth / 3;
                    btn_finalizar_proscience.setBackground(getResources().getDrawable(R.drawable.boton_redondo_rojo));
                    subtitulo_proscience.setBackgroundColor(getResources().getColor(R.color.rojo));
                }
            } catch (Exception e) {
                // Any failure above is only printed, but the finish button listener below is still
                // attached.
                e.printStackTrace();
            }
            btn_finalizar_proscience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cart is cleared before the activity finishes, so the next sale starts
                    // from an empty cart.
                    carroDao.eliminarTodas();
                    Intent Act_opcionventas = new Intent(getView().getContext().getApplicationContext(), OpcionventaActivity.class);
                    Act_opcionventas.putExtra("USUARIO_ACTIVO", v001usuario);
                    getActivity().finish();
                }
            });
        }
    }
}
