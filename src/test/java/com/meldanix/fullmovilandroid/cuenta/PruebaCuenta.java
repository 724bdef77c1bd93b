package com.meldanix.fullmovilandroid.cuenta;

import android.app.Dialog;

import com.meldanix.fullmovilandroid.PruebaApp;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

/** What the account tests share: waiting for a dialog, reading what it shows, a wrong code. */
abstract class PruebaCuenta extends PruebaApp {

    /** Waits for the app to show the dialog holding the view with this id. */
    static Dialog dialogoCon(int id) {
        // The latest dialog can still be an earlier one, for example the terms before the code.
        // Requiring it to be showing and to hold this id picks the right one.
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
        // Worked numbers: "123456" gives "123457", and "999999" wraps to "000000". The result is
        // always six digits and never the code sent.
        return String.format("%06d", (Integer.parseInt(enviado) + 1) % 1000000);
    }
}
