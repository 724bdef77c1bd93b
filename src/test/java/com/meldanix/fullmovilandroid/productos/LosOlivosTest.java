/*
 * Robolectric tests for the Exequiales tab. Plan screens open from a card through planes, and a
 * plan is chosen from a list or from a row of buttons. pagador then fills the payer fields and
 * taps the recharge button, and the confirmation dialog completes the purchase. Pantalla records
 * what LosOlivosPresenter reports, so the presenter and its interactor can be tested without a
 * screen. pagos and consultar cover looking up a payer's invoices, paying one, and finding it gone
 * afterwards.
 */
package com.meldanix.fullmovilandroid.productos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosInteractor;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosPaquetesActivity;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosPresenter;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosRecargaActivity;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Exequiales tab: Los Olivos plans (list or buttons) and the payment of Los Olivos invoices. */
public class LosOlivosTest extends PruebaCatalogo {

    /**
     * Taps the operator's card on the given tab and returns the plans screen that the tap starts.
     */
    static LosOlivosPaquetesActivity planes(View exequiales, String operador) {
        tarjeta(exequiales, operador);
        return siguiente(LosOlivosPaquetesActivity.class);
    }

    static void pagador(LosOlivosPaquetesActivity planes, String documento, String nombre, String telefono, String correo) {
        escribir(planes, R.id.numero_documento_2, documento);
        escribir(planes, R.id.nombre_tomador_2, nombre);
        escribir(planes, R.id.numero_telefono, telefono);
        escribir(planes, R.id.email_tomador, correo);
        planes.findViewById(R.id.recargar).performClick();
    }

