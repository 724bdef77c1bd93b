/*
 * Shows the top-up confirmation screen by inflating activity_confirmar_recarga, with no further
 * logic.
 */
package com.meldanix.fullmovilandroid.vista.recarga;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.R;

public class ConfirmarRecargaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmar_recarga);
    }
}
