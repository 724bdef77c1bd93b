/*
 * Shows each Tboperador as a product_provider_card with its name and a logo that Glide loads from
 * a remote PNG named by the operator's logo key. Tapping a card opens one of three activities
 * chosen by the operator's category and id, passing the logo key, name, package flag, id, the
 * active user and, when one is saved, a phone number from shared preferences. The adapter reads
 * the list it was given by position.
 */
package com.meldanix.fullmovilandroid.vista.recarga;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.operador.Tboperador;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosPaquetesActivity;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosRecargaActivity;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;

import java.util.ArrayList;

public class ProvidersAdapter extends RecyclerView.Adapter<ProvidersAdapter.ViewHolder> {

    ArrayList<Tboperador> providersData;
    Context context;
    V001usuario v001usuario;

    public ProvidersAdapter(Context context, ArrayList<Tboperador> providersData) {
        this.context = context;
        this.providersData = providersData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.product_provider_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        Tboperador item = providersData.get(position);
        String logokey = item.getOperLogomobile();
        String logoUrl = "https://cdn.example/imagenes/"+logokey+".png";
        int identificadorId = context.getResources().getIdentifier(logokey, "drawable", context.getPackageName());


        holder.sectionTV.setText(item.getOperNombre());
        // The logo comes from the remote URL built from the logo key, scaled with centerCrop into
        // the card's image view.
        Glide.with(context)
                .load(logoUrl).centerCrop()
                .into(holder.sectionLogoIv);
        // The listener captures item, so each card opens the operator bound at that position.
        holder.providerOptionsCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    OpcionventaActivity opcionventaactivity = new OpcionventaActivity();
                    v001usuario = opcionventaactivity.v001usuario();

                    System.out.println("oper categoria " + item.getOperId());

                    Intent recargaIntent;
                    // Category 9 sends id 85 to LosOlivosRecargaActivity and any other id to
                    // LosOlivosPaquetesActivity; every other category goes to RecargaActivity, so
                    // category 3 opens RecargaActivity whatever the id.
                    if(item.getOperCategoria()!=9) {
                        recargaIntent = new Intent(context, RecargaActivity.class);
                    }else {
                        if(item.getOperId()==85) {
                            recargaIntent = new Intent(context, LosOlivosRecargaActivity.class);
                        }else {
                            recargaIntent = new Intent(context, LosOlivosPaquetesActivity.class);
                        }
                    }
                    System.out.println("oper categoria "+item.getOperCategoria());
                    recargaIntent.putExtra("imagen_operador", item.getOperLogomobile());
                    recargaIntent.putExtra("nombre", item.getOperNombre());
                    recargaIntent.putExtra("operpaquete", item.isOperPaquete());
                    recargaIntent.putExtra("id", item.getOperId());
                    // The phone number is read from the numero_telefono preferences file under the
                    // same key, defaulting to an empty string, and is added to the intent only
                    // when non-empty, so otherwise the receiving activity gets no such extra.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("numero_telefono", Context.MODE_PRIVATE);
                    String telefono = sharedPreferences.getString("numero_telefono", "");
                    if (telefono != null && !telefono.equals("")) {
                        recargaIntent.putExtra("numero_telefono", telefono);
                    }
                    recargaIntent.putExtra("USUARIO_ACTIVO", v001usuario);

                    context.startActivity(recargaIntent);
                }catch (NullPointerException e){
                    // Only a NullPointerException is caught; it is logged and the activity is not
                    // started.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return providersData.size();
    }

    /**
     * Finds the three card views once per inflated card so onBindViewHolder can reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView sectionLogoIv;
        TextView sectionTV;
        ConstraintLayout providerOptionsCl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            providerOptionsCl = itemView.findViewById(R.id.providerOptionsCl);
            sectionLogoIv = itemView.findViewById(R.id.sectionLogoIv);
            sectionTV = itemView.findViewById(R.id.sectionTV);
        }
    }
}
