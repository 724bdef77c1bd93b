package com.meldanix.fullmovilandroid.utilidad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.DecimalFormat;

public class Utilidad {

    /**
     * Devuelve el texto, o "" cuando es null.
     */
    public static String validaNull(String texto) {
        return texto == null ? "" : texto;
    }

    /**
     * Da formato a un numero escrito como texto con el patron de DecimalFormat, por ejemplo
     * "###,###.##". Un texto que no es numero, como "null", da "".
     */
    public static String formatoNumero(String numero, String patron) {
        try {
            // The separators follow the default locale. Example: "1234567.891" with "###,###.##"
            // gives "1,234,567.89".
            return new DecimalFormat(patron).format(Double.parseDouble(numero));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Ajusta la altura de un ListView que esta dentro de un ScrollView a la suma de sus filas, sin
     * pasar de alturaMaxima pixeles. Sin adapter no hace nada.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int alturaMaxima) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Before layout the width is 0, so rows are measured with no width limit. Wrapping text
        // may then measure shorter.
        int medidaAncho = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int alturaTotal = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row is built for each position, with no recycling, so every row is inflated
            // once per call.
            View fila = adapter.getView(i, null, listView);
            fila.measure(medidaAncho, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            alturaTotal += fila.getMeasuredHeight();
        }
        // n rows have n-1 dividers: three 100 px rows with 2 px dividers give 304.
        alturaTotal += listView.getDividerHeight() * (adapter.getCount() - 1);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = Math.min(alturaTotal, alturaMaxima);
        listView.setLayoutParams(params);
    }
}
