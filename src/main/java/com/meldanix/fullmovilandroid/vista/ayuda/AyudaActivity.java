/*
 * Builds a help screen made of four collapsible sections and links from their entries to detail
 * screens. onCreate reads the screen width and sizes each section's arrow icon and title text from
 * it, then wires the click listeners. Each section toggles its own menu; opening one collapses the
 * other three, so at most one menu is open after any tap. Entries inside the menus start
 * Ayuda_Descripcion or Informacion with string extras. The user object received at launch is kept
 * in a static field and sent back to MenuActivity when the user presses back.
 */
package com.meldanix.fullmovilandroid.vista.ayuda;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;

/**
 * Each section is made of four views that share a name suffix: a header row, an arrow image, a
 * collapsible menu and a title text. The listeners find the other sections only through these
 * fields.
 */
public class AyudaActivity extends AppCompatActivity {


    /**
     * Header rows of the four sections; a tap on one toggles the menu with the same suffix.
     */
    LinearLayout problemas_cuenta,acceso_cuenta,contactenos,informacion_pin;
    /**
     * Arrow images; they show ic_angle_down while their menu is open and ic_angle_right while it
     * is collapsed.
     */
    ImageView imagen_problemas_cuenta,imagen_acceso_cuenta,imagen_contactenos,imagen_pin;
    /**
     * Collapsible menus; their visibility is the only open or closed state the listeners read.
     */
    LinearLayout menu_problemas_cuenta,menu_acceso_cuenta,menu_contactenos,menu_pin;
    /**
     * Section titles; a tap on one runs the same toggle as a tap on its header row.
     */
    TextView text_problemas_cuenta,text_acceso_cuenta,text_contactenos,text_pin;
    /**
     * Static, so it is shared by every instance of this activity and holds whichever user arrived
     * last; onBackPressed sends it on.
     */
    public static V001usuario v001usuario;
    /**
     * Entries that open Ayuda_Descripcion with a matching title and description.
     */
    TextView error_inicio_sesion,olvide_password,conocenos;
    /**
     * Entries that open Informacion with only a title.
     */
    TextView informacion_pin_netflix,informacion_pin_spotify,informacion_pin_office;

    /**
     * Display size in pixels, filled in onCreate before any view is sized.
     */
    int displayheight=0,displaywidth=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayuda);

        // The width must be read before the image and text widths below are set, because both are
        // fractions of it.
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        displayheight = displayMetrics.heightPixels;
        displaywidth = displayMetrics.widthPixels;

        // The launching intent must carry extras holding a Serializable V001usuario under
        // "USUARIO_ACTIVO". The cast fails if the key holds another type.
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");

// Every findViewById lookup runs after setContentView, because the views exist only once
// activity_ayuda is inflated.
problemas_cuenta=(LinearLayout)findViewById(R.id.problemas_cuenta);
acceso_cuenta=(LinearLayout)findViewById(R.id.acceso_cuenta);

contactenos=(LinearLayout)findViewById(R.id.contactenos);
informacion_pin=(LinearLayout)findViewById(R.id.informacion_pin);



imagen_problemas_cuenta=(ImageView)findViewById(R.id.imagen_problemas_cuenta);
// The params object is changed in place without a call to setLayoutParams. This works because in
// onCreate the views have not been laid out yet, so the first layout uses the new width.
ViewGroup.LayoutParams params_imagen_problemas_cuenta = imagen_problemas_cuenta.getLayoutParams();
// Arrow images take 20% of the screen width, truncated by the int cast: on a 1080 px screen 1080 *
// 0.2 = 216 px, and on a 1081 px screen 216.2 becomes 216 px.
params_imagen_problemas_cuenta.width=(int) (displaywidth*0.2);
imagen_acceso_cuenta=(ImageView)findViewById(R.id.imagen_acceso_cuenta);
ViewGroup.LayoutParams params_imagen_acceso_cuenta = imagen_acceso_cuenta.getLayoutParams();
params_imagen_acceso_cuenta.width=(int) (displaywidth*0.2);

imagen_contactenos=(ImageView)findViewById(R.id.imagen_contactenos);
ViewGroup.LayoutParams params_imagen_contactenos = imagen_contactenos.getLayoutParams();
params_imagen_contactenos.width=(int) (displaywidth*0.2);
imagen_pin=(ImageView)findViewById(R.id.imagen_pin);
ViewGroup.LayoutParams params_imagen_pin = imagen_pin.getLayoutParams();
params_imagen_pin.width=(int) (displaywidth*0.2);



// The menus' starting visibility comes from the layout. The listeners treat a menu as closed only
// when it is GONE, so any other state counts as open.
menu_problemas_cuenta=(LinearLayout)findViewById(R.id.menu_problemas_cuenta);
menu_acceso_cuenta=(LinearLayout)findViewById(R.id.menu_acceso_cuenta);
menu_contactenos=(LinearLayout)findViewById(R.id.menu_contactenos);
menu_pin=(LinearLayout)findViewById(R.id.menu_pin);


