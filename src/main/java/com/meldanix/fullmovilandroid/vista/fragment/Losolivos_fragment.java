/*
 * Inflates fragment_losolivos and calls CargaBotones.cargaroperadores with the context, the code
 * 9, the root view and the providersRv id. The list itself is filled only inside that call.
 */
package com.meldanix.fullmovilandroid.vista.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.recarga.CargaBotones;

public class Losolivos_fragment extends Fragment{

    RecyclerView providersRv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_losolivos, container, false);
        providersRv = view.findViewById(R.id.providersRv);
        // The id, not the RecyclerView, is what cargaroperadores receives. A missing providersRv
        // view makes this throw NullPointerException.
        int idRv= providersRv.getId();
        CargaBotones cargaBotones=new CargaBotones(view.getContext());
        cargaBotones.cargaroperadores(view.getContext(),9,view,idRv);

        return view;
    }

}
