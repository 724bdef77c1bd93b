/*
 * Adapts a list of Tboperador objects for an operator spinner, drawing each entry as a row with
 * the operator's name and a logo. The same row-building method serves both the closed spinner and
 * its drop-down. The item id of each position comes from the operator's id.
 */
package com.meldanix.fullmovilandroid.vista.recarga;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.operador.Tboperador;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<String> {
    private String TAG = getClass().getSimpleName();

    private Context ctx;
    private ArrayList<Tboperador> data;
    private Integer[] imageArray;

    /**
     * listItems must hold Tboperador objects, since getView and getItemId read it through data as
     * Tboperador; textViewResourceId is not used.
     */
    public SpinnerAdapter(Context context, int textViewResourceId, ArrayList listItems, Integer[] imageArray) {
        super(context, R.layout.spinner_operador, R.id.imagen, listItems);
        this.ctx = context;
        this.data = listItems;
        this.imageArray = imageArray;
    }

    @Override
    public long getItemId(int position) {
        // Converts the operator id to a long by parsing its string form, so the spinner's selected
        // item id is the operator id rather than the position.
        return Long.parseLong(String.valueOf(data.get(position).getOperId()));
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows reuse getView, so the open list looks the same as the closed spinner.
        return getView(position, convertView, parent);
    }

    public View getView(int position, View convertView, ViewGroup parent){
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is not reused.
        View row = inflater.inflate(R.layout.spinner_operador, parent, false);

        Tboperador operador = data.get(position);
        TextView nombre = row.findViewById(R.id.nombre);
        nombre.setText(operador.getOperNombre());
        ImageView logo = row.findViewById(R.id.imagen);
        try {
            Log.i(TAG, operador.getOperLogomobile());
            // The logo is looked up as a drawable resource by name
            String image = operador.getOperLogomobile();
            // getIdentifier returns 0 when no drawable has that name; any exception raised while
            // logging or looking up the logo is printed, and the row is still returned with its
            // name set.
            int id = ctx.getResources().getIdentifier(image,
                    "drawable", ctx.getPackageName());
            logo.setImageResource(id);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        catch(Exception e){
            e.printStackTrace();
        }

        return row;
    }

}
