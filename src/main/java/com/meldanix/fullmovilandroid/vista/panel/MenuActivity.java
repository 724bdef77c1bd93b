/*
 * Builds the main menu screen for the user passed in the launching intent under the key
 * "USUARIO_ACTIVO". onCreate reads that user into a static field, then loads the background and
 * logo images asynchronously, applies two asset fonts, sizes two buttons from the screen height
 * and sets the notification badge from NotificacionesDao.valores(). Each navigation button starts
 * another screen, passes the same user under the same key, and finishes this one. The exit button
 * instead opens a confirmation dialog that returns to AutenticacionActivity. The user must be read
 * first, because the role check and the greeting and balance texts depend on it.
 */
package com.meldanix.fullmovilandroid.vista.panel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldanix.fullmovilandroid.AutenticacionActivity;
import com.meldanix.fullmovilandroid.NotificationActivity;
import com.meldanix.fullmovilandroid.dao.Notificaciones.Notifcaciones;
import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.Notificaciones.NotificacionesDao;
import com.meldanix.fullmovilandroid.dao.usuario.AutenticacionDao;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.CenterCropDrawable;
import com.meldanix.fullmovilandroid.vista.ayuda.AyudaActivity;
import com.meldanix.fullmovilandroid.vista.cambio_password.Cambio_password_activity;
import com.meldanix.fullmovilandroid.vista.consumo.ConsumoActivity;
import com.meldanix.fullmovilandroid.vista.createuser.CreateUser;
import com.nex3z.notificationbadge.NotificationBadge;

import java.text.MessageFormat;
import java.util.List;

/**
 <p>
 Panel Principal MenuActivity
 </p>

 * <p>
 Clase que permite visualizar el menú principal.
 </p>
 */
public class MenuActivity extends AppCompatActivity {

    /**
     * Built from the runtime class's simple name and used as the log tag for the user dump in
     * onCreate.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Static and public, so one value is shared by every instance of this class and by any class
     * that reads it. onCreate overwrites it on each launch, and each click listener reads it only
     * when it fires.
     */
    public static V001usuario v001usuario;
    /**
     * Recreated on every click of the exit button rather than reused.
     */
    AlertDialog.Builder dialogo1;
    /**
     * Screen height in pixels, set in onCreate and used to size the edit-profile and create-user
     * buttons to 5% of it.
     */
    int displayheight;
    int displaywidth;
    private ImageView logoMeldanix;
    private AutenticacionDao auDao;

    /**
     * Created with this activity as its context, although the badge count is read through the
     * static valores() call.
     */
    private NotificacionesDao notificacionesDao;
    private List<Notifcaciones> listaNotificaciones;
    /**
     * Its count is set only by actualizarBadge, once per onCreate.
     */
    private NotificationBadge notificationBadge;


