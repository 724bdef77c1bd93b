/*
 * Runs the AmazonActivity sale through the shared PruebaVentas helpers: the card in the
 * Entretenimiento tab opens the screen, its price text is checked, a buy with an empty phone field
 * is blocked, and a filled one goes through the confirmation dialog to the result dialog. The
 * second test confirms inside sinConexion and expects the Fallida state with the app's fallo
 * string.
 */
package com.meldanix.fullmovilandroid.ventas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.amazon.AmazonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: Amazon Prime, reached from its card in the catalogue. */
public class AmazonTest extends PruebaVentas {

    @Test
    public void amazonMuestraElPrecioDelOperador63PideTelefonoConfirmaYVende() {
        abrir(catalogo("vendedor").get(), "Entretenimiento", "AMAZON PRIME");
        AmazonActivity amazon = siguiente(AmazonActivity.class);
        // The description groups the price with a comma, while both dialogs below show the same
        // value as "$ 14.900" with a dot.
        assertEquals("Suscripción de un mes a Amazon Prime por $ 14,900", texto(amazon, R.id.amz_text));

        amazon.findViewById(R.id.btn_buy_amz).performClick();
        // With the number empty, the press only sets the required-field error; the null latest
        // dialog proves no confirmation was opened.
        assertEquals(amazon.getString(R.string.error_campo_requerido), ((EditText) amazon.findViewById(R.id.amz_phonenumber)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        escribir(amazon, R.id.amz_phonenumber, "3205556677");
        amazon.findViewById(R.id.btn_buy_amz).performClick();
        // Unlike pedirVenta, this does not check that the dialog is new, which holds because the
        // earlier press opened none.
        Dialog confirmacion = ShadowDialog.getLatestDialog();
        verConfirmacion(confirmacion, "3205556677", "$ 14.900");
        verResultado(confirmar(confirmacion), "Exitosa", "Transaccion exitosa", "$ 14.900", "3205556677");
    }

    @Test
    public void amazonSinRespuestaDelServidorMuestraFalla() {
        abrir(catalogo("vendedor").get(), "Entretenimiento", "AMAZON PRIME");
        AmazonActivity amazon = siguiente(AmazonActivity.class);
        escribir(amazon, R.id.amz_phonenumber, "3205556677");
        amazon.findViewById(R.id.btn_buy_amz).performClick();
        Dialog confirmacion = ShadowDialog.getLatestDialog();
        // A one-element array lets the lambda hand the result out, since a lambda may only capture
        // effectively final locals.
        Dialog[] resultado = new Dialog[1];
        sinConexion(() -> resultado[0] = confirmar(confirmacion));
        verResultado(resultado[0], "Fallida", amazon.getString(R.string.fallo), "$ 14.900", "3205556677");
    }
}
