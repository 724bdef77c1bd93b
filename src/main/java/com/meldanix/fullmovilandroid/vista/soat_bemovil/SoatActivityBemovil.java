/*
 * Hosts a three-step SOAT flow (Consulta, Confirmar, Resultado) in a ViewPager whose tabs ignore
 * touches, so pages move only through fragment callbacks and the back key. The activity holds the
 * shared state: the user from the launching intent, the vehicle data from setViewRunt, the buyer
 * data from setSoatRecargaBemovil and the result from setResultado. The result fragment reads this
 * state back through the ResultadoSoat getters. Because setResultado jumps to page 2, the buyer
 * and vehicle data must be stored before it is called.
 */
package com.meldanix.fullmovilandroid.vista.soat_bemovil;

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
import com.meldanix.fullmovilandroid.dao.soat.Resultado;
import com.meldanix.fullmovilandroid.dao.soat.soatBemovil;
import com.meldanix.fullmovilandroid.dao.soat.soatRecargaBemovil;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.vista.recarga.TabViewPagerAdapter;
import com.meldanix.fullmovilandroid.vista.soat.EditarTomador;
import com.google.android.material.tabs.TabLayout;

public class SoatActivityBemovil extends AppCompatActivity implements Consulta_soat_fragment_Bemovil.Consultasoatlistener, Confirmar_soat_fragment_Bemovil.Confirmarsoat, Resultado_soat_fragment_Bemovil.ResultadoSoat {
	private TabLayout tabLayout;
	private ViewPager viewPager;
	Typeface typefacenexaligth;
	private V001usuario v001usuario;
	public soatBemovil dataRunt;
	public Resultado resultado;
	public soatRecargaBemovil soatRecargaBemovil;
	public String placa,data;
	public int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_soat_bemovil);
		Bundle bundle=getIntent().getExtras();
		// The launching intent must carry the user under "USUARIO_ACTIVO" as a Serializable.
		v001usuario=(V001usuario)bundle.getSerializable("USUARIO_ACTIVO");

		viewPager=findViewById(R.id.viewPager_soat);
		// The adapter is set before setupWithViewPager, so the tab layout gets one tab per page;
		// setupTabIcons then expects tabs 0 to 2 to exist.
		setUpWithViewPager(viewPager);


		tabLayout =findViewById(R.id.tabLayout_soat);
		tabLayout.setupWithViewPager(viewPager);
		typefacenexaligth = Typeface.createFromAsset(getAssets(), "font/nexa_light_webfont.ttf");
		setupTabIcons();
		// Removes the selection listener that setupWithViewPager added, so selecting a tab no
		// longer moves the pager.
		tabLayout.clearOnTabSelectedListeners();

		// Impide cambiar de pestaña tocándola
		LinearLayout tabStrip= (LinearLayout)tabLayout.getChildAt(0);
		for(int i=0;i<tabStrip.getChildCount();i++){
			View puestos=tabStrip.getChildAt(i);
			puestos.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		}


	}

	@Override
	public void onBackPressed(){
		// Back on page 1 or 2 returns to page 0; only page 0 lets the activity close.
		if(viewPager.getCurrentItem()==0){
			super.onBackPressed();
		}else{
			if (viewPager.getCurrentItem() == 2){

				viewPager.setCurrentItem(0);
			}else{
				if (viewPager.getCurrentItem() == 1){

					viewPager.setCurrentItem(0);
				}
			}
		}

	}

	private void setupTabIcons() {

		int displaywidth=getResources().getDisplayMetrics().widthPixels;
		int displayheight=getResources().getDisplayMetrics().heightPixels;

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// The tab bar is 10% of the screen height, so an 1800 px tall screen gives 180 px. The
		// cast expects the tab layout's parent to be a LinearLayout.
		params.height = (int)(displayheight*0.10);
		tabLayout.setLayoutParams(params);
		// Each of the three tabs gets a custom view with the same font, centring and circle
		// background; no text is set here.
		TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
		tabOne.setTypeface(typefacenexaligth);
		tabOne.setGravity(Gravity.CENTER);
		tabOne.setBackgroundResource(R.drawable.circle_text);
		tabLayout.getTabAt(0).setCustomView(tabOne);

		TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
		tabTwo.setTypeface(typefacenexaligth);
		tabTwo.setGravity(Gravity.CENTER);
		tabTwo.setBackgroundResource(R.drawable.circle_text);
		tabLayout.getTabAt(1).setCustomView(tabTwo);

		TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
		tabThree.setTypeface(typefacenexaligth);
		tabThree.setGravity(Gravity.CENTER);
		tabThree.setBackgroundResource(R.drawable.circle_text);
		tabLayout.getTabAt(2).setCustomView(tabThree);



	}
	private void setUpWithViewPager(ViewPager viewPager) {

		TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());
		// The order of the addFragment calls fixes the page indices 0, 1 and 2 that the navigation
		// code uses.
		adapter.addFragment(new Consulta_soat_fragment_Bemovil(),"Consulta");
		adapter.addFragment(new Confirmar_soat_fragment_Bemovil(),"Confirmar");
		adapter.addFragment(new Resultado_soat_fragment_Bemovil(),"Resultado");

		viewPager.setAdapter(adapter);
	}
	public V001usuario getv001usuario() {
		return v001usuario;
	}


	/**
	 * Stores the vehicle data, then moves with animation to whichever page the caller passes.
	 */
	@Override
	public void setViewRunt(int page, soatBemovil dataRunt){

		this.dataRunt = dataRunt;
		viewPager.setCurrentItem(page, true);


	}

	@Override
	public void setResultado(Resultado resultado) {
		this.resultado= resultado;

		viewPager.setCurrentItem(2, true);

	}
	@Override
	public void setSoatRecargaBemovil(soatRecargaBemovil soatRecargaBemovil) {
		this.soatRecargaBemovil= soatRecargaBemovil;

	}

	@Override
	public Resultado getResultado() {
		return resultado;
	}

	@Override
	public soatBemovil getDataRunt() {
		return dataRunt;
	}
	@Override
	public soatRecargaBemovil getSoatRecargaBemovil() {
		return soatRecargaBemovil;
	}

	@Override
	public void setDatosTomador(String nombre, String apellido1, String apellido2, String direccion, String numerodocumento, String correo, String tipodocumento, String municipio, String posiciondepartamento, String posicionmunicipio, String numerotelefono) {
		Intent intent_editar_tomador= new Intent(getBaseContext(),EditarTomador.class);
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
}
