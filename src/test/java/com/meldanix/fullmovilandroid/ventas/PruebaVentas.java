package com.meldanix.fullmovilandroid.ventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meldanix.fullmovilandroid.PruebaApp;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.RecargaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.TabViewPagerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The way to the sale screens (menu, catalogue, operator card) and the confirm-and-wait of a sale. */
public abstract class PruebaVentas extends PruebaApp {

    static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    static String texto(Dialog dialogo, int id) {
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }

    static void escribir(Activity pantalla, int id, String texto) {
        ((TextView) pantalla.findViewById(id)).setText(texto);
    }

    /** Logs in and presses the menu's top-up button. */
    static OpcionventaActivity catalogo(String usuario) {
        menu(usuario).findViewById(R.id.btn_recarga).performClick();
        return siguiente(OpcionventaActivity.class);
    }

    /** Opens the tab with that title, taps the operator's card and returns the intent the card sent. */
    static Intent tocar(OpcionventaActivity catalogo, String pestana, String operador) {
        TabLayout pestanas = catalogo.findViewById(R.id.tabLayout);
        ViewPager paginas = catalogo.findViewById(R.id.viewPager);
        int i = 0;
        while (!pestana.contentEquals(pestanas.getTabAt(i).getText())) {
            i++;
        }
        paginas.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tarjetas = ((TabViewPagerAdapter) paginas.getAdapter()).getItem(i).requireView().findViewById(R.id.providersRv);
        for (int j = 0; j < tarjetas.getChildCount(); j++) {
            View tarjeta = tarjetas.getChildAt(j);
            if (operador.contentEquals(((TextView) tarjeta.findViewById(R.id.sectionTV)).getText())) {
                tarjeta.performClick();
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        throw new AssertionError("no hay tarjeta " + operador + " en " + pestana);
    }

    /** Taps the card and opens the sale screen the card leads to. */
    static RecargaActivity abrir(OpcionventaActivity catalogo, String pestana, String operador) {
        Intent intent = tocar(catalogo, pestana, operador);
        assertEquals(RecargaActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RecargaActivity.class, intent).setup().get();
    }

    /** Types the number, presses Recargar and returns the confirmation dialog. */
    static Dialog pedirVenta(RecargaActivity venta, String numero) {
        escribir(venta, R.id.numero_telefono, numero);
        Dialog antes = ShadowDialog.getLatestDialog();
        venta.findViewById(R.id.recargar).performClick();
        Dialog confirmacion = ShadowDialog.getLatestDialog();
        assertNotSame(antes, confirmacion);
        return confirmacion;
    }

    /** Presses the dialog's yes button and waits for the result dialog the app opens after the server answers. */
    static Dialog confirmar(Dialog confirmacion) {
        confirmacion.findViewById(R.id.btn_yes).performClick();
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
        venta.onBackPressed();
        siguiente(OpcionventaActivity.class).onBackPressed();
        return siguiente(MenuActivity.class);
    }
}
