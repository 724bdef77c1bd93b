/*
 * Shows a confirmation screen for a vehicle policy purchase: vehicle and price data come from the
 * host activity through the Confirmarsoat listener, and policyholder data comes from the
 * "info_tomador" shared preferences. onResume fills the holder fields and marks them valid.
 * setUserVisibleHint, once the page is visible, loads the vehicle object, fills the vehicle fields
 * and wires the buttons. A confirmed purchase then goes through showDialog, which copies every
 * field into soatRecargaBemovil, then ConsumirApi, which builds the JSON text in the shared body
 * field, then RecargaTask, which posts that body and hands the parsed Resultado back to the
 * listener. The page must have been shown before buying, because soatBemovil stays null until
 * setUserVisibleHint receives true.
 */
package com.meldanix.fullmovilandroid.vista.soat_bemovil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.soat.Resultado;
import com.meldanix.fullmovilandroid.dao.soat.soat;
import com.meldanix.fullmovilandroid.dao.soat.soatBemovil;
import com.meldanix.fullmovilandroid.dao.soat.soatRecargaBemovil;
import com.meldanix.fullmovilandroid.dao.soat.soat_homologaciones_array;
import com.meldanix.fullmovilandroid.dao.usuario.AutenticacionDao;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.utilidad.ServerUtilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fragment hosted by a ViewPager page; it expects its activity to be a SoatActivityBemovil that
 * also implements Confirmarsoat.
 */
public class Confirmar_soat_fragment_Bemovil extends Fragment {
    private SoatActivityBemovil soatActivityBemovil;
    View formularioView;
    //componentes vista
    TextView tipo_documento,numero_documento,apellido2_tomador,apellido1_tomador,nombre_tomador,
            direccion,fecha_inicio_soat,valor_soat,vehiculo,tipo_vehiculo,modelo,cc,cantidad_pasajeros,
            numero_motor,numero_chasis,numerovin,correo_electronico,text_departamento,
            text_municipio,posiciondepartamento,posicionmunicipio,mostarinformacion,mostarmenosinformacion,organismotransito;
    ProgressBar progresoView;
    float density;
    private V001usuario v001usuario;
    private AutenticacionDao auDao;
    View view;
    /**
     * Vehicle and quote data taken from the listener each time the page becomes visible; the buy
     * button, the dialog and ConsumirApi all read it.
     */
    soatBemovil soatBemovil;
    soat runt;
    soat_homologaciones_array runtarray;
    /**
     * body is written on the main thread by ConsumirApi and read on the background thread by
     * RecargaTask.getRequest; index holds the numeric document type chosen in the dialog's yes
     * handler.
     */
    String body, index, dataRunt;
    TextView text_datos_tomador,textnumerotelefonotomador;

    Button btn_comprar_poliza;
    /**
     * Stays null when the context does not implement Confirmarsoat, yet setUserVisibleHint and
     * onPostExecute call it without a check.
     */
    private Confirmarsoat listener;
    String stringdocumento="";
    FloatingActionButton floatingbutton;
    int displayheight,displaywidth;
    FrameLayout layout_datos_tomador;
    LinearLayout titulo_datos_tomador,layout_datos_vehiculo;
    private String TAG = getClass().getSimpleName();
    /**
     * Written from doInBackground on the worker thread and cleared from onPostExecute on the main
     * thread.
     */
    private JSONObject data;
    private RecargaTask recargaTask;
    ViewPager viewPager;
    TabLayout tabLayout;

