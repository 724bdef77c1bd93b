package com.meldanix.fullmovilandroid.productos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meldanix.fullmovilandroid.PruebaApp;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.RecargaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.TabViewPagerAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The way the app reaches these sales: menu, "Recarga" button, a catalogue tab, then a product or an operator card. */
public abstract class PruebaCatalogo extends PruebaApp {

    /** Menu -> "Recarga": the catalogue, kept as a controller so a test can bring it back to the front. */
    static ActivityController<OpcionventaActivity> catalogo(String usuario) {
        menu(usuario).findViewById(R.id.btn_recarga).performClick();
        return abrir(OpcionventaActivity.class);
    }

    /** Like siguiente, but returns the controller, to pause and resume the screen as leaving and coming back does. */
    static <T extends Activity> ActivityController<T> abrir(Class<T> clase) {
        Intent[] intent = new Intent[1];
        esperar(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(clase.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent[0]).setup();
    }

    /** Selects the catalogue tab with this title and returns its page. */
    static View pestana(OpcionventaActivity catalogo, String titulo) {
        TabLayout tabs = catalogo.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (titulo.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                esperar(() -> true);
                ViewPager paginas = catalogo.findViewById(R.id.viewPager);
                return ((TabViewPagerAdapter) paginas.getAdapter()).getItem(i).getView();
            }
        }
        throw new AssertionError("no hay pestaña " + titulo);
    }

    /** Taps the operator card with this name on a tab page. */
    static void tarjeta(View pagina, String operador) {
        RecyclerView tarjetas = pagina.findViewById(R.id.providersRv);
        for (int i = 0; i < tarjetas.getChildCount(); i++) {
            if (operador.equals(texto(tarjetas.getChildAt(i), R.id.sectionTV))) {
                tarjetas.getChildAt(i).findViewById(R.id.providerOptionsCl).performClick();
                return;
            }
        }
        fail("no hay tarjeta " + operador);
    }

    /** Catalogue tab -> operator card -> RecargaActivity, which hands this operator over to its own screen. */
    static <T extends Activity> ActivityController<T> pantalla(String usuario, String titulo, String operador, Class<T> clase) {
        tarjeta(pestana(catalogo(usuario).get(), titulo), operador);
        siguiente(RecargaActivity.class);
        return abrir(clase);
    }

    /** The row of a list at this position, scrolled into view. */
    static View fila(ListView lista, int posicion) {
        lista.setSelection(posicion);
        esperar(() -> lista.getChildCount() > posicion - lista.getFirstVisiblePosition());
        return lista.getChildAt(posicion - lista.getFirstVisiblePosition());
    }

    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    static String texto(Activity pantalla, int id) {
        return texto(pantalla.getWindow().getDecorView(), id);
    }

    static String texto(Dialog dialogo, int id) {
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }

    static void escribir(View raiz, int id, String texto) {
        ((EditText) raiz.findViewById(id)).setText(texto);
    }

    static void escribir(Activity pantalla, int id, String texto) {
        escribir(pantalla.getWindow().getDecorView(), id, texto);
    }

    static String error(Activity pantalla, int id) {
        return error(pantalla.getWindow().getDecorView(), id);
    }

    static String error(View raiz, int id) {
        CharSequence error = ((TextView) raiz.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The dialog the screen shows now, once it differs from the one before. */
    static Dialog dialogoNuevo(Dialog anterior) {
        esperar(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != anterior
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertNotNull(dialogo);
        return dialogo;
    }

    static String cadena(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
