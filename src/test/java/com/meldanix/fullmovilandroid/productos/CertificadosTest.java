/*
 * Robolectric tests for two screens opened from the Licencias tab. The property certificate is
 * queried by office and registration number and then bought; the vehicle certificate is bought by
 * plate and phone. consulta and vehiculo open each screen through the inherited pantalla helper.
 * Each purchase passes through a confirmation dialog found with dialogoNuevo and is completed with
 * confirmar. sinConexion runs steps with the connection cut, so the connection-error toast can be
 * checked.
 */
package com.meldanix.fullmovilandroid.productos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.CertificadoTradicion.CertificadoActivity;
import com.meldanix.fullmovilandroid.vista.VehicleCertificate.VehicleCertificateActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Property and vehicle certificates, from the Licencias tab. */
public class CertificadosTest extends PruebaCatalogo {

    static CertificadoActivity consulta(String oficina, String matricula) {
        CertificadoActivity certificado = pantalla("vendedor", "Licencias", "CERTIFICADO TRADICION", CertificadoActivity.class).get();
        Spinner oficinas = certificado.findViewById(R.id.spinner_circulo);
        // Selects the spinner entry whose text equals the office. The loop does not stop at a
        // match, and if nothing matches the selection stays as it was.
        for (int i = 0; i < oficinas.getCount(); i++) {
            if (oficina.equals(oficinas.getItemAtPosition(i))) {
                oficinas.setSelection(i);
            }
        }
        escribir(certificado, R.id.numero_matricula, matricula);
        // The query is sent even with an empty number, so field validation can be tested through
        // this helper too.
        certificado.findViewById(R.id.btn_consulta_certificado).performClick();
        return certificado;
    }

    @Test
    public void elCertificadoDeUnaMatriculaSeConsultaYSeCompra() {
        CertificadoActivity certificado = consulta("BOGOTA ZONA CENTRO - 50C", "100200");
        // The property detail shows only after the server answers, so the test waits for it before
        // reading it.
        esperar(() -> certificado.findViewById(R.id.detalle_inmueble).getVisibility() == View.VISIBLE);
        assertEquals("APARTAMENTO 301 CALLE 10 NO 5-20 BOGOTA", texto(certificado, R.id.detalle_inmueble));
        assertEquals("$ 18.700", texto(certificado, R.id.valor_certificado));
        escribir(certificado, R.id.numero_telefono_certificado, "3001234567");
        escribir(certificado, R.id.email_certificado, "maria@correo.example");
        certificado.findViewById(R.id.btn_comprar_certificado).performClick();
        // The confirmation repeats the price that the screen showed after the query.
        Dialog confirmacion = dialogoNuevo(null);
        assertEquals("$ 18.700", texto(confirmacion, R.id.txt_valor_recarga));
        // The phone typed on the screen is read back from what confirmar returns.
        assertEquals("3001234567", texto(confirmar(confirmacion), R.id.txt_numero_operador));
    }

    @Test
    public void sinMatriculaOConUnaQueNoExisteNoHayCertificado() {
        CertificadoActivity certificado = consulta("ABEJORRAL -2", "");
        // An empty registration number is flagged on the field itself.
        assertEquals(cadena(R.string.error_campo_requerido), error(certificado, R.id.numero_matricula));
        escribir(certificado, R.id.numero_matricula, "999");
        certificado.findViewById(R.id.btn_consulta_certificado).performClick();
        esperar(() -> ShadowToast.getLatestToast() != null);
        // The expected message names the number and circle 2, the code at the end of the chosen
        // office name. With no result, the buy button stays hidden.
        assertEquals("No existe la matricula 999 en el circulo 2", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, certificado.findViewById(R.id.btn_comprar_certificado).getVisibility());
    }

    @Test
    public void sinRedLasComprasDeCertificadosAvisan() {
        CertificadoActivity certificado = consulta("BOGOTA ZONA CENTRO - 50C", "100200");
        esperar(() -> certificado.findViewById(R.id.btn_comprar_certificado).getVisibility() == View.VISIBLE);
        escribir(certificado, R.id.numero_telefono_certificado, "3001234567");
        escribir(certificado, R.id.email_certificado, "maria@correo.example");
        certificado.findViewById(R.id.btn_comprar_certificado).performClick();
        Dialog confirmacion = dialogoNuevo(null);
        // The confirmation is pressed with the connection cut, and the wait for the error toast
        // stays inside the same block.
        sinConexion(() -> {
            confirmacion.findViewById(R.id.btn_yes).performClick();
            esperar(() -> "Error de conexión".equals(ShadowToast.getTextOfLatestToast()));
        });

        VehicleCertificateActivity vehiculo = vehiculo();
        escribir(vehiculo, R.id.numero_matricula, "ABC123");
        escribir(vehiculo, R.id.numero_celular_vehicle, "3001234567");
        vehiculo.findViewById(R.id.btn_buy_vehicle_certificate).performClick();
        Dialog otra = dialogoNuevo(confirmacion);
        // Counting toasts before the tap lets the wait notice a new toast even when its text
        // matches the one already shown.
        int avisos = ShadowToast.shownToastCount();
        sinConexion(() -> {
            otra.findViewById(R.id.btn_yes).performClick();
            esperar(() -> ShadowToast.shownToastCount() > avisos);
        });
        assertEquals("Error de conexión", ShadowToast.getTextOfLatestToast());
    }

    static VehicleCertificateActivity vehiculo() {
        return pantalla("vendedor", "Licencias", "CERTIFICADO VEHICULAR", VehicleCertificateActivity.class).get();
    }

    @Test
    public void elCertificadoVehicularSeCompraPorPlaca() {
        VehicleCertificateActivity vehiculo = vehiculo();
        assertEquals("$ 21.500", texto(vehiculo, R.id.valor_vehicle_certificate));
        escribir(vehiculo, R.id.numero_matricula, "abc123");
        escribir(vehiculo, R.id.numero_celular_vehicle, "3001234567");
        vehiculo.findViewById(R.id.btn_buy_vehicle_certificate).performClick();
        Dialog confirmacion = dialogoNuevo(null);
        // The plate was typed in lower case and comes back upper case in the confirmation, next to
        // the screen's fixed price.
        assertEquals("ABC123", texto(confirmacion, R.id.txt_numero_telefono));
        assertEquals("$ 21.500", texto(confirmacion, R.id.txt_valor_recarga));
        confirmar(confirmacion);
    }

    @Test
    public void sinPlacaOSinCelularNoSeCompra() {
        VehicleCertificateActivity vehiculo = vehiculo();
        // Fields are checked one at a time: first the plate, and only once the plate is filled,
        // the phone.
        vehiculo.findViewById(R.id.btn_buy_vehicle_certificate).performClick();
        assertEquals(cadena(R.string.error_campo_requerido), error(vehiculo, R.id.numero_matricula));
        escribir(vehiculo, R.id.numero_matricula, "ABC123");
        vehiculo.findViewById(R.id.btn_buy_vehicle_certificate).performClick();
        assertEquals(cadena(R.string.error_campo_requerido), error(vehiculo, R.id.numero_celular_vehicle));
        // Neither refused tap opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
