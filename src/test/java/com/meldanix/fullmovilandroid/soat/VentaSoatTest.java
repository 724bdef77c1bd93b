/*
 * Robolectric tests of the SOAT sale in SoatActivityBemovil, opened from the SOAT card of the
 * Seguros tab. A consultation of plate and document on pager page 0 leads to confirmation page 1,
 * where the policy holder is filled in EditarTomador. A confirmed purchase shows its result on
 * page 2 and lowers the balance in OpcionventaActivity.v001usuario. The holder stays in the
 * info_tomador shared preferences between consultations and is blanked when a sale is finished.
 */
package com.meldanix.fullmovilandroid.soat;

import static com.meldanix.fullmovilandroid.soat.Soat.abrirTomador;
import static com.meldanix.fullmovilandroid.soat.Soat.abrirVenta;
import static com.meldanix.fullmovilandroid.soat.Soat.aceptarTomador;
import static com.meldanix.fullmovilandroid.soat.Soat.comprar;
import static com.meldanix.fullmovilandroid.soat.Soat.consultar;
import static com.meldanix.fullmovilandroid.soat.Soat.elegirUltimaClase;
import static com.meldanix.fullmovilandroid.soat.Soat.esperarPagina;
import static com.meldanix.fullmovilandroid.soat.Soat.pagina;
import static com.meldanix.fullmovilandroid.soat.Soat.verVentaExitosa;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meldanix.fullmovilandroid.PruebaApp;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.soat.EditarTomador;
import com.meldanix.fullmovilandroid.vista.soat_bemovil.SoatActivityBemovil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Venta del SOAT: catálogo -> RecargaActivity -> SoatActivityBemovil (consulta, confirmación, resultado). */
public class VentaSoatTest extends PruebaApp {

    @Test
    public void venderSoat() {
        ActivityController<SoatActivityBemovil> soat = abrirVenta("polizas");
        // The first tab's custom title view has a typeface applied.
        TextView pestana = (TextView) ((TabLayout) soat.get().findViewById(R.id.tabLayout_soat)).getTabAt(0).getCustomView();
        assertNotNull(pestana.getTypeface());
        double saldo = OpcionventaActivity.v001usuario.getUsuaSaldo();
        consultar(soat.get(), "ABC123", "1020304050");
        View confirmar = esperarPagina(soat.get(), 1);
        assertEquals("CHEVROLET SPARK GT", texto(confirmar, R.id.vehiculo));
        assertEquals("$ 650.000", texto(confirmar, R.id.valor_soat));
        // With no holder stored yet, reaching the confirmation asks for the holder's data.
        assertEquals("Datos del tomador requeridos", ShadowToast.getTextOfLatestToast());

        aceptarTomador(soat, abrirTomador(confirmar));
        assertEquals("Maria", texto(confirmar, R.id.nombre_tomador));
        assertEquals("CC", texto(confirmar, R.id.tipo_documento));
        // The department and city picked by name in aceptarTomador show here as codes.
        assertEquals("5", texto(confirmar, R.id.departamento));
        assertEquals("5059", texto(confirmar, R.id.municipio));

        View resultado = comprar(soat.get(), confirmar);
        // Here the name carries both surnames, and the balance falls by exactly the 650.000 price,
        // with a delta of 0.
        verVentaExitosa(resultado, "Maria Rodriguez Vega", "ABC123", "$ 650.000");
        assertEquals(saldo - 650000, OpcionventaActivity.v001usuario.getUsuaSaldo(), 0);

        resultado.findViewById(R.id.finalizar_soat).performClick();
        // Finishing blanks the stored holder: the keys read back as empty strings, not the null
        // default for a missing key.
        SharedPreferences tomador = soat.get().getSharedPreferences("info_tomador", Context.MODE_PRIVATE);
        assertEquals("", tomador.getString("nombretomador", null));
        assertEquals("", tomador.getString("tipodocumento", null));
        assertTrue(soat.get().isFinishing());
    }

