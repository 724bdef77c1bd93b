/*
 * Covers top-up, PIN and package sales on RecargaActivity: value buttons, the package list, the
 * recipient field that changes with the operator, the checks that stop a sale before confirmation,
 * and sales that fail on balance or with no server answer. pulsarValor finds a value button by its
 * label; each sale then runs through pedirVenta, confirmar and verResultado, and volverAlMenu
 * returns to the menu so the test can read the balance it shows.
 */
package com.meldanix.fullmovilandroid.ventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.RecargaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: top-up or PIN sale with value buttons, package sale from the list. */
public class RecargaTest extends PruebaVentas {

    /** Presses the value button with that label. */
    static void pulsarValor(RecargaActivity venta, String etiqueta) {
        // Children of layout_valores must be TableRows of TextView buttons, or the casts throw;
        // the first label match is clicked, and AssertionError names a label that no button has.
        TableLayout valores = venta.findViewById(R.id.layout_valores);
        for (int i = 0; i < valores.getChildCount(); i++) {
            TableRow fila = (TableRow) valores.getChildAt(i);
            for (int j = 0; j < fila.getChildCount(); j++) {
                if (etiqueta.contentEquals(((TextView) fila.getChildAt(j)).getText())) {
                    fila.getChildAt(j).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no hay botón " + etiqueta);
    }

    @Test
    public void recargaConBotonDeValorConfirmaVendeYBajaElSaldo() {
        OpcionventaActivity catalogo = catalogo("vendedor").get();
        // The balance is read from the static user on OpcionventaActivity before the sale, so the
        // expected balance afterwards can be derived from it.
        double saldoAntes = OpcionventaActivity.v001usuario.getUsuaSaldo();
        RecargaActivity venta = abrir(catalogo, "Recarga", "CLARO");
        pulsarValor(venta, "5.000");
        // The "5.000" label writes a plain 5000 into the value field, with no separator.
        assertEquals("5000", texto(venta, R.id.valor_a_recarga));

        Dialog confirmacion = pedirVenta(venta, "3001234567");
        assertEquals("CLARO", texto(confirmacion, R.id.txt_nombre_operador));
        // The confirmation shows the bare 5000, while the result dialog shows "$ 5000".
        verConfirmacion(confirmacion, "3001234567", "5000");
        verResultado(confirmar(confirmacion), "Exitosa", "Transaccion exitosa", "$ 5000", "3001234567");

        MenuActivity menu = volverAlMenu(venta);
        // %,.0f groups with the default locale and drops decimals; for example, if 750000 was the
        // balance, the menu would read "Saldo: $ 745,000".
        assertEquals("Saldo: $ " + String.format("%,.0f", saldoAntes - 5000), texto(menu, R.id.saldo));
    }

    @Test
    public void paqueteSeEligeDeLaListaYSeVende() {
        RecargaActivity venta = abrir(catalogo("vendedor").get(), "Paquetes", "PAQUETES CLARO");
        // A package operator shows the list listaValores1 and hides the value buttons.
        ListView paquetes = venta.findViewById(R.id.listaValores1);
        assertEquals(View.VISIBLE, paquetes.getVisibility());
        assertEquals(View.GONE, venta.findViewById(R.id.layout_valores).getVisibility());
        // The row is built from the adapter; text1 holds the description and text2 the price.
        View fila = paquetes.getAdapter().getView(0, null, paquetes);
        assertEquals("Paquete 7 dias 2 GB", ((TextView) fila.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("$ 8,000", ((TextView) fila.findViewById(android.R.id.text2)).getText().toString());

        // Clicking position 0 fills the description and the price, with no separators, from that
        // row.
        paquetes.performItemClick(fila, 0, 0);
        assertEquals("Paquete 7 dias 2 GB", texto(venta, R.id.descripcion_paquete));
        assertEquals("8000", texto(venta, R.id.valor_a_recarga));
        // The value field is disabled, so the package price cannot be edited.
        assertFalse(venta.findViewById(R.id.valor_a_recarga).isEnabled());

        verResultado(confirmar(pedirVenta(venta, "3109876543")), "Exitosa", "Transaccion exitosa", "$ 8000", "3109876543");
    }

    @Test
    public void campoDelDestinatarioSegunElOperador() {
        OpcionventaActivity catalogo = catalogo("vendedor").get();
        // A number saved under numero_telefono must be prefilled only for phone operators.
        catalogo.getSharedPreferences("numero_telefono", 0).edit().putString("numero_telefono", "3001234567").commit();

        EditText telefono = abrir(catalogo, "Recarga", "CLARO").findViewById(R.id.numero_telefono);
        assertEquals(catalogo.getString(R.string.numero_telefono), telefono.getHint().toString());
        // The first input filter must be a LengthFilter: 10 characters for a phone, 12 for an ID
        // number.
        assertEquals(10, ((InputFilter.LengthFilter) telefono.getFilters()[0]).getMax());
        assertEquals("3001234567", telefono.getText().toString());

        EditText cedula = abrir(catalogo, "Apuestas", "BETPLAY").findViewById(R.id.numero_telefono);
        assertEquals(catalogo.getString(R.string.numero_cedula), cedula.getHint().toString());
        assertEquals(12, ((InputFilter.LengthFilter) cedula.getFilters()[0]).getMax());

        // a PIN goes to an e-mail address: the saved phone number is not carried over
        EditText correo = abrir(catalogo, "Entretenimiento", "NETFLIX").findViewById(R.id.numero_telefono);
        // For a PIN the field shows mensaje_pin as its error and starts empty.
        assertEquals(catalogo.getString(R.string.mensaje_pin), correo.getError().toString());
        assertEquals("", correo.getText().toString());
    }

    @Test
    public void faltaNumeroOValorOValorCeroNoPideConfirmacion() {
        RecargaActivity venta = abrir(catalogo("vendedor").get(), "Recarga", "CLARO");
        EditText telefono = venta.findViewById(R.id.numero_telefono);
        EditText valor = venta.findViewById(R.id.valor_a_recarga);

        venta.findViewById(R.id.recargar).performClick();
        // An empty number sets the field error and also shows the shouldProvideData toast.
        assertEquals(venta.getString(R.string.telefono_requerido), telefono.getError().toString());
        assertEquals(venta.getString(R.string.shouldProvideData), ShadowToast.getTextOfLatestToast());

        telefono.setText("3001234567");
        venta.findViewById(R.id.recargar).performClick();
        // Once the number is filled in, the value is the next field checked.
        assertEquals(venta.getString(R.string.valor_recarga_requerido), valor.getError().toString());

        valor.setText("0");
        venta.findViewById(R.id.recargar).performClick();
        // A value of 0 passes the required check but fails the minimum.
        assertEquals(venta.getString(R.string.validar_valor_recarga_minimo), valor.getError().toString());
        // None of the three presses may open the confirmation.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void valorQueNoCabeEnUnEnteroNoPideConfirmacion() {
        RecargaActivity venta = abrir(catalogo("vendedor").get(), "Recarga", "CLARO");
        escribir(venta, R.id.numero_telefono, "3001234567");
        // Eleven digits exceed the largest int, 2147483647, so only the toast appears and no
        // dialog opens.
        escribir(venta, R.id.valor_a_recarga, "99999999999");
        venta.findViewById(R.id.recargar).performClick();
        assertEquals(venta.getString(R.string.shouldProvideData), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ventaRechazadaPorSaldoMuestraFallaYNoCambiaElSaldo() {
        OpcionventaActivity catalogo = catalogo("vendedor").get();
        double saldoAntes = OpcionventaActivity.v001usuario.getUsuaSaldo();
        RecargaActivity venta = abrir(catalogo, "Recarga", "CLARO");
        // Typed straight into the field, above the seller's balance.
        escribir(venta, R.id.valor_a_recarga, "900000000");

        verResultado(confirmar(pedirVenta(venta, "3001234567")), "Fallida", venta.getString(R.string.fallo), "$ 900000000", "3001234567");
        // The toast carries the reason the sale was refused.
        assertEquals("Saldo insuficiente", ShadowToast.getTextOfLatestToast());
        // A refused sale must leave the menu balance exactly as it was.
        assertEquals("Saldo: $ " + String.format("%,.0f", saldoAntes), texto(volverAlMenu(venta), R.id.saldo));
    }

    @Test
    public void ventaSinRespuestaDelServidorMuestraFalla() {
        RecargaActivity venta = abrir(catalogo("vendedor").get(), "Recarga", "CLARO");
        pulsarValor(venta, "5.000");
        Dialog confirmacion = pedirVenta(venta, "3001234567");
        // A one-element array lets the lambda hand the result out, since a lambda may only capture
        // effectively final locals.
        Dialog[] resultado = new Dialog[1];
        sinConexion(() -> resultado[0] = confirmar(confirmacion));
        verResultado(resultado[0], "Fallida", venta.getString(R.string.fallo), "$ 5000", "3001234567");
    }
}
