/*
 * Adapts operator value rows to the two-line built-in list item. The superclass inflates or
 * recycles the row and writes toString into text1. getView then overwrites text1 with the alias
 * and fills text2 with the customer price.
 */
package com.meldanix.fullmovilandroid.utilidad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldanix.fullmovilandroid.dao.valores.V017operadorValorApp;
import com.meldanix.fullmovilandroid.utilidad.Utilidad;

import java.util.List;

/**
 * Lista de paquetes de un operador: cada fila muestra el nombre del paquete y el valor que paga el
 * cliente; getItem devuelve la fila.
 */
public class ValoresAdapter extends ArrayAdapter<V017operadorValorApp> {

    public ValoresAdapter(Context context, List<V017operadorValorApp> valores) {
        // Passing text1 as the field id lets ArrayAdapter find its text view inside the two-line
        // layout; text2 is filled only in getView.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, valores);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View fila = super.getView(position, convertView, parent);
        // The price is turned to text with String.valueOf and then formatted, so 1500 shows with
        // the default locale's grouping, as "$ 1,500" in English. A value whose text doesn't parse
        // as a number shows as "$ " alone.
        V017operadorValorApp valor = getItem(position);
        ((TextView) fila.findViewById(android.R.id.text1)).setText(valor.getVarcAlias());
        ((TextView) fila.findViewById(android.R.id.text2)).setText(
                "$ " + Utilidad.formatoNumero(String.valueOf(valor.getOpvaDescuentacliente()), "###,###.##"));
        return fila;
    }
}
