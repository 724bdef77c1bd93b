/*
 * Third page of the SOAT flow, which shows the outcome of the policy purchase. It reads nothing
 * when it is created. Each time the page becomes visible it pulls the result JSON, vehicle data,
 * plate and quote from the host through ResultadoSoat, parses them with Gson and fills in the
 * labels. The host must implement ResultadoSoat, and onCreateView must already have bound the
 * views before the page is shown. The success or failure colours and icon are chosen from the
 * parsed result.
 */
package com.meldanix.fullmovilandroid.vista.soat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.soat.CotizaPoliza;
import com.meldanix.fullmovilandroid.dao.soat.Resultado;
import com.meldanix.fullmovilandroid.dao.soat.soat;
import com.meldanix.fullmovilandroid.dao.soat.soat_homologaciones_array;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class Resultado_soat_fragment extends Fragment {

    TextView id_transaccion_soat,nombre_tomador,categoria_soat,placa_soat,valor_soat,resultado_transaccion;
    Button btn_finalizar_soat;
    /**
     * Only one of runtarray and runt is filled, chosen by the host's getTipoRunt value.
     */
    soat_homologaciones_array runtarray;
    soat runt;
    ImageView imagen_resultado;
    private ResultadoSoat listener;
    String data;
    int displayheight,displaywidth;
    SoatActivity clasesoat;
    LinearLayout layout_resultado_soat,layout_categoria,layout_valor,layout_placa,subtitulo_soat;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement ResultadoSoat, listener stays null, and the listener
        // calls inside the try block in setUserVisibleHint throw and are caught there.
        if (context instanceof ResultadoSoat) {
            listener = (ResultadoSoat) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_resultado_soat, container, false);
        clasesoat=new SoatActivity();
        // Screen size in pixels is cached here for the proportional paddings below and for sizing
        // the result image.
        displayheight=getResources().getDisplayMetrics().heightPixels;
        displaywidth=getResources().getDisplayMetrics().widthPixels;

        id_transaccion_soat=view.findViewById(R.id.id_transaccion_soat);
        nombre_tomador=view.findViewById(R.id.nombre_tomador_soat);
        categoria_soat=view.findViewById(R.id.categoria_soat);
        placa_soat=view.findViewById(R.id.placa_soat);
        valor_soat=view.findViewById(R.id.valor_soat);
        imagen_resultado=view.findViewById(R.id.imagen_resultado);
        resultado_transaccion=view.findViewById(R.id.resultado_transaccion);
        btn_finalizar_soat=view.findViewById(R.id.finalizar_soat);
        subtitulo_soat=view.findViewById(R.id.subtitulo_soat);



        layout_resultado_soat=view.findViewById(R.id.layout_resultado_soat);
        layout_categoria=view.findViewById(R.id.layout_categorias);
        layout_valor=view.findViewById(R.id.layout_valor);
        layout_placa=view.findViewById(R.id.layout_placa);


        // Paddings are fractions of the screen, e.g. a 2000 px tall screen gives 40 px on top and
        // 200 px below the result layout.
        layout_resultado_soat.setPadding(0,(int)(displayheight*0.02),0,(int)(displayheight*0.1));

        layout_categoria.setPadding((int)(displaywidth*0.02),(int)(displayheight*0.02),(int)(displaywidth*0.02),(int)(displayheight*0.02));

        layout_valor.setPadding((int)(displaywidth*0.02),0,(int)(displaywidth*0.02),(int)(displayheight*0.02));

        layout_placa.setPadding((int)(displaywidth*0.02),0,(int)(displaywidth*0.02),(int)(displayheight*0.02));








        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Data is read on visibility rather than creation because SoatActivity.setResultado stores
        // the result JSON just before paging here.
        if (isVisibleToUser) {
            try{
                data=listener.getResultado();
                Gson gson = new Gson();
                final int index=listener.getIndex();
                final CotizaPoliza polizajson = listener.getPolizajson();
                // Type 0 holds a single vehicle object and type 1 holds a list indexed by
                // getIndex; any other value leaves the category label unchanged.
                if(listener.getTipoRunt()==0){
                    runt=gson.fromJson(listener.getRunt(),soat.class);
                    categoria_soat.setText(runt.homologaciones.homologacionClaseMarcaLineaServicio.clase.txtDesc);
                }
                else if(listener.getTipoRunt()==1){
                    runtarray=gson.fromJson(listener.getRunt(),soat_homologaciones_array.class);
                    categoria_soat.setText(runtarray.homologacionesarray.homologacionClaseMarcaLineaServicio.get(index).clase.txtDesc);
                }
                Resultado resultado=gson.fromJson(data,Resultado.class);

                // A present transaction id is passed through BigDecimal, which normalises the
                // digits text, e.g. "000123" is shown as "123"; non-numeric text throws and is
                // caught below.
                if(resultado.idTransacion!=null){
                    BigDecimal idTransaccion=new BigDecimal(resultado.idTransacion);
                    id_transaccion_soat.setText(idTransaccion.toString());
                    nombre_tomador.setText(polizajson.infoTomador.txt_nombre+" "+polizajson.infoTomador.txt_apellido1);
                    placa_soat.setText(listener.getPlaca());
                    // The total is grouped with the locale's separator and commas become dots,
                    // e.g. 1234567 is formatted as "1,234,567" and becomes "1.234.567" where the
                    // locale groups with commas.
                    String valor=String.format("%,d",Integer.parseInt(polizajson.calculoPoliza.ValorTotalPagar)).replace(',','.');
                    valor_soat.setText("$ "+valor);
                }

                else{
                    id_transaccion_soat.setText("");
                    nombre_tomador.setText(polizajson.infoTomador.txt_nombre+" "+polizajson.infoTomador.txt_apellido1);
                    placa_soat.setText(listener.getPlaca());
                    String formato = "$ %s";
                    int precio = 0;
                    String valor=String.format("%,d",precio).replace(',','.');
                    valor_soat.setText(String.format(formato,valor));
                }
                // The result flag alone picks green with the success icon or red with the failure
                // icon; the image becomes a sixth of the screen height and a third of its width,
                // e.g. 320 by 360 px on a 1920 by 1080 screen.
                if(resultado.resultado){
                    imagen_resultado.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.recarga_exitosa));
                    resultado_transaccion.setText(R.string.exitosa);
                    imagen_resultado.getLayoutParams().height=displayheight/6;
                    imagen_resultado.getLayoutParams().width=displaywidth/3;
                    btn_finalizar_soat.setBackgroundColor(getResources().getColor(R.color.verde_oscuro));
                    subtitulo_soat.setBackgroundColor(getResources().getColor(R.color.verde_oscuro));
                }
                else{
                    imagen_resultado.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.recarga_fallida));
                    resultado_transaccion.setText(R.string.falla);
                    imagen_resultado.getLayoutParams().height=displayheight/6;
                    imagen_resultado.getLayoutParams().width=displaywidth/3;
                    btn_finalizar_soat.setBackgroundColor(getResources().getColor(R.color.rojo));
                    subtitulo_soat.setBackgroundColor(getResources().getColor(R.color.rojo));
                }


            }catch(Exception ex){
                ex.printStackTrace();
            }
            // This sits outside the try block, so the finish button closes the host activity even
            // when binding failed; it is set again on each visibility.
            btn_finalizar_soat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Contract the host activity fulfils; every value is read from state that the earlier pages
     * stored through the host's setters.
     */
    public interface ResultadoSoat {
        String getResultado();
        String getRunt();
        String getPlaca();
        CotizaPoliza getPolizajson();
        int getIndex();
        int getTipoRunt();
    }
}
