package com.meldanix.fullmovilandroid.cuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.meldanix.fullmovilandroid.AutenticacionActivity;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.standin.StandInServer;
import com.meldanix.fullmovilandroid.vista.cambio_password.Cambio_password_activity;
import com.meldanix.fullmovilandroid.vista.forgotPasswordAct.ForgotPasswordAct;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password (from the login screen) and password change (from the menu). */
public class ClaveTest extends PruebaCuenta {

    @Test
    public void olvidoLaClaveYEntraConLaNueva() {
        // The new-password panel only shows once the backend has answered the user name, so the
        // test waits for it before typing anything into it.
        ForgotPasswordAct olvido = pedirCodigo("olvido");
        esperar(() -> olvido.findViewById(R.id.newPasswordCl).getVisibility() == View.VISIBLE);
        escribir(olvido, R.id.otpEt, StandInServer.ultimoOtp("olvido"));
        escribir(olvido, R.id.new_password_1, "nueva456");
        escribir(olvido, R.id.new_password_2, "nueva456");
        olvido.findViewById(R.id.sendNewPassBtn).performClick();

        // Accepting the success dialog is what closes the screen, as the isFinishing check shows.
        dialogoCon(R.id.bodyTextSucces).findViewById(R.id.btn_aceptar).performClick();
        assertTrue(olvido.isFinishing());
        // Reaching the menu with the new password proves the backend stored it, not just that the
        // screen said so.
        ingresar("olvido", "nueva456");
        siguiente(MenuActivity.class);
    }