    /**
     * <p>
     *     Crea la interfaz gráfica del menu
     *     Habiliar botones del menú: Notificación, recarga, consumo, salir,
     *      actualiza saldo.
     * </p>
     * @param savedInstanceState  Estado de actividad anterior.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_menu);
        logoMeldanix = (ImageView) findViewById(R.id.logo);

        notificationBadge = (NotificationBadge) findViewById(R.id.badge);
        notificacionesDao = new NotificacionesDao(MenuActivity.this);

        // The cast is needed because getSerializable returns Serializable. This line must run
        // before the role check and the text setup below, which read the field directly.
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");
        // Glide loads the image off the main thread and calls onResourceReady only on success. The
        // drawable is wrapped in CenterCropDrawable before becoming the window background. Using
        // the application context ties the request to the application's lifecycle, not this
        // activity's.
        Glide.with(getApplicationContext())
                .load("https://cdn.example/imagenes/app-background/background.png")
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        getWindow().setBackgroundDrawable(new CenterCropDrawable(resource));
                    }
                });
        // override asks Glide for a 296 by 70 pixel result. The image is set as the logo's
        // background, not its source image.
        Glide.with(getApplicationContext())
                .load("https://cdn.example/imagenes/logos/logo.png")
                .override(296, 70)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        logoMeldanix.setBackgroundDrawable(new CenterCropDrawable(resource));
                    }
                });




        // createFromAsset throws a RuntimeException if the asset path is not found, so both font
        // paths must match files in the assets folder.
        Typeface font_nexalight = Typeface.createFromAsset(getAssets(), "font/nexa_light_webfont.ttf");
        Typeface font_nexabold = Typeface.createFromAsset(getAssets(), "font/nexa_bold_0.otf");



        TextView txtsaludo = (TextView) findViewById(R.id.txt_saludo_bienvenida);
        txtsaludo.setTypeface(font_nexalight);
        TextView txtconsumo = (TextView) findViewById(R.id.txt_consumo);
        txtconsumo.setTypeface(font_nexalight);
        TextView txtrecarga = (TextView) findViewById(R.id.txt_recarga);
        txtrecarga.setTypeface(font_nexalight);
        TextView txtsalir = (TextView) findViewById(R.id.txt_salir);
        txtsalir.setTypeface(font_nexalight);

        TextView saldo = (TextView) findViewById(R.id.saldo);
        saldo.setTypeface(font_nexabold);
        // This is the same view that is looked up again as btn_ayuda and made clickable further
        // down.
        TextView txtayuda = (TextView) findViewById(R.id.ayuda);
        txtayuda.setTypeface(font_nexabold);

        /** Alto de la pantalla del dispositivo */
        displayheight = getResources().getDisplayMetrics().heightPixels;
        /** Ancho de la pantalla del dispositivo */
        displaywidth = getResources().getDisplayMetrics().widthPixels;

        // Both this call and actualizarBadge call valores(). This one drops the result, so the
        // badge count comes only from the second call.
        cargarNotificaciones();

        actualizarBadge();

