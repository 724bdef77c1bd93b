/*
 * Binds a list of V004recarga transactions to rows of the lista_consumo layout and lets the rows
 * be narrowed by phone number. The adapter keeps two references: originalListarecarga, the full
 * list given at construction, and listaRecarga, the list that getCount, getItem, getItemId and
 * getView read. getView looks up the operator name in a fixed table to choose a drawable and a
 * description, then colours and shows or hides fields by whether the transaction status equals
 * Constante.RECARGA_OK_PROCESADA. The filter from getFilter builds a new list from
 * originalListarecarga, publishResults swaps that list into listaRecarga, and resetData points
 * listaRecarga back at the original.
 */
package com.meldanix.fullmovilandroid.vista.recarga;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.recarga.V004recarga;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.Utilidad;

import java.util.ArrayList;
import java.util.List;

/**
 * Row views are reused through a PersonasHolder stored in each view's tag, so every branch of
 * getView must set all the visibility and colour state it changes, or a recycled row keeps the
 * previous transaction's look.
 */
public class ConsumoListAdapter extends ArrayAdapter<V004recarga> {

    /**
     * Used for the layout inflater, string, colour and drawable resources, and the package name
     * when drawables are resolved by name.
     */
    private final Activity context;
    private String TAG = this.getClass().getSimpleName();
    /**
     * List the rows are drawn from; publishResults and resetData replace it, so getCount and
     * getView follow the latest filter result.
     */
    private List<V004recarga> listaRecarga;
    /**
     * Full, unfiltered list; performFiltering always searches this one, so a new constraint is
     * matched against every row, not only the ones the last filter kept.
     */
    private List<V004recarga> originalListarecarga;
    private Filter opcionesFilter;
    /**
     * Screen size in pixels, read once in the constructor and used to size the operator image of
     * each newly inflated row.
     */
    int displaywidth;
    int displayheight;



    public ConsumoListAdapter(Activity context, List<V004recarga> listaRecarga) {
        // Only the row layout is passed to ArrayAdapter, not the list, so the base class holds no
        // items; getCount, getItem and getItemId are overridden to read listaRecarga instead.
        super(context, R.layout.lista_consumo);
        this.context = context;
        // Both fields start as the same list reference until a filter result replaces
        // listaRecarga.
        this.originalListarecarga = listaRecarga;
        this.listaRecarga = listaRecarga;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displaywidth = metrics.widthPixels;
        displayheight = metrics.heightPixels;
    }

    @Override
    public int getCount() {
        // After a filter with no match listaRecarga is a new empty list, so this returns 0 and no
        // rows are drawn.
        return listaRecarga.size();
    }

