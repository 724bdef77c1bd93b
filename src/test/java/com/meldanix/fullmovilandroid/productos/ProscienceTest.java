/*
 * Robolectric tests drive the Proscience tab of the sales catalogue from the product list to a
 * paid order. A product row opens GetSubproductoActivity, where alCarro adds a flavour and
 * quantity to the cart. carro then brings the catalogue back through pause and resume and opens
 * the cart in ProscienceActivity, whose ViewPager goes on to client lookup, the client form and
 * the result page. The cart outlives each product screen, so several producto and alCarro calls
 * can build one order before carro is called.
 */
package com.meldanix.fullmovilandroid.productos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.Proscience.GetSubproductoActivity;
import com.meldanix.fullmovilandroid.vista.Proscience.ProscienceActivity;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.MessageFormat;

/** The Proscience tab: products, their flavours, the cart and its checkout. */
public class ProscienceTest extends PruebaCatalogo {

    /** Opens a product of the Proscience tab, picks a flavour (row of the flavour list, or none) and a quantity, and adds it. */
    static GetSubproductoActivity producto(View pagina, int posicion) {
        // fila scrolls the product list to this row and waits until it is laid out; its add button
        // starts the product screen that siguiente hands back.
        fila(pagina.findViewById(R.id.produsct_list), posicion).findViewById(R.id.btn_add_proscience).performClick();
        return siguiente(GetSubproductoActivity.class);
    }

    /**
     * A negative sabor clicks no flavour row, for products that have none. The screen starts at
     * one unit, so plus is pressed cantidad - 1 times, and both 0 and 1 add a single unit. The
     * screen finishing shows the add was taken; on a product with flavours and none checked it
     * stays open.
     */
    static void alCarro(GetSubproductoActivity detalle, int sabor, int cantidad) {
        if (sabor >= 0) {
            fila(detalle.findViewById(R.id.list_subproductos), sabor).findViewById(R.id.checkBox_subproducto).performClick();
        }
        for (int i = 1; i < cantidad; i++) {
            detalle.findViewById(R.id.btn_mas_subproducto).performClick();
        }
        detalle.findViewById(R.id.btn_add_car_proscience).performClick();
        assertTrue(detalle.isFinishing());
    }

    /** Back from the product screen, then the cart bar opens the cart. */
    static ProscienceActivity carro(ActivityController<OpcionventaActivity> catalogo, View pagina) {
        // Pause and resume take the catalogue through the path it follows when the product screen
        // closes, so its cart bar counts what alCarro added before it is clicked.
        catalogo.pause().resume();
        pagina.findViewById(R.id.layout_cart).performClick();
        return siguiente(ProscienceActivity.class);
    }

