/*
 * RecyclerView adapter that shows each ProductosProscience as a name, a price and an image, and
 * turns a tap on the image into an AdapterProscience.ConsultSubproductos task. The list and
 * context are kept exactly as passed in, so getItemCount follows the list's current size. Each tap
 * passes that cell's product fields, together with the user's login data, to a new task.
 */
package com.meldanix.fullmovilandroid.vista.Proscience;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.vista.panel.AdapterProscience;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.panel.ProductosProscience;

import java.util.List;

public class AdapterSugerenciasCarro extends RecyclerView.Adapter<AdapterSugerenciasCarro.viewHolder> {

    List<ProductosProscience> productosProsciences;
    Context context;
    private AdapterProscience.ConsultSubproductos consultSubproductos;
    static View formularioView;
    static ProgressBar progresoView;

    public AdapterSugerenciasCarro(List<ProductosProscience> productosProsciences, Context context) {
        this.productosProsciences = productosProsciences;
        this.context = context;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with a null root means the item layout's own root layout params are not
        // applied; the RecyclerView supplies default ones instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sugerencias_list,null,false);

        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {

        holder.text_name_proscience.setText(productosProsciences.get(position).getNameProscience());
        // The price string must parse as an int, otherwise parseInt throws during binding;
        // grouping digits with %,d and turning commas into dots renders 15000 as "$ 15.000" where
        // the default locale groups with commas.
        holder.text_value_proscience.setText("$ " + String.format("%,d", Integer.parseInt(productosProsciences.get(position).getValueProscience())).replace(',', '.'));
        holder.img_list_proscience.setImageResource( productosProsciences.get(position).getImageProscience());
        holder.img_list_proscience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the logged-in user from a static field on OpcionventaActivity, so that
                // field must be set before any suggestion is tapped. The timeout is passed to the
                // task unchanged.
                consultSubproductos = new AdapterProscience.ConsultSubproductos(OpcionventaActivity.v001usuario.getUsuaLogin(),
                        OpcionventaActivity.v001usuario.getUsuaClave(), Constante.TIME_OUT_2,
                        productosProsciences.get(position).getVarc_id(), productosProsciences.get(position).getImageProscience(),
                        productosProsciences.get(position).getVarcalias(), productosProsciences.get(position).getDescriptionProscience(),
                        productosProsciences.get(position).getVarcDescripcion2(), productosProsciences.get(position).getValueProscience());
                // A new task is created per tap and stored in the field, replacing the previous
                // one; the position captured at bind time picks the product.
                consultSubproductos.execute((Void) null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productosProsciences.size();
    }

    /**
     * Holds the three views of one suggestion cell and sizes its image relative to the whole
     * screen, not to the cell.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        TextView text_name_proscience,text_value_proscience;
        ImageView img_list_proscience;


        public viewHolder(@NonNull View itemView) {
            super(itemView);
            text_name_proscience = itemView.findViewById(R.id.text_name_proscience);
            text_value_proscience = itemView.findViewById(R.id.text_value_proscience);
            img_list_proscience = itemView.findViewById(R.id.img_list_proscience);

            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;

            // Casting truncates: on a 1080 by 1920 screen the image becomes 216 px wide and 268 px
            // high (1920 * 0.14 = 268.8).
            img_list_proscience.getLayoutParams().width = (int) (width * 0.20);
            img_list_proscience.getLayoutParams().height = (int) (height * 0.14);
        }
    }
}