    @Override
    public V004recarga getItem(int i) {
        // An out-of-range index or other failure is caught and logged, and a freshly constructed
        // V004recarga is returned instead of null.
        V004recarga recarga = new V004recarga();
        try {
            recarga = listaRecarga.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recarga;
    }

    @Override
    public long getItemId(int position) {
        V004recarga recarga = new V004recarga();
        long id = 0;
        try {
            recarga = listaRecarga.get(position);
            // The id is recaId parsed from its string form; if the index is bad or the text is not
            // accepted by Long.parseLong, the exception is logged and 0 is returned.
            id = Long.parseLong(recarga.getRecaId().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PersonasHolder holder;
        try {
            holder = new PersonasHolder();
            // A recycled view already carries its holder in its tag, so the holder made above is
            // dropped and the cached child views are reused; only a null view is inflated and
            // looked up.
            if (view != null) {
                holder = (PersonasHolder) view.getTag();
            } else {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.lista_consumo, null);
                LinearLayout color = (LinearLayout) view.findViewById(R.id.layou_lista_consumo);
                TextView txtNumerotelefono = (TextView) view.findViewById(R.id.consumo_numero_telefono);
                TextView txtNombreoperador = (TextView) view.findViewById(R.id.consumo_nombre_operador);
                TextView txt_comsumo_description = (TextView) view.findViewById(R.id.txt_comsumo_description);
                TextView txtEstadorecarga = (TextView) view.findViewById(R.id.consumo_estado_recarga);
                TextView txtValorrecarga = (TextView) view.findViewById(R.id.consumo_valor_recarga);
                TextView txtValoradicional = (TextView) view.findViewById(R.id.consumo_valoradicional);
                TextView txtFecharecarga = (TextView) view.findViewById(R.id.consumo_fecha_recarga);
                TextView txtCodigotransacion = (TextView) view.findViewById(R.id.consumo_codigo_transacion);
                ImageView imageOperador = (ImageView) view.findViewById(R.id.image_operador);
                TextView txt_consumo_adicional = (TextView) view.findViewById(R.id.txt_consumo_adicional);
                TextView txt_id_transaction = (TextView) view.findViewById(R.id.txt_id_transaction);
                TextView ingress_intake = (TextView) view.findViewById(R.id.ingress_intake);
                TextView txt_ingress = (TextView) view.findViewById(R.id.txt_ingress);

                // The operator image is sized from the screen: width 18% of the screen width and
                // height 15% of the screen height, truncated to int; on a 1080 by 1920 screen that
                // is 194.4, so 194 px wide, and 288 px tall.
                ViewGroup.LayoutParams params = imageOperador.getLayoutParams();
                double width = displaywidth * 0.18;
                params.width = (int) width;
                params = imageOperador.getLayoutParams();
                Double height = displayheight * 0.15;
                params.height = height.intValue();

                holder.color = color;
                holder.imageOperador = imageOperador;
                holder.txtNumerotelefono = txtNumerotelefono;
                holder.txtNombreoperador = txtNombreoperador;
                holder.txt_comsumo_description = txt_comsumo_description;
                holder.txtEstadorecarga = txtEstadorecarga;
                holder.txtValorrecarga = txtValorrecarga;
                holder.txtValoradicional = txtValoradicional;
                holder.txtFecharecarga = txtFecharecarga;
                holder.txtCodigotransacion = txtCodigotransacion;
                holder.txt_consumo_adicional = txt_consumo_adicional;
                holder.txt_id_transaction = txt_id_transaction;
                holder.txt_ingress = txt_ingress;
                holder.ingress_intake = ingress_intake;

                // Storing the holder lets later calls with this view skip the findViewById
                // lookups.
                view.setTag(holder);
            }
            // Reads from listaRecarga so the row matches the filtered list whose size getCount
            // reports.
            V004recarga recarga = listaRecarga.get(position);

            // Lookup table of 43 rows, each holding a drawable resource name in column 0, the
            // operator name as getOperNombre returns it in column 1, and a description string in
            // column 2.
            String[][] opciones = new String[43][3];

            opciones[0][0] = "claro36";
            opciones[0][1] = "CLARO";
            // Column 2 takes one of five description strings: topup_value_intake,
            // package_value_intake, pin_value_intake, soat_value_intake or
            // tradition_certified_value_intake.
            opciones[0][2] =context.getResources().getString(R.string.topup_value_intake);

            opciones[1][0] = "movistar36";
            opciones[1][1] = "MOVISTAR";
            opciones[1][2] =context.getResources().getString(R.string.topup_value_intake);

            opciones[2][0] = "tigo36";
            opciones[2][1] = "TIGO";
            opciones[2][2] =context.getResources().getString(R.string.topup_value_intake);

            opciones[3][0] = "avantel36";
            opciones[3][1] = "AVANTEL";
            opciones[3][2] =context.getResources().getString(R.string.topup_value_intake);

            opciones[4][0] = "etb36";
            opciones[4][1] = "ETB";
            opciones[4][2] = context.getResources().getString(R.string.topup_value_intake);

            opciones[5][0] = "directv36";
            opciones[5][1] = "DIRECTV";
            opciones[5][2] = context.getResources().getString(R.string.topup_value_intake);

            opciones[6][0] = "virgin36";
            opciones[6][1] = "VIRGIN";
            opciones[6][2] = context.getResources().getString(R.string.topup_value_intake);

            opciones[7][0] = "exito36";
            opciones[7][1] = "MOVIL EXITO";
            opciones[7][2] = context.getResources().getString(R.string.topup_value_intake);

            opciones[8][0] = "paquete_tigo_36";
            opciones[8][1] = "PAQUETES TIGO";
            opciones[8][2] = context.getResources().getString(R.string.package_value_intake);

            opciones[9][0] = "paquete_claro_36";
            opciones[9][1] = "PAQUETES CLARO";
            opciones[9][2] = context.getResources().getString(R.string.package_value_intake);

            opciones[10][0] = "virginpaquetes_36";
            opciones[10][1] = "PAQUETES VIRGIN";
            opciones[10][2] = context.getResources().getString(R.string.package_value_intake);

            opciones[11][0] = "betplay_36";
            opciones[11][1] = "BETPLAY";
            opciones[11][2] = context.getResources().getString(R.string.topup_value_intake);

            opciones[12][0] = "flashmobile_36";
            opciones[12][1] = "FLASH";
            opciones[12][2] = context.getResources().getString(R.string.topup_value_intake);

            opciones[13][0] = "minuterasfm_36";
            opciones[13][1] = "MINUTERAS";
            opciones[13][2] = context.getResources().getString(R.string.package_value_intake);

            opciones[14][0] = "paquetemovistar_36";
            opciones[14][1] = "PAQUETES MOVISTAR";
            opciones[14][2] = context.getResources().getString(R.string.package_value_intake);

            opciones[15][0] = "paquetesavantel";
            opciones[15][1] = "PAQUETES AVANTEL";
            opciones[15][2] = context.getResources().getString(R.string.package_value_intake);

            opciones[16][0] = "paqueteetb";
            opciones[16][1] = "PAQUETES ETB";
            opciones[16][2] = context.getResources().getString(R.string.package_value_intake);

            opciones[17][0] = "xbox_pines";
            opciones[17][1] = "XBOX LIVE PINES";
            opciones[17][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[18][0] = "imvu_pines";
            opciones[18][1] = "IMVU PINES";
            opciones[18][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[19][0] = "office_pines";
            opciones[19][1] = "OFFICE PINES";
            opciones[19][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[20][0] = "playstation_pines";
            opciones[20][1] = "PLAYSTATION PINES";
            opciones[20][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[21][0] = "minecraft_pines";
            opciones[21][1] = "MINECRAFT PINES";
            opciones[21][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[22][0] = "rixty_pines";
            opciones[22][1] = "RIXTY PINES";
            opciones[22][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[23][0] = "kaspersky_pines";
            opciones[23][1] = "ANTIVIRUS KASPERSKY PINES";
            opciones[23][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[24][0] = "spotify_pines";
            opciones[24][1] = "SPOTIFY PINES";
            opciones[24][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[25][0] = "xbox_sub_pines";
            opciones[25][1] = "XBOX SUSCRIPCION PINES";
            opciones[25][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[26][0] = "netflix";
            opciones[26][1] = "NETFLIX";
            opciones[26][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[27][0] = "soat";
            opciones[27][1] = "SOAT";
            opciones[27][2] = context.getResources().getString(R.string.soat_value_intake);

            opciones[28][0] = "buenofon";
            opciones[28][1] = "BUENOFON";
            opciones[28][2] = context.getResources().getString(R.string.topup_value_intake);

            opciones[29][0] = "astropay";
            opciones[29][1] = "ASTROPAY";
            opciones[29][2] = context.getResources().getString(R.string.topup_value_intake);

            opciones[30][0] = "certificado_tradicion";
            opciones[30][1] = "CERTIFICADO TRADICION";
            opciones[30][2] = context.getResources().getString(R.string.tradition_certified_value_intake);

            opciones[31][0] = "paquetesexito";
            opciones[31][1] = "PAQUETES EXITO";
            opciones[31][2] = context.getResources().getString(R.string.package_value_intake);

            opciones[32][0] = "paquetesbuenofon";
            opciones[32][1] = "PAQUETES BUENOFON";
            opciones[32][2] = context.getResources().getString(R.string.package_value_intake);

            opciones[33][0] = "deezer";
            opciones[33][1] = "DEEZER";
            opciones[33][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[34][0] = "tinder_gold";
            opciones[34][1] = "TINDER GOLD";
            opciones[34][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[35][0] = "tinder_plus";
            opciones[35][1] = "TINDER PLUS";
            opciones[35][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[36][0] = "datacredito";
            opciones[36][1] = "DATACREDITO";
            opciones[36][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[37][0] = "paquetes_lov";
            opciones[37][1] = "PAQUETES LOV";
            opciones[37][2] = context.getResources().getString(R.string.package_value_intake);

            opciones[38][0] = "winsport";
            opciones[38][1] = "WIN_SPORT";
            opciones[38][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[39][0] = "plan_mi_familia";
            opciones[39][1] = "PLAN MI FAMILIA";
            opciones[39][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[40][0] = "plan_muy_familiar";
            opciones[40][1] = "PLAN MY FAMILIAR";
            opciones[40][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[41][0] = "plan_repatriacion";
            opciones[41][1] = "PLAN REPATRIACION";
            opciones[41][2] = context.getResources().getString(R.string.pin_value_intake);

            opciones[42][0] = "olivos_pagos";
            opciones[42][1] = "OLIVOS PAGOS";
            opciones[42][2] = context.getResources().getString(R.string.pin_value_intake);

            String txt_tipo_recarga ="";
            String img_resource = "";
            // Matching is by exact, case-sensitive equality of column 1 with getOperNombre; the
            // loop does not stop early, but the names in column 1 are all distinct, so at most one
            // row sets img_resource and txt_tipo_recarga, and with no match both keep their
            // initial values.
            for (int i=0; i<43; i++){
                if(opciones[i][1].equals(recarga.getOperNombre())){
                    img_resource = opciones[i][0];
                    txt_tipo_recarga = opciones[i][2];
                }
            }
            System.out.println("tipo_recarga"+txt_tipo_recarga);

            // The drawable id is resolved at runtime from the column 0 name within this app's
            // package, so each such name must match a drawable resource for the logo to appear.
            int id = context.getResources().getIdentifier(img_resource, "drawable", context.getPackageName());
            holder.imageOperador.setImageResource(id);

            holder.txt_comsumo_description.setText(txt_tipo_recarga);
            holder.txtNumerotelefono.setText(recarga.getRecaNumerotelefono());
            holder.txtNombreoperador.setText(recarga.getOperNombre());
            holder.txtValorrecarga.setText(Utilidad.formatoNumero(String.valueOf(recarga.getRecaValor()), "###,###.##"));
            holder.txtFecharecarga.setText(recarga.getFechaRecarga());

            String codigo_transacion = "";
            // A missing code can arrive either as null or as the literal text "null"; both are
            // shown as an empty string rather than printed.
            if (recarga.getCodigoTransacion() != null && !recarga.getCodigoTransacion().equals("null"))
                codigo_transacion = recarga.getCodigoTransacion();
            holder.txtCodigotransacion.setText(codigo_transacion);

            // The extra value and its label appear only when its integer part is above zero; the
            // else branch hides both again because the row may be recycled from one where they
            // were visible.
            if (recarga.getRecaValoradicional().intValue() > 0) {
                holder.txtValoradicional.setText(Utilidad.formatoNumero(String.valueOf(recarga.getRecaValoradicional()), "###,###.##"));
                holder.txtValoradicional.setVisibility(View.VISIBLE);
                holder.txt_consumo_adicional.setVisibility(View.VISIBLE);
            } else {
                holder.txtValoradicional.setVisibility(View.GONE);
                holder.txt_consumo_adicional.setVisibility(View.GONE);
            }

            // Only a non-null status equal to Constante.RECARGA_OK_PROCESADA counts as success;
            // any other value, including null, takes the failure branch. Success shows the
            // transaction id, code and commission, with the commission formatted like the amount,
            // in dark green text.
            if (recarga.getEsreId() != null && recarga.getEsreId().intValue() == Constante.RECARGA_OK_PROCESADA) {
                holder.txtNumerotelefono.setTextColor(getContext().getResources().getColor(R.color.verde_oscuro));
                holder.txtEstadorecarga.setText(context.getResources().getString(R.string.exitosa));
                holder.txt_id_transaction.setVisibility(View.VISIBLE);
                holder.txtCodigotransacion.setVisibility(View.VISIBLE);
                holder.ingress_intake.setVisibility(View.VISIBLE);
                holder.txt_ingress.setVisibility(View.VISIBLE);
                holder.txtEstadorecarga.setTextColor(getContext().getResources().getColor(R.color.verde_oscuro));
                holder.txtNombreoperador.setTextColor(getContext().getResources().getColor(R.color.verde_oscuro));
                holder.txtCodigotransacion.setTextColor(getContext().getResources().getColor(R.color.negro));
                holder.ingress_intake.setText(Utilidad.formatoNumero(String.valueOf(recarga.getRecaValorComision()), "###,###.##"));
            } else {
                // Every view that the success branch shows is hidden here, so a recycled row never
                // displays a previous transaction's code or commission.
                holder.txtNumerotelefono.setTextColor(getContext().getResources().getColor(R.color.rojo));
                holder.txtEstadorecarga.setText(context.getResources().getString(R.string.fallida));
                holder.txt_id_transaction.setVisibility(View.GONE);
                holder.txtCodigotransacion.setVisibility(View.GONE);
                holder.ingress_intake.setVisibility(View.GONE);
                holder.txt_ingress.setVisibility(View.GONE);
                holder.txtEstadorecarga.setTextColor(getContext().getResources().getColor(R.color.rojo));
                holder.txtNombreoperador.setTextColor(getContext().getResources().getColor(R.color.rojo)); //rojo alerta
            }
        }catch (Exception e){
            // Any exception while binding is logged and the view is still returned, with whatever
            // fields were set before the failure.
            e.printStackTrace();
        }
        return view;
    }


    public void resetData() {
        // Points the shown list back at the list given at construction.
        listaRecarga = originalListarecarga;
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so every call returns the same filter instance.
        if (opcionesFilter == null)
            opcionesFilter = new PlanetFilter();

        return opcionesFilter;
    }

    /**
     * Filters by phone number; Android's Filter runs performFiltering on a worker thread and
     * publishResults on the UI thread, which is why only publishResults replaces listaRecarga.
     */
    private class PlanetFilter extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults filterResults = new FilterResults();
            try {
                // A null or empty constraint returns the original list itself; otherwise each row
                // whose getRecaNumerotelefono contains the constraint, ignoring case, is copied
                // into a new list, so "300" keeps "3001234567" and drops "3109876543".
                if (constraint != null && constraint.length() != 0) {
                    List<V004recarga> tempList = new ArrayList<V004recarga>();
                    for (int i = 0; i < originalListarecarga.size(); i++) {
                        V004recarga f = originalListarecarga.get(i);
                        if (f.getRecaNumerotelefono().toUpperCase().contains(constraint.toString().toUpperCase()))
                            tempList.add(f);
                    }
                    filterResults.values = tempList;
                    filterResults.count = tempList.size();
                } else {
                    filterResults.values = originalListarecarga;
                    filterResults.count = originalListarecarga.size();
                }
            } catch (Exception e) {
                // If a row's phone number is null the exception is logged and the results keep
                // their default count of 0, which publishResults treats as no match and empties
                // the list.
                e.printStackTrace();
            }
            return filterResults;
        }

        /**
         * Notify about filtered list to ui
         *
         * @param constraint text
         * @param results filtered result
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // When nothing matches, the shown list is emptied and the view is invalidated.
            if (results.count == 0) {
                listaRecarga = new ArrayList<V004recarga>();
                notifyDataSetInvalidated();
            } else {
                // Otherwise the result list, or the original list itself for an empty constraint,
                // becomes the shown list and the rows are redrawn.
                listaRecarga = (List<V004recarga>) results.values;
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Caches the child views found once per inflated row; getView reads them back through the
     * view's tag.
     */
    private static class PersonasHolder {

        LinearLayout color;
        TextView txtNumerotelefono;
        TextView txtNombreoperador;
        TextView txt_comsumo_description;
        TextView txtEstadorecarga;
        TextView txtValorrecarga;
        TextView txtValoradicional;
        TextView txtFecharecarga;
        TextView txtCodigotransacion;
        ImageView imageOperador;
        TextView txt_consumo_adicional;
        TextView txt_id_transaction;
        TextView ingress_intake;
        TextView txt_ingress;
    }
}
