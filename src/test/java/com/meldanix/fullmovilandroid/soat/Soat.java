package com.meldanix.fullmovilandroid.soat;

import static com.meldanix.fullmovilandroid.PruebaApp.escribir;
import static com.meldanix.fullmovilandroid.PruebaApp.esperar;
import static com.meldanix.fullmovilandroid.PruebaApp.pantalla;
import static com.meldanix.fullmovilandroid.PruebaApp.siguiente;
import static com.meldanix.fullmovilandroid.PruebaApp.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.recarga.TabViewPagerAdapter;
import com.meldanix.fullmovilandroid.vista.soat.EditarTomador;
import com.meldanix.fullmovilandroid.vista.soat_bemovil.SoatActivityBemovil;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Pasos que comparten las pruebas de las dos pantallas del SOAT. */
final class Soat {

    /**
     * Helpers only; never instantiated.
     */
    private Soat() {
    }

    /** Menú -> vender -> pestaña Seguros -> tarjeta SOAT; RecargaActivity abre la venta del SOAT. */
    static ActivityController<SoatActivityBemovil> abrirVenta(String usuario) {
        return pantalla(usuario, "Seguros", "SOAT", SoatActivityBemovil.class);
    }

    /** Llena la consulta de la venta (placa, cédula y número) y la envía. */
    static void consultar(Activity soat, String placa, String documento) {
        View consulta = pagina(soat, 0);
        ((EditText) consulta.findViewById(R.id.placa)).setText(placa);
        ((EditText) consulta.findViewById(R.id.numero_documento_soat)).setText(documento);
        ((Spinner) consulta.findViewById(R.id.spinner_tipo_documento_soat)).setSelection(1);
        // Sent with type position 1 each time, whatever the document text.
        consulta.findViewById(R.id.btn_consultar).performClick();
    }

    /** Espera a que la app pase a la página indicada y devuelve su vista. */
    static View esperarPagina(Activity soat, int numero) {
        ViewPager paginas = soat.findViewById(R.id.viewPager_soat);
        // The page changes only after the asynchronous answer, so reading the view earlier would
        // give the old page.
        esperar(() -> paginas.getCurrentItem() == numero);
        return pagina(soat, numero);
    }

    static View pagina(Activity soat, int numero) {
        ViewPager paginas = soat.findViewById(R.id.viewPager_soat);
        // Returns the fragment's view from the adapter, whether or not that page is the current
        // one.
        return ((TabViewPagerAdapter) paginas.getAdapter()).getItem(numero).getView();
    }

    /** El botón flotante de la confirmación abre EditarTomador. */
    static EditarTomador abrirTomador(View confirmar) {
        confirmar.findViewById(R.id.floatingActionButton2).performClick();
        return siguiente(EditarTomador.class);
    }

    /** Llena el tomador (cédula, Antioquia / Armenia), lo acepta y vuelve a la pantalla del SOAT. */
    static void aceptarTomador(ActivityController<?> soat, EditarTomador tomador) {
        escribir(tomador, R.id.text_tomador_nombre, "Maria");
        escribir(tomador, R.id.text_tomador_apellido1, "Rodriguez");
        escribir(tomador, R.id.text_tomador_apellido2, "Vega");
        escribir(tomador, R.id.text_tomador_ndocumento, "1020304050");
        escribir(tomador, R.id.text_numero_telefono_tomador, "3001234567");
        escribir(tomador, R.id.text_tomador_correo, "maria@correo.com");
        escribir(tomador, R.id.text_tomador_direccion, "Calle 10 20 30");
        ((Spinner) tomador.findViewById(R.id.spinner_tipo_documento)).setSelection(1);
        // The department goes first because choosing it builds the city list that holds ARMENIA.
        elegir(tomador, R.id.spinner_departamento, "ANTIOQUIA");
        elegir(tomador, R.id.spinner_ciudad, "ARMENIA");
        tomador.findViewById(R.id.btn_aceptar_informacion).performClick();
        // A finishing EditarTomador is the proof that every field passed validation.
        assertTrue(tomador.isFinishing());
        // Resuming makes the SOAT screen re-read the saved tomador.
        soat.pause().resume();
    }

    /** Elige en la lista la opción con ese texto (la de ciudades la arma el cambio de departamento). */
    static void elegir(Activity activity, int id, String opcion) {
        Spinner lista = activity.findViewById(id);
        // The adapter, or the wanted option, may arrive later, as the city list does after a
        // department change.
        esperar(() -> lista.getAdapter() != null && posicion(lista, opcion) >= 0);
        lista.setSelection(posicion(lista, opcion));
        // Waits until the selection is actually applied, so a following step sees it.
        esperar(() -> opcion.equals(lista.getSelectedItem()));
    }

    /**
     * Returns -1 when the option is absent. Items are compared with equals, so only an identical
     * string matches.
     */
    static int posicion(Spinner lista, String opcion) {
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            if (opcion.equals(lista.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** El selector de clases lista estas clases; se elige la última y se espera la confirmación. */
    static View elegirUltimaClase(Activity soat, String... clases) {
        // The class selector is the latest dialog once the query reports more than one class.
        esperar(() -> ShadowDialog.getLatestDialog() != null);
        Dialog selector = ShadowDialog.getLatestDialog();
        Spinner lista = selector.findViewById(R.id.spinner_clasevehiculo);
        // The count and the order of the classes are both checked exactly.
        assertEquals(clases.length, lista.getAdapter().getCount());
        for (int i = 0; i < clases.length; i++) {
            assertEquals(clases[i], lista.getAdapter().getItem(i));
        }
        lista.setSelection(clases.length - 1);
        selector.findViewById(R.id.btn_aceptar_clase).performClick();
        return esperarPagina(soat, 1);
    }

    /** Confirma la compra en el diálogo de la app y espera la página de resultado. */
    static View comprar(Activity soat, View confirmar) {
        confirmar.findViewById(R.id.btn_comprar_poliza).performClick();
        // No wait here: the confirmation dialog must already be the latest one right after the buy
        // click.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        return esperarPagina(soat, 2);
    }

    /** La página de resultado de una compra aceptada: nombre del tomador, placa, valor y número de transacción. */
    static void verVentaExitosa(View resultado, String tomador, String placa, String valor) {
        assertEquals("Exitosa", texto(resultado, R.id.resultado_transaccion));
        assertEquals(tomador, texto(resultado, R.id.nombre_tomador_soat));
        assertEquals(placa, texto(resultado, R.id.placa_soat));
        assertEquals(valor, texto(resultado, R.id.valor_soat));
        // The transaction number must be one or more digits only.
        assertTrue(texto(resultado, R.id.id_transaccion_soat).matches("\\d+"));
    }
}
