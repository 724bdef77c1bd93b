/*
 * Shows the outcome of a SOAT sale as the third page of a pager. When the page becomes visible, it
 * reads the result, the buyer data and the vehicle data from the host through ResultadoSoat, then
 * fills the text views and paints the button and subtitle green or red. On success it also writes
 * the new balance into the shared OpcionventaActivity.v001usuario. The finish button empties the
 * buyer fields stored in the "info_tomador" preferences and closes the activity. The code relies
 * on onCreateView having bound the views before the page is shown.
 */
package com.meldanix.fullmovilandroid.vista.soat_bemovil;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.soat.Resultado;
import com.meldanix.fullmovilandroid.dao.soat.soatBemovil;
import com.meldanix.fullmovilandroid.dao.soat.soatRecargaBemovil;
import com.meldanix.fullmovilandroid.vista.panel.OpcionventaActivity;

import java.math.BigDecimal;

public class Resultado_soat_fragment_Bemovil extends Fragment {
	/**
	 * Contract the host activity implements. The fragment reads all three values only when it
	 * becomes visible, so the host must store them before it switches to this page.
	 */
	public interface ResultadoSoat{
		Resultado getResultado();
		soatRecargaBemovil getSoatRecargaBemovil();
		soatBemovil getDataRunt();
	}
	/**
	 * Set in onAttach only when the host context implements ResultadoSoat; otherwise it stays
	 * null.
	 */
	private ResultadoSoat listener;
	TextView id_transaccion_soat, nombre_tomador, placa_soat, valor_soat, resultado_transaccion;
	ImageView imagen_resultado;
	LinearLayout subtitulo_soat,layout_resultado_soat, layout_valor, layout_placa;
	Button btn_finalizar_soat;
	soatBemovil soatBemovil;
	soatRecargaBemovil soatRecargaBemovil;
	/**
	 * Screen size in pixels, read in onCreateView and used to size the padding and the result
	 * image in proportion to the screen.
	 */
	int displayheight, displaywidth;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if(context instanceof ResultadoSoat) {
			listener = (ResultadoSoat) context;
		}
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View vista= inflater.inflate(R.layout.fragment_resultado_soat_bemovil, container, false);
		displayheight = getResources().getDisplayMetrics().heightPixels;
		displaywidth = getResources().getDisplayMetrics().widthPixels;
		id_transaccion_soat =  vista.findViewById(R.id.id_transaccion_soat);
		nombre_tomador =  vista.findViewById(R.id.nombre_tomador_soat);
		placa_soat =  vista.findViewById(R.id.placa_soat);
		valor_soat =  vista.findViewById(R.id.valor_soat);
		imagen_resultado = vista.findViewById(R.id.imagen_resultado);
		resultado_transaccion =  vista.findViewById(R.id.resultado_transaccion);
		btn_finalizar_soat = vista.findViewById(R.id.finalizar_soat);
		subtitulo_soat = vista.findViewById(R.id.subtitulo_soat);

		layout_resultado_soat =vista.findViewById(R.id.layout_resultado_soat);
		layout_valor =vista.findViewById(R.id.layout_valor);
		layout_placa =vista.findViewById(R.id.layout_placa);

		// Padding is a fraction of the screen: on a 2000 px tall screen, the top padding is 40 px
		// and the bottom padding is 200 px.
		layout_resultado_soat.setPadding(0,(int)(displayheight*0.02),0,(int)(displayheight*0.1));
		layout_valor.setPadding((int)(displaywidth*0.02),0,(int)(displaywidth*0.02),(int)(displayheight*0.02));
		layout_placa.setPadding((int)(displaywidth*0.02),0,(int)(displaywidth*0.02),(int)(displayheight*0.02));