    @Test
    public void unProductoConSaborVaAlCarroYElCarroSumaResta() {
        ActivityController<OpcionventaActivity> catalogo = catalogo("vendedor");
        View pagina = pestana(catalogo.get(), "Proscience");
        View whey = fila(pagina.findViewById(R.id.produsct_list), 0);
        assertEquals("Proteina Whey 900 g", texto(whey, R.id.text_name_proscience));
        assertEquals("$ 89.000", texto(whey, R.id.text_value_proscience));

        GetSubproductoActivity detalle = producto(pagina, 0);
        // Whey lists three flavours, and adding with none checked shows the no_option_selected
        // toast and keeps the screen open.
        assertEquals(3, ((ListView) detalle.findViewById(R.id.list_subproductos)).getCount());
        detalle.findViewById(R.id.btn_add_car_proscience).performClick();
        assertEquals(cadena(R.string.no_option_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(detalle.isFinishing());
        // Row 1 is chocolate with quantity 2: 2 x 89.000 = 178.000; one more unit gives 267.000
        // and one less returns to 178.000.
        alCarro(detalle, 1, 2);

        ProscienceActivity carro = carro(catalogo, pagina);
        View linea = fila(carro.findViewById(R.id.list_resume_cart), 0);
        assertEquals("Proteina Whey 900 g Sabor chocolate", texto(linea, R.id.text_name_proscience));
        assertEquals("2", texto(linea, R.id.txt_contador_items));
        assertEquals("$ 178.000", texto(carro, R.id.valor_pay_cart));
        linea.findViewById(R.id.btn_mas_subproducto).performClick();
        assertEquals("$ 267.000", texto(carro, R.id.valor_pay_cart));
        linea.findViewById(R.id.btn_menos_subproducto).performClick();
        assertEquals("$ 178.000", texto(carro, R.id.valor_pay_cart));

        carro.findViewById(R.id.empty_cart).performClick();
        assertEquals("0", texto(carro, R.id.ctd_pay_cart));
        assertEquals("$ 0", texto(carro, R.id.valor_pay_cart));
    }

    @Test
    public void quitarLaUltimaUnidadBorraLaLineaYElTotalSigueEnPesos() {
        ActivityController<OpcionventaActivity> catalogo = catalogo("vendedor");
        View pagina = pestana(catalogo.get(), "Proscience");
        // Product 1 with flavour row 0 is added once, and flavourless product 2 twice. The two
        // adds merge into one line of 2 units, so the cart counts 2 lines, not 3 units.
        alCarro(producto(pagina, 1), 0, 1);
        alCarro(producto(pagina, 2), -1, 1);
        alCarro(producto(pagina, 2), -1, 1);

        ProscienceActivity carro = carro(catalogo, pagina);
        assertEquals("2", texto(carro, R.id.ctd_pay_cart));
        assertEquals("$ 109.000", texto(carro, R.id.valor_pay_cart));
        View multivitaminico = fila(carro.findViewById(R.id.list_resume_cart), 1);
        assertEquals("2", texto(multivitaminico, R.id.txt_contador_items));
        // From 109.000, one unit less of the 32.000 product gives 77.000. The next press removes
        // its last unit and the whole line, leaving one line and the 45.000 of product 1.
        multivitaminico.findViewById(R.id.btn_menos_subproducto).performClick();
        assertEquals("$ 77.000", texto(carro, R.id.valor_pay_cart));
        multivitaminico.findViewById(R.id.btn_menos_subproducto).performClick();
        assertEquals("1", texto(carro, R.id.ctd_pay_cart));
        assertEquals("$ 45.000", texto(carro, R.id.valor_pay_cart));
    }

    @Test
    public void elCarroSePagaConLosDatosDelClienteYFinalizarLoVacia() {
        ActivityController<OpcionventaActivity> catalogo = catalogo("vendedor");
        // The balance is read before the sale so the menu can later be checked against it minus
        // the 98.000 paid.
        double saldo = OpcionventaActivity.v001usuario.getUsuaSaldo();
        View pagina = pestana(catalogo.get(), "Proscience");
        alCarro(producto(pagina, 1), 0, 2);
        // Two units at 45.000 make 90.000, and 8.000 freight brings the total to 98.000. Document
        // type 3 with this number finds the business client.
        ProscienceActivity carro = cliente(carro(catalogo, pagina), 3, "900123456");
        assertEquals("Gimnasio Fuerza Total SAS", texto(carro, R.id.razon_social_cliente));
        assertEquals("$ 90.000", texto(carro, R.id.valor_carro_form));
        assertEquals("$ 8.000", texto(carro, R.id.valor_flete_form));
        assertEquals("$ 98.000", texto(carro, R.id.total_pago_form));

        carro.findViewById(R.id.btn_pagar_proscience).performClick();
        // Payment answers asynchronously, and page 3 is the result.
        esperar(() -> pagina(carro) == 3);
        assertEquals("Transaccion exitosa", texto(carro, R.id.resultado_transaccion));
        assertEquals("Gimnasio Fuerza Total SAS", texto(carro, R.id.nombre_comprador_resultado_prosciece));
        assertEquals("2", texto(carro, R.id.cant_products));
        assertEquals("$ 98.000", texto(carro, R.id.total_pago));
        carro.findViewById(R.id.btn_finalizar_proscience).performClick();
        assertTrue(carro.isFinishing());

        // Once it resumes, the catalogue's cart bar shows 0. Back on the menu, the balance appears
        // through the saldo MessageFormat pattern.
        catalogo.pause().resume();
        assertEquals("0", texto(pagina, R.id.ctd_cart));
        catalogo.get().onBackPressed();
        MenuActivity menu = siguiente(MenuActivity.class);
        assertEquals(new MessageFormat(cadena(R.string.saldo)).format(new Object[]{saldo - 98000}), texto(menu, R.id.saldo));
    }

    @Test
    public void sinTipoNiNumeroNoSeConsultaElClienteYElFormularioPideCadaDato() {
        ActivityController<OpcionventaActivity> catalogo = catalogo("vendedor");
        View pagina = pestana(catalogo.get(), "Proscience");
        alCarro(producto(pagina, 1), 0, 1);
        ProscienceActivity carro = carro(catalogo, pagina);
        carro.findViewById(R.id.layout_pay).performClick();
        Spinner tipo = carro.findViewById(R.id.spinnerdocumento);
        carro.findViewById(R.id.btn_consult_cliente).performClick();
        // With no document type picked, the lookup puts the required-field error in the spinner's
        // selected view. With a type but no number, the error moves to the number field and the
        // pager stays on page 1.
        assertEquals(cadena(R.string.error_campo_requerido), ((TextView) tipo.getSelectedView()).getText().toString());
        tipo.setSelection(1);
        carro.findViewById(R.id.btn_consult_cliente).performClick();
        assertEquals(cadena(R.string.error_campo_requerido), error(carro, R.id.numero_documento_cliente));
        assertEquals(1, pagina(carro));

        cliente(carro, 1, "900123456");
        // An email of only a space counts as missing: paying flags the field and the pager stays
        // on the form at page 2.
        escribir(carro, R.id.correo_cliente, " ");
        carro.findViewById(R.id.btn_pagar_proscience).performClick();
        assertEquals(cadena(R.string.error_campo_requerido), error(carro, R.id.correo_cliente));
        assertEquals(2, pagina(carro));
    }

    /** From the cart, the pay bar, then the client lookup with this document type and number. */
    static ProscienceActivity cliente(ProscienceActivity carro, int tipo, String numero) {
        // The pay bar opens the lookup page, where the type is picked by spinner position before
        // the number is typed. The lookup answers later, so the caller gets the form only once
        // page 2 is shown.
        carro.findViewById(R.id.layout_pay).performClick();
        ((Spinner) carro.findViewById(R.id.spinnerdocumento)).setSelection(tipo);
        escribir(carro, R.id.numero_documento_cliente, numero);
        carro.findViewById(R.id.btn_consult_cliente).performClick();
        esperar(() -> pagina(carro) == 2);
        return carro;
    }

    static int pagina(ProscienceActivity carro) {
        // The pager index these tests wait for: 1 for the lookup, 2 for the client form, 3 for the
        // result.
        return ((ViewPager) carro.findViewById(R.id.viewPager_proscience)).getCurrentItem();
    }
}
