package com.meldanix.fullmovilandroid.cuenta;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.meldanix.fullmovilandroid.PruebaApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

/** What the account tests share: typing into fields, reading what a screen or dialog shows. */
abstract class PruebaCuenta extends PruebaApp {

    static void escribir(Activity pantalla, int id, String texto) {
        ((TextView) pantalla.findViewById(id)).setText(texto);
    }

    static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    static String texto(Dialog dialogo, int id) {
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }

    static String error(Activity pantalla, int id) {
        CharSequence error = ((TextView) pantalla.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    static String cadena(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for the app to show the dialog holding the view with this id. */
    static Dialog dialogoCon(int id) {
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Every text the latest dialog shows. */
    static String textoDelDialogo() {
        return ShadowView.innerText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** A six-digit code other than the one sent. */
    static String otroCodigo(String enviado) {
        return String.format("%06d", (Integer.parseInt(enviado) + 1) % 1000000);
    }
}