text_problemas_cuenta=(TextView)findViewById(R.id.text_problemas_cuenta);
ViewGroup.LayoutParams params_text_problemas_cuenta = text_problemas_cuenta.getLayoutParams();
// Titles take 80% of the width, so an arrow plus its title fill the screen: on a 1080 px screen
// that is 216 + 864 = 1080 px. Truncation can leave a pixel or two unused.
params_text_problemas_cuenta.width=(int) (displaywidth*0.8);
text_acceso_cuenta=(TextView)findViewById(R.id.text_acceso_cuenta);
ViewGroup.LayoutParams params_text_acceso_cuenta = text_acceso_cuenta.getLayoutParams();
params_text_acceso_cuenta.width=(int) (displaywidth*0.8);
text_contactenos=(TextView)findViewById(R.id.text_contactenos);
ViewGroup.LayoutParams params_text_contactenos = text_contactenos.getLayoutParams();
params_text_contactenos.width=(int) (displaywidth*0.8);
text_pin=(TextView)findViewById(R.id.text_pin);
ViewGroup.LayoutParams params_text_pin = text_pin.getLayoutParams();
params_text_pin.width=(int) (displaywidth*0.8);


// These entries sit inside the menus, so they can be tapped only while their section is open.
error_inicio_sesion=(TextView)findViewById(R.id.error_inicio_sesion);
olvide_password=(TextView)findViewById(R.id.olvide_password);
conocenos=(TextView)findViewById(R.id.conocenos);

informacion_pin_netflix=(TextView)findViewById(R.id.informacion_pin_netflix);
informacion_pin_spotify=(TextView)findViewById(R.id.informacion_pin_spotify);
informacion_pin_office=(TextView)findViewById(R.id.informacion_pin_office);

