/*
 * Shows the cart stored through CarroDao as a list of rows, an item count and a formatted total,
 * plus a horizontal strip of suggestions built from ValoresDao rows. Views, DAO and totals live in
 * static fields, so the static deleteItemCarro and updateCarro can refresh the screen from
 * elsewhere, but only after onCreateView has run. The cart is reloaded in onCreateView and again
 * in onResume. Emptying deletes all rows, and paying asks the host, through CarroListener, to show
 * form 1.
 */
package com.meldanix.fullmovilandroid.vista.Proscience;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.carro.Carro;
import com.meldanix.fullmovilandroid.dao.carro.CarroDao;
import com.meldanix.fullmovilandroid.dao.valores.V017operadorValorApp;
import com.meldanix.fullmovilandroid.dao.valores.ValoresDao;
import com.meldanix.fullmovilandroid.vista.panel.AdapterResumeCart;
import com.meldanix.fullmovilandroid.vista.panel.ProductosProscience;

import java.util.ArrayList;
import java.util.List;

public class CarroFragment extends Fragment {

    private CarroListener listener;
    /**
     * Held statically so the static deleteItemCarro and updateCarro can reach them; each
     * onCreateView overwrites them, so they point at the most recently created view.
     */
    static CarroDao carroDao;
    static List<Carro> listcarro;
    static AdapterResumeCart adapterResumeCart;
    ValoresDao valoresDao;
    static TextView ctd_cart,valor_cart;
    LinearLayout empty_cart,layoutpay,layout_resume_cart,layout_sugerencias;
    static ListView list_resume_cart;
    public static RecyclerView list_sugerencias_cart;
    AdapterSugerenciasCarro adapterSugerenciasCarro;
    List<V017operadorValorApp> v017operadorValorApps;
    static int total,count;
    View formularioView;
    ProgressBar progresoView;




    public CarroFragment() {
    }


    /**
     * The listener stays null when the host does not implement CarroListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CarroFragment.CarroListener) {
            listener = (CarroFragment.CarroListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_carro, container, false);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        carroDao = new CarroDao(root.getContext());
        valoresDao = new ValoresDao(root.getContext());
        // The suggestion strip is built from the rows ValoresDao returns for the argument "53".
        v017operadorValorApps = valoresDao.valores(String.valueOf(53));
        layoutpay = root.findViewById(R.id.layout_pay);
        ctd_cart = root.findViewById(R.id.ctd_pay_cart);
        valor_cart = root.findViewById(R.id.valor_pay_cart);
        list_resume_cart = root.findViewById(R.id.list_resume_cart);
        list_sugerencias_cart = root.findViewById(R.id.list_sugerencias_cart);
        empty_cart = root.findViewById(R.id.empty_cart);
        layout_resume_cart = root.findViewById(R.id.layout_resume_cart);
        layout_sugerencias = root.findViewById(R.id.layout_sugerencias);

        listcarro = carroDao.valores();
        // Replaces the pay bar's XML params: full width and bottom-aligned, with side margins of
        // 15% of screen width each, e.g. 162 px on a 1080 px screen; RelativeLayout params assume
        // the bar sits in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (width * 0.15);
        layoutParams.setMargins(margin,0,margin,0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutpay.setLayoutParams(layoutParams);

        // Heights are fractions of the full screen height; on 1920 px that gives 864, 960 and 384
        // px.
        list_resume_cart.getLayoutParams().height = (int) (height*0.45);
        layout_resume_cart.getLayoutParams().height = (int) (height*0.50);
        layout_sugerencias.getLayoutParams().height = (int) (height*0.20);

        list_sugerencias_cart.setLayoutManager(new LinearLayoutManager(root.getContext(),LinearLayoutManager.HORIZONTAL, false));
        count = (int) carroDao.countrows();
        ctd_cart.setText(String.valueOf(count));
        total = carroDao.totalcarro();
        // Formats with default-locale grouping, then swaps commas for dots, so 125000 shows as "$
        // 125.000".
        valor_cart.setText("$ "+ String.format("%,d",total).replace(',','.'));
        // Both adapters are attached only when the cart query returns a list; if it returns null
        // the suggestion strip stays without an adapter, while onResume still sets the cart
        // adapter.
        if (listcarro != null) {
            adapterResumeCart = new AdapterResumeCart(root.getContext(),getArrayListItems(listcarro,root.getContext()),carroDao);
            adapterSugerenciasCarro = new AdapterSugerenciasCarro(getArrayListSugerencias(v017operadorValorApps,root.getContext()),root.getContext());
            list_resume_cart.setAdapter(adapterResumeCart);
            list_sugerencias_cart.setAdapter(adapterSugerenciasCarro);
        }


        empty_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every cart row, then detaches the adapter so the list shows nothing;
                // count and total are re-read from the DAO rather than set to zero.
                carroDao.eliminarTodas();
                list_resume_cart.setAdapter(null);
                count = (int) carroDao.countrows();
                ctd_cart.setText(String.valueOf(count));
                total = carroDao.totalcarro();
                valor_cart.setText("$ "+ String.format("%,d",total).replace(',','.'));
            }
        });

        layoutpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pay proceeds only when the displayed count is not "0"; the check reads the
                // TextView, so it depends on every refresh path updating ctd_cart.
                if (!ctd_cart.getText().toString().equals("0"))
                    listener.viewForm(1);


            }
        });




        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume so changes made elsewhere show up; getArrayListItems turns a
        // null result into an empty list, so no null check is needed here.
        listcarro = carroDao.valores();
        adapterResumeCart = new AdapterResumeCart(getContext(),getArrayListItems(listcarro,getContext()),carroDao);
        list_resume_cart.setAdapter(adapterResumeCart);
        count = (int) carroDao.countrows();
        total = carroDao.totalcarro();
        ctd_cart.setText(String.valueOf(count));
        valor_cart.setText("$ "+ String.format("%,d",total).replace(',','.'));


    }

    /**
     * Static refresh that rebuilds the cart list and both labels from the DAO; it relies on the
     * static views and DAO set in onCreateView and does nothing when the query returns null.
     */
    public static void deleteItemCarro(Context view){
        listcarro = carroDao.valores();
        if (listcarro != null)
        {
            // The adapter is built with the application context rather than with the context
            // passed in.
            adapterResumeCart = new AdapterResumeCart(view.getApplicationContext(),getArrayListItems(listcarro,view.getApplicationContext()),carroDao);
            list_resume_cart.setAdapter(adapterResumeCart);
            count = (int) carroDao.countrows();
            ctd_cart.setText(String.valueOf(count));
            total = carroDao.totalcarro();
            valor_cart.setText("$ "+ String.format("%,d",total).replace(',','.'));
        }
    }

