/*
 * Hosts a three-page SOAT wizard (query, confirm, result) in a ViewPager, with the activity acting
 * as the shared state holder. It implements the listener of each page: pages store data through
 * the setters and read it back through the getters. Pages advance only when setPoliza moves to
 * page 1 or setResultado moves to page 2, because tab touches are swallowed. Back navigation
 * returns to page 0. The launching intent must carry extras holding the logged-in user under
 * "USUARIO_ACTIVO".
 */
package com.meldanix.fullmovilandroid.vista.soat;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.soat.CotizaPoliza;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.vista.recarga.TabViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class SoatActivity extends AppCompatActivity implements Consulta_soat_fragment.Consultasoatlistener,Confirmar_soat_fragment.Confirmarsoat,Resultado_soat_fragment.ResultadoSoat{

    /**
     * Public state written by the pages' setters and read by the result page; it lives only as
     * long as this activity.
     */
    public String poliza,placa,data,runt;
    public int tipo_runt,index;
    public CotizaPoliza polizajson;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String TAG = this.getClass().getSimpleName();
    Typeface typefacenexaligth;
    private V001usuario v001usuario;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soat);
        // getExtras returns null when the intent carries no extras, so this line requires the
        // launcher to supply them.
        v001usuario = (V001usuario) this.getIntent().getExtras().getSerializable("USUARIO_ACTIVO");
        viewPager = (ViewPager) findViewById(R.id.viewPager_soat);
        // The adapter must be set before setupWithViewPager, so that the three tabs exist when
        // setupTabIcons fetches tabs 0 to 2.
        setUpWithViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_soat);
        tabLayout.setupWithViewPager(viewPager);
        // The tab views use this font, so it must be loaded first
        typefacenexaligth=Typeface.createFromAsset(getAssets(),"font/nexa_light_webfont.ttf");
        setupTabIcons();
        // Removes the selection listener that setupWithViewPager added, so selecting a tab no
        // longer moves the pager.
        tabLayout.clearOnTabSelectedListeners();
        // Child 0 of the TabLayout is the strip of tab views; returning true from each onTouch
        // consumes every touch, so the tabs cannot be tapped.
        LinearLayout tabStrip = ((LinearLayout)tabLayout.getChildAt(0));
        for(int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Page 0 uses the default back behaviour and closes the activity, while pages 1 and 2 both
        // return to the query page.
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else if(viewPager.getCurrentItem()==2){
            viewPager.setCurrentItem(0);
        }
        else if(viewPager.getCurrentItem()==1){
            viewPager.setCurrentItem(0);
        }
    }

    private void setupTabIcons() {
        int displaywidth=getResources().getDisplayMetrics().widthPixels;
        int  displayheight=getResources().getDisplayMetrics().heightPixels;

        // This cast requires the TabLayout's parent in activity_soat to be a LinearLayout; the
        // height becomes 10% of the screen, e.g. 192 px on a 1920 px tall screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height =(int)(displayheight*0.10);
        tabLayout.setLayoutParams(layoutParams);

        // Each of the three tabs gets its own inflated custom_tab view, styled identically, as
        // step markers for the pages.
        TextView textoperador = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        textoperador.setTypeface(typefacenexaligth);
        textoperador.setGravity(Gravity.CENTER);
        textoperador.setBackgroundResource(R.drawable.circle_text);
        tabLayout.getTabAt(0).setCustomView(textoperador);

        TextView textovalor = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        textovalor.setTypeface(typefacenexaligth);
        textovalor.setGravity(Gravity.CENTER);
        textovalor.setBackgroundResource(R.drawable.circle_text);
        tabLayout.getTabAt(1).setCustomView(textovalor);

        TextView textocolor = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        textocolor.setTypeface(typefacenexaligth);
        textocolor.setGravity(Gravity.CENTER);
        textocolor.setBackgroundResource(R.drawable.circle_text);
        tabLayout.getTabAt(2).setCustomView(textocolor);

    }

    private void setUpWithViewPager(ViewPager viewPager) {
        // Insertion order fixes the page indices 0, 1 and 2 that setCurrentItem and onBackPressed
        // rely on.
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Consulta_soat_fragment(), "Consulta");
        adapter.addFragment(new Confirmar_soat_fragment(), "Confirmar");
        adapter.addFragment(new Resultado_soat_fragment(),"Resultado");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setPoliza(String polizarespuesta) {
        this.poliza=polizarespuesta;
        viewPager.setCurrentItem(1,true);
    }

    @Override
    public void setDatosTomador(String nombre, String apellido1, String apellido2, String direccion, String numerodocumento,
                                String correo, String tipodocumento,String municipio, String posiciondepartamento, String posicionmunicipio,String numerotelefono) {
        // Nothing is stored here; the taker fields travel as extras to EditarTomador, which is
        // started on top of this activity.
        Intent intent_editar_tomador = new Intent(getBaseContext(), EditarTomador.class);
        intent_editar_tomador.putExtra("nombre",nombre);
        intent_editar_tomador.putExtra("apellido1",apellido1);
        intent_editar_tomador.putExtra("apellido2",apellido2);
        intent_editar_tomador.putExtra("direccion",direccion);
        intent_editar_tomador.putExtra("numerodocumento",numerodocumento);
        intent_editar_tomador.putExtra("numerotelefono",numerotelefono);
        intent_editar_tomador.putExtra("correo",correo);
        intent_editar_tomador.putExtra("tipodocumento",tipodocumento);
        intent_editar_tomador.putExtra("posiciondepartamento",posiciondepartamento);
        intent_editar_tomador.putExtra("municipio",municipio);
        intent_editar_tomador.putExtra("posicionmunicipio",posicionmunicipio);
        startActivity(intent_editar_tomador);
    }

    @Override
    public void setResultado(String resultado) {
        this.data=resultado;
        viewPager.setCurrentItem(2,true);
    }

    @Override
    public void setPlaca(String placa) {
        this.placa=placa;
    }

    @Override
    public void setRunt(String runt) {
        this.runt=runt;
    }

    @Override
    public void setTipoRunt(int tipo_runt) {
        this.tipo_runt=tipo_runt;
    }

    @Override
    public void setIndex(int index) {
        this.index=index;
    }

    @Override
    public void setPolizajson(CotizaPoliza polizajson) {
        this.polizajson=polizajson;
    }

    @Override
    public CotizaPoliza getPolizajson() {
        return polizajson;
    }

    @Override
    public String getPoliza() {
        return poliza;
    }

    @Override
    public String getPlaca() {
        return placa;
    }

    @Override
    public String getRunt() {
        return runt;
    }

    @Override
    public int getTipoRunt() {
        return tipo_runt;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getResultado() {
        return data;
    }

    /**
     * Returns the user read from the launching intent in onCreate.
     */
    public V001usuario getv001usuario(){
        return this.v001usuario;
    }
}