// Same accordion logic as the other seven section listeners. Any change to it must be copied to
// all eight, or the header and the title of a section will behave differently.
acceso_cuenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closed to open: point this arrow down, show the menu, then force the other three
                // sections closed with right-pointing arrows. Closing them unconditionally keeps
                // at most one menu open, whatever their previous state.
                if(menu_acceso_cuenta.getVisibility()==View.GONE)
                {
                    imagen_acceso_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_down));
                    menu_acceso_cuenta.setVisibility(View.VISIBLE);

                    menu_pin.setVisibility(View.GONE);
                    imagen_pin.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                    menu_contactenos.setVisibility(View.GONE);
                    imagen_contactenos.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                    menu_problemas_cuenta.setVisibility(View.GONE);
                    imagen_problemas_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                }else
                {
                    // Open to closed: only this section changes. The others are already collapsed,
                    // because opening this one closed them.
                    imagen_acceso_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));
                    menu_acceso_cuenta.setVisibility(View.GONE);

                }

            }
        });


        // The title text gets its own listener with the same toggle as the header row, so a tap on
        // either view opens or closes the section.
        text_acceso_cuenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(menu_acceso_cuenta.getVisibility()==View.GONE)
                {
                    imagen_acceso_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_down));
                    menu_acceso_cuenta.setVisibility(View.VISIBLE);

                    menu_pin.setVisibility(View.GONE);
                    imagen_pin.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));


                    menu_contactenos.setVisibility(View.GONE);
                    imagen_contactenos.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                    menu_problemas_cuenta.setVisibility(View.GONE);
                    imagen_problemas_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));
                }else
                {
                    imagen_acceso_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));
                    menu_acceso_cuenta.setVisibility(View.GONE);

                }

            }
        });

        // Account-problems section: opening it closes the pin, contact and account-access
        // sections.
        problemas_cuenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(menu_problemas_cuenta.getVisibility()==View.GONE)
                {
                    imagen_problemas_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_down));
                    menu_problemas_cuenta.setVisibility(View.VISIBLE);

                    menu_pin.setVisibility(View.GONE);
                    imagen_pin.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                    menu_contactenos.setVisibility(View.GONE);
                    imagen_contactenos.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));


                    menu_acceso_cuenta.setVisibility(View.GONE);
                    imagen_acceso_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));
                }else
                {
                    imagen_problemas_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));
                    menu_problemas_cuenta.setVisibility(View.GONE);

                }


            }
        });


        // Title-text twin of the listener above; the branches must stay identical to it.
        text_problemas_cuenta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(menu_problemas_cuenta.getVisibility()==View.GONE)
                {
                    imagen_problemas_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_down));
                    menu_problemas_cuenta.setVisibility(View.VISIBLE);

                    menu_pin.setVisibility(View.GONE);
                    imagen_pin.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));


                    menu_contactenos.setVisibility(View.GONE);
                    imagen_contactenos.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));


                    menu_acceso_cuenta.setVisibility(View.GONE);
                    imagen_acceso_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                }else
                {
                    imagen_problemas_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));
                    menu_problemas_cuenta.setVisibility(View.GONE);

                }


            }
        });


        // Contact section: opening it closes the pin, account-problems and account-access
        // sections.
        contactenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                if(menu_contactenos.getVisibility()==View.GONE)
                {
                    imagen_contactenos.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_down));
                    menu_contactenos.setVisibility(View.VISIBLE);

                    menu_pin.setVisibility(View.GONE);
                    imagen_pin.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                    menu_problemas_cuenta.setVisibility(View.GONE);
                    imagen_problemas_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));


                    menu_acceso_cuenta.setVisibility(View.GONE);
                    imagen_acceso_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                }else
                {
                    imagen_contactenos.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));
                    menu_contactenos.setVisibility(View.GONE);

                }


            }
        });

        // Title-text twin of the contact listener above.
        text_contactenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(menu_contactenos.getVisibility()==View.GONE)
                {
                    imagen_contactenos.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_down));
                    menu_contactenos.setVisibility(View.VISIBLE);

                    menu_pin.setVisibility(View.GONE);
                    imagen_pin.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                    menu_problemas_cuenta.setVisibility(View.GONE);
                    imagen_problemas_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));


                    menu_acceso_cuenta.setVisibility(View.GONE);
                    imagen_acceso_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                }else
                {
                    imagen_contactenos.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));
                    menu_contactenos.setVisibility(View.GONE);

                }


            }
        });




        // Pin section: opening it closes the contact, account-problems and account-access
        // sections.
        informacion_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // For example, with the account-access menu open, a tap here finds menu_pin GONE.
                // It shows menu_pin, hides menu_acceso_cuenta and resets its arrow to right.
                if(menu_pin.getVisibility()==View.GONE)
                {
                    imagen_pin.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_down));
                    menu_pin.setVisibility(View.VISIBLE);

                    menu_contactenos.setVisibility(View.GONE);
                    imagen_contactenos.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                    menu_problemas_cuenta.setVisibility(View.GONE);
                    imagen_problemas_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));


                    menu_acceso_cuenta.setVisibility(View.GONE);
                    imagen_acceso_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                }else
                {
                    imagen_pin.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));
                    menu_pin.setVisibility(View.GONE);

                }


            }
        });


        // Title-text twin of the pin listener above.
        text_pin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(menu_pin.getVisibility()==View.GONE)
                {
                    imagen_pin.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_down));
                    menu_pin.setVisibility(View.VISIBLE);

                    menu_contactenos.setVisibility(View.GONE);
                    imagen_contactenos.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                    menu_problemas_cuenta.setVisibility(View.GONE);
                    imagen_problemas_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));


                    menu_acceso_cuenta.setVisibility(View.GONE);
                    imagen_acceso_cuenta.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));

                }else
                {
                    imagen_pin.setImageDrawable(getResources().getDrawable(R.drawable.ic_angle_right));
                    menu_pin.setVisibility(View.GONE);

                }


            }
        });


        error_inicio_sesion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The extra keys "titulo" and "descripcion" must match the keys that
                // Ayuda_Descripcion reads. It calls toString on both values, so both must be set.
                Intent intent = new Intent(getBaseContext(), Ayuda_Descripcion.class);
                intent.putExtra("titulo",getResources().getString(R.string.error_inicio_sesion));
                intent.putExtra("descripcion",getResources().getString(R.string.descripcion_error_inicio_sesion));
                startActivity(intent);


            }
        });

        olvide_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern: each entry sends a title resource and its matching description
                // resource.
                Intent intent = new Intent(getBaseContext(), Ayuda_Descripcion.class);
                intent.putExtra("titulo",getResources().getString(R.string.olvide_password));
                intent.putExtra("descripcion",getResources().getString(R.string.descripcion_olvide_password));
                startActivity(intent);


            }
        });

        conocenos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern for the conocenos entry.
                Intent intent = new Intent(getBaseContext(), Ayuda_Descripcion.class);
                intent.putExtra("titulo",getResources().getString(R.string.conocenos));
                intent.putExtra("descripcion",getResources().getString(R.string.descripcion_conocenos));
                startActivity(intent);


            }
        });




        informacion_pin_netflix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Informacion receives only a "titulo" extra. Each of the three pin entries
                // differs only in which string resource it sends.
                Intent intent = new Intent(getBaseContext(), Informacion.class);
                intent.putExtra("titulo",getResources().getString(R.string.netflix));
                startActivity(intent);


            }
        });

        informacion_pin_spotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern with a different title resource.
                Intent intent = new Intent(getBaseContext(), Informacion.class);
                intent.putExtra("titulo",getResources().getString(R.string.spotify));
                startActivity(intent);


            }
        });


        informacion_pin_office.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern with a different title resource.
                Intent intent = new Intent(getBaseContext(), Informacion.class);
                intent.putExtra("titulo",getResources().getString(R.string.office));
                startActivity(intent);


            }
        });

    }


    /**
     * Overrides the default back behaviour. It opens MenuActivity explicitly and passes the user
     * back under the same key it arrived with.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getBaseContext(), MenuActivity.class);
        intent.putExtra("USUARIO_ACTIVO",v001usuario);
        startActivity(intent);
        // finish removes this screen, so pressing back from the menu does not return here.
        finish();
    }


}