        //Botón notificaciones
        ImageButton btn_accion = (ImageButton) findViewById(R.id.btn_notification);
        // Calling finish after startActivity takes this menu off the back stack, so Back from the
        // target screen does not return to it. The recharge, consumption, profile, create-user and
        // help buttons follow the same pattern.
        btn_accion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent irNotificaciones = new Intent(getBaseContext(), NotificationActivity.class);
                irNotificaciones.putExtra("USUARIO_ACTIVO", v001usuario);
                startActivity(irNotificaciones);
                finish();

            }
        });
        //Botón Recarga
        ImageButton btn_recarga = (ImageButton) findViewById(R.id.btn_recarga);
        btn_recarga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent irRecarga = new Intent(getBaseContext(), OpcionventaActivity.class);
                irRecarga.putExtra("USUARIO_ACTIVO", v001usuario);
                startActivity(irRecarga);
                finish();

            }
        });
        //Botón Consumo
        final ImageButton btn_consumo = (ImageButton) findViewById(R.id.btn_consumo);
        btn_consumo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent irConsumo = new Intent(getBaseContext(), ConsumoActivity.class);
                irConsumo.putExtra("USUARIO_ACTIVO", v001usuario);
                startActivity(irConsumo);
                finish();
            }
        });
        //Botón Salir
        final ImageButton btn_salir = (ImageButton) findViewById(R.id.btn_salir);
        btn_salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With setCancelable(false), the Back key and touches outside the dialog do not
                // close it. Only the two buttons do.
                dialogo1 = new AlertDialog.Builder(MenuActivity.this);
                dialogo1.setMessage("¿Está seguro que desea salir de la aplicación?");
                dialogo1.setCancelable(false);
                dialogo1.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogo1, int id) {
                        aceptar();
                    }
                });
                dialogo1.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogo1, int id) {
                        cancelar(dialogo1);

                    }
                });
                dialogo1.show();
            }
            // Declared on the anonymous listener and called only from the positive button.
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
            // AutenticacionActivity in the task, this menu among them. The extra EXIT=true is
            // passed for the target to read, and this method itself never calls finish.
            public void aceptar() {
                // Go to login
                Intent intent = new Intent(getApplicationContext(), AutenticacionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
            }
            // cancel closes the dialog and leaves the menu as it was.
            public void cancelar(DialogInterface dialogo1) {
                dialogo1.cancel();
            }
        });

        // Botón editar perfil
        Button editar_perfil = (Button) findViewById(R.id.btn_editar_perfil);
        ViewGroup.LayoutParams paramseditarperfil = editar_perfil.getLayoutParams();
        // For example, a screen 1920 pixels high gives (int)(1920 * .05) = 96 pixels; the cast
        // truncates any fraction. The params are changed before the first layout pass, so the new
        // height applies without calling setLayoutParams.
        paramseditarperfil.height = (int) (displayheight * .05);
        editar_perfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent swipeaeditaperfil = new Intent(getBaseContext(), Cambio_password_activity.class);
                swipeaeditaperfil.putExtra("USUARIO_ACTIVO", v001usuario);
                startActivity(swipeaeditaperfil);
                finish();

            }
        });
        // ------------------------------------- Crear Usuario --------------------------------------
        // Botón vista crear Usauario
        Button crear_usuario = (Button) findViewById(R.id.btn_vistacrearusuario);
        ViewGroup.LayoutParams paramscrearusuario = crear_usuario.getLayoutParams();
        paramscrearusuario.height = (int) (displayheight * .05);

        crear_usuario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent swipeacrearuser = new Intent(getBaseContext(), CreateUser.class);
                swipeacrearuser.putExtra("USUARIO_ACTIVO", v001usuario);
                startActivity(swipeacrearuser);
                finish();

            }
        });

        // The create-user button stays visible only when the role id equals 6. GONE also removes
        // the space the button would take in the layout.
        if(v001usuario.getRolId()!=6){
            crear_usuario.setVisibility(View.GONE);
        }

            //------------------------------------------ Ayuda------------------------------------------
        //Botón Ayuda
        final TextView btn_ayuda = (TextView) findViewById(R.id.ayuda);
        btn_ayuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent swipeaayuda = new Intent(getBaseContext(), AyudaActivity.class);
                swipeaayuda.putExtra("USUARIO_ACTIVO", v001usuario);
                startActivity(swipeaayuda);
                finish();


            }
        });

        auDao = new AutenticacionDao(getBaseContext());

        System.out.println("===========}"+v001usuario.getUsuaSaldo() );
        // The name and balance are filled in only inside this check. Otherwise the layout's
        // default texts remain.
        if(v001usuario!=null){
            Log.i(TAG, "V001usuario =>" + v001usuario.toString());
            TextView usuario = (TextView) findViewById(R.id.usuario);
            usuario.setTypeface(font_nexalight);

            // The name is written only when the first name is non-empty. A null last name is
            // replaced by "", because MessageFormat would otherwise print the word "null".
            if( !TextUtils.isEmpty( v001usuario.getUsuaPrimernombre() ) ){

                usuario.setText(new MessageFormat(getResources().
                        getString(R.string.nombre_apellido)).
                        format(new Object[]{v001usuario.getUsuaPrimernombre(),
                                v001usuario.getUsuaPrimerapellido() != null ? v001usuario.getUsuaPrimerapellido() : ""}));
            }
            // The balance is formatted with the saldo string resource as the pattern. If
            // getUsuaSaldo returns a Number and the pattern uses a plain placeholder,
            // MessageFormat applies the default locale's number format, so 1234.5 becomes
            // "1,234.5" in an English locale.
            MessageFormat messageFormat = new MessageFormat(getResources()
                    .getString(R.string.saldo));
            Object[] saldo_usuario = {v001usuario.getUsuaSaldo()};
            TextView txtsaldo = (TextView) findViewById(R.id.saldo);
            txtsaldo.setText(messageFormat.format(saldo_usuario));

        }

    }

    /**
     * Calls the static valores() and ignores its return value.
     */
    private void cargarNotificaciones() {
        NotificacionesDao.valores();

    }

    /**
     * The badge shows the size of the list returned by valores(); for example, three entries give
     * a badge of 3.
     */
    private void actualizarBadge() {
        int numNotificaciones = NotificacionesDao.valores().size();
        notificationBadge.setNumber(numNotificaciones);
    }
}
