/*
 * Shows a product list with a cart bar, both filled from local DAOs. onCreateView reads the user
 * and the value rows for code 53. It sizes the header and list from the screen height and pins the
 * cart bar to the bottom. It then shows the cart count and total from CarroDao and binds the rows
 * to AdapterProscience. onResume, which runs after onCreateView, reloads and formats the cart
 * figures. Tapping the cart opens ProscienceActivity only when the shown count is not "0".
 */
package com.meldanix.fullmovilandroid.vista.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.carro.CarroDao;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.dao.valores.V017operadorValorApp;
import com.meldanix.fullmovilandroid.dao.valores.ValoresDao;
import com.meldanix.fullmovilandroid.vista.Proscience.ProscienceActivity;
import com.meldanix.fullmovilandroid.vista.panel.AdapterProscience;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.panel.ProductosProscience;

import java.util.ArrayList;
import java.util.List;

public class Proscience_fragment extends Fragment {

    ImageView imgheader;
    LinearLayout layoutcart;
    /**
     * These two are public static, so they hold the widgets from the most recent onCreateView and
     * can be reached without a fragment reference.
     */
    public static ListView listproducts;
    public static ProgressBar barra_progreso_list_proscience;
    ValoresDao valoresDao;
    CarroDao carroDao;
    List<V017operadorValorApp> v017operadorValorApps;
    TextView ctd_cart,valor_cart;
    int count,total;
    V001usuario v001usuario;
    /**
     * This instance is used here only for its v001usuario() call. That call supplies the user
     * given to the adapter and to the cart intent.
     */
    OpcionventaActivity opcionventaActivity = new OpcionventaActivity();
    AdapterProscience adapterProscience;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_proscience, container, false);

        // The screen size is in pixels. The layout sizes below are fractions of it.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;
        valoresDao= new ValoresDao(view.getContext());
        carroDao= new CarroDao(view.getContext());
        // The code is passed as the string "53". A null or empty result leaves the product list
        // empty.
        v017operadorValorApps=valoresDao.valores(String.valueOf(53));
        v001usuario = opcionventaActivity.v001usuario();

        imgheader =(ImageView) view.findViewById(R.id.header_proscience);
        layoutcart=(LinearLayout) view.findViewById(R.id.layout_cart);
        listproducts=(ListView) view.findViewById(R.id.produsct_list);
        ctd_cart=(TextView)view.findViewById(R.id.ctd_cart);
        valor_cart=(TextView) view.findViewById(R.id.valor_cart);
        barra_progreso_list_proscience=(ProgressBar) view.findViewById(R.id.barra_progreso_list_proscience);

        ViewGroup.LayoutParams paramsimg = imgheader.getLayoutParams();
        // The params are edited in place before the first layout. On a 2000 px tall screen the
        // header becomes 200 px.
        paramsimg.height = (int)(height*0.10);

        ViewGroup.LayoutParams listparams = listproducts.getLayoutParams();
        // The list gets 55% of the screen height, for example 1100 px of 2000.
        listparams.height = (int)(height*0.55);

        // These params replace the XML ones. They take effect only when the cart bar's parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams cardviewparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // On a 1080 px wide screen each side margin is 162 px, leaving 756 px for the bar.
        int marginend=(int) (width*0.15);
        cardviewparams.setMargins(marginend,0,marginend,0);
        cardviewparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutcart.setLayoutParams(cardviewparams);

        layoutcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check compares the shown text, not the DAO, so it relies on ctd_cart having
                // been set from countrows.
                if (!ctd_cart.getText().toString().equals("0")) {
                    Intent intent = new Intent(v.getContext(), ProscienceActivity.class);
                    // The user object travels as an intent extra, so V001usuario must match one of
                    // putExtra's overloads, such as Serializable or Parcelable.
                    intent.putExtra("USUARIO_ACTIVO", v001usuario);
                    v.getContext().startActivities(new Intent[]{intent});
                }
            }
        });


        // These first values are unformatted. onResume overwrites them straight away with the
        // formatted total.
        count=(int) carroDao.countrows();
        ctd_cart.setText(String.valueOf(count));

        total=carroDao.totalcarro();
        valor_cart.setText(String.valueOf(total));


                // The adapter is built once per view. onResume refreshes only the cart figures,
                // not the list.
                adapterProscience = new AdapterProscience(view.getContext(),getArrayListItems(v017operadorValorApps,view.getContext()),v001usuario);
                listproducts.setAdapter(adapterProscience);


        return view;


    }

    @Override
    public void onResume() { // Called after onCreateView()
        super.onResume();
        count=(int) carroDao.countrows();
        total=carroDao.totalcarro();
        ctd_cart.setText(String.valueOf(count));
        // %,d groups digits by the default locale, and commas then become dots. For example,
        // 1234567 becomes "1,234,567" and then "$ 1.234.567".
        valor_cart.setText("$ " + String.format("%,d", total).replace(',', '.'));
    }

    /**
     * Maps each value row to a ProductosProscience. The image name is resolved as a drawable id,
     * which is 0 when no drawable matches. The alias is passed twice, and the discount and value
     * are turned into strings. A null or empty input returns an empty list.
     */
    private ArrayList<ProductosProscience> getArrayListItems(List<V017operadorValorApp> v017operadorValorApps, Context aContext) {

        ArrayList<ProductosProscience> galleryImages = new ArrayList<>();

        if (v017operadorValorApps != null && !v017operadorValorApps.isEmpty()) {
            int imgresource=0;
            for (int i = 0; i < v017operadorValorApps.size(); i++) {
                String imgurl = v017operadorValorApps.get(i).getVarcImagen();
                imgresource = getResources().getIdentifier(imgurl, "drawable", aContext.getPackageName());
                galleryImages.add(new ProductosProscience(imgresource,
                        v017operadorValorApps.get(i).getVarcAlias(),
                        v017operadorValorApps.get(i).getVarcDescripcion1(),
                        String.valueOf(v017operadorValorApps.get(i).getOpvaDescuentacliente()),
                        v017operadorValorApps.get(i).getVarcId().intValue(),
                        v017operadorValorApps.get(i).getVarcAlias(),
                        v017operadorValorApps.get(i).getVarcDescripcion2(),
                        String.valueOf(v017operadorValorApps.get(i).getVarcValor())));
            }
        }

        return galleryImages;
    }
}
