package com.meldanix.fullmovilandroid.ventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.meldanix.fullmovilandroid.PruebaApp;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.RecargaActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The card's intent, the confirm-and-wait of a sale and the way back to the menu. */
public abstract class PruebaVentas extends PruebaApp {

    /** Opens the tab with that title, taps the operator's card and returns the intent the card sent. */
    static Intent tocar(OpcionventaActivity catalogo, String pestana, String operador) {
        tarjeta(pestana(catalogo, pestana), operador);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types the number, presses Recargar and returns the confirmation dialog. */
    static Dialog pedirVenta(RecargaActivity venta, String numero) {
        escribir(venta, R.id.numero_telefono, numero);
        // The earlier dialog is kept so that a click that opens no dialog fails the test instead
        // of returning an old one.
        Dialog antes = ShadowDialog.getLatestDialog();
        venta.findViewById(R.id.recargar).performClick();
        Dialog confirmacion = ShadowDialog.getLatestDialog();
        assertNotSame(antes, confirmacion);
        return confirmacion;
    }

    /** Presses the dialog's yes button and waits for the result dialog the app opens after the server answers. */
    static Dialog confirmar(Dialog confirmacion) {
        confirmacion.findViewById(R.id.btn_yes).performClick();
        // The sale completes asynchronously. The wait ends as soon as any newer dialog becomes the
        // latest.
        esperar(() -> ShadowDialog.getLatestDialog() != confirmacion);
        return ShadowDialog.getLatestDialog();
    }

    /** The confirmation dialog shows the number and the value to be charged. */
    static void verConfirmacion(Dialog confirmacion, String numero, String valor) {
        assertEquals(numero, texto(confirmacion, R.id.txt_numero_telefono));
        assertEquals(valor, texto(confirmacion, R.id.txt_valor_recarga));
    }

    /** The result dialog shows the state, the server's description, the value and the number. */
    static void verResultado(Dialog resultado, String estado, String descripcion, String valor, String numero) {
        assertEquals(estado, texto(resultado, R.id.respuesta_estado));
        assertEquals(descripcion, texto(resultado, R.id.txt_estado_recarga));
        assertEquals(valor, texto(resultado, R.id.txt_valor_recarga));
        assertEquals(numero, texto(resultado, R.id.txt_numero_operador));
    }

    /** Leaves the sale screen the way the app does (back to the catalogue, back to the menu). */
    static MenuActivity volverAlMenu(RecargaActivity venta) {
        // Each back press starts the previous screen again, and siguiente picks up the screen it
        // started. The order is sale, catalogue, menu. The new menu shows the balance after the
        // sale.
        venta.onBackPressed();
        siguiente(OpcionventaActivity.class).onBackPressed();
        return siguiente(MenuActivity.class);
    }
}