		return vista;
	}


	/**
	 * The ViewPager calls this on page changes. The views are filled only when the page turns
	 * visible, so the data the host stored just before switching to this page is the data shown.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

			try {
				Resultado resultado = listener.getResultado();
				soatRecargaBemovil = listener.getSoatRecargaBemovil();

				soatBemovil = listener.getDataRunt();

				// The id goes through BigDecimal, so text such as "00123" shows as "123". A
				// non-numeric id throws, and the catch below leaves the rest of the views
				// unfilled. The name and plate are set the same way in both branches.
				if (resultado.idTransacion != null) {
					BigDecimal idTransaccion = new BigDecimal(resultado.idTransacion);
					id_transaccion_soat.setText(idTransaccion.toString());
					nombre_tomador.setText(soatRecargaBemovil.nombres + " " +soatRecargaBemovil.apellidos);
					placa_soat.setText(soatBemovil.placa);
				} else {
					id_transaccion_soat.setText("");
					nombre_tomador.setText(soatRecargaBemovil.nombres + " " + soatRecargaBemovil.apellidos);
					placa_soat.setText(soatBemovil.placa);
				}
				if (resultado.resultado) {//resultado exitoso
					imagen_resultado.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.recarga_exitosa));
					resultado_transaccion.setText(R.string.exitosa);
					// Formatea el valor para que se muestre separando por miles
					valor_soat.setText("$ " + String.format("%,d", Integer.parseInt(soatBemovil.valor)).replace(',', '.'));//Dar formato a la cantidad
					imagen_resultado.getLayoutParams().height = displayheight / 6;
					imagen_resultado.getLayoutParams().width = displaywidth / 3;
					//Añade el nuevo saldo
					int newSaldo = (int) Math.round(resultado.saldoNuevo.doubleValue());
					OpcionventaActivity.v001usuario.setUsuaSaldo(newSaldo);
					btn_finalizar_soat.setBackgroundColor(getResources().getColor(R.color.verde_oscuro));//Modificar color botones
					subtitulo_soat.setBackgroundColor(getResources().getColor(R.color.verde_oscuro));//Modificar color titulos

				} else {//resultado fallido
					imagen_resultado.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.recarga_fallida));
					resultado_transaccion.setText(R.string.falla);
					// Formatea el valor para que se muestre separando por miles
					String mSaldo = String.format("$ %s", String.format("%,d", 0).replace(',', '.'));
					valor_soat.setText(mSaldo);
					imagen_resultado.getLayoutParams().height = displayheight / 6;
					imagen_resultado.getLayoutParams().width = displaywidth / 3;
					btn_finalizar_soat.setBackgroundColor(getResources().getColor(R.color.rojo));//Modificar color botones
					subtitulo_soat.setBackgroundColor(getResources().getColor(R.color.rojo));//Modificar color titulos
				}
			} catch(Exception e ){
				e.printStackTrace();
			}

			// The listener is attached again each time the page becomes visible.
			btn_finalizar_soat.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//Limpia el sharedpreferences de los datos del tomador
					SharedPreferences info_user_shared_preferences=getActivity().getSharedPreferences("info_tomador", Context.MODE_PRIVATE);
					SharedPreferences.Editor info_user_prefs_edit=info_user_shared_preferences.edit();
					info_user_prefs_edit.putString("nombretomador","");
					info_user_prefs_edit.putString("apellido1tomador","");
					info_user_prefs_edit.putString("apellido2tomador","");
					info_user_prefs_edit.putString("direcciontomador","");
					info_user_prefs_edit.putString("numerodocumentotomador","");
					info_user_prefs_edit.putString("numerotelefonotomador","");
					info_user_prefs_edit.putString("correotomador","");
					info_user_prefs_edit.putString("tipodocumento","");
					info_user_prefs_edit.putString("departamento","");
					info_user_prefs_edit.putString("municipio","");
					info_user_prefs_edit.putString("posicionmunicipio","");
					info_user_prefs_edit.putString("posiciondepartamento","");
					info_user_prefs_edit.putString("tipopersona","");
					info_user_prefs_edit.putString("sexo","");
					info_user_prefs_edit.commit();
				getActivity().finish();
				}
			});

		}
		}



	}
