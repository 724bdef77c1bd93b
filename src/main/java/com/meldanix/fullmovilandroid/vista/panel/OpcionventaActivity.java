/*
 * Builds the sales-option screen as a ViewPager of fragment pages with a TabLayout on top.
 * OperadorDao supplies the operators, which are counted per category; a page is added for each
 * category that has at least one operator, always in the fixed order Recarga, Paquetes,
 * Entretenimiento, Juegos, Licencias, Proscience, Apuestas, Seguros, Exequiales. The tabs are then
 * dressed with scaled icons and a custom TextView by walking the same order with a running index,
 * so each tab lines up with its page. The signed-in user arrives as an intent extra, is kept in a
 * static field, is shown by name in the header, and is handed back to MenuActivity on back.
 */
package com.meldanix.fullmovilandroid.vista.panel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.operador.OperadorDao;
import com.meldanix.fullmovilandroid.dao.operador.Tboperador;
import com.meldanix.fullmovilandroid.dao.usuario.AutenticacionDao;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.dao.valores.V017operadorValorApp;
import com.meldanix.fullmovilandroid.dao.valores.ValoresDao;
import com.meldanix.fullmovilandroid.vista.fragment.Apuestas_fragment;
import com.meldanix.fullmovilandroid.vista.fragment.Entretenimiento_fragment;
import com.meldanix.fullmovilandroid.vista.fragment.Juegos_fragment;
import com.meldanix.fullmovilandroid.vista.fragment.Licencias_fragment;
import com.meldanix.fullmovilandroid.vista.fragment.Losolivos_fragment;
import com.meldanix.fullmovilandroid.vista.fragment.Paquetes_fragment;
import com.meldanix.fullmovilandroid.vista.fragment.Proscience_fragment;
import com.meldanix.fullmovilandroid.vista.fragment.Recargas_fragment;
import com.meldanix.fullmovilandroid.vista.fragment.Seguros_fragment;
import com.meldanix.fullmovilandroid.vista.recarga.TabViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.text.MessageFormat;
import java.util.List;

public class OpcionventaActivity extends AppCompatActivity {

    /**
     * Resolved at runtime to the simple class name and used as the log tag in onCreate.
     */
    private String TAG = this.getClass().getSimpleName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Assigned twice: setUpWithViewPager creates it with the application context and reads the
     * operators, then onCreate replaces it with a base-context instance.
     */
    private OperadorDao opDao;
    /**
     * Static, so it belongs to the class rather than this instance and is reachable as
     * OpcionventaActivity.v001usuario; each onCreate overwrites it with the user from the
     * launching intent.
     */
    public static V001usuario v001usuario;
    private AutenticacionDao auDao;
    public static V017operadorValorApp v017operadorValorApp;
    private ValoresDao vaDao;
    /**
     * Loaded from the app assets in onCreate and applied to the header name and the custom tab
     * views.
     */
    Typeface typefacenexaligth;

