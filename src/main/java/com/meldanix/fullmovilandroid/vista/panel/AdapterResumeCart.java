/*
 * Shows the cart's rows, each with a quantity counter and minus and plus buttons. Every change
 * recomputes the row's subtotal as unit price times quantity, and the pre-tax subtotal as that
 * value divided by 1.19. The row is then written through CarroDao and the new cart total is pushed
 * to CarroFragment.updateCarro. Pressing minus at quantity 1 deletes the row instead.
 */
package com.meldanix.fullmovilandroid.vista.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.carro.Carro;
import com.meldanix.fullmovilandroid.dao.carro.CarroDao;
import com.meldanix.fullmovilandroid.vista.Proscience.CarroFragment;

import java.util.ArrayList;

public class AdapterResumeCart extends BaseAdapter {

    private Context context;
    private ArrayList<Carro> carros;
    private CarroDao carroDao;

    public AdapterResumeCart(Context context,ArrayList<Carro> carros,CarroDao carroDao){
        this.context=context;
        this.carros=carros;
        this.carroDao=carroDao;
    }

    @Override
    public int getCount() {
        return this.carros.size();
    }

    @Override
    public Object getItem(int position) {
        return this.carros.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView( int position, View convertView, final ViewGroup parent) {
        final Carro item= (Carro) getItem(position);
        // A new row is inflated on every call, so each button's listener is bound to this
        // position's Carro.
        convertView= LayoutInflater.from(context).inflate(R.layout.cart_list,null);

        ImageView imagen = (ImageView) convertView.findViewById(R.id.img_list_proscience);
        TextView name = (TextView) convertView.findViewById(R.id.text_name_proscience);
        TextView value = (TextView) convertView.findViewById(R.id.text_value_proscience);
        final TextView txt_contador_items=(TextView)convertView.findViewById(R.id.txt_contador_items);
        Button btn_menos_subproducto=(Button)convertView.findViewById(R.id.btn_menos_subproducto);
        Button btnmas_subproducto=(Button)convertView.findViewById(R.id.btn_mas_subproducto);

        imagen.setImageResource(item.getVarcImagen());
        name.setText(item.getProductoCarro());
        // The clicks below read the quantity back from this TextView's text, so the displayed
        // count is the value that gets incremented or decremented.
        txt_contador_items.setText(item.getCantidadCarro());
        // Shows the unit price, using the same dot-grouping format as the product list.
        value.setText("$ " + String.format("%,d",Integer.parseInt(item.getValorCarro())).replace(',', '.'));

        btn_menos_subproducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int contador=0;
                contador=Integer.parseInt(txt_contador_items.getText().toString());


                // At quantity 1 the row is removed from storage and CarroFragment is left to
                // refresh. The count below 1 is never written.
                if(contador==1){
                    carroDao.deleteCarro(String.valueOf(item.getVarcIdCarro()),item.getIdSubproductoCarro());
                    CarroFragment.deleteItemCarro(parent.getContext());
                }

                // A count of 1 does not reach this branch, because the delete above does not
                // change contador.
                if(contador>1) {
                    contador -= 1;

                    // For example, a price of "10000" going from 3 to 2 gives subtotal 20000 and a
                    // pre-tax subtotal of 16806, since 20000/1.19 = 16806.7 truncated.
                    int subtotal=(Integer.parseInt(item.getValorCarro()) * contador);
                    int subtotalSinIva= (int) (Double.valueOf(subtotal)/1.19);
                    txt_contador_items.setText(String.valueOf(contador));

                    // The row is identified by its varc id together with its subproduct id. Every
                    // value is passed as a string.
                    carroDao.updateCarro(String.valueOf(item.getVarcIdCarro()), item.getIdSubproductoCarro(),String.valueOf(contador),String.valueOf(subtotal),String.valueOf(subtotalSinIva));
                    // The total is read back from CarroDao after the update, so the fragment shows
                    // the stored sum.
                    CarroFragment.updateCarro(carroDao.totalcarro());
                }
            }
        });

        btnmas_subproducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int contador=0;
                contador=Integer.parseInt(txt_contador_items.getText().toString());
                // There is no upper limit on the count. The int product in the next line grows
                // with it.
                contador+=1;
                int subtotal=(Integer.parseInt(item.getValorCarro()) * contador);
                int subtotalSinIva= (int) (Double.valueOf(subtotal)/1.19);
                txt_contador_items.setText(String.valueOf(contador));

                carroDao.updateCarro(String.valueOf(item.getVarcIdCarro()), item.getIdSubproductoCarro(),String.valueOf(contador),String.valueOf(subtotal),String.valueOf(subtotalSinIva));
                CarroFragment.updateCarro(carroDao.totalcarro());
            }
        });
        return convertView;
    }
}
