package com.meldanix.fullmovilandroid.productos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.meldanix.fullmovilandroid.PruebaApp;
import com.meldanix.fullmovilandroid.R;

import org.robolectric.shadows.ShadowDialog;

/** What these sales share besides the way to the catalogue (in PruebaApp): list rows, the next dialog, a confirmed sale. */
public abstract class PruebaCatalogo extends PruebaApp {

    /** The row of a list at this position, scrolled into view. */
    static View fila(ListView lista, int posicion) {
        // Only visible rows exist as children, so the child index is the position minus the first
        // visible position. The wait covers the layout pass after the scroll.
        lista.setSelection(posicion);
        esperar(() -> lista.getChildCount() > posicion - lista.getFirstVisiblePosition());
        return lista.getChildAt(posicion - lista.getFirstVisiblePosition());
    }

    /** The dialog the screen shows now, once it differs from the one before. */
    static Dialog dialogoNuevo(Dialog anterior) {
        // Comparing with the previous dialog matters because the one just clicked would otherwise
        // still count as the latest. Passing null accepts any shown dialog.
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != anterior
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertNotNull(dialogo);
        return dialogo;
    }

    /** Confirms the purchase in the confirmation dialog and returns the result dialog. */
    static Dialog confirmar(Dialog confirmacion) {
        confirmacion.findViewById(R.id.btn_yes).performClick();
        Dialog resultado = dialogoNuevo(confirmacion);
        // Both the status string resource and the server's message are checked.
        assertEquals(cadena(R.string.exitosa), texto(resultado, R.id.respuesta_estado));
        assertEquals("Transaccion exitosa", texto(resultado, R.id.txt_estado_recarga));
        return resultado;
    }
}
