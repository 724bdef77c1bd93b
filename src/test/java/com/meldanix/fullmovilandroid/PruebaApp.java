package com.meldanix.fullmovilandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meldanix.fullmovilandroid.dao.conexion.BaseDatosHelper;
import com.meldanix.fullmovilandroid.standin.StandInServer;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.RecargaActivity;
import com.meldanix.fullmovilandroid.vista.recarga.TabViewPagerAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * What the end-to-end tests share: the stand-in backend, waiting for the app's tasks, login, the way to the
 * catalogue and its cards, reading and typing into a screen's fields, and a lost network.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {

    @BeforeClass
    public static void iniciarServidor() {
        StandInServer.iniciar();
    }

    /** The app keeps its database helper in a static field: each test starts from its own empty store. */
    @Before
    public void baseDeDatosNueva() {
        BaseDatosHelper.instance = null;
    }

    /** Runs the main looper until the condition holds (the app's AsyncTasks finish on it). */
    public static void esperar(BooleanSupplier condicion) {
        // After 15 seconds the test fails instead of hanging on a condition that never holds.
        long fin = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling first runs what was posted to the main thread, so a condition that is already
            // true returns after a single pass; esperar(() -> true) just flushes the looper.
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a result that arrives on the last
            // pass still counts.
            if (System.currentTimeMillis() > fin) {
                fail("la condición no se cumplió a tiempo");
            }
            try {
                // The pause gives work on other threads time to post its results before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of the loop spinning on.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen the app starts and opens it with the intent the app gave. */
    public static <T extends Activity> T siguiente(Class<T> clase) {
        return controlador(clase).get();
    }

    /** Like siguiente, but returns the controller, to pause and resume the screen as leaving and coming back does. */
    public static <T extends Activity> ActivityController<T> controlador(Class<T> clase) {
        // A lambda can only capture effectively final locals, so the polled intent is kept in a
        // one-element array.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // started, never one an earlier call already took.
        esperar(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(intent[0].getComponent());
        // Fails if the app started a different screen instead of building the expected class with
        // another screen's intent.
        assertEquals(clase.getName(), intent[0].getComponent().getClassName());
        // Building from the app's own intent hands the screen its extras; setup runs it through
        // create, start and resume.
        return Robolectric.buildActivity(clase, intent[0]).setup();
    }

    /** Types the user and password on the login screen and presses the button. */
    public static AutenticacionActivity ingresar(String usuario, String clave) {
        AutenticacionActivity login = Robolectric.setupActivity(AutenticacionActivity.class);
        ((EditText) login.findViewById(R.id.usuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.clave)).setText(clave);
        login.findViewById(R.id.button_ingresar).performClick();
        return login;
    }

    /** Logs in as a user who needs neither terms nor a code, and returns the menu the app opens. */
    public static MenuActivity menu(String usuario) {
        // Every user passed here must have the password clave123.
        ingresar(usuario, "clave123");
        return siguiente(MenuActivity.class);
    }

    /** Menu -> "Recarga": the catalogue, kept as a controller so a test can bring it back to the front. */
    public static ActivityController<OpcionventaActivity> catalogo(String usuario) {
        menu(usuario).findViewById(R.id.btn_recarga).performClick();
        return controlador(OpcionventaActivity.class);
    }

    /** Selects the catalogue tab with this title and returns its page. */
    public static View pestana(OpcionventaActivity catalogo, String titulo) {
        TabLayout tabs = catalogo.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tab title is a CharSequence, so it is matched by content.
            if (titulo.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                // Runs the looper once so the selected page is set up before its view is read.
                esperar(() -> true);
                ViewPager paginas = catalogo.findViewById(R.id.viewPager);
                return ((TabViewPagerAdapter) paginas.getAdapter()).getItem(i).getView();
            }
        }
        throw new AssertionError("no hay pestaña " + titulo);
    }

    /** Taps the operator card with this name on a tab page. */
    public static void tarjeta(View pagina, String operador) {
        RecyclerView tarjetas = pagina.findViewById(R.id.providersRv);
        // The cards are bound later; getChildCount counts only attached card views, so an operator
        // scrolled out of view is not found.
        esperar(() -> tarjetas.getChildCount() > 0);
        for (int i = 0; i < tarjetas.getChildCount(); i++) {
            if (operador.equals(texto(tarjetas.getChildAt(i), R.id.sectionTV))) {
                // The click goes on the inner providerOptionsCl view, not on the card root.
                tarjetas.getChildAt(i).findViewById(R.id.providerOptionsCl).performClick();
                return;
            }
        }
        fail("no hay tarjeta " + operador);
    }

    /** Catalogue tab -> operator card: opens the sale screen (RecargaActivity) the card leads to. */
    public static RecargaActivity abrir(OpcionventaActivity catalogo, String pestana, String operador) {
        tarjeta(pestana(catalogo, pestana), operador);
        return siguiente(RecargaActivity.class);
    }

    /** Catalogue tab -> operator card -> RecargaActivity, which hands this operator over to its own screen. */
    public static <T extends Activity> ActivityController<T> pantalla(String usuario, String titulo, String operador, Class<T> clase) {
        // RecargaActivity starts the operator's own screen, and that second screen's controller is
        // what is returned.
        abrir(catalogo(usuario).get(), titulo, operador);
        return controlador(clase);
    }

    public static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    public static String texto(Activity pantalla, int id) {
        return texto(pantalla.getWindow().getDecorView(), id);
    }

    public static String texto(Dialog dialogo, int id) {
        return ((TextView) dialogo.findViewById(id)).getText().toString();
    }

    public static void escribir(View raiz, int id, String texto) {
        ((TextView) raiz.findViewById(id)).setText(texto);
    }

    public static void escribir(Activity pantalla, int id, String texto) {
        escribir(pantalla.getWindow().getDecorView(), id, texto);
    }

    /** The error a field shows, or null. */
    public static String error(View raiz, int id) {
        CharSequence error = ((TextView) raiz.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    public static String error(Activity pantalla, int id) {
        return error(pantalla.getWindow().getDecorView(), id);
    }

    /** Runs the action with the backend out of reach: every HTTP connection goes to a proxy port where nothing listens. */
    public static void sinConexion(Runnable accion) {
        // Port 9 on this machine has nothing listening, so every proxied connection fails.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        // The default non-proxy list exempts localhost; emptying it sends the local backend
        // through the dead proxy too.
        System.setProperty("http.nonProxyHosts", "");
        try {
            accion.run();
        } finally {
            // Cleared in finally so a failed assertion in the action does not leave later tests
            // without a backend.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    /** A string of the app's resources. */
    public static String cadena(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
