/*
 * Robolectric tests that log in through AutenticacionActivity and follow what comes after: field
 * checks and rejected credentials, the terms dialog with its two checkboxes, the one-time code
 * dialog, the menu with its notification badge and list, and the exit confirmation. The user name
 * decides the path login takes: plain, terms, code, or terms then code. The private helpers chain
 * the steps. terminos and dialogoOtp log in with ingresar and then wait, through dialogoCon, for
 * the dialog holding a given view. dialogoOtp also waits for the code-sent toast, so the code
 * exists before a test reads it.
 */
package com.meldanix.fullmovilandroid.cuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.meldanix.fullmovilandroid.AutenticacionActivity;
import com.meldanix.fullmovilandroid.NotificationActivity;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.operador.OperadorDao;
import com.meldanix.fullmovilandroid.dao.usuario.AutenticacionDao;
import com.meldanix.fullmovilandroid.dao.valores.ValoresDao;
import com.meldanix.fullmovilandroid.standin.StandInServer;
import com.meldanix.fullmovilandroid.utilidad.CenterCropDrawable;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import com.nex3z.notificationbadge.NotificationBadge;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

/** Login (with terms and one-time code), the notifications it brings, and leaving the app. */
public class IngresoTest extends PruebaCuenta {

    @Test
    public void ingresoGuardaUsuarioOperadoresYValoresYAbreElMenu() {
        // The menu shown for this user shows that login finished. The DAO checks then show that it
        // also stored the user, operator 1 and that operator's three values in the local store.
        MenuActivity menu = menu("cuenta");

        assertEquals("Marta Rios", texto(menu, R.id.usuario));
        assertEquals("Saldo: $ 750,000", texto(menu, R.id.saldo));
        Context contexto = RuntimeEnvironment.getApplication();
        assertEquals("cuenta", new AutenticacionDao(contexto).v001usuarioTodos().getUsuaLogin());
        assertEquals("CLARO", new OperadorDao(contexto).tboperador("1").getOperNombre());
        assertEquals(3, new ValoresDao(contexto).valores("1").size());
    }

