/*
 * Makes sales on RecargaActivity, goes back to the menu and opens the history screen
 * ConsumoActivity, then checks that each stored sale has an id and is listed with operator, value,
 * state and logo. The search box must filter the list by number. The adapter and each filtered
 * result are waited for with esperar instead of being read right after the action.
 */
package com.meldanix.fullmovilandroid.ventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.recarga.RecargaDao;
import com.meldanix.fullmovilandroid.dao.recarga.V004recarga;
import com.meldanix.fullmovilandroid.vista.consumo.ConsumoActivity;
import com.meldanix.fullmovilandroid.vista.recarga.RecargaActivity;

import org.junit.Test;

/** Job 5: the sales history. */
public class ConsumoTest extends PruebaVentas {

    /** The row of the list that shows that number. */
    static View fila(ListView lista, String numero) {
        // Builds each row from the adapter with no recycled view and compares its number text; the
        // AssertionError names the number when no row matches.
        ListAdapter filas = lista.getAdapter();
        for (int i = 0; i < filas.getCount(); i++) {
            View fila = filas.getView(i, null, lista);
            // contentEquals compares the CharSequence directly without converting it to a String.
            if (numero.contentEquals(((TextView) fila.findViewById(R.id.consumo_numero_telefono)).getText())) {
                return fila;
            }
        }
        throw new AssertionError("el historial no muestra " + numero);
    }

    @Test
    public void historialGuardaYListaLasVentasYBuscaPorNumero() {
        RecargaActivity venta = abrir(catalogo("vendedor").get(), "Recarga", "CLARO");
        RecargaTest.pulsarValor(venta, "2.000");
        confirmar(pedirVenta(venta, "3157770001"));
        // A value typed straight into the field overrides the button value; at 900000000 the sale
        // fails and is stored as Fallida.
        escribir(venta, R.id.valor_a_recarga, "900000000");
        confirmar(pedirVenta(venta, "3157770002"));

        volverAlMenu(venta).findViewById(R.id.btn_consumo).performClick();
        ConsumoActivity consumo = siguiente(ConsumoActivity.class);
        ListView lista = consumo.findViewById(R.id.listaVistaDatosConsumo);
        // The adapter is set only later, so reading it at once could give null.
        esperar(() -> lista.getAdapter() != null);

        for (V004recarga guardada : new RecargaDao(consumo).recargas()) {
            // The Integer.valueOf(0) makes both sides boxed, so a record stored without an id
            // fails.
            assertNotEquals("cada fila guarda su recaId", Integer.valueOf(0), guardada.getRecaId());
        }
        View exitosa = fila(lista, "3157770001");
        assertEquals("CLARO", texto(exitosa, R.id.consumo_nombre_operador));
        // The list groups thousands with a comma, unlike the "2.000" button label.
        assertEquals("2,000", texto(exitosa, R.id.consumo_valor_recarga));
        assertEquals("Exitosa", texto(exitosa, R.id.consumo_estado_recarga));
        // The logo is checked through the drawable resource id it was created from.
        assertEquals(R.drawable.claro36, shadowOf(((ImageView) exitosa.findViewById(R.id.image_operador)).getDrawable()).getCreatedFromResId());
        assertEquals("Fallida", texto(fila(lista, "3157770002"), R.id.consumo_estado_recarga));

        escribir(consumo, R.id.txtBuscar, "3157770001");
        // Filtering completes later, so the test waits until exactly one row is left.
        esperar(() -> lista.getAdapter().getCount() == 1);
        assertEquals("3157770001", texto(lista.getAdapter().getView(0, null, lista), R.id.consumo_numero_telefono));
    }

    @Test
    public void busquedaSinCoincidenciasNoMuestraFilas() {
        RecargaActivity venta = abrir(catalogo("vendedor").get(), "Recarga", "CLARO");
        RecargaTest.pulsarValor(venta, "2.000");
        confirmar(pedirVenta(venta, "3157770003"));

        volverAlMenu(venta).findViewById(R.id.btn_consumo).performClick();
        ConsumoActivity consumo = siguiente(ConsumoActivity.class);
        ListView lista = consumo.findViewById(R.id.listaVistaDatosConsumo);
        esperar(() -> lista.getAdapter() != null);
        escribir(consumo, R.id.txtBuscar, "3009999999");
        // A number with no match must leave zero rows.
        esperar(() -> lista.getAdapter().getCount() == 0);
    }
}
