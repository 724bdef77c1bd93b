/*
 * Checks the help screen: sections that open one at a time, the description screen an item opens,
 * and the numbered steps with links shown for the PIN products. It also checks the information
 * button on the sale screen, which leads to those steps only for PINs that have them. The enlaces
 * helper pulls the URL spans out of the steps text, so the tests compare the exact link targets,
 * in order, against string resources.
 */
package com.meldanix.fullmovilandroid.ventas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.ayuda.AyudaActivity;
import com.meldanix.fullmovilandroid.vista.ayuda.Ayuda_Descripcion;
import com.meldanix.fullmovilandroid.vista.ayuda.Informacion;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.RecargaActivity;

import org.junit.Test;

import java.util.Arrays;

/** Job 6: help sections, their items, and the PIN steps. */
public class AyudaTest extends PruebaVentas {

    /**
     * Casts the text to Spanned, so plain text fails with ClassCastException; returns the URL of
     * each URLSpan over the whole text, or an empty array when there is none.
     */
    static String[] enlaces(Informacion informacion) {
        Spanned pasos = (Spanned) ((TextView) informacion.findViewById(R.id.descripcion_informacion)).getText();
        return Arrays.stream(pasos.getSpans(0, pasos.length(), URLSpan.class)).map(URLSpan::getURL).toArray(String[]::new);
    }

    @Test
    public void seccionesSeAbrenDeAUnaYSusItemsMuestranTituloYTexto() {
        menu("cajero").findViewById(R.id.ayuda).performClick();
        AyudaActivity ayuda = siguiente(AyudaActivity.class);
        ayuda.findViewById(R.id.acceso_cuenta).performClick();
        // Opening one section must hide the other, so at most one submenu shows at a time.
        assertEquals(View.VISIBLE, ayuda.findViewById(R.id.menu_acceso_cuenta).getVisibility());
        ayuda.findViewById(R.id.informacion_pin).performClick();
        assertEquals(View.VISIBLE, ayuda.findViewById(R.id.menu_pin).getVisibility());
        assertEquals(View.GONE, ayuda.findViewById(R.id.menu_acceso_cuenta).getVisibility());
        // Tapping text_pin collapses the PIN submenu that is open.
        ayuda.findViewById(R.id.text_pin).performClick();
        assertEquals(View.GONE, ayuda.findViewById(R.id.menu_pin).getVisibility());

        ayuda.findViewById(R.id.error_inicio_sesion).performClick();
        // The item opens Ayuda_Descripcion, whose title and body must match the item's own pair of
        // strings.
        Ayuda_Descripcion descripcion = siguiente(Ayuda_Descripcion.class);
        assertEquals(ayuda.getString(R.string.error_inicio_sesion), texto(descripcion, R.id.titulo_ayuda));
        assertEquals(ayuda.getString(R.string.descripcion_error_inicio_sesion), texto(descripcion, R.id.descripcion_ayuda));

        // performClick fires even though menu_pin was collapsed above, so this checks where the
        // item leads, not whether it is visible.
        ayuda.findViewById(R.id.informacion_pin_netflix).performClick();
        Informacion netflix = siguiente(Informacion.class);
        assertEquals("Netflix", texto(netflix, R.id.titulo_informacion));
        // Steps are numbered, and the text must begin with the first one.
        assertTrue(texto(netflix, R.id.descripcion_informacion).startsWith("1. "));
        // assertArrayEquals also checks order and count, so an extra or reordered link fails.
        assertArrayEquals(new String[]{ayuda.getString(R.string.url_netflix_redeem)}, enlaces(netflix));
    }

    @Test
    public void pasosDeSpotifyYOfficeConSusEnlaces() {
        menu("cajero").findViewById(R.id.ayuda).performClick();
        AyudaActivity ayuda = siguiente(AyudaActivity.class);
        ayuda.findViewById(R.id.informacion_pin_spotify).performClick();
        assertArrayEquals(new String[]{ayuda.getString(R.string.url_spotify_redeem)}, enlaces(siguiente(Informacion.class)));
        ayuda.findViewById(R.id.informacion_pin_office).performClick();
        // Four links are expected, in exactly this order.
        assertArrayEquals(new String[]{ayuda.getString(R.string.url_office_setup), ayuda.getString(R.string.url_office_myaccount),
                ayuda.getString(R.string.url_office_support), ayuda.getString(R.string.url_office_redeem)}, enlaces(siguiente(Informacion.class)));
    }

    @Test
    public void botonDeInformacionDeLaVentaSoloParaLosPinesConPasos() {
        OpcionventaActivity catalogo = catalogo("vendedor").get();
        // Each row holds the tab, the card title and the title extra that Informacion must
        // receive.
        String[][] conPasos = {{"Entretenimiento", "NETFLIX", "Netflix"}, {"Licencias", "OFFICE PINES", "Office 365"}};
        for (String[] pin : conPasos) {
            RecargaActivity venta = abrir(catalogo, pin[0], pin[1]);
            View informacion = venta.findViewById(R.id.btn_informacion);
            assertEquals(View.VISIBLE, informacion.getVisibility());
            informacion.performClick();
            // The intent is taken from the sale screen itself, since the button click starts
            // Informacion from there.
            Intent pasos = shadowOf(venta).getNextStartedActivity();
            assertEquals(Informacion.class.getName(), pasos.getComponent().getClassName());
            assertEquals(pin[2], pasos.getStringExtra("titulo"));
        }
        // A plain top-up card has no steps, so the button is GONE rather than merely disabled.
        assertEquals(View.GONE, abrir(catalogo, "Recarga", "CLARO").findViewById(R.id.btn_informacion).getVisibility());
    }
}
