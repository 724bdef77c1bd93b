/*
 * Checks the catalogue OpcionventaActivity: the seller's name, one custom tab view per category in
 * a fixed order, and the intent each operator card sends. Plain cards go to RecargaActivity
 * carrying the operator's name, id, package flag, image name and the active user. For some cards
 * RecargaActivity itself starts a dedicated screen, which the second test finds through the next
 * activity that screen started. The funeral-plan cards skip RecargaActivity and start their screen
 * directly.
 */
package com.meldanix.fullmovilandroid.ventas;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.vista.CertificadoTradicion.CertificadoActivity;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosPaquetesActivity;
import com.meldanix.fullmovilandroid.vista.LosOlivos.LosOlivosRecargaActivity;
import com.meldanix.fullmovilandroid.vista.VehicleCertificate.VehicleCertificateActivity;
import com.meldanix.fullmovilandroid.vista.amazon.AmazonActivity;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.RecargaActivity;
import com.meldanix.fullmovilandroid.vista.segurosColpatria.SegurosColpatriaAct;
import com.meldanix.fullmovilandroid.vista.soat_bemovil.SoatActivityBemovil;

import org.junit.Test;

/** Job 2: the catalogue of operators, one tab per category, and where each card leads. */
public class CatalogoTest extends PruebaVentas {

    @Test
    public void unaPestanaPorCategoriaYLaTarjetaAbreLaVentaDelOperador() {
        OpcionventaActivity catalogo = catalogo("vendedor").get();
        // The name comes from the user logged in as "vendedor".
        assertEquals("Carlos Gomez", texto(catalogo, R.id.nombre));
        TabLayout pestanas = catalogo.findViewById(R.id.tabLayout);
        String[] titulos = {"Recarga", "Paquetes", "Entretenimiento", "Juegos", "Licencias", "Proscience", "Apuestas",
                "Seguros", "Exequiales"};
        // Comparing counts first makes an extra or missing tab fail before the titles are checked.
        assertEquals(titulos.length, pestanas.getTabCount());
        for (int i = 0; i < titulos.length; i++) {
            // Each tab's title is read from its custom view, so a tab without one fails with
            // NullPointerException.
            assertEquals(titulos[i], ((TextView) pestanas.getTabAt(i).getCustomView()).getText().toString());
        }

        // tocar returns the intent recorded on the application, not on the catalogue activity.
        Intent venta = tocar(catalogo, "Recarga", "CLARO");
        assertEquals(RecargaActivity.class.getName(), venta.getComponent().getClassName());
        assertEquals("CLARO", venta.getStringExtra("nombre"));
        // The id travels as an int extra, while operpaquete travels as the string "false", not as
        // a boolean.
        assertEquals(1, venta.getExtras().getInt("id"));
        assertEquals("false", venta.getStringExtra("operpaquete"));
        // The operator image is passed as a resource name string.
        assertEquals("claro36", venta.getStringExtra("imagen_operador"));
        assertEquals("vendedor", ((V001usuario) venta.getSerializableExtra("USUARIO_ACTIVO")).getUsuaLogin());
    }

    @Test
    public void laVentaLlevaCadaNombreASuPantalla() {
        OpcionventaActivity catalogo = catalogo("vendedor").get();
        // Each row: tab, card title, expected screen; three insurance titles share
        // SegurosColpatriaAct.
        Object[][] rutas = {
                {"Entretenimiento", "AMAZON PRIME", AmazonActivity.class},
                {"Licencias", "CERTIFICADO TRADICION", CertificadoActivity.class},
                {"Licencias", "CERTIFICADO VEHICULAR", VehicleCertificateActivity.class},
                {"Seguros", "SOAT", SoatActivityBemovil.class},
                {"Seguros", "SEGURISIMO", SegurosColpatriaAct.class},
                {"Seguros", "AP + Asistencia Medica", SegurosColpatriaAct.class},
                {"Seguros", "AP + Asistencia Dental", SegurosColpatriaAct.class}};
        for (Object[] ruta : rutas) {
            // abrir yields the RecargaActivity; the destination is the next activity that
            // RecargaActivity started in turn.
            RecargaActivity venta = abrir(catalogo, (String) ruta[0], (String) ruta[1]);
            Intent destino = shadowOf(venta).getNextStartedActivity();
            // The card title is the assertion message, so a failure names the row.
            assertEquals(ruta[1].toString(), ((Class<?>) ruta[2]).getName(), destino.getComponent().getClassName());
            // The forwarded screen must still carry the same active user.
            assertEquals("vendedor", ((V001usuario) destino.getSerializableExtra("USUARIO_ACTIVO")).getUsuaLogin());
        }
        // the funeral-plan tab leads straight to the Los Olivos screens
        assertEquals(LosOlivosPaquetesActivity.class.getName(),
                tocar(catalogo, "Exequiales", "PLAN MI FAMILIA").getComponent().getClassName());
        // tocar is used here because these cards do not go through RecargaActivity.
        assertEquals(LosOlivosRecargaActivity.class.getName(),
                tocar(catalogo, "Exequiales", "LOS OLIVOS PAGOS").getComponent().getClassName());
    }
}
