/*
 * Robolectric tests of the SOAT quote in SoatActivity. A plate typed on pager page 0 is looked up,
 * the quote appears on confirmation page 1, and a confirmed purchase shows its result on page 2.
 * The steps shared with the sale screen come from Soat, and abrirCotizacion starts the screen with
 * the logged-in user passed in the intent.
 */
package com.meldanix.fullmovilandroid.soat;

import static com.meldanix.fullmovilandroid.soat.Soat.abrirTomador;
import static com.meldanix.fullmovilandroid.soat.Soat.aceptarTomador;
import static com.meldanix.fullmovilandroid.soat.Soat.comprar;
import static com.meldanix.fullmovilandroid.soat.Soat.elegirUltimaClase;
import static com.meldanix.fullmovilandroid.soat.Soat.esperarPagina;
import static com.meldanix.fullmovilandroid.soat.Soat.pagina;
import static com.meldanix.fullmovilandroid.soat.Soat.verVentaExitosa;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.meldanix.fullmovilandroid.PruebaApp;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.meldanix.fullmovilandroid.vista.soat.EditarTomador;
import com.meldanix.fullmovilandroid.vista.soat.SoatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Cotización del SOAT en SoatActivity (consulta RUNT, cotización, confirmación, compra y resultado). */
public class CotizacionSoatTest extends PruebaApp {

    @Test
    public void cotizarYComprarSoat() {
        ActivityController<SoatActivity> soat = abrirCotizacion();
        cotizar(soat.get(), "ABC123");
        View confirmar = esperarPagina(soat.get(), 1);
        assertEquals("$ 651.900", texto(confirmar, R.id.valor_soat));
        assertEquals("CHEVROLET SPARK GT", texto(confirmar, R.id.vehiculo));
        assertEquals("STRIA TTE BOGOTA", texto(confirmar, R.id.ciudad));
        assertEquals("Maria", texto(confirmar, R.id.nombre_tomador));
        assertEquals("CC", texto(confirmar, R.id.tipo_documento));
        assertEquals("F", texto(confirmar, R.id.tipopersona));

        // la cotización no trae correo: la compra lo pide y el tomador se completa en EditarTomador
        confirmar.findViewById(R.id.btn_comprar_poliza).performClick();
        assertEquals("Datos del tomador requeridos", ShadowToast.getTextOfLatestToast());
        EditarTomador tomador = abrirTomador(confirmar);
        assertEquals("Maria", ((EditText) tomador.findViewById(R.id.text_tomador_nombre)).getText().toString());
        // aceptarTomador fills every holder field, accepts, and resumes the SOAT screen, after
        // which the confirmation shows the email.
        aceptarTomador(soat, tomador);
        assertEquals("maria@correo.com", texto(confirmar, R.id.correo_electronico));

        View resultado = comprar(soat.get(), confirmar);
        // This screen's result shows only the first name and first surname, though aceptarTomador
        // also fills the second surname.
        verVentaExitosa(resultado, "Maria Rodriguez", "ABC123", "$ 651.900");
        assertEquals("AUTOMOVILES FAMILIARES", texto(resultado, R.id.categoria_soat));
        resultado.findViewById(R.id.finalizar_soat).performClick();
        assertTrue(soat.get().isFinishing());
    }

    @Test
    public void variasHomologacionesPidenLaClase() {
        SoatActivity soat = abrirCotizacion().get();
        cotizar(soat, "XYZ789");
        // XYZ789 matches two classes, and the last one, AUTOMOVILES FAMILIARES, costs the same $
        // 651.900 as ABC123.
        View confirmar = elegirUltimaClase(soat, "CAMPEROS Y CAMIONETAS", "AUTOMOVILES FAMILIARES");
        assertEquals("$ 651.900", texto(confirmar, R.id.valor_soat));
        assertEquals("TOYOTA HILUX", texto(confirmar, R.id.vehiculo));
    }

    @Test
    public void consultaRevisaLaPlaca() {
        SoatActivity soat = abrirCotizacion().get();
        EditText placa = pagina(soat, 0).findViewById(R.id.placa);
        // Empty and three-character plates are rejected on the field itself. QQQ999 passes those
        // checks, and its not-in-RUNT toast comes back asynchronously, hence the wait.
        cotizar(soat, "");
        assertEquals(soat.getString(R.string.error_campo_requerido), placa.getError().toString());
        cotizar(soat, "AB1");
        assertEquals(soat.getString(R.string.error_placa), placa.getError().toString());
        cotizar(soat, "QQQ999");
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("La placa QQQ999 no se encuentra en el RUNT", ShadowToast.getTextOfLatestToast());
    }

    /** Nada en la app abre SoatActivity: se abre con el usuario que dejó el ingreso. */
    private static ActivityController<SoatActivity> abrirCotizacion() {
        menu("polizas");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoatActivity.class);
        // The user goes under the USUARIO_ACTIVO extra. setup() brings the screen up to resumed
        // and visible before the test touches it.
        intent.putExtra("USUARIO_ACTIVO", MenuActivity.v001usuario);
        return Robolectric.buildActivity(SoatActivity.class, intent).setup();
    }

    /**
     * Unlike Soat.consultar on the sale screen, the quote takes only the plate, so no document is
     * filled.
     */
    private static void cotizar(SoatActivity soat, String placa) {
        View consulta = pagina(soat, 0);
        ((EditText) consulta.findViewById(R.id.placa)).setText(placa);
        consulta.findViewById(R.id.btn_consultar).performClick();
    }
}