    @Test
    public void unPlanDeLaListaSeCompraTrasConfirmarlo() {
        LosOlivosPaquetesActivity planes = planes(pestana(catalogo("vendedor").get(), "Exequiales"), "PLAN MI FAMILIA");
        ListView lista = planes.findViewById(R.id.listaValores1);
        // Clicks row 1 of the list, which fills the plan description and its value on the screen.
        lista.performItemClick(fila(lista, 1), 1, 0);
        assertEquals("Plan familiar mensual", texto(planes, R.id.descripcion_paquete));
        // The screen shows the bare amount, while the confirmation below shows it formatted as "$
        // 42.000".
        assertEquals("42000", texto(planes, R.id.valor_a_recarga));

        pagador(planes, "1020304050", "Maria Rodriguez", "3001234567", "maria@correo.example");
        Dialog confirmacion = dialogoNuevo(null);
        assertEquals("$ 42.000", texto(confirmacion, R.id.txt_valor_recarga));
        assertEquals("maria@correo.example", texto(confirmacion, R.id.txt_email));
        confirmar(confirmacion);
        assertEquals("Transaccion exitosa", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cadaDatoDelPagadorSeRevisaYElTelefonoSeRecuerda() {
        View exequiales = pestana(catalogo("vendedor").get(), "Exequiales");
        LosOlivosPaquetesActivity planes = planes(exequiales, "PLAN MI FAMILIA");
        // Fields are checked in order, and each call fixes one more. The phone comes first and
        // also raises a toast. Then come the document, then the name, where a digit is rejected,
        // then the e-mail, where an address ending in a bare host name is rejected.
        pagador(planes, "", "", "", "");
        assertEquals(cadena(R.string.telefono_requerido), error(planes, R.id.numero_telefono));
        assertEquals(cadena(R.string.shouldProvideData), ShadowToast.getTextOfLatestToast());
        pagador(planes, "", "", "3001234567", "");
        assertEquals(cadena(R.string.error_campo_requerido), error(planes, R.id.numero_documento_2));
        pagador(planes, "1020304050", "Maria 2", "3001234567", "");
        assertEquals(cadena(R.string.ingresar_letras), error(planes, R.id.nombre_tomador_2));
        pagador(planes, "1020304050", "Maria", "3001234567", "maria@correo");
        assertEquals(cadena(R.string.validar_correo), error(planes, R.id.email_tomador));
        // None of the failed checks opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Going back and opening the same plan again shows the phone typed before.
        planes.findViewById(R.id.btn_back).performClick();
        assertEquals("3001234567", texto(planes(exequiales, "PLAN MI FAMILIA"), R.id.numero_telefono));
    }

    @Test
    public void sinElegirPlanNoSeCompra() {
        LosOlivosPaquetesActivity planes = planes(pestana(catalogo("vendedor").get(), "Exequiales"), "PLAN MI FAMILIA");
        pagador(planes, "1020304050", "Maria Rodriguez", "3001234567", "maria@correo.example");
        // With every payer field valid but no plan chosen, the purchase stops with
        // shouldProvideData.
        assertEquals(cadena(R.string.shouldProvideData), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sinConexionElPlanMuestraLaFalla() {
        LosOlivosPaquetesActivity planes = planes(pestana(catalogo("vendedor").get(), "Exequiales"), "PLAN MI FAMILIA");
        ListView lista = planes.findViewById(R.id.listaValores1);
        lista.performItemClick(fila(lista, 1), 1, 0);
        pagador(planes, "1020304050", "Maria Rodriguez", "3001234567", "maria@correo.example");
        Dialog confirmacion = dialogoNuevo(null);
        // A one-slot array lets the dialog found inside the lambda be read after it, since a local
        // assigned inside a lambda would not compile.
        Dialog[] resultado = new Dialog[1];
        sinConexion(() -> {
            confirmacion.findViewById(R.id.btn_yes).performClick();
            resultado[0] = dialogoNuevo(confirmacion);
        });
        // The result dialog reports the failure both in its state line and in its recharge status.
        assertEquals(cadena(R.string.falla), texto(resultado[0], R.id.respuesta_estado));
        assertEquals(cadena(R.string.fallo), texto(resultado[0], R.id.txt_estado_recarga));
    }

    @Test
    public void conLosBotonesElPlanLlevaSuPrecio() {
        LosOlivosPaquetesActivity planes = planes(pestana(catalogo("vendedor").get(), "Exequiales"), "PLAN MUY FAMILIAR");
        // First row of the button table; its second button is the annual option.
        TableRow botones = (TableRow) ((TableLayout) planes.findViewById(R.id.layout_valores)).getChildAt(0);
        Button anual = (Button) botones.getChildAt(1);
        assertEquals("Anual", anual.getText().toString());
        anual.performClick();
        pagador(planes, "79111222", "Pedro Martinez", "3109876543", "pedro@correo.example");
        // Tapping the annual button sets the price that the confirmation shows.
        assertEquals("$ 330.000", texto(dialogoNuevo(null), R.id.txt_valor_recarga));
    }

    /** What the Los Olivos presenter hands to its screen. */
    static class Pantalla implements LosOlivosView {
        /**
         * Both fields are written by the presenter's callbacks and polled by esperar. volatile
         * makes a write from another thread visible to the polling thread.
         */
        volatile String exito, error;

        /**
         * Loading and operator text are not checked, so these callbacks do nothing.
         */
        public void showLoading() { }

        public void hideLoading() { }

        public void showError(String texto) {
            error = texto;
        }

        public void setOperadorTexto(String operador) { }

        public void showSuccesDialog(String texto, int saldoNuevo) {
            exito = texto;
        }
    }

    @Test
    public void elPresentadorCompraElPlanConSusDatos() {
        Pantalla pantalla = new Pantalla();
        // The wait ends on either outcome, so a failure ends it too and then fails the check on
        // exito.
        new LosOlivosPresenter(pantalla, new LosOlivosInteractor()).sendActivationCode("vendedor", "clave123", 84, "3001234567", 8401, 25000, "1020304050");
        esperar(() -> pantalla.exito != null || pantalla.error != null);
        assertEquals("Transaccion exitosa", pantalla.exito);
    }

    @Test
    public void unaConsultaDelPlanFallidaAvisaElError() {
        Pantalla pantalla = new Pantalla();
        LosOlivosPresenter presentador = new LosOlivosPresenter(pantalla, new LosOlivosInteractor());
        presentador.fetchPolicyValue(86, "vendedor", "clave123");  // no info for this operator: the server answers 400
        esperar(() -> pantalla.error != null);
        // Clearing the first error lets the next wait see only the error caused by the cut
        // connection.
        pantalla.error = null;
        sinConexion(() -> {
            presentador.fetchPolicyValue(84, "vendedor", "clave123");
            esperar(() -> pantalla.error != null);
        });
    }

    @Test
    public void sinConexionLaCompraDelPresentadorAvisaElError() {
        Pantalla pantalla = new Pantalla();
        sinConexion(() -> {
            new LosOlivosPresenter(pantalla, new LosOlivosInteractor()).sendActivationCode("vendedor", "clave123", 84, "3001234567", 8401, 25000, "1020304050");
            esperar(() -> pantalla.error != null);
        });
        // A failed purchase never reports success.
        assertNull(pantalla.exito);
    }

    /**
     * Opens the invoice payment screen from its card on the Exequiales tab.
     */
    static LosOlivosRecargaActivity pagos() {
        tarjeta(pestana(catalogo("vendedor").get(), "Exequiales"), "LOS OLIVOS PAGOS");
        return siguiente(LosOlivosRecargaActivity.class);
    }

    static void consultar(LosOlivosRecargaActivity pagos, String documento) {
        escribir(pagos, R.id.numero_documento_pagador, documento);
        pagos.findViewById(R.id.btn_consultar_facturas).performClick();
        // The query counts as done once the progress bar is hidden again.
        esperar(() -> pagos.findViewById(R.id.barra_progreso_recarga).getVisibility() == View.GONE);
    }

    @Test
    public void unaFacturaDelPagadorSePagaYYaNoQuedaPendiente() {
        LosOlivosRecargaActivity pagos = pagos();
        consultar(pagos, "79111222");
        Spinner facturas = pagos.findViewById(R.id.spinner_facturas);
        // Two entries, with the payer's invoice at position 1.
        assertEquals(2, facturas.getCount());
        assertEquals("Cuota Plan Basico - $ 25.000", facturas.getItemAtPosition(1).toString());
        facturas.setSelection(1);
        escribir(pagos, R.id.numero_telefono, "3109876543");
        pagos.findViewById(R.id.recargar).performClick();
        Dialog confirmacion = dialogoNuevo(null);
        assertEquals("$ 25.000", texto(confirmacion, R.id.txt_valor_recarga));
        confirmar(confirmacion);

        // Querying again after the payment finds nothing left to pay.
        consultar(pagos, "79111222");
        assertEquals("El pagador no tiene facturas pendientes", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sinDocumentoNiFacturaNoSePaga() {
        LosOlivosRecargaActivity pagos = pagos();
        pagos.findViewById(R.id.btn_consultar_facturas).performClick();
        assertEquals(cadena(R.string.error_campo_requerido), error(pagos, R.id.numero_documento_pagador));
        escribir(pagos, R.id.numero_telefono, "3109876543");
        pagos.findViewById(R.id.recargar).performClick();
        // Paying with no invoice chosen marks the document field with no_option_selected and shows
        // shouldProvideData.
        assertEquals(cadena(R.string.no_option_selected), error(pagos, R.id.numero_documento_pagador));
        assertEquals(cadena(R.string.shouldProvideData), ShadowToast.getTextOfLatestToast());
        // A payer with no invoices gets the same toast as one who has already paid them all.
        consultar(pagos, "5550001");
        assertEquals("El pagador no tiene facturas pendientes", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
