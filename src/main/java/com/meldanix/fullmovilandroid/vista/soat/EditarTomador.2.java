package com.meldanix.fullmovilandroid.vista.soat;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.R;
import java.util.regex.Pattern;

/**
 * Activity for editing the policy taker's data; the *update fields hold the values being checked,
 * the plain fields the ones written back on exit.
 */
public class EditarTomador extends AppCompatActivity {

    String nombretomador;
    String apellido1tomador;
    String apellido2tomador;
    String direcciontomador;
    String numerodocumentotomador;
    String numerotelefonotomador;
    String correotomador;
    String tipodocumento;

    String nombretomadorupdate;
    String apellido1tomadorupdate;
    String direcciontomadorupdate;
    String numerodocumentotomadorupdate;
    String numerotelefonotomadorupdate;
    String correotomadorupdate;
    Spinner spinnerdocumento;
    EditText nombre;
    EditText apellido1;
    EditText direccion;
    EditText numerodocumento;
    EditText numerotelefono;
    EditText correo;


    /**
     * Checks the fields in a fixed order and reports only the first failure, so the user fixes one
     * field at a time.
     */
    private boolean validarInformacion() {
        // Value returned on an exception: true while checking, false once a field error is being shown
        boolean error = true;
        try {
            if (nombretomadorupdate == null || nombretomadorupdate.trim().isEmpty()) {
                error = false;
                nombre.setError(getString(R.string.error_campo_requerido));
                nombre.requestFocus();
                return false;
            } else if (apellido1tomadorupdate == null || apellido1tomadorupdate.trim().isEmpty()) {
                error = false;
                apellido1.setError(getString(R.string.error_campo_requerido));
                apellido1.requestFocus();
                return false;
            } else if (numerodocumentotomadorupdate == null || numerodocumentotomadorupdate.trim().isEmpty()) {
                error = false;
                numerodocumento.setError(getString(R.string.error_campo_requerido));
                numerodocumento.requestFocus();
                return false;
            } else if (spinnerdocumento.getSelectedItemPosition() == 0) {
                error = false;
                // The error is set on the spinner's selected view, which is cast to TextView, so
                // the spinner's item layout must be a TextView.
                TextView errorText = (TextView) spinnerdocumento.getSelectedView();
                errorText.setError("Error message");
                return false;
            } else if (numerotelefonotomadorupdate == null || numerotelefonotomadorupdate.trim().isEmpty()) {
                error = false;
                numerotelefono.setError(getString(R.string.error_campo_requerido));
                numerotelefono.requestFocus();
                return false;
            } else if (numerotelefonotomadorupdate.length() < 10) {
                error = false;
                numerotelefono.setError(getString(R.string.minimodigitos));
                numerotelefono.requestFocus();
                return false;

            } else if (!validarCorreo(correotomadorupdate)) {
                error = false;
                correo.setError(getString(R.string.validar_correo));
                correo.requestFocus();
                return false;
            } else if (direcciontomadorupdate == null || direcciontomadorupdate.trim().isEmpty()) {
                error = false;
                direccion.setError(getString(R.string.error_campo_requerido));
                direccion.requestFocus();
                return false;

            }
            return true;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return error;
    }

    public static boolean validarCorreo(String email) {
        Pattern pat = Pattern.compile("^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*(\\.\\w{2,3})+$");
        return pat.matcher(email).matches();
    }

    @Override
    public void onBackPressed() {
        // Stores the plain fields, not the *update ones, under the same keys before closing;
        // commit writes synchronously so the values are saved before finish.
        SharedPreferences settings = getSharedPreferences("info_tomador", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("nombretomador", nombretomador);
        editor.putString("apellido1tomador", apellido1tomador);
        editor.putString("apellido2tomador", apellido2tomador);
        editor.putString("direcciontomador", direcciontomador);
        editor.putString("numerodocumentotomador", numerodocumentotomador);
        editor.putString("numerotelefonotomador", numerotelefonotomador);
        editor.putString("correotomador", correotomador);
        editor.putString("tipodocumento", tipodocumento);

        editor.commit();
        finish();

    }
}
