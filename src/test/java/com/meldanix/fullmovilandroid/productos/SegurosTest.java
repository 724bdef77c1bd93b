/*
 * Robolectric tests of SegurosColpatriaAct, reached from a plan card in the catalogue's Seguros
 * tab. They wait for each plan's price to load into valueTv, then check when the document and
 * phone fields enable Continue. A purchase returns to the menu, while a failed network call or a
 * refused price request leaves a toast and a hidden progress bar. seguro opens the screen, and
 * continuar fills both fields and reports whether buying can go on.
 */
package com.meldanix.fullmovilandroid.productos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.cambio_password.Cambio_password_activity;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.meldanix.fullmovilandroid.vista.recarga.RecargaActivity;
import com.meldanix.fullmovilandroid.vista.segurosColpatria.SegurosColpatriaAct;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** AXA insurance (SEGURISIMO, AP + Asistencia Medica, AP + Asistencia Dental) from the Seguros tab. */
public class SegurosTest extends PruebaCatalogo {

    static SegurosColpatriaAct seguro(String usuario, String plan) {
        return pantalla(usuario, "Seguros", plan, SegurosColpatriaAct.class).get();
    }

    /**
     * The button's enabled state changes as the fields are typed, so no click is needed to read
     * it.
     */
    static boolean continuar(SegurosColpatriaAct seguro, String documento, String celular) {
        escribir(seguro, R.id.docNumberEt, documento);
        escribir(seguro, R.id.cellphoneNumber, celular);
        return seguro.findViewById(R.id.continueBtnColpatria).isEnabled();
    }

    @Test
    public void elSeguroSeCompraConSuPrecioYElExitoVuelveAlMenu() {
        ActivityController<SegurosColpatriaAct> control = pantalla("vendedor", "Seguros", "SEGURISIMO", SegurosColpatriaAct.class);
        SegurosColpatriaAct seguro = control.get();
        // The price arrives asynchronously; SEGURISIMO shows $35000.
        esperar(() -> texto(seguro, R.id.valueTv).equals("$35000"));
        // The watcher is added after the first price load, and pause and resume load the price
        // again. Each change records whether it ran on the main looper, so List.of(true) means
        // exactly one change, made on the main thread.
        List<Boolean> enHiloPrincipal = new ArrayList<>();
        ((TextView) seguro.findViewById(R.id.valueTv)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int inicio, int cuantos, int despues) {
                enHiloPrincipal.add(Looper.myLooper() == Looper.getMainLooper());
            }
            public void onTextChanged(CharSequence s, int inicio, int antes, int cuantos) { }
            public void afterTextChanged(Editable s) { }
        });
        control.pause().resume();
        esperar(() -> !enHiloPrincipal.isEmpty());
        assertEquals(List.of(true), enHiloPrincipal);
        assertTrue(continuar(seguro, "1020304050", "3001234567"));
        seguro.findViewById(R.id.continueBtnColpatria).performClick();
        // Passing null accepts the first showing dialog. Accepting the success dialog opens the
        // menu and finishes this screen.
        Dialog exito = dialogoNuevo(null);
        assertEquals("Transaccion exitosa", texto(exito, R.id.bodyTextSucces));
        exito.findViewById(R.id.btn_aceptar).performClick();
        siguiente(MenuActivity.class);
        assertTrue(seguro.isFinishing());
    }

    @Test
    public void sinRedLaCompraYElPrecioAvisanYLaPantallaNoQuedaBloqueada() {
        ActivityController<SegurosColpatriaAct> control = pantalla("vendedor", "Seguros", "SEGURISIMO", SegurosColpatriaAct.class);
        SegurosColpatriaAct seguro = control.get();
        esperar(() -> texto(seguro, R.id.valueTv).equals("$35000"));
        assertTrue(continuar(seguro, "1020304050", "3001234567"));
        // Without a network, buying shows a generic toast and hides the progress bar again, and
        // the price reload on resume shows somethingWrong. The bar is still hidden after the
        // block.
        sinConexion(() -> {
            seguro.findViewById(R.id.continueBtnColpatria).performClick();
            esperar(() -> "Oops, algo salió mal".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, seguro.findViewById(R.id.progressBar).getVisibility());
            control.pause().resume();
            esperar(() -> cadena(R.string.somethingWrong).equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals(View.GONE, seguro.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void documentoYCelularCortosOSinTutorialNoDejanContinuar() {
        SegurosColpatriaAct seguro = seguro("novato", "AP + Asistencia Dental");
        esperar(() -> texto(seguro, R.id.valueTv).equals("$19000"));
        // On novato's $19000 plan, a 7-digit document or a 9-digit phone keeps the button off. 8
        // and 10 digits still do until the tutorial has been opened, and the warning stays
        // visible.
        assertFalse(continuar(seguro, "1234567", "3001234567"));
        assertFalse(continuar(seguro, "12345678", "300123456"));
        assertFalse(continuar(seguro, "12345678", "3001234567"));
        assertEquals(View.VISIBLE, seguro.findViewById(R.id.open_warmingTv).getVisibility());

        // Opening the tutorial is enough to enable the button and hide the warning, before its
        // dialog is accepted.
        seguro.findViewById(R.id.tutorialTv).performClick();
        Dialog tutorial = dialogoNuevo(null);
        assertTrue(seguro.findViewById(R.id.continueBtnColpatria).isEnabled());
        assertEquals(View.GONE, seguro.findViewById(R.id.open_warmingTv).getVisibility());
        tutorial.findViewById(R.id.acceptBtn).performClick();
        assertFalse(tutorial.isShowing());
    }

    @Test
    public void siElPrecioSeNiegaElAvisoSaleYLaPantallaNoQuedaBloqueada() {
        // The Seguros tab is opened first, then the password is changed from the menu's profile
        // screen and its dialog awaited. The card is therefore tapped from a session opened before
        // that change.
        View seguros = pestana(catalogo("dosequipos").get(), "Seguros");
        menu("dosequipos").findViewById(R.id.btn_editar_perfil).performClick();
        Cambio_password_activity otroEquipo = siguiente(Cambio_password_activity.class);
        escribir(otroEquipo, R.id.actual_password, "clave123");
        escribir(otroEquipo, R.id.new_password, "clave456");
        escribir(otroEquipo, R.id.confirm_password, "clave456");
        otroEquipo.findViewById(R.id.btn_confirmar_password).performClick();
        dialogoNuevo(null);

        // The card passes through RecargaActivity to the insurance screen, whose price request is
        // refused with somethingWrong and the progress bar hidden.
        tarjeta(seguros, "AP + Asistencia Medica");
        siguiente(RecargaActivity.class);
        SegurosColpatriaAct seguro = siguiente(SegurosColpatriaAct.class);
        esperar(() -> cadena(R.string.somethingWrong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, seguro.findViewById(R.id.progressBar).getVisibility());
    }
}