    /**
     * Copies each Carro field by field into a new ArrayList; a null or empty input yields an empty
     * list.
     */
    private static ArrayList<Carro> getArrayListItems(List<Carro> listCarro, Context context){

        ArrayList<Carro> tmp = new ArrayList<Carro>() ;

        if (listCarro != null && !listCarro.isEmpty())
        {
            for (int i = 0; i<listCarro.size(); i++)
            {
                tmp.add(new Carro(listCarro.get(i).getVarcIdCarro(),
                        listCarro.get(i).getProductoCarro(),
                listCarro.get(i).getValorCarro(),
                listCarro.get(i).getCantidadCarro(),
                listCarro.get(i).getTotalCarro(),
                listCarro.get(i).getIdSubproductoCarro(),
                listCarro.get(i).getVarcImagen(),
                        listCarro.get(i).getTotalCarroSinIVA(),
                        listCarro.get(i).getValorCarroSinIva()));
            }
        }
        return tmp;
    }

    private ArrayList<ProductosProscience> getArrayListSugerencias(List<V017operadorValorApp> listSugerencias,Context context){

        ArrayList<ProductosProscience> tmp = new ArrayList<ProductosProscience>();

        if (listSugerencias != null && !listSugerencias.isEmpty())
        {
            for (int i = 0; i<listSugerencias.size(); i++)
            {
                String imageResouce = listSugerencias.get(i).getVarcImagen();
                // getIdentifier looks the drawable up by the stored image name and returns 0 when
                // none exists; getResources needs the fragment to be attached.
                int resouceManage = getResources().getIdentifier(imageResouce,"drawable",context.getPackageName());
                // The alias is passed twice, and both numeric values are turned into strings for
                // the constructor.
                tmp.add(new ProductosProscience(resouceManage,listSugerencias.get(i).getVarcAlias(),
                        listSugerencias.get(i).getVarcDescripcion1(), String.valueOf(listSugerencias.get(i).getOpvaDescuentacliente()),
                        listSugerencias.get(i).getVarcId(),listSugerencias.get(i).getVarcAlias(),
                        listSugerencias.get(i).getVarcDescripcion2(),String.valueOf(listSugerencias.get(i).getVarcValor())));
            }
        }

        return tmp ;
    }

    /**
     * Updates only the total label; neither the static total field nor the count label changes.
     */
    public static void updateCarro(int total){
        valor_cart.setText("$ "+ String.format("%,d",total).replace(',','.'));

    }

    /**
     * Implemented by the host activity; the pay button calls viewForm with 1.
     */
    public interface CarroListener {
        void viewForm(int one);

    }

}