    @Test
    public void consultaRevisaPlacaDocumentoYVehiculo() {
        SoatActivityBemovil soat = abrirVenta("polizas").get();
        View consulta = pagina(soat, 0);
        EditText placa = consulta.findViewById(R.id.placa);
        EditText documento = consulta.findViewById(R.id.numero_documento_soat);
        // Empty fields get the required error, and a 4-character plate and a 5-digit document get
        // the format errors. QQQ999 passes those checks and gets the not-in-RUNT toast
        // asynchronously, while the pager stays on page 0.
        consultar(soat, "", "");
        assertEquals(soat.getString(R.string.error_campo_requerido), placa.getError().toString());
        assertEquals(soat.getString(R.string.error_campo_requerido), documento.getError().toString());

        consultar(soat, "AB12", "12345");
        assertEquals(soat.getString(R.string.error_placa), placa.getError().toString());
        assertEquals(soat.getString(R.string.error_documento), documento.getError().toString());

        consultar(soat, "QQQ999", "1020304050");
        esperar(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("La placa QQQ999 no se encuentra en el RUNT", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) soat.findViewById(R.id.viewPager_soat)).getCurrentItem());
    }

    @Test
    public void variasClasesPidenLaClaseYSuTarifa() {
        SoatActivityBemovil soat = abrirVenta("polizas").get();
        consultar(soat, "TAX456", "80123456");
        // TAX456 matches two classes; picking the last one prices it at $ 700.000 and puts class
        // code 7 in the RUNT data.
        View confirmar = elegirUltimaClase(soat, "AUTOMOVILES FAMILIARES", "AUTOS DE NEGOCIO ALQUILER ENSEÑANZA");
        assertEquals("$ 700.000", texto(confirmar, R.id.valor_soat));
        assertEquals("7", soat.getDataRunt().clase_soat);
    }

    @Test
    public void tomadorGuardadoSeMuestraCompleto() {
        ActivityController<SoatActivityBemovil> soat = abrirVenta("polizas");
        consultar(soat.get(), "ABC123", "1020304050");
        View confirmar = esperarPagina(soat.get(), 1);
        aceptarTomador(soat, abrirTomador(confirmar));

        // volver atrás desde EditarTomador guarda lo que traía
        EditarTomador tomador = abrirTomador(confirmar);
        // Reopened, the holder screen comes back with the stored document type selected. Back
        // keeps it, and after the SOAT screen resumes the confirmation still shows CC.
        assertEquals(1, ((Spinner) tomador.findViewById(R.id.spinner_tipo_documento)).getSelectedItemPosition());
        tomador.onBackPressed();
        soat.pause().resume();
        assertEquals("CC", texto(confirmar, R.id.tipo_documento));

        // una consulta nueva muestra el tomador guardado sin pedirlo otra vez
        soat.get().onBackPressed();
        // Clearing the toast lets the final null check prove the second consultation asked for no
        // holder data. MOT12A costs $ 390.000, and the same confirmation view shows the stored CC.
        ShadowToast.reset();
        consultar(soat.get(), "MOT12A", "1020304050");
        esperarPagina(soat.get(), 1);
        assertEquals("CC", texto(confirmar, R.id.tipo_documento));
        assertEquals("$ 390.000", texto(confirmar, R.id.valor_soat));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editarTomadorRevisaSusCampos() {
        ActivityController<SoatActivityBemovil> soat = abrirVenta("polizas");
        consultar(soat.get(), "ABC123", "1020304050");
        EditarTomador tomador = abrirTomador(esperarPagina(soat.get(), 1));
        // The sex list starts with Masculino, and an empty form marks the name as required. A
        // 6-digit phone fails minimodigitos and maria@correo fails validar_correo, so the screen
        // never finishes.
        assertEquals("Masculino", ((Spinner) tomador.findViewById(R.id.spinner_sexo)).getAdapter().getItem(0));
        View aceptar = tomador.findViewById(R.id.btn_aceptar_informacion);
        aceptar.performClick();
        assertEquals(tomador.getString(R.string.error_campo_requerido),
                ((EditText) tomador.findViewById(R.id.text_tomador_nombre)).getError().toString());

        escribir(tomador, R.id.text_tomador_nombre, "Maria");
        escribir(tomador, R.id.text_tomador_apellido1, "Rodriguez");
        escribir(tomador, R.id.text_tomador_ndocumento, "1020304050");
        ((Spinner) tomador.findViewById(R.id.spinner_tipo_documento)).setSelection(1);
        escribir(tomador, R.id.text_numero_telefono_tomador, "300123");
        aceptar.performClick();
        assertEquals(tomador.getString(R.string.minimodigitos),
                ((EditText) tomador.findViewById(R.id.text_numero_telefono_tomador)).getError().toString());

        escribir(tomador, R.id.text_numero_telefono_tomador, "3001234567");
        escribir(tomador, R.id.text_tomador_correo, "maria@correo");
        aceptar.performClick();
        assertEquals(tomador.getString(R.string.validar_correo),
                ((EditText) tomador.findViewById(R.id.text_tomador_correo)).getError().toString());
        assertFalse(tomador.isFinishing());
    }

    @Test
    public void compraSinSaldoMuestraFalla() {
        // poco cannot cover the 390.000 of MOT12A: the result reads Fallida with $ 0, and the
        // balance stays exactly as it was.
        ActivityController<SoatActivityBemovil> soat = abrirVenta("poco");
        double saldo = OpcionventaActivity.v001usuario.getUsuaSaldo();
        consultar(soat.get(), "MOT12A", "1020304050");
        View confirmar = esperarPagina(soat.get(), 1);
        aceptarTomador(soat, abrirTomador(confirmar));
        View resultado = comprar(soat.get(), confirmar);
        assertEquals("Fallida", texto(resultado, R.id.resultado_transaccion));
        assertEquals("$ 0", texto(resultado, R.id.valor_soat));
        assertEquals(saldo, OpcionventaActivity.v001usuario.getUsuaSaldo(), 0);
    }
}
