/*
 * Builds the operator choice for the top-up screen in two ways that share the loaded operator
 * list. cargaroperadores loads every operator through OperadorDao, keeps those in the requested
 * category and shows them in a three-column RecyclerView through ProvidersAdapter.
 * cargarButtonsValores walks the same listaOperador, so it needs cargaroperadores to have filled
 * it first, and lays out ImageButtons three per TableRow in tableLayout, each of which opens
 * RecargaActivity with that operator's data. Both methods catch and print any exception instead of
 * rethrowing it.
 */
package com.meldanix.fullmovilandroid.vista.recarga;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.operador.OperadorDao;
import com.meldanix.fullmovilandroid.dao.operador.Tboperador;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;

import java.util.ArrayList;
import java.util.List;

public class CargaBotones extends AppCompatImageButton{

    private Integer  codigoValor;
    private Integer  codigoOperador;
    private String imagenOperador;
    private String nombreOperador;
    private boolean paquete;
    private OperadorDao opDao;
    TableLayout tableLayout;
    /**
     * Static, so shared by every instance; each button click overwrites it and passes it to
     * RecargaActivity as USUARIO_ACTIVO.
     */
    public static V001usuario v001usuario;
    /**
     * Full, unfiltered list from the last cargaroperadores call, which cargarButtonsValores also
     * iterates; it stays null until that call has run.
     */
    List<Tboperador> listaOperador;

    RecyclerView providersRv;
    ProvidersAdapter providersAdapter;

      /**
       * Operator ids compared as strings against getOperId().toString(); it is filled inside the
       * button loop.
       */
      ArrayList<String> soat_invisible = new ArrayList<String>();
    public CargaBotones(Context context) {
        super(context);
    }

    // Metodo para cargar botones dinamicos en la recarga
    public void cargaroperadores(final Context context, Integer idcategoria, View view, int resource) {

        // Built from the view's own context, not from the context argument.
        opDao = new OperadorDao(getContext());
        try {
            listaOperador = opDao.operadores();
            // With no operators nothing is set up, and the RecyclerView keeps whatever adapter it
            // had.
            if (!listaOperador.isEmpty()) {
                ArrayList<Tboperador> items = new ArrayList<Tboperador>();
                for (int i = 0; i < listaOperador.size(); i++) {

                    // items keeps only the operators of the requested category, in the order the
                    // DAO returned them.
                    if (listaOperador.get(i).getOperCategoria() == idcategoria) {
                        items.add(listaOperador.get(i));
                    }
                }
                // Taken from the first entry of the unfiltered list, so it can belong to a
                // category other than idcategoria.
                codigoOperador = listaOperador.get(0).getOperId();
                nombreOperador = listaOperador.get(0).getOperNombre();


                System.out.println("codigoOperador" + codigoOperador);
                System.out.println("nombreOperador" + nombreOperador);

                // resource is the RecyclerView's id inside view; if no view has that id, the null
                // result fails below and the catch only prints it.
                providersRv = (RecyclerView) view.findViewById(resource);

                int mNoOfColumns = 3;
                providersRv.setLayoutManager(new GridLayoutManager(getContext(), mNoOfColumns));

                //fixed size true de acuerdo a la altura de los registros
                providersRv.setHasFixedSize(true);

                //animator por defecto
                providersRv.setItemAnimator(new DefaultItemAnimator());

                // The adapter only receives the filtered items, not listaOperador.
                providersAdapter = new ProvidersAdapter(this.getContext(), items);
                providersRv.setAdapter(providersAdapter);

            }

        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    private void cargarButtonsValores(final Integer codigoOperador, final Context context, Integer categoria) {

        try {
            // Screen size in pixels sets the button size: on a 1080 by 1920 screen each button is
            // 1080/3 = 360 wide and 1920/6 = 320 high.
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;

            TableRow.LayoutParams HeaderLayoutParams = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.MATCH_PARENT, 1.0f);
            // Removes earlier buttons, so a repeat call rebuilds the grid instead of appending to
            // it.
            tableLayout.removeAllViews();
            TableRow row = new TableRow(context);

            row.setLayoutParams(HeaderLayoutParams);

            // One params object is given to every button, so the width and height set on it below
            // apply to all of them.
            TableRow.LayoutParams HeaderLayout = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);

            int cols = 0;

            for (int i = 0; i < listaOperador.size(); i++) {

                imagenOperador = listaOperador.get(i).getOperLogomobile();
                // Resolves the operator's logo as a drawable name in this app's package;
                // getIdentifier gives 0 when no such drawable exists.
                int imgId = getResources().getIdentifier(imagenOperador, "drawable", context.getPackageName());
                final ImageButton boton = new ImageButton(context);

                // Operadores de SOAT que no se muestran en tienda

                soat_invisible.add("43");
                soat_invisible.add("44");
                soat_invisible.add("45");
                soat_invisible.add("46");
                soat_invisible.add("47");
                soat_invisible.add("48");
                soat_invisible.add("49");
                soat_invisible.add("50");
                soat_invisible.add("51");
                soat_invisible.add("52");

                // Operators outside the category or whose id is listed above get no button and
                // take no column.
                if (listaOperador.get(i).getOperCategoria() == categoria  && !soat_invisible.contains(listaOperador.get(i).getOperId().toString())) {
                    cols++;


                    boton.setPadding(1, 1, 1, 1);
                    boton.setLayoutParams(HeaderLayout);
                    boton.setImageResource(imgId);
                    boton.setBackgroundResource(R.drawable.boton_redondo);
                    boton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Tags carry the operator data to the click handler, which reads them back as
                    // strings; the package flag is stored as text.
                    boton.setTag(R.id.imagen_operador, imagenOperador);
                    boton.setTag(R.id.nombre_operador, listaOperador.get(i).getOperNombre());
                    boton.setTag(R.id.categoria_operador, listaOperador.get(i).isOperPaquete().toString());
                    boton.getLayoutParams().width = (width / 3);
                    boton.getLayoutParams().height = (height / 6);
                    // The operator id becomes the view id and is sent as the "id" extra on click.
                    boton.setId(listaOperador.get(i).getOperId());

                    boton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                v001usuario = new OpcionventaActivity().v001usuario();

                                String idImagen = (String) boton.getTag(R.id.imagen_operador);
                                String nombre = (String) boton.getTag(R.id.nombre_operador);
                                String categoria = (String) boton.getTag(R.id.categoria_operador);
                                // Phone number saved earlier in the "numero_telefono" preferences;
                                // it is only forwarded when one was stored.
                                String numero_celular = context.getSharedPreferences("numero_telefono", Context.MODE_PRIVATE).getString("numero_telefono","");
                                Intent i = new Intent(context, RecargaActivity.class);
                                i.putExtra("imagen_operador", idImagen);
                                i.putExtra("nombre", nombre);
                                i.putExtra("operpaquete", categoria);
                                i.putExtra("id", boton.getId());
                                if (numero_celular !=""){
                                    i.putExtra("numero_telefono", numero_celular);
                                }
                                i.putExtra("USUARIO_ACTIVO", v001usuario);
                                context.startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }       // onclick
                    });   // SETONCLICKLISTENER
                    row.addView(boton);

                    // cols counts buttons in the current row; when it reaches 3 the row is
                    // attached and a new one is started.
                    if (cols%3==0) {
                        tableLayout.addView(row);
                        row = new TableRow(context);
                        cols=0;
                    }

                }
            }
            // cols is reset on every full row, so it is 0 to 2 here and the remaining row is
            // always attached; 7 matching operators give rows of 3, 3 and 1.
            if (cols<3) {
                tableLayout.addView(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
