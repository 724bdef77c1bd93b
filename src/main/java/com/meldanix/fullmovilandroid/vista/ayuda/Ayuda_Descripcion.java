/*
 * Shows a help topic: puts the "titulo" and "descripcion" string extras from the launching intent
 * into two text views. Both extras must be present, because toString is called on each value.
 */
package com.meldanix.fullmovilandroid.vista.ayuda;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.R;

public class Ayuda_Descripcion extends AppCompatActivity {

TextView titulo_ayuda,descripcion_ayuda;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayuda_descripcion);

        titulo_ayuda=(TextView)findViewById(R.id.titulo_ayuda);
        descripcion_ayuda=(TextView)findViewById(R.id.descripcion_ayuda);

        // String is Serializable, so getSerializable returns the String stored with putExtra.
        titulo_ayuda.setText(getIntent().getExtras().getSerializable("titulo").toString());
        descripcion_ayuda.setText(getIntent().getExtras().getSerializable("descripcion").toString());

    }
}
