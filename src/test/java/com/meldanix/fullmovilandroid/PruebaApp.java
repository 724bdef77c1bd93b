package com.meldanix.fullmovilandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.meldanix.fullmovilandroid.dao.conexion.BaseDatosHelper;
import com.meldanix.fullmovilandroid.standin.StandInServer;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the end-to-end tests share: the stand-in backend, waiting for the app's tasks, and login. */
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
        long fin = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > fin) {
                fail("la condición no se cumplió a tiempo");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next screen the app starts and opens it with the intent the app gave. */
    public static <T extends Activity> T siguiente(Class<T> clase) {
        Intent[] intent = new Intent[1];
        esperar(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(intent[0].getComponent());
        assertEquals(clase.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent[0]).setup().get();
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
        ingresar(usuario, "clave123");
        return siguiente(MenuActivity.class);
    }
}