    @Test
    public void ingresoPideUsuarioYClaveYRechazaCredencialesErradas() {
        // Each empty field is caught on its own field: an empty user gets error_invalido_usuario
        // and an empty password gets error_invalido_clave.
        AutenticacionActivity login = ingresar("", "clave123");
        assertEquals(cadena(R.string.error_invalido_usuario), error(login, R.id.usuario));

        login = ingresar("cuenta", "");
        assertEquals(cadena(R.string.error_invalido_clave), error(login, R.id.clave));
        // Neither rejected attempt started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A wrong password for a valid user goes to the server and comes back as an alert dialog,
        // so the test waits for that dialog before reading its message.
        ingresar("cuenta", "otra999");
        esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(cadena(R.string.credenciales_invalidas), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void primerIngresoAceptaLosTerminosYAbreElMenu() {
        // For a user who only needs the terms, checking both boxes and accepting leads straight to
        // the menu.
        marcarYAceptar(terminos("terminos"), R.id.cb_termsAndCond, R.id.cb_usoDatos);

        siguiente(MenuActivity.class);
        assertEquals("Terminos y condiciones aceptados", ShadowToast.getTextOfLatestToast());
        menu("terminos");  // aceptados una vez, el siguiente ingreso no los pide
    }

    @Test
    public void aceptarLosTerminosNoSaltaElCodigoDeUnSoloUso() {
        // For a user who needs both steps, accepting the terms must open the code dialog rather
        // than the menu.
        marcarYAceptar(terminos("terminosdoble"), R.id.cb_termsAndCond, R.id.cb_usoDatos);
        Dialog otp = dialogoCon(R.id.otpCodeInputEt);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The code is typed only after the codeSent toast, once a code for this user has been
        // issued.
        esperar(() -> cadena(R.string.codeSent).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) otp.findViewById(R.id.otpCodeInputEt)).setText(StandInServer.ultimoOtp("terminosdoble"));
        otp.findViewById(R.id.btn_validateOtp).performClick();
        siguiente(MenuActivity.class);
    }

    @Test
    public void losTerminosPidenLasDosCasillas() {
        Dialog terminos = terminos("nuevo");
        // With only one box checked, accepting is refused with shouldAcceptBoth.
        marcarYAceptar(terminos, R.id.cb_termsAndCond);
        assertEquals(cadena(R.string.shouldAcceptBoth), ShadowToast.getTextOfLatestToast());

        marcarYAceptar(terminos, R.id.cb_termsAndCond, R.id.cb_usoDatos);  // quita la primera, marca la segunda
        // Two toasts in all, and a dialog still showing, mean the second accept was refused too,
        // since again only one box ended up checked.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(terminos.isShowing());
    }

    @Test
    public void ingresoConCodigoDeUnSoloUso() {
        // The code typed is the one StandInServer.ultimoOtp gives for this user; it is read only
        // after dialogoOtp saw the code-sent toast.
        Dialog otp = dialogoOtp("doble");
        ((EditText) otp.findViewById(R.id.otpCodeInputEt)).setText(StandInServer.ultimoOtp("doble"));
        otp.findViewById(R.id.btn_validateOtp).performClick();

        siguiente(MenuActivity.class);
    }

    @Test
    public void codigoErradoMuestraElAvisoYElReenvio() {
        Dialog otp = dialogoOtp("doble");
        EditText codigo = otp.findViewById(R.id.otpCodeInputEt);
        View errado = otp.findViewById(R.id.wrongOtpCodeTv), reenviar = otp.findViewById(R.id.resendOtpCodeTv);
        // A three-digit code is refused at once with a toast asking for six digits.
        codigo.setText("123");
        otp.findViewById(R.id.btn_validateOtp).performClick();
        assertEquals("Debes introducir un codigo de 6 digitos", ShadowToast.getTextOfLatestToast());

        // otroCodigo adds one modulo a million and pads the result to six digits, so it never
        // equals the sent code: "123456" gives "123457" and "999999" gives "000000". The
        // wrong-code label and the resend link appear only after the answer arrives.
        codigo.setText(otroCodigo(StandInServer.ultimoOtp("doble")));
        otp.findViewById(R.id.btn_validateOtp).performClick();
        esperar(() -> errado.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, reenviar.getVisibility());

        int avisos = ShadowToast.shownToastCount();
        // Resending hides both the wrong-code label and the resend link right away.
        reenviar.performClick();
        assertEquals(View.GONE, errado.getVisibility());
        assertEquals(View.GONE, reenviar.getVisibility());
        esperar(() -> ShadowToast.shownToastCount() == avisos + 2);  // al pulsar y cuando el servidor lo envía
        // After the resend the newest code for the user is the valid one.
        codigo.setText(StandInServer.ultimoOtp("doble"));
        otp.findViewById(R.id.btn_validateOtp).performClick();
        siguiente(MenuActivity.class);
    }

    @Test
    public void lasNotificacionesDelIngresoSeCuentanYSeListan() {
        MenuActivity menu = menu("cuenta");
        // The badge counts the notifications that login brought.
        assertEquals("4", ((NotificationBadge) menu.findViewById(R.id.badge)).getTextView().getText().toString());

        menu.findViewById(R.id.btn_notification).performClick();
        NotificationActivity notificaciones = siguiente(NotificationActivity.class);
        ListView lista = notificaciones.findViewById(R.id.lista_notificaciones);
        // Idling the main looper lets the adapter render its rows before their text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String mostrado = ShadowView.innerText(lista);
        assertEquals(4, lista.getAdapter().getCount());  // también la que no trae imagen
        assertTrue(mostrado, mostrado.contains("Bienvenido") && mostrado.contains("Nuevo producto") && mostrado.contains("Mantenimiento"));
    }

    @Test
    public void salirConfirmadoCierraLaAplicacion() {
        MenuActivity menu = menu("cuenta");
        menu.findViewById(R.id.btn_salir).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button keeps the app open: nothing was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        menu.findViewById(R.id.btn_salir).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts AutenticacionActivity already finishing, so leaving closes the app
        // instead of showing the login again.
        assertTrue(siguiente(AutenticacionActivity.class).isFinishing());
    }

    /** The login and menu backgrounds (CenterCropDrawable) cover their bounds, however the window sets them. */
    @Test
    public void elFondoCubreSusLimitesAlCentro() {
        // Worked example: a 200x100 image in a 100x100 box already fits the height, so its width
        // overflows by 100. The image is centred, with left edge (100 - 200) / 2 = -50 and right
        // edge 150, which crops 50 on each side.
        ShapeDrawable imagen = new ShapeDrawable();
        imagen.setIntrinsicWidth(200);
        imagen.setIntrinsicHeight(100);
        new CenterCropDrawable(imagen).setBounds(new Rect(0, 0, 100, 100));
        assertEquals(new Rect(-50, 0, 150, 100), imagen.getBounds());
    }

    /**
     * Logs in a user who must accept the terms and returns the terms dialog once it shows.
     */
    private static Dialog terminos(String usuario) {
        ingresar(usuario, "clave123");
        return dialogoCon(R.id.cb_termsAndCond);
    }

    /** Taps each box (checking or unchecking it), then the accept button. */
    private static void marcarYAceptar(Dialog terminos, int... casillas) {
        for (int casilla : casillas) {
            terminos.findViewById(casilla).performClick();
        }
        terminos.findViewById(R.id.btn_aceptar).performClick();
    }

    /** Logs in a user with two-step login and returns the code dialog once the code was sent. */
    private static Dialog dialogoOtp(String usuario) {
        ingresar(usuario, "clave123");
        Dialog otp = dialogoCon(R.id.otpCodeInputEt);
        esperar(() -> cadena(R.string.codeSent).equals(ShadowToast.getTextOfLatestToast()));
        return otp;
    }
}
