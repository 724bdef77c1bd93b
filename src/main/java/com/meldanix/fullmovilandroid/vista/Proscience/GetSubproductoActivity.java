/*
 * Shows one product received through intent extras, lets the user pick a quantity and, when the
 * product has subproducts, one subproduct, then writes the choice into the local cart through
 * CarroDao. onCreate reads the extras and the JSON "subproductos" array, binds the views, and
 * installs one of two add-to-cart handlers depending on whether that array is empty. It then turns
 * the array into SubProductos with Gson, and those into SubproductosProscience rows for
 * AdapterSubproductos. Both handlers either add to the quantity of a matching cart row or insert a
 * new row, storing totals with and without tax, and then close the screen.
 */
package com.meldanix.fullmovilandroid.vista.Proscience;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.carro.Carro;
import com.meldanix.fullmovilandroid.dao.carro.CarroDao;
import com.meldanix.fullmovilandroid.dao.valores.SubProductos;
import com.meldanix.fullmovilandroid.utilidad.TextJustification;
import com.meldanix.fullmovilandroid.vista.panel.AdapterSubproductos;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSubproductoActivity extends AppCompatActivity {
    List<SubProductos> listasubProductos = new ArrayList<>();
    List<Carro> listValidarProducto;
    SubProductos subProductos;
    Carro carro;
    ImageView imgheader;
    ImageView imgproduct;
    TextView nombre_producto_proscience;
    TextView descripcion1;
    TextView descripcion2;
    TextView valor_proscience;
    ListView listviewsubproducts;
    AdapterSubproductos adapterSubproductos;
    Button btn_add_car_proscience;
    Button btn_mas_subproducto;
    Button btn_menos_subproducto;
    TextView txt_contador_items;
    TextView ver_mas_proscience;
    JSONObject data;
    JSONArray jsonArray;
    LinearLayout layout_img_product;
    /**
     * Product values copied from the intent extras. varcValor is the unit price as a string and is
     * parsed with Integer.parseInt at each use, so it must hold a whole number or every price step
     * throws NumberFormatException.
     */
    int varcImagen;
    String varcAlias;
    String varcDescripcion1;
    String varcDescripcion2;
    String varcValor;
    int varcId;
    CarroDao carroDao;
    /**
     * Working values that the add-to-cart handlers compute just before calling CarroDao; each
     * click overwrites them.
     */
    int totalCarro;
    int updateCantidad;
    int valorSinIva;
    int totalCarrosinIva;
    LinearLayout layout_subproducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_subproducto);

        try {
            // The "data" extra must be JSON object text whose "subproductos" key holds an array. A
            // missing key throws JSONException, which is caught below, so the extras after it are
            // not read.
            data = new JSONObject(getIntent().getStringExtra("data"));
            jsonArray = (JSONArray) data.get("subproductos");
            // getSerializable returns a boxed value, and unboxing into an int throws if the extra
            // is absent.
            varcImagen = (Integer) getIntent().getExtras().getSerializable("varcImagen");
            varcAlias = (String) getIntent().getExtras().getSerializable("varcAlias");
            varcDescripcion1 = (String) getIntent().getExtras().getSerializable("varcDescripcion1");
            varcDescripcion2 = (String) getIntent().getExtras().getSerializable("varcDescripcion2");
            varcValor = (String) getIntent().getExtras().getSerializable("varcValor");
            varcId = (Integer) getIntent().getExtras().getSerializable("varcId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(data);


        // Screen size in pixels, used further down to size views as fractions of the display.
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        imgheader = (ImageView) findViewById(R.id.header_proscience);
        imgproduct = (ImageView) findViewById(R.id.img_product);
        nombre_producto_proscience = (TextView) findViewById(R.id.nombre_producto_proscience);
        descripcion1 = (TextView) findViewById(R.id.descripcion1);
        descripcion2 = (TextView) findViewById(R.id.descripcion2);
        valor_proscience = (TextView) findViewById(R.id.valor_proscience);
        listviewsubproducts = (ListView) findViewById(R.id.list_subproductos);
        btn_add_car_proscience = (Button) findViewById(R.id.btn_add_car_proscience);
        btn_mas_subproducto = findViewById(R.id.btn_mas_subproducto);
        btn_menos_subproducto = findViewById(R.id.btn_menos_subproducto);
        txt_contador_items = findViewById(R.id.txt_contador_items);
        layout_img_product = findViewById(R.id.layout_img_product);
        ver_mas_proscience = findViewById(R.id.ver_mas_proscience);
        layout_subproducts = findViewById(R.id.layout_subproducts);
        carroDao = new CarroDao(getBaseContext());

        // With no subproducts, the subproduct list is hidden with INVISIBLE, which keeps its space
        // in the layout, and the cart row is keyed by the product id alone.
        if (jsonArray.length() == 0) {
            layout_subproducts.setVisibility(View.INVISIBLE);
            btn_add_car_proscience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty result means this product is already in the cart, and only the
                    // first matching row is used.
                    listValidarProducto = carroDao.validarProducto(String.valueOf(varcId));
                    if (listValidarProducto.size() > 0) {
                        // The new quantity is the counter plus the stored quantity, and the total
                        // is recomputed on that combined quantity. For example, counter 3, stored
                        // 2 and price 50000 give 5 * 50000 = 250000.
                        updateCantidad = (Integer.parseInt(txt_contador_items.getText().toString())) + (Integer.parseInt(listValidarProducto.get(0).getCantidadCarro()));
                        totalCarro = updateCantidad * Integer.parseInt(varcValor);
                        // The price is taken to include 19% tax, so dividing by 1.19 and
                        // truncating gives the pre-tax total. For example, 100000 / 1.19 =
                        // 84033.6, which is stored as 84033.
                        double total = totalCarro / 1.19;
                        totalCarrosinIva = (int) (total);
                        carroDao.updateCarroProducto(String.valueOf(varcId),
                                String.valueOf(updateCantidad),
                                String.valueOf(totalCarro),
                                String.valueOf(totalCarrosinIva));
                    } else {

                        totalCarro = (Integer.parseInt(txt_contador_items.getText().toString()) * Integer.parseInt(varcValor));

                        double total = totalCarro / 1.19;
                        totalCarrosinIva = (int) (total);

                        // This is the unit price without tax, truncated the same way.
                        double valorCarro = Integer.parseInt(varcValor) / 1.19;
                        valorSinIva = (int) valorCarro;

                        // The empty sixth argument fills the subproduct-id slot, so a standalone
                        // product row carries no subproduct id. The last argument is the pre-tax
                        // unit price, for example 50000 / 1.19 truncated to 42016.
                        carro = new Carro(varcId, varcAlias, varcValor,
                                txt_contador_items.getText().toString(),
                                String.valueOf(totalCarro),
                                "",
                                varcImagen,
                                String.valueOf(totalCarrosinIva),
                                String.valueOf(valorSinIva));
                        carroDao.insertar(carro);
                    }
                    // Closing the screen right after the write returns to the previous screen.
                    finish();
                }
            });
        } else {
            // adapterSubproductos is set by the time this handler runs, because clicks are handled
            // only after onCreate has finished and the adapter is created at its end.
            btn_add_car_proscience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null id means no subproduct has been chosen, so nothing is written and a
                    // toast asks for a choice instead.
                    if (adapterSubproductos.getCarroIdSubproducto() != null) {
                        // The match uses both the product id and the subproduct id, so each
                        // subproduct of one product keeps its own cart row and quantity.
                        listValidarProducto = carroDao.validarSubproducto(String.valueOf(varcId), adapterSubproductos.getCarroIdSubproducto());
                        if (listValidarProducto.size() > 0) {
                            updateCantidad = (Integer.parseInt(txt_contador_items.getText().toString())) + (Integer.parseInt(listValidarProducto.get(0).getCantidadCarro()));
                            totalCarro = updateCantidad * Integer.parseInt(varcValor);
                            double total = totalCarro / 1.19;
                            totalCarrosinIva = (int) (total);
                            carroDao.updateCarro(String.valueOf(varcId),
                                    adapterSubproductos.getCarroIdSubproducto(),
                                    String.valueOf(updateCantidad),
                                    String.valueOf(totalCarro),
                                    String.valueOf(totalCarrosinIva));
                        } else {

                            totalCarro = (Integer.parseInt(txt_contador_items.getText().toString()) * Integer.parseInt(varcValor));

                            double total = totalCarro / 1.19;
                            totalCarrosinIva = (int) (total);

                            double valorCarro = Integer.parseInt(varcValor) / 1.19;
                            valorSinIva = (int) valorCarro;

                            // The row name joins the alias and the chosen subproduct's description
                            // with a space, which keeps rows of the same product apart in the
                            // cart.
                            carro = new Carro(varcId,
                                    varcAlias + " " + adapterSubproductos.getCarroDescripcion(),
                                    varcValor,
                                    txt_contador_items.getText().toString(),
                                    String.valueOf(totalCarro),
                                    adapterSubproductos.getCarroIdSubproducto(),
                                    varcImagen,
                                    String.valueOf(totalCarrosinIva),
                                    String.valueOf(valorSinIva));
                            carroDao.insertar(carro);
                        }
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_option_selected), Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

        // Each element is turned back into text with toString and parsed by Gson. An element whose
        // get throws is skipped, so the list can end up shorter than the array.
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                subProductos = gson.fromJson(jsonArray.get(i).toString(), SubProductos.class);
                listasubProductos.add(subProductos);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        btn_mas_subproducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed counter text is the only store of the chosen quantity, and both
                // add-to-cart handlers read it from there.
                int num = Integer.parseInt(txt_contador_items.getText().toString());
                num += 1;
                txt_contador_items.setText(String.valueOf(num));
            }
        });

        btn_menos_subproducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(txt_contador_items.getText().toString());
                // The quantity is never lowered below 1. Pressing minus at 1 leaves the counter
                // unchanged.
                if (num > 1) {
                    num -= 1;
                    txt_contador_items.setText(String.valueOf(num));
                }
            }
        });

        ver_mas_proscience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle state is held in the label text. When it reads the show-more string,
                // both descriptions are shown in full; otherwise the first is cut back to five
                // lines and the ingredients text is hidden.
                if (ver_mas_proscience.getText().toString().equals(getResources().getString(R.string.show_more_infomation_product))) {
                    descripcion1.setMaxLines(Integer.MAX_VALUE);
                    descripcion2.setVisibility(View.VISIBLE);
                    // Justification runs again once the texts are shown in full.
                    TextJustification.justify(descripcion1);
                    TextJustification.justify(descripcion2);
                    ver_mas_proscience.setText(getResources().getString(R.string.show_less_infomation_product));
                } else {
                    descripcion1.setMaxLines(5);
                    descripcion2.setVisibility(View.GONE);
                    ver_mas_proscience.setText(getResources().getString(R.string.show_more_infomation_product));

                }
            }
        });

        imgproduct.setImageResource(varcImagen);
        // Sizes are fractions of the screen. On a 1080x1920 display the image is 756 wide, the
        // header is 192 high, and the image area and the list are 576 high each.
        imgproduct.getLayoutParams().width = (int) (widthPixels * 0.7);
        imgheader.getLayoutParams().height = (int) (heightPixels * 0.10);
        layout_img_product.getLayoutParams().height = (int) (heightPixels * 0.30);
        listviewsubproducts.getLayoutParams().height = (int) (heightPixels * 0.30);

        nombre_producto_proscience.setText(varcAlias);
        descripcion1.setText(varcDescripcion1);
        // The ingredients text gets the localized ingredients label as a prefix.
        descripcion2.setText(String.format("%s %s", getResources().getString(R.string.ingredients), varcDescripcion2));
        TextJustification.justify(descripcion1);

        // Formats the price with digit grouping and swaps commas for dots. For example, 1234567
        // becomes "$ 1.234.567" where the default locale groups digits with commas.
        valor_proscience.setText("$ " + String.format("%,d", Integer.parseInt(varcValor)).replace(',', '.'));

        // Creating the adapter last means its list already holds every parsed subproduct.
        adapterSubproductos = new AdapterSubproductos(getBaseContext(), getArrayListItems(listasubProductos, getBaseContext()));
        listviewsubproducts.setAdapter(adapterSubproductos);

    }

    /**
     * Copies the id, description, availability and varcId of each SubProductos into a
     * SubproductosProscience row, keeping the order. A null or empty input gives an empty list.
     */
    private ArrayList<SubproductosProscience> getArrayListItems(List<SubProductos> subproductosList, Context context) {
        ArrayList<SubproductosProscience> arrayListItems = new ArrayList<>();
        if (subproductosList != null && !subproductosList.isEmpty()) {
            for (int i = 0; i < subproductosList.size(); i++) {
                arrayListItems.add(new SubproductosProscience(
                        subproductosList.get(i).getIdSubproducto(),
                        subproductosList.get(i).getDescripcion(),
                        subproductosList.get(i).isDisponibilidad(),
                        subproductosList.get(i).getVarcId()));
            }
        }
        return arrayListItems;
    }

    /**
     * Back closes the screen without writing anything to the cart.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
