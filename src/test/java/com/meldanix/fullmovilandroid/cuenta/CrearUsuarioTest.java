/*
 * Checks user creation from the menu: a form filled with valid values, a department and then a
 * city is sent, and the answer dialog's text is read. The new user then logs in, accepts the terms
 * and reaches the menu. A second test shows that the menu hides the create button for another
 * user. It then walks the form's checks one fix at a time until the backend refuses a duplicate
 * name.
 */
package com.meldanix.fullmovilandroid.cuenta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.vista.createuser.CreateUser;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;

import org.junit.Test;

/** A role-6 user creates another user from the menu. */
public class CrearUsuarioTest extends PruebaCuenta {

    @Test
    public void creaUnUsuarioQuePuedeIngresar() {
        // The name is typed with capitals, and the answer names rosa.nieto, so the stored name
        // ends up lowercased and the login uses that form.
        CreateUser crear = formularioLleno("Rosa.Nieto");
        elegir(crear, R.id.spinner_departamento_create, "NTE DE SANTANDE");
        // The city is chosen only after the department, since OCAÑA appears in the city spinner
        // only once that department is picked.
        elegir(crear, R.id.spinner_ciudad_create, "OCAÑA");
        crear.findViewById(R.id.btn_crearusuario).performClick();

        assertEquals("Usuario rosa.nieto creado", texto(dialogoCon(R.id.respuesta_crearusuario), R.id.respuesta_crearusuario));
        ingresar("rosa.nieto", "rosa1234");
        Dialog terminos = dialogoCon(R.id.cb_termsAndCond);  // clave aceptada: el usuario nuevo solo debe aceptar los términos
        terminos.findViewById(R.id.cb_termsAndCond).performClick();
        terminos.findViewById(R.id.cb_usoDatos).performClick();
        terminos.findViewById(R.id.btn_aceptar).performClick();
        assertEquals("Inés Nieto", texto(siguiente(MenuActivity.class), R.id.usuario));  // el nombre llega entero al servidor
    }

    @Test
    public void crearUsuarioRevisaLosCamposYMuestraElRechazo() {
        // The "aprendiz" user's menu hides the create button, which is why abrir logs in as
        // "cuenta".
        assertEquals(View.GONE, menu("aprendiz").findViewById(R.id.btn_vistacrearusuario).getVisibility());

        CreateUser crear = abrir();
        View crearBtn = crear.findViewById(R.id.btn_crearusuario);
        // On an empty form every listed field shows the empty error, while the user and e-mail
        // fields show their format errors instead.
        crearBtn.performClick();
        for (int campo : new int[]{R.id.nombre_usuario, R.id.apellido_usuario, R.id.razonsocial_usuario,
                R.id.numero_documento_usuario, R.id.numero_telefono_usuario, R.id.codigo_comision_usuario,
                R.id.nuevo_password_usuario, R.id.confirmar_password_usuario}) {
            assertEquals(cadena(R.string.clavevacia), error(crear, campo));
        }
        assertEquals(cadena(R.string.caracteres_invalido), error(crear, R.id.usuario_nuevo));
        assertEquals(cadena(R.string.validar_correo), error(crear, R.id.email_usuario));

        // A space in the user name fails the format check even with every other field valid.
        crear = formularioLleno("rosa nieto");
        crear.findViewById(R.id.btn_crearusuario).performClick();
        assertEquals(cadena(R.string.caracteres_invalido), error(crear, R.id.usuario_nuevo));
        escribir(crear, R.id.usuario_nuevo, "vendedor");
        // An e-mail with no dot after the at sign is refused.
        escribir(crear, R.id.email_usuario, "rosa@correo");
        crear.findViewById(R.id.btn_crearusuario).performClick();
        assertEquals(cadena(R.string.validar_correo), error(crear, R.id.email_usuario));
        escribir(crear, R.id.email_usuario, "rosa@correo.com");
        escribir(crear, R.id.confirmar_password_usuario, "rosa4321");
        crear.findViewById(R.id.btn_crearusuario).performClick();
        // A mismatched confirmation is reported on the new-password field, not on the
        // confirmation.
        assertEquals(cadena(R.string.clave_diferente), error(crear, R.id.nuevo_password_usuario));

        escribir(crear, R.id.confirmar_password_usuario, "rosa1234");
        // With every local check passing, the backend refuses the existing name, and the same
        // dialog as on success shows the refusal.
        crear.findViewById(R.id.btn_crearusuario).performClick();
        assertEquals("El usuario vendedor ya existe", texto(dialogoCon(R.id.respuesta_crearusuario), R.id.respuesta_crearusuario));
    }

    private static CreateUser abrir() {
        menu("cuenta").findViewById(R.id.btn_vistacrearusuario).performClick();
        return siguiente(CreateUser.class);
    }

    /**
     * Fills every field with valid values, including the two passwords, and takes only the user
     * name from the caller; the spinners keep their first items.
     */
    private static CreateUser formularioLleno(String usuario) {
        CreateUser crear = abrir();
        escribir(crear, R.id.nombre_usuario, "Inés");
        escribir(crear, R.id.apellido_usuario, "Nieto");
        escribir(crear, R.id.razonsocial_usuario, "Tienda Rosa");
        escribir(crear, R.id.numero_documento_usuario, "52000111");
        escribir(crear, R.id.numero_telefono_usuario, "3105550000");
        escribir(crear, R.id.email_usuario, "rosa@correo.com");
        escribir(crear, R.id.direccion_usuario, "Calle 1 2 3");
        escribir(crear, R.id.barrio_usuario, "Centro");
        escribir(crear, R.id.codigo_comision_usuario, "7");
        escribir(crear, R.id.usuario_nuevo, usuario);
        escribir(crear, R.id.nuevo_password_usuario, "rosa1234");
        escribir(crear, R.id.confirmar_password_usuario, "rosa1234");
        return crear;
    }

    /** Picks the item with this text; choosing a department fills the city spinner with its towns. */
    private static void elegir(CreateUser crear, int spinner, String item) {
        Spinner lista = crear.findViewById(spinner);
        int posicion = -1;
        for (int i = 0; i < lista.getCount(); i++) {
            // Keeps the last matching position, or -1 when no item matches.
            posicion = item.equals(lista.getItemAtPosition(i)) ? i : posicion;
        }
        assertNotEquals(item + " no está en la lista", -1, posicion);
        lista.setSelection(posicion);
        // Idling the main looper lets the selection listener run, so a chosen department's towns
        // are in place before the next spinner is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, lista.getSelectedItem());
    }
}
