/*
 * Runs a four-page ViewPager whose pages are, in order, CarroFragment, GetClientFragment,
 * FormFragmentProscience and ResultadoFragmentProscience. The activity implements each fragment's
 * listener interface and holds the values the fragments exchange (body, data, documento,
 * tipodocumento, cliente and flete). A fragment stores a value with a setter, and another page
 * reads it later with the matching getter. Fragments change pages through viewForm, and the back
 * button steps back through the pages before leaving.
 */
package com.meldanix.fullmovilandroid.vista.Proscience;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.cliente.Cliente;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.vista.recarga.TabViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class ProscienceActivity extends AppCompatActivity implements
        CarroFragment.CarroListener,
        GetClientFragment.getClientListener,
        FormFragmentProscience.formFragmentlistener,
        ResultadoFragmentProscience.resultadoprosciencelistener {
    
    public int index;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private V001usuario v001usuario;
    public String body;
    public String data;
    public String documento;
    private Cliente cliente;
    private int tipodocumento;
    private int flete;
    Typeface typefacenexaligth;
    ImageView imgheader;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_proscience);
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        imgheader = (ImageView) findViewById(R.id.header_proscience);
        // The header is sized to 10% of the screen height, matching the header on the product
        // screen.
        imgheader.getLayoutParams().height = (int) (heightPixels * 0.10);

        // The "USUARIO_ACTIVO" extra is required here, because getExtras() is dereferenced
        // directly. Fragments read this value back through getV001usuarioProscience.
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");

        viewPager = (ViewPager) findViewById(R.id.viewPager_proscience);

        setUpWithViewPager(viewPager);
    }

    /**
     * Makes the tab bar full width and 10% of the screen height, then gives tabs 0 to 3 the same
     * custom_tab view. getTabAt is dereferenced, so tabLayout must already hold four tabs, one for
     * each adapter page.
     */
    private void setupTabIcons() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();

        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = (int) (heightPixels * 0.10);
        tabLayout.setLayoutParams(params);

        /*
         * Asigna el layout custom_tab.xml para cada uno de los tab creados.
         * */
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setTypeface(typefacenexaligth);
        tabOne.setGravity(Gravity.CENTER);
        tabOne.setBackgroundResource(R.drawable.circle_text);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        /*
         * Asigna el layout custom_tab.xml para cada uno de los tab creados.
         * */
        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setTypeface(typefacenexaligth);
        tabTwo.setGravity(Gravity.CENTER);
        tabTwo.setBackgroundResource(R.drawable.circle_text);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        /*
         * Asigna el layout custom_tab.xml para cada uno de los tab creados.
         * */
        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setTypeface(typefacenexaligth);
        tabThree.setGravity(Gravity.CENTER);
        tabThree.setBackgroundResource(R.drawable.circle_text);
        tabLayout.getTabAt(2).setCustomView(tabThree);

        /*
         * Asigna el layout custom_tab.xml para cada uno de los tab creados.
         * */
        TextView tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFour.setTypeface(typefacenexaligth);
        tabFour.setGravity(Gravity.CENTER);
        tabFour.setBackgroundResource(R.drawable.circle_text);
        tabLayout.getTabAt(3).setCustomView(tabFour);
    }

    @Override
    public void onBackPressed() {
        // From page 0 the default back handling closes the activity. From pages 1 and 2 the pager
        // moves back one page instead of leaving.
        int itemid = viewPager.getCurrentItem();
        switch (itemid) {
            case 0:
                super.onBackPressed();
                break;
            case 1:
                viewPager.setCurrentItem(0);
                break;
            case 2:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void viewForm(int itemMenu) {
        // Fragments pass a page index in addFragment order, from 0 to 3, and the pager scrolls to
        // that page with animation.
        viewPager.setCurrentItem(itemMenu, true);
    }

    public V001usuario getV001usuarioProscience() {
        return v001usuario;
    }

    /**
     * These setters and getters only store and return fields. A getter returns null or 0 until its
     * setter has been called, because nothing else sets these fields.
     */
    @Override
    public void setResultado(String data) {
        this.data = data;
    }

    @Override
    public void setbody(String body) {
        this.body = body;
    }

    @Override
    public void setflete(int flete) {
        this.flete = flete;
    }

    @Override
    public String getbody() {
        return body;
    }

    @Override
    public int getflete() {
        return flete;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    @Override
    public Cliente getCliente() {
        return cliente;
    }

    @Override
    public void setDocument(String document) {
        this.documento = document;
    }

    @Override
    public String getDocument() {
        return documento;
    }

    @Override
    public void setTipoDocument(int tipoDocument) {
        this.tipodocumento = tipoDocument;
    }

    @Override
    public int getTipoDocument() {
        return tipodocumento;
    }

    /*
     * Prepara el ViewPager y le agrega los fragments.
     * */
    private void setUpWithViewPager(ViewPager viewPager) {
        // The order of the addFragment calls fixes the page indexes that viewForm and
        // onBackPressed rely on: 0 is CarroFragment, 1 is GetClientFragment, 2 is
        // FormFragmentProscience and 3 is ResultadoFragmentProscience.
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new CarroFragment(), "Carro");
        adapter.addFragment(new GetClientFragment(), "getcliente");
        adapter.addFragment(new FormFragmentProscience(), "Formulario");
        adapter.addFragment(new ResultadoFragmentProscience(), "Resultado");
        viewPager.setAdapter(adapter);
    }

}
