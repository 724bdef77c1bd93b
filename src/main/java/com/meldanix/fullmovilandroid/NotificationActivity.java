/*
 * Reads the user from the launching intent, loads the saved notifications through
 * NotificacionesDao and binds them to a ListView. A private ArrayAdapter fills each row with a
 * title, a message, a date and an image loaded by Glide. The DAO must be constructed before the
 * static valores() call. The on-screen back button and the system back key both go through
 * onBackPressed, so each passes on the user read in onCreate.
 */
package com.meldanix.fullmovilandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.meldanix.fullmovilandroid.dao.Notificaciones.Notifcaciones;
import com.meldanix.fullmovilandroid.dao.Notificaciones.NotificacionesDao;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;

import java.util.List;

/**
 * Lista las notificaciones que el inicio de sesión guardó en SQLite (tabla NOTIFICACIONES).
 * Al volver abre de nuevo MenuActivity con el usuario, como las demás pantallas del menú.
 */
public class NotificationActivity extends AppCompatActivity {

    /**
     * Kept only so onBackPressed can hand the same user to MenuActivity.
     */
    private V001usuario v001usuario;
    private NotificacionesDao notificacionesDao;
    private List<Notifcaciones> listaNotificaciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");

        // valores() lee la conexión que abre el constructor
        notificacionesDao = new NotificacionesDao(NotificationActivity.this);
        listaNotificaciones = NotificacionesDao.valores();

        ListView lista = (ListView) findViewById(R.id.lista_notificaciones);
        // When the adapter holds zero items, the ListView hides itself and shows the
        // sin_notificaciones view instead.
        lista.setEmptyView(findViewById(R.id.sin_notificaciones));
        lista.setAdapter(new NotificacionesAdapter(this, listaNotificaciones));

        Button btn_back = (Button) findViewById(R.id.btn_back_notificaciones);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the button through the same path as the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Starts MenuActivity with the user instead of calling super, then finishes, so this
        // screen leaves the back stack.
        Intent intent = new Intent(getBaseContext(), MenuActivity.class);
        intent.putExtra("USUARIO_ACTIVO", v001usuario);
        startActivity(intent);
        finish();
    }

    /**
     * Static, so it holds no hidden reference to the activity; the Activity it needs for inflating
     * rows and for Glide is passed in.
     */
    private static class NotificacionesAdapter extends ArrayAdapter<Notifcaciones> {

        private final Activity context;

        NotificacionesAdapter(Activity context, List<Notifcaciones> notificaciones) {
            super(context, R.layout.notification_item, notificaciones);
            this.context = context;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A null view means there is no recycled row, so one is inflated; a recycled row is
            // refilled, which is why every field and the image are set on each call.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.notification_item, parent, false);
            }
            Notifcaciones notificacion = getItem(position);
            ((TextView) view.findViewById(R.id.titulo_notificacion)).setText(notificacion.getTitleNotification());
            ((TextView) view.findViewById(R.id.mensaje_notificacion)).setText(notificacion.getMessageNotification());
            ((TextView) view.findViewById(R.id.fecha_notificacion)).setText(notificacion.getDateNotification());
            // Loading into the same ImageView replaces any Glide request still pending on a
            // recycled row.
            Glide.with(context)
                    .load(notificacion.getImageNotification())
                    .into((ImageView) view.findViewById(R.id.imagen_notificacion));
            return view;
        }
    }
}
