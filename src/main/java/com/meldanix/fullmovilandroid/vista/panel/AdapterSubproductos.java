/*
 * Shows subproducts as rows with checkboxes and allows only one to be checked at a time. The
 * selection is kept in a boolean array indexed by position. A click marks only that position and
 * redraws the list, and records that subproduct's id and description. Callers read these through
 * the two getters, which return null until a box has been clicked.
 */
package com.meldanix.fullmovilandroid.vista.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.Proscience.SubproductosProscience;

import java.util.ArrayList;

public class AdapterSubproductos extends BaseAdapter {

    private Context context;
    private ArrayList<SubproductosProscience> subProductos;

    /**
     * Sized once from the list's size in the constructor, so the list must not grow afterwards or
     * array[position] goes out of bounds.
     */
    boolean []array;

    /**
     * Set by the most recent checkbox click and null before any click.
     */
    String idSubproducto;
    String descripcion;


    public AdapterSubproductos(Context context, ArrayList<SubproductosProscience> subProductos){
        this.context=context;
        this.subProductos=subProductos;
        array = new boolean[subProductos.size()];
    }

    @Override
    public int getCount() {
        return this.subProductos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.subProductos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final SubproductosProscience item= (SubproductosProscience) getItem(position);

        ViewHolder holder = new ViewHolder();

        //Inflamos el layout
        convertView = LayoutInflater.from(context).inflate(R.layout.subproducts_list,null);

        //Capturamos la vista
        holder.textView = (TextView)convertView.findViewById(R.id.text_description_subproducto);
        holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkBox_subproducto);

        //Añadimos los datos
        holder.textView.setText(item.getDescripcion());
        // The checked state comes from the array rather than the recycled view, which keeps the
        // single selection correct after a redraw.
        holder.checkBox.setChecked(array[position]);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Every other position is cleared, so clicking a checked box leaves it checked
                // rather than toggling it off.
                for (int i = 0; i < array.length; i++) {
                    if (i == position) {
                        array[i] = true;
                    } else {
                        array[i] = false;
                    }
                }
                //Le decimos al data set que cambio
                notifyDataSetChanged();

                idSubproducto = String.valueOf(item.getIdSubproducto());
                descripcion=String.valueOf(item.getDescripcion());
            }
        });

        //Devolvemos la vista ya "inflada"
        return convertView;
    }

    /**
     * Returns the last clicked subproduct's id as a string, or null if no box has been clicked.
     */
    public String getCarroIdSubproducto() {
        return idSubproducto;
    }
    public String getCarroDescripcion() {
        return descripcion;
    }

    /**
     * Only used to group the two views while one row is built.
     */
    class ViewHolder
    {
        TextView textView;
        CheckBox checkBox;
    }
}
