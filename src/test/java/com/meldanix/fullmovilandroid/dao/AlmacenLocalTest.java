/*
 * Robolectric tests that write rows through OperadorDao, ValoresDao and AutenticacionDao and read
 * them back with the lookups the screens use. The first test checks that operator fields survive a
 * round trip. It also checks that values are filtered by operator and found by their own id, and
 * that clearing operators empties the table. The second test runs the database helper's upgrade
 * step and checks that the stored login is still readable.
 */
package com.meldanix.fullmovilandroid.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import com.meldanix.fullmovilandroid.dao.conexion.BaseDatosHelper;
import com.meldanix.fullmovilandroid.dao.operador.OperadorDao;
import com.meldanix.fullmovilandroid.dao.operador.Tboperador;
import com.meldanix.fullmovilandroid.dao.usuario.AutenticacionDao;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.dao.valores.V017operadorValorApp;
import com.meldanix.fullmovilandroid.dao.valores.ValoresDao;

import com.meldanix.fullmovilandroid.PruebaApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The local store that login fills and the sale screens read. */
public class AlmacenLocalTest extends PruebaApp {

    @Test
    public void operatorsAndValuesAreReadBackAsTheScreensReadThem() {
        Context context = RuntimeEnvironment.getApplication();
        OperadorDao operadorDao = new OperadorDao(context);
        Tboperador operador = new Tboperador();
        operador.setOperId(63);
        operador.setOperNombre("AMAZON PRIME");
        operador.setOperLogomobile("amazon_prime");
        // The package flag is stored and read back as the text "false", not as a boolean.
        operador.setOperPaquete("false");
        operador.setOperCategoria(3);
        operador.setCodigoCodesaTexto("15000");
        operadorDao.insertar(operador);

        Tboperador leido = operadorDao.tboperador("63");
        assertEquals("AMAZON PRIME", leido.getOperNombre());
        assertEquals("amazon_prime", leido.getOperLogomobile());
        assertEquals("false", leido.isOperPaquete());
        assertEquals(Integer.valueOf(3), leido.getOperCategoria());
        assertEquals("15000", leido.getCodigoCodesaTexto());
        // Only one operator was inserted, so a single row shows the table held nothing else for
        // this test.
        assertEquals(1, operadorDao.operadores().size());

        ValoresDao valoresDao = new ValoresDao(context);
        V017operadorValorApp valor = new V017operadorValorApp();
        // Two values for different operators, 53 and 63, so the lookup below can show that it
        // filters by operator.
        valor.setOperId(53);
        valor.setVarcId(700);
        valor.setVarcAlias("Proteina");
        valor.setOpvaDescuentacliente(45000);
        valor.setVarcImagen("soat");
        valor.setTicuId(0);
        valoresDao.insertar(valor);
        V017operadorValorApp otro = new V017operadorValorApp();
        otro.setOperId(63);
        otro.setVarcId(701);
        otro.setTicuId(0);
        valoresDao.insertar(otro);

        // valores takes the operator id as a string and returns only that operator's rows, one
        // here out of the two inserted.
        List<V017operadorValorApp> productos = valoresDao.valores("53");
        assertEquals(1, productos.size());
        assertEquals("Proteina", productos.get(0).getVarcAlias());
        assertEquals(Integer.valueOf(45000), productos.get(0).getOpvaDescuentacliente());
        assertEquals("soat", productos.get(0).getVarcImagen());
        // v005operadorValor finds a value by its varcId, 700, and gives back its operator, 53.
        assertEquals(Integer.valueOf(53), valoresDao.v005operadorValor("700").getOperId());

        operadorDao.eliminarTodas();
        assertEquals(0, operadorDao.operadores().size());
    }

    @Test
    public void anUpgradeOfTheAppKeepsTheStoredLogin() {
        Context context = RuntimeEnvironment.getApplication();
        AutenticacionDao autenticacionDao = new AutenticacionDao(context);
        V001usuario usuario = new V001usuario();
        usuario.setUsuaId(20);
        usuario.setUsuaLogin("cuenta");
        usuario.setUsuaClave("clave123");
        autenticacionDao.insertar(usuario);

        BaseDatosHelper helper = BaseDatosHelper.getHelper(context);
        // The upgrade is called directly on the open database, from the current version to the
        // next one, and the user inserted before it must still be there afterwards.
        helper.onUpgrade(helper.getWritableDatabase(), BaseDatosHelper.DATABASE_VERSION, BaseDatosHelper.DATABASE_VERSION + 1);
        assertEquals("cuenta", autenticacionDao.v001usuarioTodos().getUsuaLogin());
    }
}
