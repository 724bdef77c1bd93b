/*
 * Checks the main menu for the user cajero: the name and balance text, and that each of the three
 * buttons starts its screen with the same user in the USUARIO_ACTIVO extra.
 */
package com.meldanix.fullmovilandroid.ventas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.vista.ayuda.AyudaActivity;
import com.meldanix.fullmovilandroid.vista.consumo.ConsumoActivity;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 1: the main menu after login. */
public class MenuVentasTest extends PruebaVentas {

    @Test
    public void menuMuestraNombreYSaldoYCadaBotonAbreSuPantallaConElUsuario() {
        MenuActivity menu = menu("cajero");
        assertEquals("Sofia Mora", texto(menu, R.id.usuario));
        // The balance is shown with comma grouping and no decimals.
        assertEquals("Saldo: $ 750,000", texto(menu, R.id.saldo));

        Intent conUsuario = menu.getIntent();
        Object[][] botones = {{R.id.btn_recarga, OpcionventaActivity.class}, {R.id.btn_consumo, ConsumoActivity.class},
                {R.id.ayuda, AyudaActivity.class}};
        for (Object[] boton : botones) {
            // Each button is tried on a fresh MenuActivity built from the first one's intent, so
            // getNextStartedActivity returns the one screen that button started.
            MenuActivity otro = Robolectric.buildActivity(MenuActivity.class, conUsuario).setup().get();
            otro.findViewById((Integer) boton[0]).performClick();
            Intent abierta = shadowOf(otro).getNextStartedActivity();
            assertEquals(((Class<?>) boton[1]).getName(), abierta.getComponent().getClassName());
            assertEquals("cajero", ((V001usuario) abierta.getSerializableExtra("USUARIO_ACTIVO")).getUsuaLogin());
        }
    }
}