    TextView txttipopersona,txtsexo;
    /**
     * One instance per fragment; each confirmed purchase overwrites its fields before it is sent.
     */
    soatRecargaBemovil soatRecargaBemovil = new soatRecargaBemovil();
    public Confirmar_soat_fragment_Bemovil() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the hosting context implements the interface; otherwise it
        // keeps its previous value.
        if (context instanceof Confirmarsoat) {
            listener = (Confirmarsoat) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_confirmar_soat_bemovil, container, false);
        // The pager and tabs are looked up in the activity's layout, not in this fragment's view,
        // so they exist only when the activity contains those ids.
        viewPager = (ViewPager) getActivity().findViewById(R.id.viewPager_soat);
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout_soat);

        // The cast throws ClassCastException when the fragment is hosted by any other activity.
        soatActivityBemovil = (SoatActivityBemovil) getActivity();
        v001usuario = soatActivityBemovil.getv001usuario();
        auDao = new AutenticacionDao(getActivity().getBaseContext());
        formularioView = view.findViewById(R.id.confirmar_soat_layout);
        progresoView = (ProgressBar) view.findViewById(R.id.barra_progreso_confirmar_soat);
        fecha_inicio_soat = (TextView) view.findViewById(R.id.fecha_inicio_soat);
        valor_soat = (TextView) view.findViewById(R.id.valor_soat);
        vehiculo = (TextView) view.findViewById(R.id.vehiculo);
        nombre_tomador = (TextView) view.findViewById(R.id.nombre_tomador);
        apellido1_tomador = (TextView) view.findViewById(R.id.apellido1_tomador);
        apellido2_tomador = (TextView) view.findViewById(R.id.apellido2_tomador);
        numero_documento = (TextView) view.findViewById(R.id.numero_documento);
        correo_electronico = (TextView) view.findViewById(R.id.correo_electronico);
        direccion = (TextView) view.findViewById(R.id.direccion);
        tipo_vehiculo = (TextView) view.findViewById(R.id.tipo_vehiculo);
        modelo = (TextView) view.findViewById(R.id.modelo);
        organismotransito = (TextView) view.findViewById(R.id.ciudad);
        cc = (TextView) view.findViewById(R.id.cc);
        cantidad_pasajeros = (TextView) view.findViewById(R.id.cantidad_pasajeros);
        numero_motor = (TextView) view.findViewById(R.id.numero_motor);
        numero_chasis = (TextView) view.findViewById(R.id.numero_chasis);
        numerovin = (TextView) view.findViewById(R.id.numerovin);
        btn_comprar_poliza = (Button) view.findViewById(R.id.btn_comprar_poliza);
        tipo_documento=(TextView) view.findViewById(R.id.tipo_documento);
        text_datos_tomador = (TextView) view.findViewById(R.id.text_datos_tomador);
        text_departamento = (TextView) view.findViewById(R.id.departamento);
        text_municipio = (TextView) view.findViewById(R.id.municipio);
        posicionmunicipio=(TextView) view.findViewById(R.id.posicionmunicipio);
        posiciondepartamento=(TextView) view.findViewById(R.id.posiciondepartamento);
        floatingbutton=(FloatingActionButton) view.findViewById(R.id.floatingActionButton2);
        mostarinformacion=(TextView) view.findViewById(R.id.mostarmasinformacion);
        mostarmenosinformacion=(TextView) view.findViewById(R.id.mostarmenosinformacion);
        textnumerotelefonotomador=(TextView) view.findViewById(R.id.numerotelefonotomador);
        titulo_datos_tomador=(LinearLayout)view.findViewById(R.id.titulo_datos_tomador) ;
        txttipopersona=(TextView) view.findViewById(R.id.tipopersona);
        txtsexo=(TextView)view.findViewById(R.id.sexo);

        // Raw pixel sizes used below for the buy-button padding and the dialog logo size; density
        // converts dp values to pixels in the touch handlers.
        displayheight = getResources().getDisplayMetrics().heightPixels;
        displaywidth = getResources().getDisplayMetrics().widthPixels;
        density = getResources().getDisplayMetrics().density;
        //xml layouts linearlayout
        layout_datos_vehiculo = (LinearLayout) view.findViewById(R.id.layout_datos_vehiculo);
        layout_datos_tomador=(FrameLayout) view.findViewById(R.id.layout_datos_tomador) ;
        LinearLayout linearLayout=(LinearLayout) view.findViewById(R.id.layout_boton_comprar);
        // The padding scales with screen height: on a 2000 px screen the top is 40 px and the
        // bottom is 400 px, which leaves room below the buy button.
        linearLayout.setPadding(0,(int)(displayheight * 0.02),0,(int)(displayheight * 0.20));

        return view;
    }
    @Override
    public void onResume() {
        // Reloads holder data every time the fragment resumes, so values saved to preferences by
        // another screen appear here without rebuilding the view.
        getUpdateTomador();
        super.onResume();

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser){
            soatBemovil=listener.getDataRunt();

            floatingbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the current holder texts to the host so it can open an editor; the
                    // argument order must match setDatosTomador, and the department and
                    // municipality positions travel as the id parameters.
                    listener.setDatosTomador(nombre_tomador.getText().toString(),
                            apellido1_tomador.getText().toString(),
                            apellido2_tomador.getText().toString(),
                            direccion.getText().toString(),
                            numero_documento.getText().toString(),
                            correo_electronico.getText().toString(),
                            tipo_documento.getText().toString(),
                            text_municipio.getText().toString(),
                            posiciondepartamento.getText().toString(),
                            posicionmunicipio.getText().toString(),
                            textnumerotelefonotomador.getText().toString());

                }
            });
            mostarinformacion.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN changes the layout, and returning true consumes every touch
                    // event, so the view gets no click callbacks.
                    if(event.getAction()== MotionEvent.ACTION_DOWN) {
                        // Expands the vehicle panel to wrap its content with 10 dp margins and
                        // swaps the two toggle labels.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins((int) (10 * density), (int) (10 * density),
                                (int) (10 * density), (int) (10 * density));
                        layout_datos_vehiculo.setLayoutParams(params);
                        mostarinformacion.setVisibility(view.GONE);
                        mostarmenosinformacion.setVisibility(view.VISIBLE);
                    }
                    return true;
                }
            });
            mostarmenosinformacion.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()== MotionEvent.ACTION_DOWN) {
                        // Collapses the vehicle panel back to a fixed 100 dp height; at density
                        // 2.0 that is 200 px.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) (100 * density));
                        params.setMargins((int) (10 * density), (int) (10 * density),
                                (int) (10 * density), (int) (10 * density));
                        layout_datos_vehiculo.setLayoutParams(params);
                        mostarinformacion.setVisibility(view.VISIBLE);
                        mostarmenosinformacion.setVisibility(view.GONE);
                    }
                    return true;
                }
            });
            fecha_inicio_soat.setText(soatBemovil.inicio_vigencia);
            // The price string is parsed as an int and grouped with the default locale's
            // separator, then commas become dots: "432150" gives "432,150" and then "$ 432.150". A
            // non-numeric value throws NumberFormatException.
            valor_soat.setText("$ " +String.format("%,d",Integer.parseInt(soatBemovil.valor)).replace(',','.'));
            vehiculo.setText(String.format("%s %s", soatBemovil.marca, soatBemovil.linea));
            modelo.setText(soatBemovil.modelo);
            cantidad_pasajeros.setText(soatBemovil.pasajeros);
            cc.setText(soatBemovil.cc);
            // When holder data is incomplete, the header turns red, a toast is shown and the
            // holder block shrinks to 50 dp; getUpdateTomador restores it once the data is valid.
            if(!validarInformacion()){
                titulo_datos_tomador.setBackgroundColor(getResources().getColor(R.color.rojo));
                text_datos_tomador.setTextColor(getResources().getColor(R.color.fondo_componentes_blanco));
                Toast.makeText(getActivity().getBaseContext(),"Datos del tomador requeridos",Toast.LENGTH_SHORT).show();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(density * 50));
                layout_datos_tomador.setLayoutParams(params);

            }
            btn_comprar_poliza.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation dialog opens only when the required holder fields are
                    // filled; otherwise the edit button is animated to point the user to it.
                    if(validarInformacion()){
                        showDialog(getContext(), "SOAT",soatBemovil.valor,
                                soatBemovil.placa,"soat",correo_electronico.getText().toString());
                    }else{
                        Toast.makeText(getActivity().getBaseContext(),"Datos del tomador requeridos",Toast.LENGTH_SHORT).show();
                        // The fast_out_slow_in interpolator resource exists from API 21, so older
                        // devices get only the toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            final  Interpolator interpolador = AnimationUtils.loadInterpolator(getActivity().getBaseContext(),
                                    android.R.interpolator.fast_out_slow_in);
                            // After a 300 ms delay the edit button shrinks to zero over 400 ms,
                            // and onAnimationEnd grows it back over another 400 ms, producing a
                            // single pulse.
                            floatingbutton.animate().scaleX(0).scaleY(0).setInterpolator(interpolador).
                                    setDuration(400).setStartDelay(300).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    floatingbutton.animate().scaleY(1).scaleX(1).setInterpolator(interpolador).setDuration(400).start();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });

                        }

                    }

                }
            });

        }
    }

    /**
     * Returns true only when name, first surname, document number, document type, email and
     * address are non-blank after trimming; second surname, phone, department and municipality are
     * not checked. Any exception is printed and leaves result at true.
     */
    private boolean validarInformacion() {
        boolean result=true;
        try{
            if(nombre_tomador.getText().toString()!=null&&!nombre_tomador.getText().toString().trim().isEmpty()&&
                    apellido1_tomador.getText().toString()!=null&&!apellido1_tomador.getText().toString().trim().isEmpty()&&
                    numero_documento.getText().toString()!=null&&!numero_documento.getText().toString().trim().isEmpty()&&
                    tipo_documento.getText().toString()!=null&&!tipo_documento.getText().toString().trim().isEmpty()&&
                    correo_electronico.getText().toString()!=null&&!correo_electronico.getText().toString().trim().isEmpty()&&
                    direccion.getText().toString()!=null&&!direccion.getText().toString().trim().isEmpty()){
                result=true;
            }else{
                result=false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;

    }

    //obtener informacion tomador
    public void getUpdateTomador(){
        // Missing keys fall back to empty strings, so a holder that was never saved shows blank
        // fields and fails validarInformacion.
        SharedPreferences preferences= getActivity().getSharedPreferences("info_tomador",Context.MODE_PRIVATE);
        String nombre = preferences.getString("nombretomador","");
        String apellido1 = preferences.getString("apellido1tomador","");
        String apellido2 = preferences.getString("apellido2tomador","");
        String direccion = preferences.getString("direcciontomador","");
        String numerodocumento = preferences.getString("numerodocumentotomador","");
        String numerotelefono = preferences.getString("numerotelefonotomador","");
        String correotomador = preferences.getString("correotomador","");
        String tipodocumento = preferences.getString("tipodocumento", "");
        String departamento = preferences.getString("departamento","");
        String posiciondepartamento = preferences.getString("posiciondepartamento","");
        String municipio = preferences.getString("municipio","");
        String posicionmunicipio = preferences.getString("posicionmunicipio","");
        String tipopersona = preferences.getString("tipopersona","");
        String sexo = preferences.getString("sexo","");

        nombre_tomador.setText(nombre);
        apellido1_tomador.setText(apellido1);
        apellido2_tomador.setText(apellido2);
        this.direccion.setText(direccion);
        numero_documento.setText(numerodocumento);
        correo_electronico.setText(correotomador);
        text_departamento.setText(departamento);
        text_municipio.setText(municipio);
        this.posicionmunicipio.setText(posicionmunicipio);
        this.posiciondepartamento.setText(posiciondepartamento);
        textnumerotelefonotomador.setText(numerotelefono);
        // Maps the stored numeric document code to its abbreviation for display, for example "3"
        // becomes "NIT". Any unknown or empty code becomes "", which blanks tipo_documento and
        // makes validation fail.
        switch (tipodocumento) {
            case "1":
                tipodocumento = "CC";
                break;
            case "2":
                tipodocumento = "CE";
                break;
            case "3":
                tipodocumento = "NIT";
                break;
            case "4":
                tipodocumento = "TI";
                break;
            case "5":
                tipodocumento = "PS";
                break;
            case "6":
                tipodocumento = "TSS";
                break;
            case "7":
                tipodocumento = "SEN";
                break;
            case "8":
                tipodocumento = "FDI";
                break;
            case "9":
                tipodocumento = "RC";
                break;
            case "10":
                tipodocumento = "ASI";
                break;
            default:
                tipodocumento = "";
                break;
        }

        tipo_documento.setText(tipodocumento);
        // Valid data switches the header to the orange style and restores the holder block to full
        // size, undoing the 50 dp collapse from setUserVisibleHint; invalid data leaves the
        // current styling unchanged here.
        if(validarInformacion()){
            titulo_datos_tomador.setBackgroundColor(getResources().getColor(R.color.orange_ligth));
            text_datos_tomador.setTextColor(getResources().getColor(R.color.fondo_componentes_naranja));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layout_datos_tomador.setLayoutParams(params);
        }

        txttipopersona.setText(tipopersona);
        txtsexo.setText(sexo);
    }//fin getupdatetomador
    /**
     * Contract the host activity implements: getDataRunt supplies the vehicle quote,
     * setDatosTomador receives the holder fields for editing, and setSoatRecargaBemovil and
     * setResultado receive the submitted request and the server result.
     */
    public interface Confirmarsoat{
        void setSoatRecargaBemovil(soatRecargaBemovil soatRecargaBemovil);
        void setResultado(Resultado resultado);
        soatBemovil getDataRunt();
        void setDatosTomador(String nombre_tomador,String apellido1,String apellido2,String direccion,
                             String numerodocumento,String correotomador,String tipodocumento,
                             String municipioText,String iddepartamentoText,String idmunicipioText,
                             String numerotelefono);

    }
    /**
     * Builds a non-cancelable confirmation dialog showing the product name, plate, email and
     * formatted price. The yes button starts the purchase and the no button only closes the
     * dialog. Any exception during setup is printed, and in that case no dialog is shown.
     */
    private void showDialog(Context context, String nombre, String valor, String placa, String nombrelogo,String correo_electronico) {


        try {
            final Dialog dialog = new Dialog(context);
            // requestWindowFeature has to run before setContentView, otherwise the platform
            // throws; the transparent background lets the layout's own shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_confirmacion_soat);


            TextView txt_operador = (TextView) dialog.findViewById(R.id.txt_nombre_operador);
            txt_operador.setText(nombre);
            TextView txt_numero_telefono = (TextView) dialog.findViewById(R.id.txt_numero_telefono);
            txt_numero_telefono.setText(placa);

            TextView txt_correo_electronico = (TextView) dialog.findViewById(R.id.txt_correo_electronico);
            txt_correo_electronico.setText(correo_electronico);

            TextView txt_valor_recarga = (TextView) dialog.findViewById(R.id.txt_valor_recarga);
            // Uses the same formatting as valor_soat, so "432150" shows as "$ 432.150"; a
            // non-numeric value throws and is caught by the outer catch.
            txt_valor_recarga.setText("$ " +String.format("%,d",Integer.parseInt(valor)).replace(',','.'));
            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

            //--datos
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The surnames are joined with a single space; an empty second surname leaves
                    // a trailing space, for example "Perez ".
                    String apellidos = apellido1_tomador.getText().toString() + " " + apellido2_tomador.getText().toString();
                    soatRecargaBemovil.setNombres(nombre_tomador.getText().toString());
                    soatRecargaBemovil.setApellidos(apellidos);
                    soatRecargaBemovil.setDocumento(numero_documento.getText().toString());
                    soatRecargaBemovil.setDireccion(direccion.getText().toString());
                    soatRecargaBemovil.setEmail(Confirmar_soat_fragment_Bemovil.this.correo_electronico.getText().toString());
                    soatRecargaBemovil.setDpto(text_departamento.getText().toString());
                    soatRecargaBemovil.setMcp(text_municipio.getText().toString());
                    soatRecargaBemovil.setCelular(textnumerotelefonotomador.getText().toString());
                    soatRecargaBemovil.setCapacidad(soatBemovil.capacidad);
                    soatRecargaBemovil.setCc(soatBemovil.cc);
                    soatRecargaBemovil.setClase_soat(soatBemovil.clase_soat);
                    soatRecargaBemovil.setModelo(soatBemovil.modelo);
                    soatRecargaBemovil.setPasajeros(soatBemovil.pasajeros);
                    soatRecargaBemovil.setIdconsulta(soatBemovil.idconsulta);
                    stringdocumento=tipo_documento.getText().toString();
                    // The address type is always sent as "1"; the person type and sex are taken
                    // from the hidden text views filled from preferences.
                    soatRecargaBemovil.setTipo_dir("1");
                    soatRecargaBemovil.setTipo_persona(txttipopersona.getText().toString());
                    soatRecargaBemovil.setSexo(txtsexo.getText().toString());
                    // Inverse of the switch in getUpdateTomador, turning the displayed
                    // abbreviation back into the numeric code that is sent, for example "CE"
                    // becomes "2"; any other text becomes "".
                    switch (stringdocumento){
                        case "CC": index="1"; break;
                        case "CE": index="2"; break;
                        case "NIT": index="3"; break;
                        case "TI": index="4"; break;
                        case "PS": index="5"; break;
                        case "TSS": index="6"; break;
                        case "SEN": index="7"; break;
                        case "FDI": index="8"; break;
                        case "RC": index="9"; break;
                        case "ASI": index="10"; break;
                        default:index="";break;
                    }

                    soatRecargaBemovil.setTipo_doc(index);

                    // Hides the form and shows the progress bar before the request starts; the
                    // dialog is dismissed only after the task has been queued.
                    formularioView.setAlpha(0.99f);
                    mostrarBarraprogreso(true);
                    ConsumirApi();
                    dialog.dismiss();
                }
            });

            //aniadir logo
            ImageView img_logo = (ImageView) dialog.findViewById(R.id.logo_operador);
            // The logo is looked up as a drawable by its name ("soat" here) and sized to a sixth
            // of the screen height and a third of its width.
            img_logo.setImageResource(getResources().getIdentifier(nombrelogo, "drawable",getActivity().getPackageName()));
            img_logo.getLayoutParams().height=displayheight/6;
            img_logo.getLayoutParams().width=displaywidth/3;

            Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

            btn_no.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Cross-fades between the form and the progress bar over the platform's short animation time.
     * Visibility is set immediately and again when each fade ends, so the final state holds after
     * the animation.
     */
    private void mostrarBarraprogreso(final boolean show) {

        int duracionAnimacion = getResources().getInteger(android.R.integer.config_shortAnimTime);

        formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
        formularioView.animate().setDuration(duracionAnimacion).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() { @Override
        public void onAnimationEnd(Animator animation) {
            formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        });

        progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
        progresoView.animate().setDuration(duracionAnimacion).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() { @Override
        public void onAnimationEnd(Animator animation) {
            progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        });

    }
    // escapa un valor para insertarlo dentro de una cadena JSON
    private static String escaparJson(Object valor) {
        String citado = JSONObject.quote(String.valueOf(valor));
        return citado.substring(1, citado.length() - 1);
    }
    public void ConsumirApi() {

        // Builds the request JSON by concatenation, with every value, numeric ones included, sent
        // as an escaped string. The keys must match what the server reads, and the body field must
        // be set before the task runs because getRequest reads it.
        body = "{\n" +
                "    \"celular\": \"" + escaparJson(soatRecargaBemovil.celular) + "\",\n" +
                "    \"nombres\": \""  + escaparJson(soatRecargaBemovil.nombres)+"\",\n" +
                "    \"apellidos\": \""  + escaparJson(soatRecargaBemovil.apellidos)+"\",\n" +
                "    \"capacidad\": \""  + escaparJson(soatRecargaBemovil.capacidad) +"\",\n" +
                "    \"cc\": \""  + escaparJson(soatRecargaBemovil.cc) +"\",\n" +
                "    \"clase_soat\": \""  + escaparJson(soatRecargaBemovil.clase_soat) +"\",\n" +
                "    \"tipo_persona\": \""  + escaparJson(soatRecargaBemovil.tipo_persona) +"\",\n" +
                "    \"modelo\": \""  + escaparJson(soatRecargaBemovil.modelo) +"\",\n" +
                "    \"tipo_doc\": \""  + escaparJson(soatRecargaBemovil.tipo_doc) +"\",\n" +
                "    \"documento\": \""  + escaparJson(soatRecargaBemovil.documento) +"\",\n" +
                "    \"pasajeros\": \""  + escaparJson(soatRecargaBemovil.pasajeros) +"\",\n" +
                "    \"tipo_dir\": \""  + escaparJson(soatRecargaBemovil.tipo_dir) +"\",\n" +
                "    \"direccion\": \""  + escaparJson(soatRecargaBemovil.direccion) +"\",\n" +
                "    \"dpto\": \""  + escaparJson(soatRecargaBemovil.dpto) +"\",\n" +
                "    \"mcp\": \""  + escaparJson(soatRecargaBemovil.mcp) +"\",\n" +
                "    \"sexo\": \""  + escaparJson(soatRecargaBemovil.sexo) +"\",\n" +
                "    \"email\": \""  + escaparJson(soatRecargaBemovil.email) +"\",\n" +
                "    \"idconsulta\": \""  + escaparJson(soatRecargaBemovil.idconsulta) +"\"\n" +
                "}";
        System.out.println(body);

        // The plate is passed in the numerocuenta slot and later sent as the "telefono" query
        // parameter, next to the operator constant and the price; mode 2 is the only mode
        // doInBackground handles.
        recargaTask = new RecargaTask(v001usuario.getUsuaLogin(),
                v001usuario.getUsuaClave(), Constante.TIME_OUT_2,
                soatBemovil.placa, Constante.OPERADOR_SOAT,
                soatBemovil.valor, 2);

        // AsyncTask.execute runs doInBackground off the main thread and onPostExecute back on it.
        recargaTask.execute((Void) null);
    }
    /**
     * Posts the prepared body with the user's credentials as headers and returns a RequestVista
     * holding the URL, the status code and the response text.
     */
    public class RecargaTask extends AsyncTask<Void, Void, RequestVista> {

        private final String usuario;
        private final String clave;
        private final int timeout;
        private String numeroplaca;
        private String valorRecarga;
        private String id_operador;
        private Integer modoTask;

        RecargaTask(String usuario, String clave, int timeout, String numerocuenta, String id_operador, String valorRecarga, Integer modoTask) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.numeroplaca = numerocuenta;
            this.modoTask = modoTask;
            this.valorRecarga = valorRecarga;
            this.id_operador = id_operador;
        }

        /**
         * Returns null on a socket timeout, the partially filled RequestVista on other failures,
         * and a null respuesta for status codes above 400. A 400 reply tries getInputStream, which
         * throws and ends in the generic catch with respuesta still null.
         */
        private RequestVista getRequest(String url) {
            HttpURLConnection urlConnection = null;
            RequestVista resqVista = null;
            try {
                Log.i(TAG, url);
                resqVista = new RequestVista();
                resqVista.setUrl(url);
                java.net.URL urlO = new URL(url);
                // Sets a process-wide system property, which affects every later HttpURLConnection
                // in the app.
                System.setProperty("http.keepAlive", "false");

                urlConnection = (HttpURLConnection) urlO.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Host", "www.w3schools.com");
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                //tiempo de respuesta
                urlConnection.setConnectTimeout(Constante.TIME_OUT_2);
                urlConnection.setReadTimeout(Constante.TIME_OUT_6);
                // Login and password travel as request headers whose names come from Constante.
                urlConnection.setRequestProperty(Constante.usuario, usuario);
                urlConnection.setRequestProperty(Constante.clave, clave);
                urlConnection.setDoOutput(true);

                DataOutputStream dos = new DataOutputStream(urlConnection
                        .getOutputStream());
                // The body is encoded as UTF-8 to match the charset declared in Content-Type;
                // writing the output stream is what sends the POST.
                dos.write(body.getBytes("UTF-8"));
                dos.flush();
                dos.close();
                resqVista.setCodigoRespuestaConexion(urlConnection.getResponseCode());
                Log.i(TAG, "request code =>" + urlConnection.getResponseCode());
                // For 400 and below, the body is read line by line and each line is followed by
                // '\r', so a two-line reply "a\nb" becomes "a\rb\r".
                if (urlConnection.getResponseCode() > 400) {
                    resqVista.setRespuesta(null);
                } else {

                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(urlConnection.getInputStream()));
                    String respuesta;
                    StringBuffer response = new StringBuffer();
                    while ((respuesta = in.readLine()) != null) {
                        response.append(respuesta);
                        response.append('\r');
                    }

                    in.close();
                    resqVista.setRespuesta(response.toString());
                    Log.i(TAG, "response =>" + response.toString());
                }


            } catch (SocketException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                return resqVista;
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "response 3 =>");
                return resqVista;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            return resqVista;
        }

        @Override
        protected RequestVista doInBackground(Void... params) {
            RequestVista resqVista = new RequestVista();

            try {

                if (modoTask.intValue() == 2) {
                    Map<String, String> map = new HashMap<String, String>();
                    // These query parameters are appended to CONSULTA_RECARGA by
                    // ServerUtilities.url; HashMap does not guarantee any iteration order for
                    // them.
                    map.put("telefono", this.numeroplaca);
                    map.put("operador", this.id_operador);
                    map.put("valor", this.valorRecarga);
                    resqVista = getRequest(Constante.CONSULTA_RECARGA
                            + ServerUtilities.url(map));
                    if (resqVista == null || resqVista.getRespuesta() == null) {
                    } else {
                        data = new JSONObject(resqVista.getRespuesta());
                    }
                }

            } catch (Exception ex) {

            }


            return resqVista;
        }

        @Override
        protected void onPostExecute(final RequestVista webRequest) {

            recargaTask = null;
            try {
                if (modoTask.intValue() == 2) {
                    if (webRequest == null || webRequest.getRespuesta() == null) {
                        data = null;
                        Toast.makeText(getActivity().getBaseContext(), "Error de consulta", Toast.LENGTH_SHORT).show();
                    } else {
                        // This local variable hides the JSONObject field of the same name inside
                        // this block.
                        String data = webRequest.getRespuesta();
                        Resultado resultado =  new Gson().fromJson(data, Resultado.class);
                        listener.setSoatRecargaBemovil(soatRecargaBemovil);
                        listener.setResultado(resultado);
                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Runs after both the success and the failure paths, so the form always returns once
            // the task finishes.
            mostrarBarraprogreso(false);
        }

        @Override
        protected void onCancelled() {
            recargaTask = null;
            mostrarBarraprogreso(false);
        }
    }
}