    //Variables para validar los tabs
    int recargar = 0, paquetes = 0, entretenimiento = 0, juegos = 0, licencia = 0, proscience = 0, apuestas = 0, seguros = 0, index = 0, exequiales = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_opcionventa);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // This runs before setupTabIcons because it fills the category counters that setupTabIcons
        // tests. It must also set the adapter before the TabLayout is bound, so that one tab
        // exists per page.
        setUpWithViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Creates one tab per adapter page, using the page titles; setupTabIcons then addresses
        // these tabs by position.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        opDao = new OperadorDao(getBaseContext());
        vaDao = new ValoresDao(getBaseContext());
        typefacenexaligth = Typeface.createFromAsset(getAssets(), "font/nexa_light_webfont.ttf");
        auDao = new AutenticacionDao(getBaseContext());
        Bundle extras = getIntent().getExtras();
        // The user travels under the key USUARIO_ACTIVO, the same key onBackPressed uses when it
        // hands the user back to MenuActivity.
        v001usuario = (V001usuario) extras.getSerializable("USUARIO_ACTIVO");

        // With no user in the extras, the header name is left as the layout defines it.
        if (v001usuario != null) {
            Log.i(TAG, "V001usuario =>" + v001usuario.toString());
            TextView txtNombre = (TextView) findViewById(R.id.nombre);
            txtNombre.setTypeface(typefacenexaligth);
            // A missing surname is left blank.
            if (!TextUtils.isEmpty(v001usuario.getUsuaPrimernombre())) {
                // The pattern comes from the nombre_apellido string resource; argument 0 is the
                // first name and argument 1 is the surname.
                MessageFormat formatter = new MessageFormat(getResources().getString(R.string.nombre_apellido));
                String[] datos = {v001usuario.getUsuaPrimernombre(), v001usuario.getUsuaPrimerapellido() != null ? v001usuario.getUsuaPrimerapellido() : ""};
                // The String array is passed as MessageFormat's Object[] of positional arguments,
                // so its order decides which placeholder each value fills.
                String nombre = formatter.format(datos);
                txtNombre.setText(nombre);
            }
        }
    }

    /**
     * Replaces the default back behaviour: it clears the stored phone number, reopens MenuActivity
     * with the same user, and finishes this screen so it does not stay on the back stack.
     */
    public void onBackPressed() {
        SharedPreferences share = getSharedPreferences("numero_telefono", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("numero_telefono", "");
        // commit writes synchronously, so the blank value is stored before MenuActivity is
        // started.
        edit.commit();
        Intent intent = new Intent(getBaseContext(), MenuActivity.class);
        intent.putExtra("USUARIO_ACTIVO", v001usuario);
        startActivity(intent);
        finish();
    }

    /**
     * Sizes the tab strip and gives each visible tab an icon and a custom TextView. Tab positions
     * are assigned by the running index field, in the same category order setUpWithViewPager used
     * to add pages.
     */
    private void setupTabIcons() {
        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;

        // The cast requires the TabLayout's parent to be a LinearLayout. For a 1920 px tall
        // screen, the strip becomes (int)(1920 * 0.1) = 192 px high.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = (int) (height * 0.1);
        tabLayout.setLayoutParams(params);

        // Each icon resource must be a BitmapDrawable or the cast throws. All nine icons are
        // scaled here, whether or not their tab appears. On 1080x1920 px, width / 12 by height /
        // 18 gives 90 x 106 px, since integer division drops the fraction.
        Bitmap paquete = ((BitmapDrawable) getResources().getDrawable(R.drawable.icono_paquetes)).getBitmap();
        Drawable paquetes = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(paquete, width / 12, height / 18, true));

        Bitmap prepago = ((BitmapDrawable) getResources().getDrawable(R.drawable.icono_recarga)).getBitmap();
        Drawable prepagos = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(prepago, width / 12, height / 18, true));

        Bitmap entretenimientos = ((BitmapDrawable) getResources().getDrawable(R.drawable.icono_entretenimiento)).getBitmap();
        // This icon and the bets icon use a smaller box: on 1080x1920 px, width / 15 by height /
        // 21 gives 72 x 91 px.
        Drawable entretenimiento = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(entretenimientos, width / 15, height / 21, true));

        Bitmap juego = ((BitmapDrawable) getResources().getDrawable(R.drawable.icono_gamepad)).getBitmap();
        // The gamepad icon gets its own box: on 1080x1920 px, width / 14 by height / 20 gives 77 x
        // 96 px.
        Drawable juegos = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(juego, width / 14, height / 20, true));

        Bitmap licencias = ((BitmapDrawable) getResources().getDrawable(R.drawable.icono_licencia)).getBitmap();
        Drawable licencia = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(licencias, width / 12, height / 18, true));

        Bitmap proscien = ((BitmapDrawable) getResources().getDrawable(R.drawable.icono_proscience)).getBitmap();
        Drawable proscience = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(proscien, width / 12, height / 18, true));

        Bitmap apuesta = ((BitmapDrawable) getResources().getDrawable(R.drawable.icono_apuestas)).getBitmap();
        Drawable apuestas = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(apuesta, width / 15, height / 21, true));

        Bitmap seguro = ((BitmapDrawable) getResources().getDrawable(R.drawable.icono_seguros)).getBitmap();
        Drawable seguros = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(seguro, width / 12, height / 18, true));

        Bitmap exequial = ((BitmapDrawable) getResources().getDrawable(R.drawable.icono_losolivos)).getBitmap();
        Drawable exequiales = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(exequial, width / 12, height / 18, true));

        // A block runs only if its category had an operator, and it then takes the next tab
        // position. With categories 1, 2 and 7 present, recharge gets tab 0, packages tab 1 and
        // bets tab 2.
        if (recargar > 0) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tv.setTypeface(typefacenexaligth);
            // The size is in raw pixels and uses integer division: a width of 1080 gives 1080 / 5
            // / 8 = 27 px.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 5 / 8);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, prepagos, null, null);
            // getTabAt returns null past the last tab. This relies on the blocks here matching the
            // addFragment calls in count and order, so every index that is reached has a tab.
            tabLayout.getTabAt(this.index).setCustomView(tv);
            tabLayout.getTabAt(this.index).setIcon(prepagos);
            this.index++;
        }
        if (this.paquetes > 0) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tv.setTypeface(typefacenexaligth);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 5 / 8);

            tv.setCompoundDrawablesWithIntrinsicBounds(null, paquetes, null, null);
            tabLayout.getTabAt(this.index).setCustomView(tv);
            tabLayout.getTabAt(this.index).setIcon(paquetes);
            // Clears any color filter on the tab icon drawable; the recharge block above does not
            // do this.
            tabLayout.getTabAt(this.index).getIcon().clearColorFilter();

            this.index++;
        }
        if (this.entretenimiento > 0) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tv.setTypeface(typefacenexaligth);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 5 / 8);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, entretenimiento, null, null);
            tabLayout.getTabAt(this.index).setCustomView(tv);
            tabLayout.getTabAt(this.index).setIcon(entretenimiento);
            tabLayout.getTabAt(this.index).getIcon().clearColorFilter();

            this.index++;
        }
        if (this.juegos > 0) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tv.setTypeface(typefacenexaligth);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 5 / 8);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, juegos, null, null);
            tabLayout.getTabAt(this.index).setCustomView(tv);
            tabLayout.getTabAt(this.index).setIcon(juegos);
            tabLayout.getTabAt(this.index).getIcon().clearColorFilter();

            this.index++;
        }
        if (this.licencia > 0) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tv.setTypeface(typefacenexaligth);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 5 / 8);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, licencia, null, null);
            tabLayout.getTabAt(this.index).setCustomView(tv);
            tabLayout.getTabAt(this.index).setIcon(licencia);
            tabLayout.getTabAt(this.index).getIcon().clearColorFilter();

            this.index++;
        }
        if (this.proscience > 0) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tv.setTypeface(typefacenexaligth);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 5 / 8);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, proscience, null, null);
            tabLayout.getTabAt(this.index).setCustomView(tv);
            tabLayout.getTabAt(this.index).setIcon(proscience);
            tabLayout.getTabAt(this.index).getIcon().clearColorFilter();

            this.index++;
        }
        if (this.apuestas > 0) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tv.setTypeface(typefacenexaligth);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 5 / 8);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, apuestas, null, null);
            tabLayout.getTabAt(this.index).setCustomView(tv);
            tabLayout.getTabAt(this.index).setIcon(apuestas);
            tabLayout.getTabAt(this.index).getIcon().clearColorFilter();

            this.index++;
        }
        if (this.seguros > 0) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tv.setTypeface(typefacenexaligth);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 5 / 8);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, seguros, null, null);
            tabLayout.getTabAt(this.index).setCustomView(tv);
            tabLayout.getTabAt(this.index).setIcon(seguros);
            tabLayout.getTabAt(this.index).getIcon().clearColorFilter();

            this.index++;
        }

        // Funeral services come last, matching their position as the final page added to the
        // adapter.
        if(this.exequiales > 0){
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            tv.setTypeface(typefacenexaligth);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 5 / 8);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, exequiales, null, null);
            tabLayout.getTabAt(this.index).setCustomView(tv);
            tabLayout.getTabAt(this.index).setIcon(exequiales);
            tabLayout.getTabAt(this.index).getIcon().clearColorFilter();

            this.index++;
        }

        // Besides logging, the listener's only effect is to clear color filters when a tab loses
        // selection.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // These log lines use the literal tag "TAG", not the class-name field.
                Log.i("TAG", "onTabSelected: " + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the filter on the first tab's icon as well as the outgoing tab's icon;
                // tab 0 always exists whenever a tab can be unselected.
                tabLayout.getTabAt(0).getIcon().clearColorFilter();
                tab.getIcon().clearColorFilter();
                Log.i("TAG", "onTabUnselected: " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("TAG", "onTabReselected: " + tab.getPosition());
            }
        });
    }

    /**
     * Counts operators per category, then adds one fragment per non-empty category. The counters
     * start at zero from their initialisers and are only ever incremented, so only whether each is
     * above zero matters. For categories [1, 1, 2, 7], this gives recargar 2, paquetes 1 and
     * apuestas 1, and three pages: Recarga, Paquetes, Apuestas.
     */
    private void setUpWithViewPager(ViewPager viewPager) {
        opDao = new OperadorDao(getApplicationContext());
        // An empty list leaves every counter at zero, so the adapter gets no pages and the
        // TabLayout gets no tabs.
        List<Tboperador> operadores = opDao.operadores();

            for (int i = 0; i < operadores.size(); i++) {
            // Categories 1 through 9 map to the nine counters in page order.
            switch (operadores.get(i).getOperCategoria()) {
                case 1:
                    recargar = recargar + 1;
                    break;
                case 2:
                    paquetes = paquetes + 1;
                    break;
                case 3:
                    entretenimiento = entretenimiento + 1;
                    break;
                case 4:
                    juegos = juegos + 1;
                    break;
                case 5:
                    licencia = licencia + 1;
                    break;
                case 6:
                    proscience = proscience + 1;
                    break;
                case 7:
                    apuestas = apuestas + 1;
                    break;
                case 8:
                    seguros = seguros + 1;
                    break;
                case 9:
                    exequiales = exequiales +1;
                    break;
                // Operators whose category is outside 1 to 9 are ignored and produce no page.
                default:
                    break;
            }
        }
        // Pages are added in a fixed order regardless of the order of operators in the list;
        // setupTabIcons assumes this same order.
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());
        if(recargar > 0) {
            adapter.addFragment(new Recargas_fragment(), "Recarga");
        }
        if(paquetes > 0) {
            adapter.addFragment(new Paquetes_fragment(), "Paquetes");
        }
        if(entretenimiento > 0) {
            adapter.addFragment(new Entretenimiento_fragment(), "Entretenimiento");
        }
        if(juegos > 0) {
            adapter.addFragment(new Juegos_fragment(), "Juegos");
        }
        if(licencia > 0) {
            adapter.addFragment(new Licencias_fragment(), "Licencias");
        }
        if(proscience > 0) {
            adapter.addFragment(new Proscience_fragment(), "Proscience");
        }
        if(apuestas > 0) {
            adapter.addFragment(new Apuestas_fragment(), "Apuestas");
        }
        if(seguros > 0) {
            adapter.addFragment(new Seguros_fragment(), "Seguros");
        }
        if(exequiales > 0) {
            // The page title here is "Exequiales", although the fragment class has a different
            // name.
            adapter.addFragment(new Losolivos_fragment(), "Exequiales");
        }
        viewPager.setAdapter(adapter);
    }

    /**
     * Returns the static field, so it gives the user set by the latest onCreate of any instance.
     */
    public V001usuario v001usuario() {
        return v001usuario;
    }
}