    @Test
    public void olvidoLaClaveRechazaUsuarioDesconocidoYCodigoErrado() {
        // An unknown user is refused by the backend, and the refusal is shown as the
        // verify_username text in wrongUserNameTv.
        ForgotPasswordAct olvido = pedirCodigo("nadie");
        esperar(() -> olvido.findViewById(R.id.wrongUserNameTv).getVisibility() == View.VISIBLE);
        assertEquals(cadena(R.string.verify_username), texto(olvido, R.id.wrongUserNameTv));

        // The same screen is retried with a known user, so a refusal leaves it usable.
        escribir(olvido, R.id.userNameEt, "olvido");
        olvido.findViewById(R.id.continueBtn).performClick();
        esperar(() -> olvido.findViewById(R.id.newPasswordCl).getVisibility() == View.VISIBLE);
        // The local checks run in order: empty passwords, then a mismatch, then the code's length;
        // with the code still empty, this third press fails only on the 6-digit rule.
        olvido.findViewById(R.id.sendNewPassBtn).performClick();
        assertEquals("Los campos de nueva contraseña no deben estar vacios", ShadowToast.getTextOfLatestToast());
        escribir(olvido, R.id.new_password_1, "nueva456");
        escribir(olvido, R.id.new_password_2, "nueva457");
        olvido.findViewById(R.id.sendNewPassBtn).performClick();
        assertEquals("Los campos de nueva contraseña no coinciden", ShadowToast.getTextOfLatestToast());
        escribir(olvido, R.id.new_password_2, "nueva456");
        olvido.findViewById(R.id.sendNewPassBtn).performClick();
        assertEquals("El codigo OTP debe ser de 6 digitos", ShadowToast.getTextOfLatestToast());

        // A code other than the one issued passes the 6-digit check but is refused by the backend,
        // which sends the screen back to the user-name panel with the progress bar hidden.
        escribir(olvido, R.id.otpEt, otroCodigo(StandInServer.ultimoOtp("olvido")));
        olvido.findViewById(R.id.sendNewPassBtn).performClick();
        esperar(() -> cadena(R.string.somethingWrong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Error de autorización, OTP inválido. Intenta nuevamente", texto(olvido, R.id.wrongUserNameTv));
        assertEquals(View.VISIBLE, olvido.findViewById(R.id.userNameCl).getVisibility());
        assertEquals(View.GONE, olvido.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void olvidoLaClaveSinConexionAvisaYDevuelveLaPantalla() {
        // The screen is opened inside sinConexion, so its first request already goes to the dead
        // proxy and the properties are cleared once the checks end.
        sinConexion(() -> {
            ForgotPasswordAct olvido = pedirCodigo("olvido");
            esperar(() -> cadena(R.string.somethingWrong).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, olvido.findViewById(R.id.progressBar).getVisibility());
        });
    }

    @Test
    public void cambioDeClaveDesdeElMenu() {
        // abrirCambio logs in through menu, whose password is always clave123, so that is the
        // current password here.
        Cambio_password_activity cambio = abrirCambio("cambio");
        escribir(cambio, R.id.actual_password, "clave123");
        escribir(cambio, R.id.new_password, "nueva789");
        escribir(cambio, R.id.confirm_password, "nueva789");
        cambio.findViewById(R.id.btn_confirmar_password).performClick();

        assertEquals("Clave actualizada", texto(dialogoCon(R.id.respuesta_cambio), R.id.respuesta_cambio));
        ingresar("cambio", "nueva789");
        siguiente(MenuActivity.class);
    }

    /** Each press shows the first check that fails, though later ones fail too. */
    @Test
    public void cambioDeClaveRevisaEnOrden() {
        Cambio_password_activity cambio = abrirCambio("cuenta");
        View confirmar = cambio.findViewById(R.id.btn_confirmar_password);
        // On an empty form, only the current-password field gets an error.
        confirmar.performClick();
        assertEquals(cadena(R.string.clavevacia), error(cambio, R.id.actual_password));

        escribir(cambio, R.id.actual_password, "mala123");
        confirmar.performClick();
        assertEquals(cadena(R.string.clavevacia), error(cambio, R.id.new_password));

        // "abc" is too short, but the empty confirmation is checked first and wins.
        escribir(cambio, R.id.new_password, "abc");
        confirmar.performClick();
        assertEquals(cadena(R.string.clavevacia), error(cambio, R.id.confirm_password));

        // With all three fields filled, the length of "abc" is now the first failing check.
        escribir(cambio, R.id.confirm_password, "xyz");
        confirmar.performClick();
        assertEquals(cadena(R.string.minimo_caracteres), error(cambio, R.id.new_password));

        // From here the local checks pass and the backend's refusals come in a dialog: first the
        // wrong current password "mala123".
        escribir(cambio, R.id.new_password, "clave123");
        confirmar.performClick();
        assertTrue(textoDelDialogo(), textoDelDialogo().contains("La contraseña actual no es correcta."));

        // The current password is now right, but the new one equals it.
        escribir(cambio, R.id.actual_password, "clave123");
        confirmar.performClick();
        assertTrue(textoDelDialogo(), textoDelDialogo().contains("La nueva contraseña debe ser diferente a la actual."));

        // New differs from current, but the confirmation is still "xyz".
        escribir(cambio, R.id.new_password, "otra123");
        confirmar.performClick();
        assertTrue(textoDelDialogo(), textoDelDialogo().contains("La nueva contraseña y su confirmación no coinciden."));
    }

    private static ForgotPasswordAct pedirCodigo(String usuario) {
        // A fresh login screen is built each time, and the forgot-password link leads to
        // ForgotPasswordAct.
        Robolectric.setupActivity(AutenticacionActivity.class).findViewById(R.id.forgotPassTv).performClick();
        ForgotPasswordAct olvido = siguiente(ForgotPasswordAct.class);
        escribir(olvido, R.id.userNameEt, usuario);
        olvido.findViewById(R.id.continueBtn).performClick();
        return olvido;
    }

    private static Cambio_password_activity abrirCambio(String usuario) {
        // The edit-profile button on the menu is the way into the password-change screen.
        menu(usuario).findViewById(R.id.btn_editar_perfil).performClick();
        return siguiente(Cambio_password_activity.class);
    }
}
