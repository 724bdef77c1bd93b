/*
 * Shows a registration form for a new user account, fills a city picker from a built-in table
 * keyed by department code, checks the typed values and posts them to a user-creation service from
 * a background AsyncTask. onCreate loads two index-aligned lists of department codes and names and
 * a row table of department code, municipality code and municipality name, then wires the
 * department spinner so each selection rebuilds the city spinner. The create button sends every
 * field to crearUsuario, which marks faulty fields or else stores a JSON string in the body field
 * and starts CreateUserTaks. The task's getRequest posts that body with four credential headers,
 * and onPostExecute shows a result dialog built from the reply's resultado and descTransacion
 * keys. The createUserTaks field is the in-flight guard: it is set just before execute and cleared
 * when the task finishes or is cancelled.
 */
package com.meldanix.fullmovilandroid.vista.createuser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.utilidad.RequestVista;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;
import java.util.ArrayList;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

// User-creation screen: department and city pickers plus the registration form.
public class CreateUser extends AppCompatActivity {

    /**
     * Log tag, resolved from the runtime class, so it reads CreateUser; the inner task logs under
     * this same tag because it reads the outer field.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * Screen size in pixels, filled in onCreate and read only by showDialogResutadlcreacion to
     * size the dialog and its logo.
     */
    int displaywidth;
    int displayheight;

    /**
     * The form container and the progress indicator; mostrarBarraprogreso keeps exactly one of
     * them visible by toggling visibility and fading alpha in opposite directions.
     */
    private View formularioView;
    private View progresoView;

    /**
     * Non-null only while a creation request is in flight; crearUsuario returns at once while it
     * is set, and both onPostExecute and onCancelled set it back to null.
     */
    private CreateUserTaks createUserTaks;

    /**
     * Username input; the click handler lowercases its text before it is checked or sent, so
     * Ana.Perez is validated and submitted as ana.perez.
     */
    EditText txtusuario_nuevo;

    EditText txtnombre_usuario;
    EditText txtapellido_usuario_nuevo;
    EditText txtrazonsocial_usuario;

    /**
     * Address and neighbourhood inputs; their texts are joined with a semicolon into the single
     * direccion value, and neither has an emptiness check of its own.
     */
    EditText txtdireccion_usuario;
    EditText txtbarrio_usuario;
    EditText txtnumero_documento_usuario;
    EditText txtcodigo_comision_usuario;
    EditText txtemail_usuario;
    /**
     * Phone input, limited to 10 characters by the InputFilter installed in onCreate.
     */
    EditText txtnumero_telefono_usuario;
    EditText txtnuevo_password_usuario;
    EditText txtconfirmar_password_usuario;

    /**
     * Department and city pickers; the city picker gets a brand new adapter every time the
     * department selection changes.
     */
    Spinner spinnerdepartamento;
    Spinner spinnerciudad;

    /**
     * Adapters behind the two spinners; ciudadAdapter is rebuilt on each department selection.
     */
    ArrayAdapter departamentosAdapter;
    ArrayAdapter ciudadAdapter;

    /**
     * Department display names, index-aligned with codigodepartamento: the spinner position is the
     * only link from a shown name back to its code, so both lists must be edited together and kept
     * in the same order.
     */
    ArrayList<String> departamentos;
    ArrayList<String> codigodepartamento;

    String departamento;

    /**
     * Municipality table with room for 10000 rows, of which onCreate fills indices 0 through 1120;
     * each filled row holds department code, municipality code and name, and every row from 1121
     * on stays null, which is why the city filter stops at 1121.
     */
    String[][] matriz = new String[10000][3];

    String posicionmunicipio;

    /**
     * Create button; its click handler gathers the texts of every field and hands them to
     * crearUsuario.
     */
    Button btn_createuser;

    /**
     * JSON request text built by crearUsuario on the UI thread and read later by getRequest on the
     * worker thread, so it has to be assigned before the task is executed.
     */
    String body;

    /**
     * Logged-in user received under the USUARIO_ACTIVO extra; being static it is shared by every
     * instance of this screen, and its login and key become the authentication headers of each
     * request.
     */
    public static V001usuario v001usuario;


    /**
     * Last parsed server reply; doInBackground writes it on the worker thread, onPostExecute
     * writes it again on the UI thread, and it is set to null when no reply text arrived.
     */
    private JSONObject data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call further down, or those lookups would
        // return null.
        setContentView(R.layout.activity_create_user);

        // Replaces the window background with the shadowed white drawable once the content view is
        // in place.
        Drawable drawable = getResources().getDrawable(R.drawable.background_white_shadow);
        getWindow().setBackgroundDrawable(drawable);

        // Department codes as strings, one per entry in departamentos at the same index; index 1
        // holds 5 for ANTIOQUIA, and these codes are what the city filter compares against the
        // first column of matriz.
        codigodepartamento = new ArrayList<String>();

        codigodepartamento.add("91");//AMAZONAS
        codigodepartamento.add("5");//ANTIOQUIA
        codigodepartamento.add("81");//ARAUCA
        codigodepartamento.add("8");//ATLANTICO
        codigodepartamento.add("11");//BOGOTA DC
        codigodepartamento.add("13");//BOLIVAR
        codigodepartamento.add("15");//BOYACA
        codigodepartamento.add("17");//CALDAS
        codigodepartamento.add("18");//CAQUETA
        codigodepartamento.add("85");//CASANARE
        codigodepartamento.add("19");//CAUCA
        codigodepartamento.add("20");//CESAR
        codigodepartamento.add("27");//CHOCO
        codigodepartamento.add("23");//CORDOBA
        codigodepartamento.add("25");//CUNDINAMARCA
        codigodepartamento.add("94");//GUAINIA
        codigodepartamento.add("44");//GUAJIRA
        codigodepartamento.add("95");//GUAVIARE
        codigodepartamento.add("41");//HUILA
        codigodepartamento.add("47");//MAGDALENA
        codigodepartamento.add("50");//META
        codigodepartamento.add("52");//NARIÑO
        codigodepartamento.add("54");//NTE DE SANTANDE
        codigodepartamento.add("86");//PUTUMAYO
        codigodepartamento.add("63");//QUINDIO
        codigodepartamento.add("66");//RISARALDA
        codigodepartamento.add("88");//SAN ANDRES
        codigodepartamento.add("68");//SANTANDER
        codigodepartamento.add("70");//SUCRE
        codigodepartamento.add("73");//TOLIMA
        codigodepartamento.add("76");//VALLE
        codigodepartamento.add("97");//VAUPES
        codigodepartamento.add("99");//VICHADA

        // Names in exactly the order of codigodepartamento above; the spinner shows these, and the
        // selected position picks the matching code.
        departamentos = new ArrayList<String>();

        departamentos.add("AMAZONAS");
        departamentos.add("ANTIOQUIA");
        departamentos.add("ARAUCA");
        departamentos.add("ATLANTICO");
        departamentos.add("BOGOTA DC");
        departamentos.add("BOLIVAR");
        departamentos.add("BOYACA");
        departamentos.add("CALDAS");
        departamentos.add("CAQUETA");
        departamentos.add("CASANARE");
        departamentos.add("CAUCA");
        departamentos.add("CESAR");
        departamentos.add("CHOCO");
        departamentos.add("CORDOBA");
        departamentos.add("CUNDINAMARCA");
        departamentos.add("GUAINIA");
        departamentos.add("GUAJIRA");
        departamentos.add("GUAVIARE");
        departamentos.add("HUILA");
        departamentos.add("MAGDALENA");
        departamentos.add("META");
        departamentos.add("NARIÑO");
        departamentos.add("NTE DE SANTANDE");
        departamentos.add("PUTUMAYO");
        departamentos.add("QUINDIO");
        departamentos.add("RISARALDA");
        departamentos.add("SAN ANDRES");
        departamentos.add("SANTANDER");
        departamentos.add("SUCRE");
        departamentos.add("TOLIMA");
        departamentos.add("VALLE");
        departamentos.add("VAUPES");
        departamentos.add("VICHADA");

        // Each row: department code, municipality code, municipality name.
        matriz[0][0] = "5"; matriz[0][1] = "5001"; matriz[0][2] = "MEDELLIN";
        // Rows 0 through 124 all carry code 5, ANTIOQUIA at spinner position 1, so that choice
        // lists 125 names; the table is grouped by code, though the filter scans every row, so
        // grouping is not required for correctness.
        matriz[1][0] = "5"; matriz[1][1] = "5002"; matriz[1][2] = "ABEJORRAL";
        matriz[2][0] = "5"; matriz[2][1] = "5004"; matriz[2][2] = "ABRIAQUI";
        matriz[3][0] = "5"; matriz[3][1] = "5021"; matriz[3][2] = "ALEJANDRIA";
        matriz[4][0] = "5"; matriz[4][1] = "5030"; matriz[4][2] = "AMAGA";
        matriz[5][0] = "5"; matriz[5][1] = "5031"; matriz[5][2] = "AMALFI";
        matriz[6][0] = "5"; matriz[6][1] = "5034"; matriz[6][2] = "ANDES";
        matriz[7][0] = "5"; matriz[7][1] = "5036"; matriz[7][2] = "ANGELOPOLIS";
        matriz[8][0] = "5"; matriz[8][1] = "5038"; matriz[8][2] = "ANGOSTURA";
        matriz[9][0] = "5"; matriz[9][1] = "5040"; matriz[9][2] = "ANORI";
        matriz[10][0]= "5"; matriz[10][1]= "5042"; matriz[10][2]= "SANTA FE DE ANTIOQUIA";
        matriz[11][0]= "5"; matriz[11][1]= "5044"; matriz[11][2]= "ANZA";
        matriz[12][0]= "5"; matriz[12][1]= "5045"; matriz[12][2]= "APARTADO";
        matriz[13][0]= "5"; matriz[13][1]= "5051"; matriz[13][2]= "ARBOLETES";
        matriz[14][0]= "5"; matriz[14][1]= "5055"; matriz[14][2]= "ARGELIA";
        matriz[15][0]= "5"; matriz[15][1]= "5059"; matriz[15][2]= "ARMENIA";
        matriz[16][0]= "5"; matriz[16][1]= "5079"; matriz[16][2]= "BARBOSA";
        matriz[17][0]= "5"; matriz[17][1]= "5086"; matriz[17][2]= "BELMIRA";
        matriz[18][0]= "5"; matriz[18][1]= "5088"; matriz[18][2]= "BELLO";
        matriz[19][0]= "5"; matriz[19][1]= "5091"; matriz[19][2]= "BETANIA";
        matriz[20][0]= "5"; matriz[20][1]= "5093"; matriz[20][2]= "BETULIA";
        matriz[21][0]= "5"; matriz[21][1]= "5101"; matriz[21][2]= "BOLIVAR";
        matriz[22][0]= "5"; matriz[22][1]= "5107"; matriz[22][2]= "BRICEÑO";
        matriz[23][0]= "5"; matriz[23][1]= "5113"; matriz[23][2]= "BURITICA";
        matriz[24][0]= "5"; matriz[24][1]= "5120"; matriz[24][2]= "CACERES";
        matriz[25][0]= "5"; matriz[25][1]= "5125"; matriz[25][2]= "CAICEDO";
        matriz[26][0]= "5"; matriz[26][1]= "5129"; matriz[26][2]= "CALDAS";
        matriz[27][0]= "5"; matriz[27][1]= "5134"; matriz[27][2]= "CAMPAMENTO";
        matriz[28][0]= "5"; matriz[28][1]= "5138"; matriz[28][2]= "CAÑASGORDAS";
        matriz[29][0]= "5"; matriz[29][1]= "5142"; matriz[29][2]= "CARACOLI";
        matriz[30][0]= "5"; matriz[30][1]= "5145"; matriz[30][2]= "CARAMANTA";
        matriz[31][0]= "5"; matriz[31][1]= "5147"; matriz[31][2]= "CAREPA";
        matriz[32][0]= "5"; matriz[32][1]= "5148"; matriz[32][2]= "CARMEN DE VIBORAL";
        matriz[33][0]= "5"; matriz[33][1]= "5150"; matriz[33][2]= "CAROLINA";
        matriz[34][0]= "5"; matriz[34][1]= "5154"; matriz[34][2]= "CAUCASIA";
        matriz[35][0]= "5"; matriz[35][1]= "5172"; matriz[35][2]= "CHIGORODO";
        matriz[36][0]= "5"; matriz[36][1]= "5190"; matriz[36][2]= "CISNEROS";
        matriz[37][0]= "5"; matriz[37][1]= "5197"; matriz[37][2]= "COCORNA";
        matriz[38][0]= "5"; matriz[38][1]= "5206"; matriz[38][2]= "CONCEPCION";
        matriz[39][0]= "5"; matriz[39][1]= "5209"; matriz[39][2]= "CONCORDIA";
        matriz[40][0]= "5"; matriz[40][1]= "5212"; matriz[40][2]= "COPACABANA";
        matriz[41][0]= "5"; matriz[41][1]= "5234"; matriz[41][2]= "DABEIBA";
        matriz[42][0]= "5"; matriz[42][1]= "5237"; matriz[42][2]= "DON MATIAS";
        matriz[43][0]= "5"; matriz[43][1]= "5240"; matriz[43][2]= "EBEJICO";
        matriz[44][0]= "5"; matriz[44][1]= "5250"; matriz[44][2]= "EL BAGRE";
        matriz[45][0]= "5"; matriz[45][1]= "5264"; matriz[45][2]= "ENTRERRIOS";
        matriz[46][0]= "5"; matriz[46][1]= "5266"; matriz[46][2]= "ENVIGADO";
        matriz[47][0]= "5"; matriz[47][1]= "5282"; matriz[47][2]= "FREDONIA";
        matriz[48][0]= "5"; matriz[48][1]= "5284"; matriz[48][2]= "FRONTINO";
        matriz[49][0]= "5"; matriz[49][1]= "5306"; matriz[49][2]= "GIRALDO";
        matriz[50][0]= "5"; matriz[50][1]= "5308"; matriz[50][2]= "GIRARDOTA";
        matriz[51][0]= "5"; matriz[51][1]= "5310"; matriz[51][2]= "GOMEZ PLATA";
        matriz[52][0]= "5"; matriz[52][1]= "5313"; matriz[52][2]= "GRANADA";
        matriz[53][0]= "5"; matriz[53][1]= "5315"; matriz[53][2]= "GUADALUPE";
        matriz[54][0]= "5"; matriz[54][1]= "5318"; matriz[54][2]= "GUARNE";
        matriz[55][0]= "5"; matriz[55][1]= "5321"; matriz[55][2]= "GUATAPE";
        matriz[56][0]= "5"; matriz[56][1]= "5347"; matriz[56][2]= "HELICONIA";
        matriz[57][0]= "5"; matriz[57][1]= "5353"; matriz[57][2]= "HISPANIA";
        matriz[58][0]= "5"; matriz[58][1]= "5360"; matriz[58][2]= "ITAGUI";
        matriz[59][0]= "5"; matriz[59][1]= "5361"; matriz[59][2]= "ITUANGO";
        matriz[60][0]= "5"; matriz[60][1]= "5364"; matriz[60][2]= "JARDIN";
        matriz[61][0]= "5"; matriz[61][1]= "5368"; matriz[61][2]= "JERICO";
        matriz[62][0]= "5"; matriz[62][1]= "5376"; matriz[62][2]= "LA CEJA";
        matriz[63][0]= "5"; matriz[63][1]= "5380"; matriz[63][2]= "LA ESTRELLA";
        matriz[64][0]= "5"; matriz[64][1]= "5390"; matriz[64][2]= "LA PINTADA";
        matriz[65][0]= "5"; matriz[65][1]= "5400"; matriz[65][2]= "LA UNION";
        matriz[66][0]= "5"; matriz[66][1]= "5411"; matriz[66][2]= "LIBORINA";
        matriz[67][0]= "5"; matriz[67][1]= "5425"; matriz[67][2]= "MACEO";
        matriz[68][0]= "5"; matriz[68][1]= "5440"; matriz[68][2]= "MARINILLA";
        matriz[69][0]= "5"; matriz[69][1]= "5467"; matriz[69][2]= "MONTEBELLO";
        matriz[70][0]= "5"; matriz[70][1]= "5475"; matriz[70][2]= "MURINDO";
        matriz[71][0]= "5"; matriz[71][1]= "5480"; matriz[71][2]= "MUTATA";
        matriz[72][0]= "5"; matriz[72][1]= "5483"; matriz[72][2]= "NARIÑO";
        matriz[73][0]= "5"; matriz[73][1]= "5490"; matriz[73][2]= "NECOCLI";
        matriz[74][0]= "5"; matriz[74][1]= "5495"; matriz[74][2]= "NECHI";
        matriz[75][0]= "5"; matriz[75][1]= "5501"; matriz[75][2]= "OLAYA";
        matriz[76][0]= "5"; matriz[76][1]= "5541"; matriz[76][2]= "PEÑOL";
        matriz[77][0]= "5"; matriz[77][1]= "5543"; matriz[77][2]= "PEQUE";
        matriz[78][0]= "5"; matriz[78][1]= "5576"; matriz[78][2]= "PUEBLO RICO";
        matriz[79][0]= "5"; matriz[79][1]= "5579"; matriz[79][2]= "PTO BERRIO";
        matriz[80][0]= "5"; matriz[80][1]= "5585"; matriz[80][2]= "PUERTO NARE";
        matriz[81][0]= "5"; matriz[81][1]= "5591"; matriz[81][2]= "PTO TRIUNFO";
        matriz[82][0]= "5"; matriz[82][1]= "5604"; matriz[82][2]= "REMEDIOS";
        matriz[83][0]= "5"; matriz[83][1]= "5607"; matriz[83][2]= "RETIRO";
        matriz[84][0]= "5"; matriz[84][1]= "5615"; matriz[84][2]= "RIONEGRO";
        matriz[85][0]= "5"; matriz[85][1]= "5628"; matriz[85][2]= "SABANALARGA";
        matriz[86][0]= "5"; matriz[86][1]= "5631"; matriz[86][2]= "SABANETA";
        matriz[87][0]= "5"; matriz[87][1]= "5642"; matriz[87][2]= "SALGAR";
        matriz[88][0]= "5"; matriz[88][1]= "5647"; matriz[88][2]= "SAN ANDRES";
        matriz[89][0]= "5"; matriz[89][1]= "5649"; matriz[89][2]= "SAN CARLOS";
        matriz[90][0]= "5"; matriz[90][1]= "5652"; matriz[90][2]= "SAN FRANCISCO";
        matriz[91][0]= "5"; matriz[91][1]= "5656"; matriz[91][2]= "SAN JERONIMO";
        matriz[92][0]= "5"; matriz[92][1]= "5658"; matriz[92][2]= "SAN JOSE DE MONTAÑA";
        matriz[93][0]= "5"; matriz[93][1]= "5659"; matriz[93][2]= "SAN JUAN DE URABA";
        matriz[94][0]= "5"; matriz[94][1]= "5660"; matriz[94][2]= "SAN LUIS";
        matriz[95][0]= "5"; matriz[95][1]= "5664"; matriz[95][2]= "SAN PEDRO";
        matriz[96][0]= "5"; matriz[96][1]= "5665"; matriz[96][2]= "SAN PEDRO DE URABA";
        matriz[97][0]= "5"; matriz[97][1]= "5667"; matriz[97][2]= "SAN RAFAEL";
        matriz[98][0]= "5"; matriz[98][1]= "5670"; matriz[98][2]= "SAN ROQUE";
        matriz[99][0]= "5"; matriz[99][1]= "5674"; matriz[99][2]= "SAN VICENTE";
        matriz[100][0]="5"; matriz[100][1]="5679"; matriz[100][2]="SANTA BARBARA";
        matriz[101][0]="5"; matriz[101][1]="5686"; matriz[101][2]="SANTA ROSA DE OSOS";
        matriz[102][0]="5"; matriz[102][1]="5690"; matriz[102][2]="SANTO DOMINGO";
        matriz[103][0]="5"; matriz[103][1]="5697"; matriz[103][2]="SANTUARIO";
        matriz[104][0]="5"; matriz[104][1]="5736"; matriz[104][2]="SEGOVIA";
        matriz[105][0]="5"; matriz[105][1]="5756"; matriz[105][2]="SONSON";
        matriz[106][0]="5"; matriz[106][1]="5761"; matriz[106][2]="SOPETRAN";
        matriz[107][0]="5"; matriz[107][1]="5789"; matriz[107][2]="TAMESIS";
        matriz[108][0]="5"; matriz[108][1]="5790"; matriz[108][2]="TARAZA";
        matriz[109][0]="5"; matriz[109][1]="5792"; matriz[109][2]="TARSO";
        matriz[110][0]="5"; matriz[110][1]="5809"; matriz[110][2]="TITIRIBI";
        matriz[111][0]="5"; matriz[111][1]="5819"; matriz[111][2]="TOLEDO";
        matriz[112][0]="5"; matriz[112][1]="5837"; matriz[112][2]="TURBO";
        matriz[113][0]="5"; matriz[113][1]="5842"; matriz[113][2]="URAMITA";
        matriz[114][0]="5"; matriz[114][1]="5847"; matriz[114][2]="URRAO";
        matriz[115][0]="5"; matriz[115][1]="5854"; matriz[115][2]="VALDIVIA";
        matriz[116][0]="5"; matriz[116][1]="5856"; matriz[116][2]="VALPARAISO";
        matriz[117][0]="5"; matriz[117][1]="5858"; matriz[117][2]="VEGACHI";
        matriz[118][0]="5"; matriz[118][1]="5861"; matriz[118][2]="VENECIA";
        matriz[119][0]="5"; matriz[119][1]="5873"; matriz[119][2]="VIGIA DEL FUERTE";
        matriz[120][0]="5"; matriz[120][1]="5885"; matriz[120][2]="YALI";
        matriz[121][0]="5"; matriz[121][1]="5887"; matriz[121][2]="YARUMAL";
        matriz[122][0]="5"; matriz[122][1]="5890"; matriz[122][2]="YOLOMBO";
        matriz[123][0]="5"; matriz[123][1]="5893"; matriz[123][2]="YONDO";
        matriz[124][0]="5"; matriz[124][1]="5895"; matriz[124][2]="ZARAGOZA";




        // Rows 125 through 147 carry code 8, ATLANTICO at spinner position 3, so that choice lists
        // 23 names.
        matriz[125][0]="8";matriz[125][1]="8001";matriz[125][2]="BARRANQUILLA";
        matriz[126][0]="8";matriz[126][1]="8078";matriz[126][2]="BARANOA";
        matriz[127][0]="8";matriz[127][1]="8137";matriz[127][2]="CAMPO DE LA CRUZ";
        matriz[128][0]="8";matriz[128][1]="8141";matriz[128][2]="CANDELARIA";
        matriz[129][0]="8";matriz[129][1]="8296";matriz[129][2]="GALAPA";
        matriz[130][0]="8";matriz[130][1]="8372";matriz[130][2]="JUAN DE ACOSTA";
        matriz[131][0]="8";matriz[131][1]="8421";matriz[131][2]="LURUACO";
        matriz[132][0]="8";matriz[132][1]="8433";matriz[132][2]="MALAMBO";
        matriz[133][0]="8";matriz[133][1]="8436";matriz[133][2]="MANATI";
        matriz[134][0]="8";matriz[134][1]="8520";matriz[134][2]="PALMAR DE VARELA";
        matriz[135][0]="8";matriz[135][1]="8549";matriz[135][2]="PIOJO";
        matriz[136][0]="8";matriz[136][1]="8558";matriz[136][2]="POLONUEVO";
        matriz[137][0]="8";matriz[137][1]="8560";matriz[137][2]="PONEDERA";
        matriz[138][0]="8";matriz[138][1]="8573";matriz[138][2]="PTO COLOMBIA";
        matriz[139][0]="8";matriz[139][1]="8606";matriz[139][2]="REPELON";
        matriz[140][0]="8";matriz[140][1]="8634";matriz[140][2]="SABANAGRANDE";
        // SABANALARGA also appears under codes 5 and 85; since each list is filtered by department
        // code, the name shows up once in each of those three departments and never twice in one
        // list.
        matriz[141][0]="8";matriz[141][1]="8638";matriz[141][2]="SABANALARGA";
        matriz[142][0]="8";matriz[142][1]="8675";matriz[142][2]="SANTA LUCIA";
        matriz[143][0]="8";matriz[143][1]="8685";matriz[143][2]="SANTO TOMAS";
        matriz[144][0]="8";matriz[144][1]="8758";matriz[144][2]="SOLEDAD";
        matriz[145][0]="8";matriz[145][1]="8770";matriz[145][2]="SUAN";
        matriz[146][0]="8";matriz[146][1]="8832";matriz[146][2]="TUBARA";
        matriz[147][0]="8";matriz[147][1]="8849";matriz[147][2]="USIACURI";




        // The only row with code 11, BOGOTA DC at spinner position 4, so that choice leaves the
        // city spinner with the single entry BOGOTA D.C.
        matriz[148][0]="11";matriz[148][1]="11001";matriz[148][2]="BOGOTA D.C.";


        // Rows 149 through 194 carry code 13, BOLIVAR at spinner position 5, 46 names; the
        // municipality CORDOBA in this block is a separate entry from the department CORDOBA,
        // whose code is 23.
        matriz[149][0]="13";matriz[149][1]="13001";matriz[149][2]="CARTAGENA";
        matriz[150][0]="13";matriz[150][1]="13006";matriz[150][2]="ACHI";
        matriz[151][0]="13";matriz[151][1]="13030";matriz[151][2]="ALTO DEL ROSARIO";
        matriz[152][0]="13";matriz[152][1]="13042";matriz[152][2]="ARENAL";
        matriz[153][0]="13";matriz[153][1]="13052";matriz[153][2]="ARJONA";
        matriz[154][0]="13";matriz[154][1]="13062";matriz[154][2]="ARROYOHONDO";
        matriz[155][0]="13";matriz[155][1]="13074";matriz[155][2]="BARRANCO DE LOBA";
        matriz[156][0]="13";matriz[156][1]="13140";matriz[156][2]="CALAMAR";
        matriz[157][0]="13";matriz[157][1]="13160";matriz[157][2]="CANTAGALLO";
        matriz[158][0]="13";matriz[158][1]="13188";matriz[158][2]="CICUCO";
        matriz[159][0]="13";matriz[159][1]="13212";matriz[159][2]="CORDOBA";
        matriz[160][0]="13";matriz[160][1]="13222";matriz[160][2]="CLEMENCIA";
        matriz[161][0]="13";matriz[161][1]="13244";matriz[161][2]="CARMEN DE BOLIVAR";
        matriz[162][0]="13";matriz[162][1]="13248";matriz[162][2]="EL GUAMO";
        matriz[163][0]="13";matriz[163][1]="13268";matriz[163][2]="EL PEÑON";
        matriz[164][0]="13";matriz[164][1]="13300";matriz[164][2]="HATILLO DE LOBA";
        matriz[165][0]="13";matriz[165][1]="13430";matriz[165][2]="MAGANGUE";
        matriz[166][0]="13";matriz[166][1]="13433";matriz[166][2]="MAHATES";
        matriz[167][0]="13";matriz[167][1]="13440";matriz[167][2]="MARGARITA";
        matriz[168][0]="13";matriz[168][1]="13442";matriz[168][2]="MARIA LA BAJA";
        matriz[169][0]="13";matriz[169][1]="13458";matriz[169][2]="MONTECRISTO";
        matriz[170][0]="13";matriz[170][1]="13468";matriz[170][2]="MOMPOS";
        matriz[171][0]="13";matriz[171][1]="13473";matriz[171][2]="MORALES";
        matriz[172][0]="13";matriz[172][1]="13490";matriz[172][2]="NOROSÍ";
        matriz[173][0]="13";matriz[173][1]="13549";matriz[173][2]="PINILLOS";
        matriz[174][0]="13";matriz[174][1]="13580";matriz[174][2]="REGIDOR";
        matriz[175][0]="13";matriz[175][1]="13600";matriz[175][2]="RIO VIEJO";
        matriz[176][0]="13";matriz[176][1]="13620";matriz[176][2]="SAN CRISTOBAL";
        matriz[177][0]="13";matriz[177][1]="13647";matriz[177][2]="SAN ESTANISLAO";
        matriz[178][0]="13";matriz[178][1]="13650";matriz[178][2]="SAN FERNANDO";
        matriz[179][0]="13";matriz[179][1]="13654";matriz[179][2]="SAN JACINTO";
        matriz[180][0]="13";matriz[180][1]="13655";matriz[180][2]="SAN JACINTO DEL CAUCA";
        matriz[181][0]="13";matriz[181][1]="13657";matriz[181][2]="SAN JUAN DE NEPOMUCE";
        matriz[182][0]="13";matriz[182][1]="13667";matriz[182][2]="SAN MARTIN DE LOBA";
        matriz[183][0]="13";matriz[183][1]="13670";matriz[183][2]="SAN PABLO";
        matriz[184][0]="13";matriz[184][1]="13673";matriz[184][2]="SANTA CATALINA";
        matriz[185][0]="13";matriz[185][1]="13683";matriz[185][2]="SANTA ROSA";
        matriz[186][0]="13";matriz[186][1]="13688";matriz[186][2]="SANTA ROSA DEL SUR";
        matriz[187][0]="13";matriz[187][1]="13744";matriz[187][2]="SIMITI";
        matriz[188][0]="13";matriz[188][1]="13760";matriz[188][2]="SOPLAVIENTO";
        matriz[189][0]="13";matriz[189][1]="13780";matriz[189][2]="TALAIGUA NUEVO";
        matriz[190][0]="13";matriz[190][1]="13810";matriz[190][2]="PUERTO RICO";
        matriz[191][0]="13";matriz[191][1]="13836";matriz[191][2]="TURBACO";
        matriz[192][0]="13";matriz[192][1]="13838";matriz[192][2]="TURBANA";
        matriz[193][0]="13";matriz[193][1]="13873";matriz[193][2]="VILLANUEVA";
        matriz[194][0]="13";matriz[194][1]="13894";matriz[194][2]="ZAMBRANO";



        // Rows 195 through 317 carry code 15, BOYACA at spinner position 6, giving 123 names, the
        // second largest block after code 5.
        matriz[195][0]="15";matriz[195][1]="15001";matriz[195][2]="TUNJA";
        matriz[196][0]="15";matriz[196][1]="15022";matriz[196][2]="ALMEIDA";
        matriz[197][0]="15";matriz[197][1]="15047";matriz[197][2]="AQUITANIA";
        matriz[198][0]="15";matriz[198][1]="15051";matriz[198][2]="ARCABUCO";
        matriz[199][0]="15";matriz[199][1]="15087";matriz[199][2]="BELEN";
        matriz[200][0]="15";matriz[200][1]="15090";matriz[200][2]="BERBEO";
        matriz[201][0]="15";matriz[201][1]="15092";matriz[201][2]="BETEITIVA";
        matriz[202][0]="15";matriz[202][1]="15097";matriz[202][2]="BOAVITA";
        matriz[203][0]="15";matriz[203][1]="15104";matriz[203][2]="BOYACA";
        matriz[204][0]="15";matriz[204][1]="15106";matriz[204][2]="BRICEÑO";
        matriz[205][0]="15";matriz[205][1]="15109";matriz[205][2]="BUENAVISTA";
        matriz[206][0]="15";matriz[206][1]="15114";matriz[206][2]="BUSBANZA";
        matriz[207][0]="15";matriz[207][1]="15131";matriz[207][2]="CALDAS";
        matriz[208][0]="15";matriz[208][1]="15135";matriz[208][2]="CAMPOHERMOSO";
        matriz[209][0]="15";matriz[209][1]="15162";matriz[209][2]="CERINZA";
        matriz[210][0]="15";matriz[210][1]="15172";matriz[210][2]="CHINAVITA";
        matriz[211][0]="15";matriz[211][1]="15176";matriz[211][2]="CHIQUINQUIRA";
        matriz[212][0]="15";matriz[212][1]="15180";matriz[212][2]="CHISCAS";
        matriz[213][0]="15";matriz[213][1]="15183";matriz[213][2]="CHITA";
        matriz[214][0]="15";matriz[214][1]="15185";matriz[214][2]="CHITARAQUE";
        matriz[215][0]="15";matriz[215][1]="15187";matriz[215][2]="CHIVATA";
        matriz[216][0]="15";matriz[216][1]="15189";matriz[216][2]="CIENEGA";
        matriz[217][0]="15";matriz[217][1]="15204";matriz[217][2]="COMBITA";
        matriz[218][0]="15";matriz[218][1]="15212";matriz[218][2]="COPER";
        matriz[219][0]="15";matriz[219][1]="15215";matriz[219][2]="CORRALES";
        matriz[220][0]="15";matriz[220][1]="15218";matriz[220][2]="COVARACHIA";
        matriz[221][0]="15";matriz[221][1]="15223";matriz[221][2]="CUBARA";
        matriz[222][0]="15";matriz[222][1]="15224";matriz[222][2]="CUCAITA";
        matriz[223][0]="15";matriz[223][1]="15226";matriz[223][2]="CUITIVA";
        matriz[224][0]="15";matriz[224][1]="15232";matriz[224][2]="CHIQUIZA";
        matriz[225][0]="15";matriz[225][1]="15236";matriz[225][2]="CHIVOR";
        matriz[226][0]="15";matriz[226][1]="15238";matriz[226][2]="DUITAMA";
        matriz[227][0]="15";matriz[227][1]="15244";matriz[227][2]="EL COCUY";
        matriz[228][0]="15";matriz[228][1]="15248";matriz[228][2]="EL ESPINO";
        matriz[229][0]="15";matriz[229][1]="15272";matriz[229][2]="FIRAVITOBA";
        matriz[230][0]="15";matriz[230][1]="15276";matriz[230][2]="FLORESTA";
        matriz[231][0]="15";matriz[231][1]="15293";matriz[231][2]="GACHANTIVA";
        matriz[232][0]="15";matriz[232][1]="15296";matriz[232][2]="GAMEZA";
        matriz[233][0]="15";matriz[233][1]="15299";matriz[233][2]="GARAGOA";
        matriz[234][0]="15";matriz[234][1]="15317";matriz[234][2]="GUACAMAYAS";
        matriz[235][0]="15";matriz[235][1]="15322";matriz[235][2]="GUATEQUE";
        matriz[236][0]="15";matriz[236][1]="15325";matriz[236][2]="GUAYATA";
        matriz[237][0]="15";matriz[237][1]="15332";matriz[237][2]="GUICAN";
        matriz[238][0]="15";matriz[238][1]="15362";matriz[238][2]="IZA";
        matriz[239][0]="15";matriz[239][1]="15367";matriz[239][2]="JENESANO";
        matriz[240][0]="15";matriz[240][1]="15368";matriz[240][2]="JERICO";
        matriz[241][0]="15";matriz[241][1]="15377";matriz[241][2]="LABRANZAGRANDE";
        matriz[242][0]="15";matriz[242][1]="15380";matriz[242][2]="LA CAPILLA";
        matriz[243][0]="15";matriz[243][1]="15401";matriz[243][2]="LA VICTORIA";
        matriz[244][0]="15";matriz[244][1]="15403";matriz[244][2]="LA UVITA";
        matriz[245][0]="15";matriz[245][1]="15407";matriz[245][2]="VILLA DE LEYVA";
        matriz[246][0]="15";matriz[246][1]="15425";matriz[246][2]="MACANAL";
        matriz[247][0]="15";matriz[247][1]="15442";matriz[247][2]="MARIPI";
        matriz[248][0]="15";matriz[248][1]="15455";matriz[248][2]="MIRAFLORES";
        matriz[249][0]="15";matriz[249][1]="15464";matriz[249][2]="MONGUA";
        matriz[250][0]="15";matriz[250][1]="15466";matriz[250][2]="MONGUI";
        matriz[251][0]="15";matriz[251][1]="15469";matriz[251][2]="MONIQUIRA";
        matriz[252][0]="15";matriz[252][1]="15476";matriz[252][2]="MOTAVITA";
        matriz[253][0]="15";matriz[253][1]="15480";matriz[253][2]="MUZO";
        matriz[254][0]="15";matriz[254][1]="15491";matriz[254][2]="NOBSA";
        matriz[255][0]="15";matriz[255][1]="15494";matriz[255][2]="NUEVO COLON";
        matriz[256][0]="15";matriz[256][1]="15500";matriz[256][2]="OICATA";
        matriz[257][0]="15";matriz[257][1]="15507";matriz[257][2]="OTANCHE";
        matriz[258][0]="15";matriz[258][1]="15511";matriz[258][2]="PACHAVITA";
        matriz[259][0]="15";matriz[259][1]="15514";matriz[259][2]="PAEZ";
        matriz[260][0]="15";matriz[260][1]="15516";matriz[260][2]="PAIPA";
        matriz[261][0]="15";matriz[261][1]="15518";matriz[261][2]="PAJARITO";
        matriz[262][0]="15";matriz[262][1]="15522";matriz[262][2]="PANQUEBA";
        matriz[263][0]="15";matriz[263][1]="15531";matriz[263][2]="PAUNA";
        matriz[264][0]="15";matriz[264][1]="15533";matriz[264][2]="PAYA";
        matriz[265][0]="15";matriz[265][1]="15537";matriz[265][2]="PAZ DE RIO";
        matriz[266][0]="15";matriz[266][1]="15542";matriz[266][2]="PESCA";
        matriz[267][0]="15";matriz[267][1]="15550";matriz[267][2]="PISBA";
        matriz[268][0]="15";matriz[268][1]="15572";matriz[268][2]="PTO BOYACA";
        matriz[269][0]="15";matriz[269][1]="15580";matriz[269][2]="QUIPAMA";
        matriz[270][0]="15";matriz[270][1]="15599";matriz[270][2]="RAMIRIQUI";
        matriz[271][0]="15";matriz[271][1]="15600";matriz[271][2]="RAQUIRA";
        matriz[272][0]="15";matriz[272][1]="15621";matriz[272][2]="RONDON";
        matriz[273][0]="15";matriz[273][1]="15632";matriz[273][2]="SABOYA";
        matriz[274][0]="15";matriz[274][1]="15638";matriz[274][2]="SACHICA";
        matriz[275][0]="15";matriz[275][1]="15646";matriz[275][2]="SAMACA";
        matriz[276][0]="15";matriz[276][1]="15660";matriz[276][2]="SAN EDUARDO";
        matriz[277][0]="15";matriz[277][1]="15664";matriz[277][2]="SAN JOSE DE PARE";
        matriz[278][0]="15";matriz[278][1]="15667";matriz[278][2]="SAN LUIS DE GACENO";
        matriz[279][0]="15";matriz[279][1]="15673";matriz[279][2]="SAN MATEO";
        matriz[280][0]="15";matriz[280][1]="15676";matriz[280][2]="SAN MIGUEL DE SEMA";
        matriz[281][0]="15";matriz[281][1]="15681";matriz[281][2]="SAN PABLO DE BORBUR";
        matriz[282][0]="15";matriz[282][1]="15686";matriz[282][2]="SANTANA";
        matriz[283][0]="15";matriz[283][1]="15690";matriz[283][2]="SANTA MARIA";
        matriz[284][0]="15";matriz[284][1]="15693";matriz[284][2]="SANTA ROSA DE VITERBO";
        matriz[285][0]="15";matriz[285][1]="15696";matriz[285][2]="SANTA SOFIA";
        matriz[286][0]="15";matriz[286][1]="15720";matriz[286][2]="SATIVANORTE";
        matriz[287][0]="15";matriz[287][1]="15723";matriz[287][2]="SATIVASUR";
        matriz[288][0]="15";matriz[288][1]="15740";matriz[288][2]="SIACHOQUE";
        matriz[289][0]="15";matriz[289][1]="15753";matriz[289][2]="SOATA";
        matriz[290][0]="15";matriz[290][1]="15755";matriz[290][2]="SOCOTA";
        matriz[291][0]="15";matriz[291][1]="15757";matriz[291][2]="SOCHA";
        matriz[292][0]="15";matriz[292][1]="15759";matriz[292][2]="SOGAMOSO";
        matriz[293][0]="15";matriz[293][1]="15761";matriz[293][2]="SOMONDOCO";
        matriz[294][0]="15";matriz[294][1]="15762";matriz[294][2]="SORA";
        matriz[295][0]="15";matriz[295][1]="15763";matriz[295][2]="SOTAQUIRA";
        matriz[296][0]="15";matriz[296][1]="15764";matriz[296][2]="SORACA";
        matriz[297][0]="15";matriz[297][1]="15774";matriz[297][2]="SUSACON";
        matriz[298][0]="15";matriz[298][1]="15776";matriz[298][2]="SUTAMARCHAN";
        matriz[299][0]="15";matriz[299][1]="15778";matriz[299][2]="SUTATENZA";
        matriz[300][0]="15";matriz[300][1]="15790";matriz[300][2]="TASCO";
        matriz[301][0]="15";matriz[301][1]="15798";matriz[301][2]="TENZA";
        matriz[302][0]="15";matriz[302][1]="15804";matriz[302][2]="TIBANA";
        matriz[303][0]="15";matriz[303][1]="15806";matriz[303][2]="TIBASOSA";
        matriz[304][0]="15";matriz[304][1]="15808";matriz[304][2]="TINJACA";
        matriz[305][0]="15";matriz[305][1]="15810";matriz[305][2]="TIPACOQUE";
        matriz[306][0]="15";matriz[306][1]="15814";matriz[306][2]="TOCA";
        matriz[307][0]="15";matriz[307][1]="15816";matriz[307][2]="TOGUI";
        matriz[308][0]="15";matriz[308][1]="15820";matriz[308][2]="TOPAGA";
        matriz[309][0]="15";matriz[309][1]="15822";matriz[309][2]="TOTA";
        matriz[310][0]="15";matriz[310][1]="15832";matriz[310][2]="TUNUNGUA";
        matriz[311][0]="15";matriz[311][1]="15835";matriz[311][2]="TURMEQUE";
        matriz[312][0]="15";matriz[312][1]="15837";matriz[312][2]="TUTA";
        matriz[313][0]="15";matriz[313][1]="15839";matriz[313][2]="TUTASA";
        matriz[314][0]="15";matriz[314][1]="15842";matriz[314][2]="UMBITA";
        matriz[315][0]="15";matriz[315][1]="15861";matriz[315][2]="VENTAQUEMADA";
        matriz[316][0]="15";matriz[316][1]="15879";matriz[316][2]="VIRACACHA";
        matriz[317][0]="15";matriz[317][1]="15897";matriz[317][2]="ZETAQUIRA";



        // Rows 318 through 344 carry code 17, CALDAS at spinner position 7, so that choice lists
        // 27 names.
        matriz[318][0]="17";matriz[318][1]="17001";matriz[318][2]="MANIZALES";
        matriz[319][0]="17";matriz[319][1]="17013";matriz[319][2]="AGUADAS";
        matriz[320][0]="17";matriz[320][1]="17042";matriz[320][2]="ANSERMA";
        matriz[321][0]="17";matriz[321][1]="17050";matriz[321][2]="ARANZAZU";
        matriz[322][0]="17";matriz[322][1]="17088";matriz[322][2]="BELALCAZAR";
        matriz[323][0]="17";matriz[323][1]="17174";matriz[323][2]="CHINCHINA";
        matriz[324][0]="17";matriz[324][1]="17272";matriz[324][2]="FILADELFIA";
        matriz[325][0]="17";matriz[325][1]="17380";matriz[325][2]="LA DORADA";
        matriz[326][0]="17";matriz[326][1]="17388";matriz[326][2]="LA MERCED";
        matriz[327][0]="17";matriz[327][1]="17433";matriz[327][2]="MANZANARES";
        matriz[328][0]="17";matriz[328][1]="17442";matriz[328][2]="MARMATO";
        matriz[329][0]="17";matriz[329][1]="17444";matriz[329][2]="MARQUETALIA";
        matriz[330][0]="17";matriz[330][1]="17446";matriz[330][2]="MARULANDA";
        matriz[331][0]="17";matriz[331][1]="17486";matriz[331][2]="NEIRA";
        matriz[332][0]="17";matriz[332][1]="17495";matriz[332][2]="NORCASIA";
        matriz[333][0]="17";matriz[333][1]="17513";matriz[333][2]="PACORA";
        matriz[334][0]="17";matriz[334][1]="17524";matriz[334][2]="PALESTINA";
        matriz[335][0]="17";matriz[335][1]="17541";matriz[335][2]="PENSILVANIA";
        matriz[336][0]="17";matriz[336][1]="17614";matriz[336][2]="RIOSUCIO";
        matriz[337][0]="17";matriz[337][1]="17616";matriz[337][2]="RISARALDA";
        matriz[338][0]="17";matriz[338][1]="17653";matriz[338][2]="SALAMINA";
        matriz[339][0]="17";matriz[339][1]="17662";matriz[339][2]="SAMANA";
        matriz[340][0]="17";matriz[340][1]="17665";matriz[340][2]="SAN JOSE";
        matriz[341][0]="17";matriz[341][1]="17777";matriz[341][2]="SUPIA";
        matriz[342][0]="17";matriz[342][1]="17867";matriz[342][2]="VICTORIA";
        matriz[343][0]="17";matriz[343][1]="17873";matriz[343][2]="VILLA MARIA";
        matriz[344][0]="17";matriz[344][1]="17877";matriz[344][2]="VITERBO";


        // Rows 345 through 360 carry code 18, CAQUETA at spinner position 8, so that choice lists
        // 16 names.
        matriz[345][0]="18";matriz[345][1]="18001";matriz[345][2]="FLORENCIA";
        matriz[346][0]="18";matriz[346][1]="18029";matriz[346][2]="ALBANIA";
        matriz[347][0]="18";matriz[347][1]="18094";matriz[347][2]="BELEN ANDAQUIES";
        matriz[348][0]="18";matriz[348][1]="18150";matriz[348][2]="CARTAGENA DEL CHAIRA";
        matriz[349][0]="18";matriz[349][1]="18205";matriz[349][2]="CURILLO";
        matriz[350][0]="18";matriz[350][1]="18247";matriz[350][2]="EL DONCELLO";
        matriz[351][0]="18";matriz[351][1]="18256";matriz[351][2]="EL PAUJIL";
        matriz[352][0]="18";matriz[352][1]="18410";matriz[352][2]="LA MONTANITA";
        matriz[353][0]="18";matriz[353][1]="18460";matriz[353][2]="MILAN";
        matriz[354][0]="18";matriz[354][1]="18479";matriz[354][2]="MORELIA";
        matriz[355][0]="18";matriz[355][1]="18592";matriz[355][2]="PUERTO RICO";
        matriz[356][0]="18";matriz[356][1]="18610";matriz[356][2]="SAN JOSE DE FRAGUA";
        matriz[357][0]="18";matriz[357][1]="18753";matriz[357][2]="SAN VICENTE DEL CAGU";
        matriz[358][0]="18";matriz[358][1]="18756";matriz[358][2]="SOLANO";
        matriz[359][0]="18";matriz[359][1]="18785";matriz[359][2]="SOLITA";
        matriz[360][0]="18";matriz[360][1]="18860";matriz[360][2]="VALPARAISO";

        // Rows 361 through 402 carry code 19, CAUCA at spinner position 10, 42 names; the table
        // runs in code order while the spinner runs in name order, which is why CASANARE sits
        // between CAQUETA and CAUCA in the spinner but far below here.
        matriz[361][0]="19";matriz[361][1]="19001";matriz[361][2]="POPAYAN";
        matriz[362][0]="19";matriz[362][1]="19022";matriz[362][2]="ALMAGUER";
        matriz[363][0]="19";matriz[363][1]="19050";matriz[363][2]="ARGELIA";
        matriz[364][0]="19";matriz[364][1]="19075";matriz[364][2]="BALBOA";
        matriz[365][0]="19";matriz[365][1]="19100";matriz[365][2]="BOLIVAR";
        matriz[366][0]="19";matriz[366][1]="19110";matriz[366][2]="BUENOS AIRES";
        matriz[367][0]="19";matriz[367][1]="19130";matriz[367][2]="CAJIBIO";
        matriz[368][0]="19";matriz[368][1]="19137";matriz[368][2]="CALDONO";
        matriz[369][0]="19";matriz[369][1]="19142";matriz[369][2]="CALOTO";
        matriz[370][0]="19";matriz[370][1]="19212";matriz[370][2]="CORINTO";
        matriz[371][0]="19";matriz[371][1]="19256";matriz[371][2]="EL TAMBO";
        matriz[372][0]="19";matriz[372][1]="19290";matriz[372][2]="FLORENCIA";
        matriz[373][0]="19";matriz[373][1]="19300";matriz[373][2]="GUACHENÉ";
        matriz[374][0]="19";matriz[374][1]="19318";matriz[374][2]="GUAPI";
        matriz[375][0]="19";matriz[375][1]="19355";matriz[375][2]="INZA";
        matriz[376][0]="19";matriz[376][1]="19364";matriz[376][2]="JAMBALO";
        matriz[377][0]="19";matriz[377][1]="19392";matriz[377][2]="LA SIERRA";
        matriz[378][0]="19";matriz[378][1]="19397";matriz[378][2]="LA VEGA";
        matriz[379][0]="19";matriz[379][1]="19418";matriz[379][2]="LOPEZ DE MICAY";
        matriz[380][0]="19";matriz[380][1]="19450";matriz[380][2]="MERCADERES";
        matriz[381][0]="19";matriz[381][1]="19455";matriz[381][2]="MIRANDA";
        matriz[382][0]="19";matriz[382][1]="19473";matriz[382][2]="MORALES";
        matriz[383][0]="19";matriz[383][1]="19513";matriz[383][2]="PADILLA";
        matriz[384][0]="19";matriz[384][1]="19517";matriz[384][2]="BELALCAZAR";
        matriz[385][0]="19";matriz[385][1]="19532";matriz[385][2]="PATIA";
        matriz[386][0]="19";matriz[386][1]="19533";matriz[386][2]="PIAMONTE";
        matriz[387][0]="19";matriz[387][1]="19548";matriz[387][2]="PIENDAMO";
        matriz[388][0]="19";matriz[388][1]="19573";matriz[388][2]="PUERTO TEJADA";
        matriz[389][0]="19";matriz[389][1]="19585";matriz[389][2]="PURACE";
        matriz[390][0]="19";matriz[390][1]="19622";matriz[390][2]="ROSAS";
        matriz[391][0]="19";matriz[391][1]="19693";matriz[391][2]="SAN SEBASTIAN";
        matriz[392][0]="19";matriz[392][1]="19698";matriz[392][2]="SANTANDER DE QUILICH";
        matriz[393][0]="19";matriz[393][1]="19701";matriz[393][2]="SANTA ROSA";
        matriz[394][0]="19";matriz[394][1]="19743";matriz[394][2]="SILVIA";
        matriz[395][0]="19";matriz[395][1]="19760";matriz[395][2]="PAISPAMBA";
        matriz[396][0]="19";matriz[396][1]="19780";matriz[396][2]="SUAREZ";
        matriz[397][0]="19";matriz[397][1]="19785";matriz[397][2]="SUCRE";
        matriz[398][0]="19";matriz[398][1]="19807";matriz[398][2]="TIMBIO";
        matriz[399][0]="19";matriz[399][1]="19809";matriz[399][2]="TIMBIQUI";
        matriz[400][0]="19";matriz[400][1]="19821";matriz[400][2]="TORIBIO";
        matriz[401][0]="19";matriz[401][1]="19824";matriz[401][2]="TOTORO";
        matriz[402][0]="19";matriz[402][1]="19845";matriz[402][2]="VILLA RICA";


        // Rows 403 through 427 carry code 20, CESAR at spinner position 11, so that choice lists
        // 25 names.
        matriz[403][0]="20";matriz[403][1]="20001";matriz[403][2]="VALLEDUPAR";
        matriz[404][0]="20";matriz[404][1]="20011";matriz[404][2]="AGUACHICA";
        matriz[405][0]="20";matriz[405][1]="20013";matriz[405][2]="AGUSTIN CODAZZI";
        matriz[406][0]="20";matriz[406][1]="20032";matriz[406][2]="ASTREA";
        matriz[407][0]="20";matriz[407][1]="20045";matriz[407][2]="BECERRIL";
        matriz[408][0]="20";matriz[408][1]="20060";matriz[408][2]="BOSCONIA";
        matriz[409][0]="20";matriz[409][1]="20175";matriz[409][2]="CHIMICHAGUA";
        matriz[410][0]="20";matriz[410][1]="20178";matriz[410][2]="CHIRIGUANA";
        matriz[411][0]="20";matriz[411][1]="20228";matriz[411][2]="CURUMANI";
        matriz[412][0]="20";matriz[412][1]="20238";matriz[412][2]="EL COPEY";
        matriz[413][0]="20";matriz[413][1]="20250";matriz[413][2]="EL PASO";
        matriz[414][0]="20";matriz[414][1]="20295";matriz[414][2]="GAMARRA";
        matriz[415][0]="20";matriz[415][1]="20310";matriz[415][2]="GONZALEZ";
        matriz[416][0]="20";matriz[416][1]="20383";matriz[416][2]="LA GLORIA";
        matriz[417][0]="20";matriz[417][1]="20400";matriz[417][2]="LA JAGUA IBIRICO";
        matriz[418][0]="20";matriz[418][1]="20443";matriz[418][2]="MANAURE BALCON DEL C";
        matriz[419][0]="20";matriz[419][1]="20517";matriz[419][2]="PAILITAS";
        matriz[420][0]="20";matriz[420][1]="20550";matriz[420][2]="PELAYA";
        matriz[421][0]="20";matriz[421][1]="20570";matriz[421][2]="PUEBLO BELLO";
        matriz[422][0]="20";matriz[422][1]="20614";matriz[422][2]="RIO DE ORO";
        matriz[423][0]="20";matriz[423][1]="20621";matriz[423][2]="LA PAZ";
        matriz[424][0]="20";matriz[424][1]="20710";matriz[424][2]="SAN ALBERTO";
        matriz[425][0]="20";matriz[425][1]="20750";matriz[425][2]="SAN DIEGO";
        matriz[426][0]="20";matriz[426][1]="20770";matriz[426][2]="SAN MARTIN";
        matriz[427][0]="20";matriz[427][1]="20787";matriz[427][2]="TAMALAMEQUE";



        // Rows 428 through 456 carry code 23, CORDOBA at spinner position 13, so that choice lists
        // 29 names.
        matriz[428][0]="23";matriz[428][1]="23001";matriz[428][2]="MONTERIA";
        matriz[429][0]="23";matriz[429][1]="23068";matriz[429][2]="AYAPEL";
        matriz[430][0]="23";matriz[430][1]="23079";matriz[430][2]="BUENAVISTA";
        matriz[431][0]="23";matriz[431][1]="23090";matriz[431][2]="CANALETE";
        matriz[432][0]="23";matriz[432][1]="23162";matriz[432][2]="CERETE";
        matriz[433][0]="23";matriz[433][1]="23168";matriz[433][2]="CHIMA";
        matriz[434][0]="23";matriz[434][1]="23182";matriz[434][2]="CHINU";
        matriz[435][0]="23";matriz[435][1]="23189";matriz[435][2]="CIENAGA DE ORO";
        matriz[436][0]="23";matriz[436][1]="23300";matriz[436][2]="COTORRA";
        matriz[437][0]="23";matriz[437][1]="23350";matriz[437][2]="LA FRONTERA";
        matriz[438][0]="23";matriz[438][1]="23417";matriz[438][2]="LORICA";
        matriz[439][0]="23";matriz[439][1]="23419";matriz[439][2]="LOS CORDOBAS";
        matriz[440][0]="23";matriz[440][1]="23464";matriz[440][2]="MOMIL";
        matriz[441][0]="23";matriz[441][1]="23466";matriz[441][2]="MONTE LIBANO";
        matriz[442][0]="23";matriz[442][1]="23500";matriz[442][2]="MONITOS";
        matriz[443][0]="23";matriz[443][1]="23555";matriz[443][2]="PLANETA RICA";
        matriz[444][0]="23";matriz[444][1]="23570";matriz[444][2]="PUEBLO NUEVO";
        matriz[445][0]="23";matriz[445][1]="23574";matriz[445][2]="PUERTO ESCONDIDO";
        matriz[446][0]="23";matriz[446][1]="23580";matriz[446][2]="PUERTO LIBERTADOR";
        matriz[447][0]="23";matriz[447][1]="23586";matriz[447][2]="PURISIMA";
        matriz[448][0]="23";matriz[448][1]="23660";matriz[448][2]="SAHAGUN";
        matriz[449][0]="23";matriz[449][1]="23670";matriz[449][2]="SAN ANDRES SOTAVENTO";
        matriz[450][0]="23";matriz[450][1]="23672";matriz[450][2]="SAN ANTERO";
        matriz[451][0]="23";matriz[451][1]="23675";matriz[451][2]="SAN BERNARDO DEL VIENTO";
        matriz[452][0]="23";matriz[452][1]="23678";matriz[452][2]="SAN CARLOS";
        matriz[453][0]="23";matriz[453][1]="23686";matriz[453][2]="SAN PELAYO";
        matriz[454][0]="23";matriz[454][1]="23807";matriz[454][2]="TIERRALTA";
        matriz[455][0]="23";matriz[455][1]="23815";matriz[455][2]="TUCHÍN";
        matriz[456][0]="23";matriz[456][1]="23855";matriz[456][2]="VALENCIA";

        // Rows 457 through 572 carry code 25, CUNDINAMARCA at spinner position 14, so that choice
        // lists 116 names.
        matriz[457][0]="25";matriz[457][1]="25001";matriz[457][2]="AGUA DE DIOS";
        matriz[458][0]="25";matriz[458][1]="25019";matriz[458][2]="ALBAN";
        matriz[459][0]="25";matriz[459][1]="25035";matriz[459][2]="ANAPOIMA";
        matriz[460][0]="25";matriz[460][1]="25040";matriz[460][2]="ANOLAIMA";
        matriz[461][0]="25";matriz[461][1]="25053";matriz[461][2]="ARBELAEZ";
        matriz[462][0]="25";matriz[462][1]="25086";matriz[462][2]="BELTRAN";
        matriz[463][0]="25";matriz[463][1]="25095";matriz[463][2]="BITUIMA";
        matriz[464][0]="25";matriz[464][1]="25099";matriz[464][2]="BOJACA";
        matriz[465][0]="25";matriz[465][1]="25120";matriz[465][2]="CABRERA";
        matriz[466][0]="25";matriz[466][1]="25123";matriz[466][2]="CACHIPAY";
        matriz[467][0]="25";matriz[467][1]="25126";matriz[467][2]="CAJICA";
        matriz[468][0]="25";matriz[468][1]="25148";matriz[468][2]="CAPARRAPI";
        matriz[469][0]="25";matriz[469][1]="25151";matriz[469][2]="CAQUEZA";
        matriz[470][0]="25";matriz[470][1]="25154";matriz[470][2]="CARMEN DE CARUPA";
        matriz[471][0]="25";matriz[471][1]="25168";matriz[471][2]="CHAGUANI";
        matriz[472][0]="25";matriz[472][1]="25175";matriz[472][2]="CHIA";
        matriz[473][0]="25";matriz[473][1]="25178";matriz[473][2]="CHIPAQUE";
        matriz[474][0]="25";matriz[474][1]="25181";matriz[474][2]="CHOACHI";
        matriz[475][0]="25";matriz[475][1]="25183";matriz[475][2]="CHOCONTA";
        matriz[476][0]="25";matriz[476][1]="25200";matriz[476][2]="COGUA";
        matriz[477][0]="25";matriz[477][1]="25214";matriz[477][2]="COTA";
        matriz[478][0]="25";matriz[478][1]="25224";matriz[478][2]="CUCUNUBA";
        matriz[479][0]="25";matriz[479][1]="25245";matriz[479][2]="EL COLEGIO";
        matriz[480][0]="25";matriz[480][1]="25258";matriz[480][2]="EL PEÑON";
        matriz[481][0]="25";matriz[481][1]="25260";matriz[481][2]="EL ROSAL";
        matriz[482][0]="25";matriz[482][1]="25269";matriz[482][2]="FACATATIVA";
        matriz[483][0]="25";matriz[483][1]="25279";matriz[483][2]="FOMEQUE";
        matriz[484][0]="25";matriz[484][1]="25281";matriz[484][2]="FOSCA";
        matriz[485][0]="25";matriz[485][1]="25286";matriz[485][2]="FUNZA";
        matriz[486][0]="25";matriz[486][1]="25288";matriz[486][2]="FUQUENE";
        matriz[487][0]="25";matriz[487][1]="25290";matriz[487][2]="FUSAGASUGA";
        matriz[488][0]="25";matriz[488][1]="25293";matriz[488][2]="GACHALA";
        matriz[489][0]="25";matriz[489][1]="25295";matriz[489][2]="GACHANCIPA";
        matriz[490][0]="25";matriz[490][1]="25297";matriz[490][2]="GACHETA";
        matriz[491][0]="25";matriz[491][1]="25299";matriz[491][2]="GAMA";
        matriz[492][0]="25";matriz[492][1]="25307";matriz[492][2]="GIRARDOT";
        matriz[493][0]="25";matriz[493][1]="25312";matriz[493][2]="GRANADA";
        matriz[494][0]="25";matriz[494][1]="25317";matriz[494][2]="GUACHETA";
        matriz[495][0]="25";matriz[495][1]="25320";matriz[495][2]="GUADUAS";
        matriz[496][0]="25";matriz[496][1]="25322";matriz[496][2]="GUASCA";
        matriz[497][0]="25";matriz[497][1]="25324";matriz[497][2]="GUATAQUI";
        matriz[498][0]="25";matriz[498][1]="25326";matriz[498][2]="GUATAVITA";
        matriz[499][0]="25";matriz[499][1]="25328";matriz[499][2]="GUAYABAL SIQUIMA";
        matriz[500][0]="25";matriz[500][1]="25335";matriz[500][2]="GUAYABETAL";
        matriz[501][0]="25";matriz[501][1]="25339";matriz[501][2]="GUTIERREZ";
        matriz[502][0]="25";matriz[502][1]="25368";matriz[502][2]="JERUSALEN";
        matriz[503][0]="25";matriz[503][1]="25372";matriz[503][2]="JUNIN";
        matriz[504][0]="25";matriz[504][1]="25377";matriz[504][2]="LA CALERA";
        matriz[505][0]="25";matriz[505][1]="25386";matriz[505][2]="LA MESA";
        matriz[506][0]="25";matriz[506][1]="25394";matriz[506][2]="LA PALMA";
        matriz[507][0]="25";matriz[507][1]="25398";matriz[507][2]="LA PEÑA";
        matriz[508][0]="25";matriz[508][1]="25402";matriz[508][2]="LA VEGA";
        matriz[509][0]="25";matriz[509][1]="25407";matriz[509][2]="LENGUAZAQUE";
        matriz[510][0]="25";matriz[510][1]="25426";matriz[510][2]="MACHETA";
        matriz[511][0]="25";matriz[511][1]="25430";matriz[511][2]="MADRID";
        matriz[512][0]="25";matriz[512][1]="25436";matriz[512][2]="MANTA";
        matriz[513][0]="25";matriz[513][1]="25438";matriz[513][2]="MEDINA";
        matriz[514][0]="25";matriz[514][1]="25473";matriz[514][2]="MOSQUERA";
        matriz[515][0]="25";matriz[515][1]="25483";matriz[515][2]="NARIÑO";
        matriz[516][0]="25";matriz[516][1]="25486";matriz[516][2]="NEMOCON";
        matriz[517][0]="25";matriz[517][1]="25488";matriz[517][2]="NILO";
        matriz[518][0]="25";matriz[518][1]="25489";matriz[518][2]="NIMAIMA";
        matriz[519][0]="25";matriz[519][1]="25491";matriz[519][2]="NOCAIMA";
        matriz[520][0]="25";matriz[520][1]="25506";matriz[520][2]="OSPINA PEREZ";
        matriz[521][0]="25";matriz[521][1]="25513";matriz[521][2]="PACHO";
        matriz[522][0]="25";matriz[522][1]="25518";matriz[522][2]="PAIME";
        matriz[523][0]="25";matriz[523][1]="25524";matriz[523][2]="PANDI";
        matriz[524][0]="25";matriz[524][1]="25530";matriz[524][2]="PARATEBUENO";
        matriz[525][0]="25";matriz[525][1]="25535";matriz[525][2]="PASCA";
        matriz[526][0]="25";matriz[526][1]="25572";matriz[526][2]="PTO SALGAR";
        matriz[527][0]="25";matriz[527][1]="25580";matriz[527][2]="PULI";
        matriz[528][0]="25";matriz[528][1]="25592";matriz[528][2]="QUEBRADANEGRA";
        matriz[529][0]="25";matriz[529][1]="25594";matriz[529][2]="QUETAME";
        matriz[530][0]="25";matriz[530][1]="25596";matriz[530][2]="QUIPILE";
        matriz[531][0]="25";matriz[531][1]="25599";matriz[531][2]="APULO";
        matriz[532][0]="25";matriz[532][1]="25612";matriz[532][2]="RICAURTE";
        matriz[533][0]="25";matriz[533][1]="25645";matriz[533][2]="SAN ANTONIO DE TEQUENDAMA";
        matriz[534][0]="25";matriz[534][1]="25649";matriz[534][2]="SAN BERNARDO";
        matriz[535][0]="25";matriz[535][1]="25653";matriz[535][2]="SAN CAYETANO";
        matriz[536][0]="25";matriz[536][1]="25658";matriz[536][2]="SAN FRANCISCO";
        matriz[537][0]="25";matriz[537][1]="25662";matriz[537][2]="SAN JUAN DE RIOSECO";
        matriz[538][0]="25";matriz[538][1]="25718";matriz[538][2]="SASAIMA";
        matriz[539][0]="25";matriz[539][1]="25736";matriz[539][2]="SESQUILE";
        matriz[540][0]="25";matriz[540][1]="25740";matriz[540][2]="SIBATE";
        matriz[541][0]="25";matriz[541][1]="25743";matriz[541][2]="SILVANIA";
        matriz[542][0]="25";matriz[542][1]="25745";matriz[542][2]="SIMIJACA";
        matriz[543][0]="25";matriz[543][1]="25754";matriz[543][2]="SOACHA";
        matriz[544][0]="25";matriz[544][1]="25758";matriz[544][2]="SOPO";
        matriz[545][0]="25";matriz[545][1]="25769";matriz[545][2]="SUBACHOQUE";
        matriz[546][0]="25";matriz[546][1]="25772";matriz[546][2]="SUESCA";
        matriz[547][0]="25";matriz[547][1]="25777";matriz[547][2]="SUPATA";
        matriz[548][0]="25";matriz[548][1]="25779";matriz[548][2]="SUSA";
        matriz[549][0]="25";matriz[549][1]="25781";matriz[549][2]="SUTATAUSA";
        matriz[550][0]="25";matriz[550][1]="25785";matriz[550][2]="TABIO";
        matriz[551][0]="25";matriz[551][1]="25793";matriz[551][2]="TAUSA";
        matriz[552][0]="25";matriz[552][1]="25797";matriz[552][2]="TENA";
        matriz[553][0]="25";matriz[553][1]="25799";matriz[553][2]="TENJO";
        matriz[554][0]="25";matriz[554][1]="25805";matriz[554][2]="TIBACUY";
        matriz[555][0]="25";matriz[555][1]="25807";matriz[555][2]="TIBIRITA";
        matriz[556][0]="25";matriz[556][1]="25815";matriz[556][2]="TOCAIMA";
        matriz[557][0]="25";matriz[557][1]="25817";matriz[557][2]="TOCANCIPA";
        matriz[558][0]="25";matriz[558][1]="25823";matriz[558][2]="TOPAIPI";
        matriz[559][0]="25";matriz[559][1]="25839";matriz[559][2]="UBALA";
        matriz[560][0]="25";matriz[560][1]="25841";matriz[560][2]="UBAQUE";
        matriz[561][0]="25";matriz[561][1]="25843";matriz[561][2]="UBATE";
        matriz[562][0]="25";matriz[562][1]="25845";matriz[562][2]="UNE";
        matriz[563][0]="25";matriz[563][1]="25851";matriz[563][2]="UTICA";
        matriz[564][0]="25";matriz[564][1]="25862";matriz[564][2]="VERGARA";
        matriz[565][0]="25";matriz[565][1]="25867";matriz[565][2]="VIANI";
        matriz[566][0]="25";matriz[566][1]="25871";matriz[566][2]="VILLAGOMEZ";
        matriz[567][0]="25";matriz[567][1]="25873";matriz[567][2]="VILLA PINZON";
        matriz[568][0]="25";matriz[568][1]="25875";matriz[568][2]="VILLETA";
        matriz[569][0]="25";matriz[569][1]="25878";matriz[569][2]="VIOTA";
        matriz[570][0]="25";matriz[570][1]="25885";matriz[570][2]="YACOPI";
        matriz[571][0]="25";matriz[571][1]="25898";matriz[571][2]="ZIPACON";
        matriz[572][0]="25";matriz[572][1]="25899";matriz[572][2]="ZIPAQUIRA";



        // Rows 573 through 602 carry code 27, CHOCO at spinner position 12, so that choice lists
        // 30 names.
        matriz[573][0]="27";matriz[573][1]="27001";matriz[573][2]="QUIBDO";
        matriz[574][0]="27";matriz[574][1]="27006";matriz[574][2]="ACANDI";
        matriz[575][0]="27";matriz[575][1]="27025";matriz[575][2]="PIE DE PATO";
        matriz[576][0]="27";matriz[576][1]="27050";matriz[576][2]="YUTO";
        matriz[577][0]="27";matriz[577][1]="27073";matriz[577][2]="BAGADO";
        matriz[578][0]="27";matriz[578][1]="27075";matriz[578][2]="MUTIS";
        matriz[579][0]="27";matriz[579][1]="27077";matriz[579][2]="PIZARRO";
        matriz[580][0]="27";matriz[580][1]="27099";matriz[580][2]="BELLAVISTA";
        matriz[581][0]="27";matriz[581][1]="27135";matriz[581][2]="CANTON DE SAN PABLO";
        matriz[582][0]="27";matriz[582][1]="27150";matriz[582][2]="CARMEN DEL DARIEN";
        matriz[583][0]="27";matriz[583][1]="27160";matriz[583][2]="CERTEGUI";
        matriz[584][0]="27";matriz[584][1]="27205";matriz[584][2]="CONDOTO";
        matriz[585][0]="27";matriz[585][1]="27245";matriz[585][2]="EL CARMEN";
        matriz[586][0]="27";matriz[586][1]="27250";matriz[586][2]="EL LITORAL DEL SAN JUAN";
        matriz[587][0]="27";matriz[587][1]="27361";matriz[587][2]="ISTMINA";
        matriz[588][0]="27";matriz[588][1]="27372";matriz[588][2]="JURADO";
        matriz[589][0]="27";matriz[589][1]="27413";matriz[589][2]="LLORO";
        matriz[590][0]="27";matriz[590][1]="27425";matriz[590][2]="MEDIO ATRATO";
        matriz[591][0]="27";matriz[591][1]="27430";matriz[591][2]="MEDIO BAUDÓ";
        matriz[592][0]="27";matriz[592][1]="27450";matriz[592][2]="MEDIO SAN JUAN";
        matriz[593][0]="27";matriz[593][1]="27491";matriz[593][2]="NOVITA";
        matriz[594][0]="27";matriz[594][1]="27495";matriz[594][2]="NUQUI";
        matriz[595][0]="27";matriz[595][1]="27580";matriz[595][2]="RÍO IRO";
        matriz[596][0]="27";matriz[596][1]="27600";matriz[596][2]="RIO QUITO";
        matriz[597][0]="27";matriz[597][1]="27615";matriz[597][2]="RIOSUCIO";
        matriz[598][0]="27";matriz[598][1]="27660";matriz[598][2]="SAN JOSE DEL PALMAR";
        matriz[599][0]="27";matriz[599][1]="27745";matriz[599][2]="SIPI";
        matriz[600][0]="27";matriz[600][1]="27787";matriz[600][2]="TADO";
        matriz[601][0]="27";matriz[601][1]="27800";matriz[601][2]="UNGUIA";
        matriz[602][0]="27";matriz[602][1]="27810";matriz[602][2]="UNION PANAMERICANA";



        // Rows 603 through 639 carry code 41, HUILA at spinner position 18, so that choice lists
        // 37 names.
        matriz[603][0]="41";matriz[603][1]="41001";matriz[603][2]="NEIVA";
        matriz[604][0]="41";matriz[604][1]="41006";matriz[604][2]="ACEVEDO";
        matriz[605][0]="41";matriz[605][1]="41013";matriz[605][2]="AGRADO";
        matriz[606][0]="41";matriz[606][1]="41016";matriz[606][2]="AIPE";
        matriz[607][0]="41";matriz[607][1]="41020";matriz[607][2]="ALGECIRAS";
        matriz[608][0]="41";matriz[608][1]="41026";matriz[608][2]="ALTAMIRA";
        matriz[609][0]="41";matriz[609][1]="41078";matriz[609][2]="BARAYA";
        matriz[610][0]="41";matriz[610][1]="41132";matriz[610][2]="CAMPOALEGRE";
        matriz[611][0]="41";matriz[611][1]="41206";matriz[611][2]="COLOMBIA";
        matriz[612][0]="41";matriz[612][1]="41244";matriz[612][2]="ELIAS";
        matriz[613][0]="41";matriz[613][1]="41298";matriz[613][2]="GARZON";
        matriz[614][0]="41";matriz[614][1]="41306";matriz[614][2]="GIGANTE";
        matriz[615][0]="41";matriz[615][1]="41319";matriz[615][2]="GUADALUPE";
        matriz[616][0]="41";matriz[616][1]="41349";matriz[616][2]="HOBO";
        matriz[617][0]="41";matriz[617][1]="41357";matriz[617][2]="IQUIRA";
        matriz[618][0]="41";matriz[618][1]="41359";matriz[618][2]="ISNOS";
        matriz[619][0]="41";matriz[619][1]="41378";matriz[619][2]="LA ARGENTINA";
        matriz[620][0]="41";matriz[620][1]="41396";matriz[620][2]="LA PLATA";
        matriz[621][0]="41";matriz[621][1]="41483";matriz[621][2]="NATAGA";
        matriz[622][0]="41";matriz[622][1]="41503";matriz[622][2]="OPORAPA";
        matriz[623][0]="41";matriz[623][1]="41518";matriz[623][2]="PAICOL";
        matriz[624][0]="41";matriz[624][1]="41524";matriz[624][2]="PALERMO";
        matriz[625][0]="41";matriz[625][1]="41530";matriz[625][2]="PALESTINA";
        matriz[626][0]="41";matriz[626][1]="41548";matriz[626][2]="PITAL";
        matriz[627][0]="41";matriz[627][1]="41551";matriz[627][2]="PITALITO";
        matriz[628][0]="41";matriz[628][1]="41615";matriz[628][2]="RIVERA";
        matriz[629][0]="41";matriz[629][1]="41660";matriz[629][2]="SALADOBLANCO";
        matriz[630][0]="41";matriz[630][1]="41668";matriz[630][2]="SAN AGUSTIN";
        matriz[631][0]="41";matriz[631][1]="41676";matriz[631][2]="SANTA MARIA";
        matriz[632][0]="41";matriz[632][1]="41770";matriz[632][2]="SUAZA";
        matriz[633][0]="41";matriz[633][1]="41791";matriz[633][2]="TARQUI";
        matriz[634][0]="41";matriz[634][1]="41797";matriz[634][2]="TESALIA";
        matriz[635][0]="41";matriz[635][1]="41799";matriz[635][2]="TELLO";
        matriz[636][0]="41";matriz[636][1]="41801";matriz[636][2]="TERUEL";
        matriz[637][0]="41";matriz[637][1]="41807";matriz[637][2]="TIMANA";
        matriz[638][0]="41";matriz[638][1]="41872";matriz[638][2]="VILLAVIEJA";
        matriz[639][0]="41";matriz[639][1]="41885";matriz[639][2]="YAGUARA";



        // Rows 640 through 654 carry code 44, GUAJIRA at spinner position 16, so that choice lists
        // 15 names.
        matriz[640][0]="44";matriz[640][1]="44001";matriz[640][2]="RIOHACHA";
        matriz[641][0]="44";matriz[641][1]="44035";matriz[641][2]="ALBANIA";
        matriz[642][0]="44";matriz[642][1]="44078";matriz[642][2]="BARRANCAS";
        matriz[643][0]="44";matriz[643][1]="44090";matriz[643][2]="DIBULLA";
        matriz[644][0]="44";matriz[644][1]="44098";matriz[644][2]="DISTRACCION";
        matriz[645][0]="44";matriz[645][1]="44110";matriz[645][2]="EL MOLINO";
        matriz[646][0]="44";matriz[646][1]="44279";matriz[646][2]="FONSECA";
        matriz[647][0]="44";matriz[647][1]="44378";matriz[647][2]="HATONUEVO";
        matriz[648][0]="44";matriz[648][1]="44420";matriz[648][2]="LA JAGUA DEL PILAR";
        matriz[649][0]="44";matriz[649][1]="44430";matriz[649][2]="MAICAO";
        matriz[650][0]="44";matriz[650][1]="44560";matriz[650][2]="MANAURE";
        matriz[651][0]="44";matriz[651][1]="44650";matriz[651][2]="SAN JUAN DEL CESAR";
        matriz[652][0]="44";matriz[652][1]="44847";matriz[652][2]="URIBIA";
        matriz[653][0]="44";matriz[653][1]="44855";matriz[653][2]="URUMITA";
        matriz[654][0]="44";matriz[654][1]="44874";matriz[654][2]="VILLANUEVA";



        // Rows 655 through 684 carry code 47, MAGDALENA at spinner position 19, so that choice
        // lists 30 names.
        matriz[655][0]="47";matriz[655][1]="47001";matriz[655][2]="SANTA MARTA";
        matriz[656][0]="47";matriz[656][1]="47030";matriz[656][2]="ALGARROBO";
        matriz[657][0]="47";matriz[657][1]="47053";matriz[657][2]="ARACATACA";
        matriz[658][0]="47";matriz[658][1]="47058";matriz[658][2]="ARIGUANI";
        matriz[659][0]="47";matriz[659][1]="47161";matriz[659][2]="CERRO DE SAN ANTONIO";
        matriz[660][0]="47";matriz[660][1]="47170";matriz[660][2]="CHIVOLO";
        matriz[661][0]="47";matriz[661][1]="47189";matriz[661][2]="CIENAGA";
        matriz[662][0]="47";matriz[662][1]="47205";matriz[662][2]="CONCORDIA";
        matriz[663][0]="47";matriz[663][1]="47245";matriz[663][2]="EL BANCO";
        matriz[664][0]="47";matriz[664][1]="47258";matriz[664][2]="EL PIÑON";
        matriz[665][0]="47";matriz[665][1]="47268";matriz[665][2]="EL RETEN";
        matriz[666][0]="47";matriz[666][1]="47288";matriz[666][2]="FUNDACION";
        matriz[667][0]="47";matriz[667][1]="47318";matriz[667][2]="GUAMAL";
        matriz[668][0]="47";matriz[668][1]="47460";matriz[668][2]="NUEVA GRANADA";
        matriz[669][0]="47";matriz[669][1]="47541";matriz[669][2]="PEDRAZA";
        matriz[670][0]="47";matriz[670][1]="47545";matriz[670][2]="PIJINO DEL CARMEN";
        matriz[671][0]="47";matriz[671][1]="47551";matriz[671][2]="PIVIJAY";
        matriz[672][0]="47";matriz[672][1]="47555";matriz[672][2]="PLATO";
        matriz[673][0]="47";matriz[673][1]="47570";matriz[673][2]="PUEBLOVIEJO";
        matriz[674][0]="47";matriz[674][1]="47605";matriz[674][2]="REMOLINO";
        matriz[675][0]="47";matriz[675][1]="47660";matriz[675][2]="SABANAS DE SAN ANGEL";
        matriz[676][0]="47";matriz[676][1]="47675";matriz[676][2]="SALAMINA";
        matriz[677][0]="47";matriz[677][1]="47692";matriz[677][2]="SAN SEBASTIAN BUENAVISTA";
        matriz[678][0]="47";matriz[678][1]="47703";matriz[678][2]="SAN ZENON";
        matriz[679][0]="47";matriz[679][1]="47707";matriz[679][2]="SANTA ANA";
        matriz[680][0]="47";matriz[680][1]="47720";matriz[680][2]="SANTA BÁRBARA DE PINTO";
        matriz[681][0]="47";matriz[681][1]="47745";matriz[681][2]="SITIONUEVO";
        matriz[682][0]="47";matriz[682][1]="47798";matriz[682][2]="TENERIFE";
        matriz[683][0]="47";matriz[683][1]="47960";matriz[683][2]="ZAPAYÁN";
        matriz[684][0]="47";matriz[684][1]="47980";matriz[684][2]="ZONA BANANERA";


        // Rows 685 through 713 carry code 50, META at spinner position 20, 29 names; code 5 rows
        // never match here because the filter compares whole strings, so 5 and 50 stay apart.
        matriz[685][0]="50";matriz[685][1]="50001";matriz[685][2]="VILLAVICENCIO";
        matriz[686][0]="50";matriz[686][1]="50006";matriz[686][2]="ACACIAS";
        matriz[687][0]="50";matriz[687][1]="50110";matriz[687][2]="BARRANCA DE UPIA";
        matriz[688][0]="50";matriz[688][1]="50124";matriz[688][2]="CABUYARO";
        matriz[689][0]="50";matriz[689][1]="50150";matriz[689][2]="CASTILLA NVA";
        matriz[690][0]="50";matriz[690][1]="50223";matriz[690][2]="CUBARRAL";
        matriz[691][0]="50";matriz[691][1]="50226";matriz[691][2]="CUMARAL";
        matriz[692][0]="50";matriz[692][1]="50245";matriz[692][2]="EL CALVARIO";
        matriz[693][0]="50";matriz[693][1]="50251";matriz[693][2]="EL CASTILLO";
        matriz[694][0]="50";matriz[694][1]="50270";matriz[694][2]="EL DORADO";
        matriz[695][0]="50";matriz[695][1]="50287";matriz[695][2]="FUENTE DE ORO";
        matriz[696][0]="50";matriz[696][1]="50313";matriz[696][2]="GRANADA";
        matriz[697][0]="50";matriz[697][1]="50318";matriz[697][2]="GUAMAL";
        matriz[698][0]="50";matriz[698][1]="50325";matriz[698][2]="MAPIRIPAN";
        matriz[699][0]="50";matriz[699][1]="50330";matriz[699][2]="MESETAS";
        matriz[700][0]="50";matriz[700][1]="50350";matriz[700][2]="LA MACARENA";
        matriz[701][0]="50";matriz[701][1]="50370";matriz[701][2]="LA URIBE";
        matriz[702][0]="50";matriz[702][1]="50400";matriz[702][2]="LEJANIAS";
        matriz[703][0]="50";matriz[703][1]="50450";matriz[703][2]="PTO CONCORDIA";
        matriz[704][0]="50";matriz[704][1]="50568";matriz[704][2]="PUERTO GAITAN";
        matriz[705][0]="50";matriz[705][1]="50573";matriz[705][2]="PUERTO LOPEZ";
        matriz[706][0]="50";matriz[706][1]="50577";matriz[706][2]="PUERTO LLERAS";
        matriz[707][0]="50";matriz[707][1]="50590";matriz[707][2]="PUERTO RICO";
        matriz[708][0]="50";matriz[708][1]="50606";matriz[708][2]="RESTREPO";
        matriz[709][0]="50";matriz[709][1]="50680";matriz[709][2]="SAN CARLOS GUAROA";
        matriz[710][0]="50";matriz[710][1]="50683";matriz[710][2]="SAN JUAN ARAMA";
        matriz[711][0]="50";matriz[711][1]="50686";matriz[711][2]="SAN JUANITO";
        matriz[712][0]="50";matriz[712][1]="50689";matriz[712][2]="SAN MARTIN";
        matriz[713][0]="50";matriz[713][1]="50711";matriz[713][2]="VISTA HERMOSA";


        // Rows 714 through 777 carry code 52, NARIÑO at spinner position 21, 64 names; names with
        // Ñ or accents reach the server intact because getRequest encodes body as UTF-8.
        matriz[714][0]="52";matriz[714][1]="52001";matriz[714][2]="PASTO";
        matriz[715][0]="52";matriz[715][1]="52019";matriz[715][2]="SAN JOSE";
        matriz[716][0]="52";matriz[716][1]="52022";matriz[716][2]="ALDANA";
        matriz[717][0]="52";matriz[717][1]="52036";matriz[717][2]="ANCUYA";
        matriz[718][0]="52";matriz[718][1]="52051";matriz[718][2]="BERRUECOS";
        matriz[719][0]="52";matriz[719][1]="52079";matriz[719][2]="BARBACOAS";
        matriz[720][0]="52";matriz[720][1]="52083";matriz[720][2]="BELEN";
        matriz[721][0]="52";matriz[721][1]="52110";matriz[721][2]="BUESACO";
        matriz[722][0]="52";matriz[722][1]="52203";matriz[722][2]="GENOVA";
        matriz[723][0]="52";matriz[723][1]="52207";matriz[723][2]="CONSACA";
        matriz[724][0]="52";matriz[724][1]="52210";matriz[724][2]="CONTADERO";
        matriz[725][0]="52";matriz[725][1]="52215";matriz[725][2]="CORDOBA";
        matriz[726][0]="52";matriz[726][1]="52224";matriz[726][2]="CARLOSAMA";
        matriz[727][0]="52";matriz[727][1]="52227";matriz[727][2]="CUMBAL";
        matriz[728][0]="52";matriz[728][1]="52233";matriz[728][2]="CUMBITARA";
        matriz[729][0]="52";matriz[729][1]="52240";matriz[729][2]="CHACHAGUI";
        matriz[730][0]="52";matriz[730][1]="52250";matriz[730][2]="EL CHARCO";
        matriz[731][0]="52";matriz[731][1]="52254";matriz[731][2]="EL PENOL";
        matriz[732][0]="52";matriz[732][1]="52256";matriz[732][2]="EL ROSARIO";
        matriz[733][0]="52";matriz[733][1]="52258";matriz[733][2]="EL TABLON";
        matriz[734][0]="52";matriz[734][1]="52260";matriz[734][2]="EL TAMBO";
        matriz[735][0]="52";matriz[735][1]="52287";matriz[735][2]="FUNES";
        matriz[736][0]="52";matriz[736][1]="52317";matriz[736][2]="GUACHUCAL";
        matriz[737][0]="52";matriz[737][1]="52320";matriz[737][2]="GUAITARILLA";
        matriz[738][0]="52";matriz[738][1]="52323";matriz[738][2]="GUALMATAN";
        matriz[739][0]="52";matriz[739][1]="52352";matriz[739][2]="ILES";
        matriz[740][0]="52";matriz[740][1]="52354";matriz[740][2]="IMUES";
        matriz[741][0]="52";matriz[741][1]="52356";matriz[741][2]="IPIALES";
        matriz[742][0]="52";matriz[742][1]="52378";matriz[742][2]="LA CRUZ";
        matriz[743][0]="52";matriz[743][1]="52381";matriz[743][2]="LA FLORIDA";
        matriz[744][0]="52";matriz[744][1]="52385";matriz[744][2]="LA LLANADA";
        matriz[745][0]="52";matriz[745][1]="52390";matriz[745][2]="LA TOLA";
        matriz[746][0]="52";matriz[746][1]="52399";matriz[746][2]="LA UNION";
        matriz[747][0]="52";matriz[747][1]="52405";matriz[747][2]="LEIVA";
        matriz[748][0]="52";matriz[748][1]="52411";matriz[748][2]="LINARES";
        matriz[749][0]="52";matriz[749][1]="52418";matriz[749][2]="SOTOMAYOR";
        matriz[750][0]="52";matriz[750][1]="52427";matriz[750][2]="PAYAN";
        matriz[751][0]="52";matriz[751][1]="52435";matriz[751][2]="PIEDRA ANCHA";
        matriz[752][0]="52";matriz[752][1]="52473";matriz[752][2]="MOSQUERA";
        matriz[753][0]="52";matriz[753][1]="52480";matriz[753][2]="NARIÑO";
        matriz[754][0]="52";matriz[754][1]="52490";matriz[754][2]="OLAYA HERRERA";
        matriz[755][0]="52";matriz[755][1]="52506";matriz[755][2]="OSPINA";
        matriz[756][0]="52";matriz[756][1]="52520";matriz[756][2]="FCO PIZARRO";
        matriz[757][0]="52";matriz[757][1]="52540";matriz[757][2]="POLICARPA";
        matriz[758][0]="52";matriz[758][1]="52560";matriz[758][2]="POTOSI";
        matriz[759][0]="52";matriz[759][1]="52565";matriz[759][2]="PROVIDENCIA";
        matriz[760][0]="52";matriz[760][1]="52573";matriz[760][2]="PUERRES";
        matriz[761][0]="52";matriz[761][1]="52585";matriz[761][2]="PUPIALES";
        matriz[762][0]="52";matriz[762][1]="52612";matriz[762][2]="RICAURTE";
        matriz[763][0]="52";matriz[763][1]="52621";matriz[763][2]="ROBERTO PAYAN";
        matriz[764][0]="52";matriz[764][1]="52678";matriz[764][2]="SAMANIEGO";
        matriz[765][0]="52";matriz[765][1]="52683";matriz[765][2]="SANDONA";
        matriz[766][0]="52";matriz[766][1]="52685";matriz[766][2]="SAN BERNARDO";
        matriz[767][0]="52";matriz[767][1]="52687";matriz[767][2]="SAN LORENZO";
        matriz[768][0]="52";matriz[768][1]="52693";matriz[768][2]="SAN PABLO";
        matriz[769][0]="52";matriz[769][1]="52694";matriz[769][2]="SAN PEDRO DE CARTAGO";
        matriz[770][0]="52";matriz[770][1]="52696";matriz[770][2]="ISCUANDE";
        matriz[771][0]="52";matriz[771][1]="52699";matriz[771][2]="GUACHAVES";
        matriz[772][0]="52";matriz[772][1]="52720";matriz[772][2]="SAPUYES";
        matriz[773][0]="52";matriz[773][1]="52786";matriz[773][2]="TAMINANGO";
        matriz[774][0]="52";matriz[774][1]="52788";matriz[774][2]="TANGUA";
        matriz[775][0]="52";matriz[775][1]="52835";matriz[775][2]="TUMACO";
        matriz[776][0]="52";matriz[776][1]="52838";matriz[776][2]="TUQUERRES";
        matriz[777][0]="52";matriz[777][1]="52885";matriz[777][2]="YACUANQUER";



        // Rows 778 through 817 carry code 54, NTE DE SANTANDE at spinner position 22, so that
        // choice lists 40 names.
        matriz[778][0]="54";matriz[778][1]="54001";matriz[778][2]="CUCUTA";
        matriz[779][0]="54";matriz[779][1]="54003";matriz[779][2]="ABREGO";
        matriz[780][0]="54";matriz[780][1]="54051";matriz[780][2]="ARBOLEDAS";
        matriz[781][0]="54";matriz[781][1]="54099";matriz[781][2]="BOCHALEMA";
        matriz[782][0]="54";matriz[782][1]="54109";matriz[782][2]="BUCARASICA";
        matriz[783][0]="54";matriz[783][1]="54125";matriz[783][2]="CACOTA";
        matriz[784][0]="54";matriz[784][1]="54128";matriz[784][2]="CACHIRA";
        matriz[785][0]="54";matriz[785][1]="54172";matriz[785][2]="CHINACOTA";
        matriz[786][0]="54";matriz[786][1]="54174";matriz[786][2]="CHITAGA";
        matriz[787][0]="54";matriz[787][1]="54206";matriz[787][2]="CONVENCION";
        matriz[788][0]="54";matriz[788][1]="54223";matriz[788][2]="CUCUTILLA";
        matriz[789][0]="54";matriz[789][1]="54239";matriz[789][2]="DURANIA";
        matriz[790][0]="54";matriz[790][1]="54245";matriz[790][2]="EL CARMEN";
        matriz[791][0]="54";matriz[791][1]="54250";matriz[791][2]="EL TARRA";
        matriz[792][0]="54";matriz[792][1]="54261";matriz[792][2]="EL ZULIA";
        matriz[793][0]="54";matriz[793][1]="54313";matriz[793][2]="GRAMALOTE";
        matriz[794][0]="54";matriz[794][1]="54344";matriz[794][2]="HACARI";
        matriz[795][0]="54";matriz[795][1]="54347";matriz[795][2]="HERRAN";
        matriz[796][0]="54";matriz[796][1]="54377";matriz[796][2]="LABATECA";
        matriz[797][0]="54";matriz[797][1]="54385";matriz[797][2]="LA ESPERANZA";
        matriz[798][0]="54";matriz[798][1]="54398";matriz[798][2]="LA PLAYA";
        matriz[799][0]="54";matriz[799][1]="54405";matriz[799][2]="LOS PATIOS";
        matriz[800][0]="54";matriz[800][1]="54418";matriz[800][2]="LOURDES";
        matriz[801][0]="54";matriz[801][1]="54480";matriz[801][2]="MUTISCUA";
        matriz[802][0]="54";matriz[802][1]="54498";matriz[802][2]="OCAÑA";
        matriz[803][0]="54";matriz[803][1]="54518";matriz[803][2]="PAMPLONA";
        matriz[804][0]="54";matriz[804][1]="54520";matriz[804][2]="PAMPLONITA";
        matriz[805][0]="54";matriz[805][1]="54553";matriz[805][2]="PUERTO SANTANDER";
        matriz[806][0]="54";matriz[806][1]="54599";matriz[806][2]="RAGONVALIA";
        matriz[807][0]="54";matriz[807][1]="54660";matriz[807][2]="SALAZAR";
        matriz[808][0]="54";matriz[808][1]="54670";matriz[808][2]="SAN CALIXTO";
        matriz[809][0]="54";matriz[809][1]="54673";matriz[809][2]="SAN CAYETANO";
        matriz[810][0]="54";matriz[810][1]="54680";matriz[810][2]="SANTIAGO";
        matriz[811][0]="54";matriz[811][1]="54720";matriz[811][2]="SARDINATA";
        matriz[812][0]="54";matriz[812][1]="54743";matriz[812][2]="SILOS";
        matriz[813][0]="54";matriz[813][1]="54800";matriz[813][2]="TEORAMA";
        matriz[814][0]="54";matriz[814][1]="54810";matriz[814][2]="TIBU";
        matriz[815][0]="54";matriz[815][1]="54820";matriz[815][2]="TOLEDO";
        matriz[816][0]="54";matriz[816][1]="54871";matriz[816][2]="VILLA CARO";
        matriz[817][0]="54";matriz[817][1]="54874";matriz[817][2]="VILLA ROSARIO";




        // Rows 818 through 829 carry code 63, QUINDIO at spinner position 24, so that choice lists
        // 12 names.
        matriz[818][0]="63";matriz[818][1]="63001";matriz[818][2]="ARMENIA";
        matriz[819][0]="63";matriz[819][1]="63111";matriz[819][2]="BUENAVISTA";
        matriz[820][0]="63";matriz[820][1]="63130";matriz[820][2]="CALARCA";
        matriz[821][0]="63";matriz[821][1]="63190";matriz[821][2]="CIRCASIA";
        matriz[822][0]="63";matriz[822][1]="63212";matriz[822][2]="CORDOBA";
        matriz[823][0]="63";matriz[823][1]="63272";matriz[823][2]="FILANDIA";
        matriz[824][0]="63";matriz[824][1]="63302";matriz[824][2]="GENOVA";
        matriz[825][0]="63";matriz[825][1]="63401";matriz[825][2]="LA TEBAIDA";
        matriz[826][0]="63";matriz[826][1]="63470";matriz[826][2]="MONTENEGRO";
        matriz[827][0]="63";matriz[827][1]="63548";matriz[827][2]="PIJAO";
        matriz[828][0]="63";matriz[828][1]="63594";matriz[828][2]="QUIMBAYA";
        matriz[829][0]="63";matriz[829][1]="63690";matriz[829][2]="SALENTO";



        // Rows 830 through 843 carry code 66, RISARALDA at spinner position 25, so that choice
        // lists 14 names.
        matriz[830][0]="66";matriz[830][1]="66001";matriz[830][2]="PEREIRA";
        matriz[831][0]="66";matriz[831][1]="66045";matriz[831][2]="APIA";
        matriz[832][0]="66";matriz[832][1]="66075";matriz[832][2]="BALBOA";
        matriz[833][0]="66";matriz[833][1]="66088";matriz[833][2]="BELEN UMBRIA";
        matriz[834][0]="66";matriz[834][1]="66170";matriz[834][2]="DOSQUEBRADAS";
        matriz[835][0]="66";matriz[835][1]="66318";matriz[835][2]="GUATICA";
        matriz[836][0]="66";matriz[836][1]="66383";matriz[836][2]="LA CELIA";
        matriz[837][0]="66";matriz[837][1]="66400";matriz[837][2]="LA VIRGINIA";
        matriz[838][0]="66";matriz[838][1]="66440";matriz[838][2]="MARSELLA";
        matriz[839][0]="66";matriz[839][1]="66456";matriz[839][2]="MISTRATO";
        matriz[840][0]="66";matriz[840][1]="66572";matriz[840][2]="PUEBLO RICO";
        matriz[841][0]="66";matriz[841][1]="66594";matriz[841][2]="QUINCHIA";
        matriz[842][0]="66";matriz[842][1]="66682";matriz[842][2]="SANTA ROSA DE CABAL";
        matriz[843][0]="66";matriz[843][1]="66687";matriz[843][2]="SANTUARIO";




        // Rows 844 through 930 carry code 68, SANTANDER at spinner position 27, so that choice
        // lists 87 names.
        matriz[844][0]="68";matriz[844][1]="68001";matriz[844][2]="BUCARAMANGA";
        matriz[845][0]="68";matriz[845][1]="68013";matriz[845][2]="AGUADA";
        matriz[846][0]="68";matriz[846][1]="68020";matriz[846][2]="ALBANIA";
        matriz[847][0]="68";matriz[847][1]="68051";matriz[847][2]="ARATOCA";
        matriz[848][0]="68";matriz[848][1]="68077";matriz[848][2]="BARBOSA";
        matriz[849][0]="68";matriz[849][1]="68079";matriz[849][2]="BARICHARA";
        matriz[850][0]="68";matriz[850][1]="68081";matriz[850][2]="BARRANCABERMEJA";
        matriz[851][0]="68";matriz[851][1]="68092";matriz[851][2]="BETULIA";
        matriz[852][0]="68";matriz[852][1]="68101";matriz[852][2]="BOLIVAR";
        matriz[853][0]="68";matriz[853][1]="68121";matriz[853][2]="CABRERA";
        matriz[854][0]="68";matriz[854][1]="68132";matriz[854][2]="CALIFORNIA";
        matriz[855][0]="68";matriz[855][1]="68147";matriz[855][2]="CAPITANEJO";
        matriz[856][0]="68";matriz[856][1]="68152";matriz[856][2]="CARCASI";
        matriz[857][0]="68";matriz[857][1]="68160";matriz[857][2]="CEPITA";
        matriz[858][0]="68";matriz[858][1]="68162";matriz[858][2]="CERRITO";
        matriz[859][0]="68";matriz[859][1]="68167";matriz[859][2]="CHARALA";
        matriz[860][0]="68";matriz[860][1]="68169";matriz[860][2]="CHARTA";
        matriz[861][0]="68";matriz[861][1]="68176";matriz[861][2]="CHIMA";
        matriz[862][0]="68";matriz[862][1]="68179";matriz[862][2]="CHIPATA";
        matriz[863][0]="68";matriz[863][1]="68190";matriz[863][2]="CIMITARRA";
        matriz[864][0]="68";matriz[864][1]="68207";matriz[864][2]="CONCEPCION";
        matriz[865][0]="68";matriz[865][1]="68209";matriz[865][2]="CONFINES";
        matriz[866][0]="68";matriz[866][1]="68211";matriz[866][2]="CONTRATACION";
        matriz[867][0]="68";matriz[867][1]="68217";matriz[867][2]="COROMORO";
        matriz[868][0]="68";matriz[868][1]="68229";matriz[868][2]="CURITI";
        matriz[869][0]="68";matriz[869][1]="68235";matriz[869][2]="EL CARMEN";
        matriz[870][0]="68";matriz[870][1]="68245";matriz[870][2]="EL GUACAMAYO";
        matriz[871][0]="68";matriz[871][1]="68250";matriz[871][2]="EL PEÑON";
        matriz[872][0]="68";matriz[872][1]="68255";matriz[872][2]="EL PLAYON";
        matriz[873][0]="68";matriz[873][1]="68264";matriz[873][2]="ENCINO";
        matriz[874][0]="68";matriz[874][1]="68266";matriz[874][2]="ENCISO";
        matriz[875][0]="68";matriz[875][1]="68271";matriz[875][2]="FLORIAN";
        matriz[876][0]="68";matriz[876][1]="68276";matriz[876][2]="FLORIDABLANCA";
        matriz[877][0]="68";matriz[877][1]="68296";matriz[877][2]="GALAN";
        matriz[878][0]="68";matriz[878][1]="68298";matriz[878][2]="GAMBITA";
        matriz[879][0]="68";matriz[879][1]="68307";matriz[879][2]="GIRON";
        matriz[880][0]="68";matriz[880][1]="68318";matriz[880][2]="GUACA";
        matriz[881][0]="68";matriz[881][1]="68320";matriz[881][2]="GUADALUPE";
        matriz[882][0]="68";matriz[882][1]="68322";matriz[882][2]="GUAPOTA";
        matriz[883][0]="68";matriz[883][1]="68324";matriz[883][2]="GUAVATA";
        matriz[884][0]="68";matriz[884][1]="68327";matriz[884][2]="GUEPSA";
        matriz[885][0]="68";matriz[885][1]="68344";matriz[885][2]="HATO";
        matriz[886][0]="68";matriz[886][1]="68368";matriz[886][2]="JESUS MARIA";
        matriz[887][0]="68";matriz[887][1]="68370";matriz[887][2]="JORDAN";
        matriz[888][0]="68";matriz[888][1]="68377";matriz[888][2]="LA BELLEZA";
        matriz[889][0]="68";matriz[889][1]="68385";matriz[889][2]="LANDAZURI";
        matriz[890][0]="68";matriz[890][1]="68397";matriz[890][2]="LA PAZ";
        matriz[891][0]="68";matriz[891][1]="68406";matriz[891][2]="LEBRIJA";
        matriz[892][0]="68";matriz[892][1]="68418";matriz[892][2]="LOS SANTOS";
        matriz[893][0]="68";matriz[893][1]="68425";matriz[893][2]="MACARAVITA";
        matriz[894][0]="68";matriz[894][1]="68432";matriz[894][2]="MALAGA";
        matriz[895][0]="68";matriz[895][1]="68444";matriz[895][2]="MATANZA";
        matriz[896][0]="68";matriz[896][1]="68464";matriz[896][2]="MOGOTES";
        matriz[897][0]="68";matriz[897][1]="68468";matriz[897][2]="MOLAGAVITA";
        matriz[898][0]="68";matriz[898][1]="68498";matriz[898][2]="OCAMONTE";
        matriz[899][0]="68";matriz[899][1]="68500";matriz[899][2]="OIBA";
        matriz[900][0]="68";matriz[900][1]="68502";matriz[900][2]="ONZAGA";
        matriz[901][0]="68";matriz[901][1]="68522";matriz[901][2]="PALMAR";
        matriz[902][0]="68";matriz[902][1]="68524";matriz[902][2]="PALMAS DEL SOCORRO";
        matriz[903][0]="68";matriz[903][1]="68533";matriz[903][2]="PARAMO";
        matriz[904][0]="68";matriz[904][1]="68547";matriz[904][2]="PIEDECUESTA";
        matriz[905][0]="68";matriz[905][1]="68549";matriz[905][2]="PINCHOTE";
        matriz[906][0]="68";matriz[906][1]="68572";matriz[906][2]="PUENTE NACIONAL";
        matriz[907][0]="68";matriz[907][1]="68573";matriz[907][2]="PUERTO PARRA";
        matriz[908][0]="68";matriz[908][1]="68575";matriz[908][2]="PUERTO WILCHES";
        matriz[909][0]="68";matriz[909][1]="68615";matriz[909][2]="RIONEGRO";
        matriz[910][0]="68";matriz[910][1]="68655";matriz[910][2]="SABANA DE TORRES";
        matriz[911][0]="68";matriz[911][1]="68669";matriz[911][2]="SAN ANDRES";
        matriz[912][0]="68";matriz[912][1]="68673";matriz[912][2]="SAN BENITO";
        matriz[913][0]="68";matriz[913][1]="68679";matriz[913][2]="SAN GIL";
        matriz[914][0]="68";matriz[914][1]="68682";matriz[914][2]="SAN JOAQUIN";
        matriz[915][0]="68";matriz[915][1]="68684";matriz[915][2]="SAN JOSE MIRANDA";
        matriz[916][0]="68";matriz[916][1]="68686";matriz[916][2]="SAN MIGUEL";
        matriz[917][0]="68";matriz[917][1]="68689";matriz[917][2]="SAN VICENTE DE CHUCU";
        matriz[918][0]="68";matriz[918][1]="68705";matriz[918][2]="SANTA BARBARA";
        matriz[919][0]="68";matriz[919][1]="68720";matriz[919][2]="SANTA HELENA OPON";
        matriz[920][0]="68";matriz[920][1]="68745";matriz[920][2]="SIMACOTA";
        matriz[921][0]="68";matriz[921][1]="68755";matriz[921][2]="SOCORRO";
        matriz[922][0]="68";matriz[922][1]="68770";matriz[922][2]="SUAITA";
        matriz[923][0]="68";matriz[923][1]="68773";matriz[923][2]="SUCRE";
        matriz[924][0]="68";matriz[924][1]="68780";matriz[924][2]="SURATA";
        matriz[925][0]="68";matriz[925][1]="68820";matriz[925][2]="TONA";
        matriz[926][0]="68";matriz[926][1]="68855";matriz[926][2]="VALLE SAN JOSE";
        matriz[927][0]="68";matriz[927][1]="68861";matriz[927][2]="VELEZ";
        matriz[928][0]="68";matriz[928][1]="68867";matriz[928][2]="VETAS";
        matriz[929][0]="68";matriz[929][1]="68872";matriz[929][2]="VILLANUEVA";
        matriz[930][0]="68";matriz[930][1]="68895";matriz[930][2]="ZAPATOCA";


        // Rows 931 through 956 carry code 70, SUCRE at spinner position 28, so that choice lists
        // 26 names.
        matriz[931][0]="70";matriz[931][1]="70001";matriz[931][2]="SINCELEJO";
        matriz[932][0]="70";matriz[932][1]="70110";matriz[932][2]="BUENAVISTA";
        matriz[933][0]="70";matriz[933][1]="70124";matriz[933][2]="CAIMITO";
        matriz[934][0]="70";matriz[934][1]="70204";matriz[934][2]="COLOSO";
        matriz[935][0]="70";matriz[935][1]="70215";matriz[935][2]="COROZAL";
        matriz[936][0]="70";matriz[936][1]="70221";matriz[936][2]="COVEÑAS";
        matriz[937][0]="70";matriz[937][1]="70230";matriz[937][2]="CHALAN";
        matriz[938][0]="70";matriz[938][1]="70233";matriz[938][2]="EL ROBLE";
        matriz[939][0]="70";matriz[939][1]="70235";matriz[939][2]="GALERAS";
        matriz[940][0]="70";matriz[940][1]="70265";matriz[940][2]="GUARANDA";
        matriz[941][0]="70";matriz[941][1]="70400";matriz[941][2]="LA UNION";
        matriz[942][0]="70";matriz[942][1]="70418";matriz[942][2]="LOS PALMITOS";
        matriz[943][0]="70";matriz[943][1]="70429";matriz[943][2]="MAJAGUAL";
        matriz[944][0]="70";matriz[944][1]="70473";matriz[944][2]="MORROA";
        matriz[945][0]="70";matriz[945][1]="70508";matriz[945][2]="OVEJAS";
        matriz[946][0]="70";matriz[946][1]="70523";matriz[946][2]="PALMITO";
        matriz[947][0]="70";matriz[947][1]="70670";matriz[947][2]="SAMPUES";
        matriz[948][0]="70";matriz[948][1]="70678";matriz[948][2]="SAN BENITO ABAD";
        matriz[949][0]="70";matriz[949][1]="70702";matriz[949][2]="SAN JUAN BETULIA";
        matriz[950][0]="70";matriz[950][1]="70708";matriz[950][2]="SAN MARCOS";
        matriz[951][0]="70";matriz[951][1]="70713";matriz[951][2]="SAN ONOFRE";
        matriz[952][0]="70";matriz[952][1]="70717";matriz[952][2]="SAN PEDRO";
        matriz[953][0]="70";matriz[953][1]="70742";matriz[953][2]="SINCE";
        matriz[954][0]="70";matriz[954][1]="70771";matriz[954][2]="SUCRE";
        matriz[955][0]="70";matriz[955][1]="70820";matriz[955][2]="TOLU";
        matriz[956][0]="70";matriz[956][1]="70823";matriz[956][2]="TOLUVIEJO";



        // Rows 957 through 1003 carry code 73, TOLIMA at spinner position 29, so that choice lists
        // 47 names.
        matriz[957][0]="73";matriz[957][1]="73001";matriz[957][2]="IBAGUE";
        matriz[958][0]="73";matriz[958][1]="73024";matriz[958][2]="ALPUJARRA";
        matriz[959][0]="73";matriz[959][1]="73026";matriz[959][2]="ALVARADO";
        matriz[960][0]="73";matriz[960][1]="73030";matriz[960][2]="AMBALEMA";
        matriz[961][0]="73";matriz[961][1]="73043";matriz[961][2]="ANZOATEGUI";
        matriz[962][0]="73";matriz[962][1]="73055";matriz[962][2]="ARMERO";
        matriz[963][0]="73";matriz[963][1]="73067";matriz[963][2]="ATACO";
        matriz[964][0]="73";matriz[964][1]="73124";matriz[964][2]="CAJAMARCA";
        matriz[965][0]="73";matriz[965][1]="73148";matriz[965][2]="CARMEN APICALA";
        matriz[966][0]="73";matriz[966][1]="73152";matriz[966][2]="CASABIANCA";
        matriz[967][0]="73";matriz[967][1]="73168";matriz[967][2]="CHAPARRAL";
        matriz[968][0]="73";matriz[968][1]="73200";matriz[968][2]="COELLO";
        matriz[969][0]="73";matriz[969][1]="73217";matriz[969][2]="COYAIMA";
        matriz[970][0]="73";matriz[970][1]="73226";matriz[970][2]="CUNDAY";
        matriz[971][0]="73";matriz[971][1]="73236";matriz[971][2]="DOLORES";
        matriz[972][0]="73";matriz[972][1]="73268";matriz[972][2]="ESPINAL";
        matriz[973][0]="73";matriz[973][1]="73270";matriz[973][2]="FALAN";
        matriz[974][0]="73";matriz[974][1]="73275";matriz[974][2]="FLANDES";
        matriz[975][0]="73";matriz[975][1]="73283";matriz[975][2]="FRESNO";
        matriz[976][0]="73";matriz[976][1]="73319";matriz[976][2]="GUAMO";
        matriz[977][0]="73";matriz[977][1]="73347";matriz[977][2]="HERVEO";
        matriz[978][0]="73";matriz[978][1]="73349";matriz[978][2]="HONDA";
        matriz[979][0]="73";matriz[979][1]="73352";matriz[979][2]="ICONONZO";
        matriz[980][0]="73";matriz[980][1]="73408";matriz[980][2]="LERIDA";
        matriz[981][0]="73";matriz[981][1]="73411";matriz[981][2]="LIBANO";
        matriz[982][0]="73";matriz[982][1]="73443";matriz[982][2]="MARIQUITA";
        matriz[983][0]="73";matriz[983][1]="73449";matriz[983][2]="MELGAR";
        matriz[984][0]="73";matriz[984][1]="73461";matriz[984][2]="MURILLO";
        matriz[985][0]="73";matriz[985][1]="73483";matriz[985][2]="NATAGAIMA";
        matriz[986][0]="73";matriz[986][1]="73504";matriz[986][2]="ORTEGA";
        matriz[987][0]="73";matriz[987][1]="73520";matriz[987][2]="PALOCABILDO";
        matriz[988][0]="73";matriz[988][1]="73547";matriz[988][2]="PIEDRAS";
        matriz[989][0]="73";matriz[989][1]="73555";matriz[989][2]="PLANADAS";
        matriz[990][0]="73";matriz[990][1]="73563";matriz[990][2]="PRADO";
        matriz[991][0]="73";matriz[991][1]="73585";matriz[991][2]="PURIFICACION";
        matriz[992][0]="73";matriz[992][1]="73616";matriz[992][2]="RIOBLANCO";
        matriz[993][0]="73";matriz[993][1]="73622";matriz[993][2]="RONCESVALLES";
        matriz[994][0]="73";matriz[994][1]="73624";matriz[994][2]="ROVIRA";
        matriz[995][0]="73";matriz[995][1]="73671";matriz[995][2]="SALDAÑA";
        matriz[996][0]="73";matriz[996][1]="73675";matriz[996][2]="SAN ANTONIO";
        matriz[997][0]="73";matriz[997][1]="73678";matriz[997][2]="SAN LUIS";
        matriz[998][0]="73";matriz[998][1]="73686";matriz[998][2]="SANTA ISABEL";
        matriz[999][0]="73";matriz[999][1]="73770";matriz[999][2]="SUAREZ";
        matriz[1000][0]="73";matriz[1000][1]="73854";matriz[1000][2]="VALLE DE SAN JUAN";
        matriz[1001][0]="73";matriz[1001][1]="73861";matriz[1001][2]="VENADILLO";
        matriz[1002][0]="73";matriz[1002][1]="73870";matriz[1002][2]="VILLAHERMOSA";
        matriz[1003][0]="73";matriz[1003][1]="73873";matriz[1003][2]="VILLARICA";




        // Rows 1004 through 1045 carry code 76, VALLE at spinner position 30, so that choice lists
        // 42 names.
        matriz[1004][0]="76";matriz[1004][1]="76001";matriz[1004][2]="CALI";
        matriz[1005][0]="76";matriz[1005][1]="76020";matriz[1005][2]="ALCALA";
        matriz[1006][0]="76";matriz[1006][1]="76036";matriz[1006][2]="ANDALUCIA";
        matriz[1007][0]="76";matriz[1007][1]="76041";matriz[1007][2]="ANSERMANUEVO";
        matriz[1008][0]="76";matriz[1008][1]="76054";matriz[1008][2]="ARGELIA";
        matriz[1009][0]="76";matriz[1009][1]="76100";matriz[1009][2]="BOLIVAR";
        matriz[1010][0]="76";matriz[1010][1]="76109";matriz[1010][2]="BUENAVENTURA";
        matriz[1011][0]="76";matriz[1011][1]="76111";matriz[1011][2]="BUGA";
        matriz[1012][0]="76";matriz[1012][1]="76113";matriz[1012][2]="BUGALAGRANDE";
        matriz[1013][0]="76";matriz[1013][1]="76122";matriz[1013][2]="CAICEDONIA";
        matriz[1014][0]="76";matriz[1014][1]="76126";matriz[1014][2]="DARIEN";
        matriz[1015][0]="76";matriz[1015][1]="76130";matriz[1015][2]="CANDELARIA";
        matriz[1016][0]="76";matriz[1016][1]="76147";matriz[1016][2]="CARTAGO";
        matriz[1017][0]="76";matriz[1017][1]="76233";matriz[1017][2]="DAGUA";
        matriz[1018][0]="76";matriz[1018][1]="76243";matriz[1018][2]="EL AGUILA";
        matriz[1019][0]="76";matriz[1019][1]="76246";matriz[1019][2]="EL CAIRO";
        matriz[1020][0]="76";matriz[1020][1]="76248";matriz[1020][2]="EL CERRITO";
        matriz[1021][0]="76";matriz[1021][1]="76250";matriz[1021][2]="EL DOVIO";
        matriz[1022][0]="76";matriz[1022][1]="76275";matriz[1022][2]="FLORIDA";
        matriz[1023][0]="76";matriz[1023][1]="76306";matriz[1023][2]="GINEBRA";
        matriz[1024][0]="76";matriz[1024][1]="76318";matriz[1024][2]="GUACARI";
        matriz[1025][0]="76";matriz[1025][1]="76364";matriz[1025][2]="JAMUNDI";
        matriz[1026][0]="76";matriz[1026][1]="76377";matriz[1026][2]="LA CUMBRE";
        matriz[1027][0]="76";matriz[1027][1]="76400";matriz[1027][2]="LA UNION";
        matriz[1028][0]="76";matriz[1028][1]="76403";matriz[1028][2]="LA VICTORIA";
        matriz[1029][0]="76";matriz[1029][1]="76497";matriz[1029][2]="OBANDO";
        matriz[1030][0]="76";matriz[1030][1]="76520";matriz[1030][2]="PALMIRA";
        matriz[1031][0]="76";matriz[1031][1]="76563";matriz[1031][2]="PRADERA";
        matriz[1032][0]="76";matriz[1032][1]="76606";matriz[1032][2]="RESTREPO";
        matriz[1033][0]="76";matriz[1033][1]="76616";matriz[1033][2]="RIOFRIO";
        matriz[1034][0]="76";matriz[1034][1]="76622";matriz[1034][2]="ROLDANILLO";
        matriz[1035][0]="76";matriz[1035][1]="76670";matriz[1035][2]="SAN PEDRO";
        matriz[1036][0]="76";matriz[1036][1]="76736";matriz[1036][2]="SEVILLA";
        matriz[1037][0]="76";matriz[1037][1]="76823";matriz[1037][2]="TORO";
        matriz[1038][0]="76";matriz[1038][1]="76828";matriz[1038][2]="TRUJILLO";
        matriz[1039][0]="76";matriz[1039][1]="76834";matriz[1039][2]="TULUA";
        matriz[1040][0]="76";matriz[1040][1]="76845";matriz[1040][2]="ULLOA";
        matriz[1041][0]="76";matriz[1041][1]="76863";matriz[1041][2]="VERSALLES";
        matriz[1042][0]="76";matriz[1042][1]="76869";matriz[1042][2]="VIJES";
        matriz[1043][0]="76";matriz[1043][1]="76890";matriz[1043][2]="YOTOCO";
        matriz[1044][0]="76";matriz[1044][1]="76892";matriz[1044][2]="YUMBO";
        matriz[1045][0]="76";matriz[1045][1]="76895";matriz[1045][2]="ZARZAL";



        // Rows 1046 through 1052 carry code 81, ARAUCA at spinner position 2, so that choice lists
        // 7 names.
        matriz[1046][0]="81";matriz[1046][1]="81001";matriz[1046][2]="ARAUCA";
        matriz[1047][0]="81";matriz[1047][1]="81065";matriz[1047][2]="ARAUQUITA";
        matriz[1048][0]="81";matriz[1048][1]="81220";matriz[1048][2]="CRAVO NORTE";
        matriz[1049][0]="81";matriz[1049][1]="81300";matriz[1049][2]="FORTUL";
        matriz[1050][0]="81";matriz[1050][1]="81591";matriz[1050][2]="PUERTO RONDON";
        matriz[1051][0]="81";matriz[1051][1]="81736";matriz[1051][2]="SARAVENA";
        matriz[1052][0]="81";matriz[1052][1]="81794";matriz[1052][2]="TAME";


        // Rows 1053 through 1071 carry code 85, CASANARE at spinner position 9, so that choice
        // lists 19 names.
        matriz[1053][0]="85";matriz[1053][1]="85001";matriz[1053][2]="YOPAL";
        matriz[1054][0]="85";matriz[1054][1]="85010";matriz[1054][2]="AGUAZUL";
        matriz[1055][0]="85";matriz[1055][1]="85015";matriz[1055][2]="CHAMEZA";
        matriz[1056][0]="85";matriz[1056][1]="85125";matriz[1056][2]="HATO COROZAL";
        matriz[1057][0]="85";matriz[1057][1]="85136";matriz[1057][2]="LA SALINA";
        matriz[1058][0]="85";matriz[1058][1]="85139";matriz[1058][2]="MANI";
        matriz[1059][0]="85";matriz[1059][1]="85162";matriz[1059][2]="MONTERREY";
        matriz[1060][0]="85";matriz[1060][1]="85225";matriz[1060][2]="NUNCHIA";
        matriz[1061][0]="85";matriz[1061][1]="85230";matriz[1061][2]="OROCUE";
        matriz[1062][0]="85";matriz[1062][1]="85250";matriz[1062][2]="PAZ DE ARIPORO";
        matriz[1063][0]="85";matriz[1063][1]="85263";matriz[1063][2]="PORE";
        matriz[1064][0]="85";matriz[1064][1]="85279";matriz[1064][2]="RECETOR";
        matriz[1065][0]="85";matriz[1065][1]="85300";matriz[1065][2]="SABANALARGA";
        matriz[1066][0]="85";matriz[1066][1]="85315";matriz[1066][2]="SACAMA";
        matriz[1067][0]="85";matriz[1067][1]="85325";matriz[1067][2]="SAN LUIS DE PALENQUE";
        matriz[1068][0]="85";matriz[1068][1]="85400";matriz[1068][2]="TAMARA";
        matriz[1069][0]="85";matriz[1069][1]="85410";matriz[1069][2]="TAURAMENA";
        matriz[1070][0]="85";matriz[1070][1]="85430";matriz[1070][2]="TRINIDAD";
        matriz[1071][0]="85";matriz[1071][1]="85440";matriz[1071][2]="VILLA NUEVA";


        // Rows 1072 through 1084 carry code 86, PUTUMAYO at spinner position 23, so that choice
        // lists 13 names.
        matriz[1072][0]="86";matriz[1072][1]="86001";matriz[1072][2]="MOCOA";
        matriz[1073][0]="86";matriz[1073][1]="86219";matriz[1073][2]="COLON";
        matriz[1074][0]="86";matriz[1074][1]="86320";matriz[1074][2]="ORITO";
        matriz[1075][0]="86";matriz[1075][1]="86568";matriz[1075][2]="PUERTO ASIS";
        matriz[1076][0]="86";matriz[1076][1]="86569";matriz[1076][2]="PUERTO CAICEDO";
        matriz[1077][0]="86";matriz[1077][1]="86571";matriz[1077][2]="PUERTO GUZMAN";
        matriz[1078][0]="86";matriz[1078][1]="86573";matriz[1078][2]="PUERTO LEGUIZAMO";
        matriz[1079][0]="86";matriz[1079][1]="86749";matriz[1079][2]="SIBUNDOY";
        matriz[1080][0]="86";matriz[1080][1]="86755";matriz[1080][2]="SAN FRANCISCO";
        matriz[1081][0]="86";matriz[1081][1]="86757";matriz[1081][2]="SAN MIGUEL";
        matriz[1082][0]="86";matriz[1082][1]="86760";matriz[1082][2]="SANTIAGO";
        matriz[1083][0]="86";matriz[1083][1]="86865";matriz[1083][2]="LA HORMIGA";
        matriz[1084][0]="86";matriz[1084][1]="86885";matriz[1084][2]="VILLAGARZON";



        // Rows 1085 and 1086 carry code 88, SAN ANDRES at spinner position 26, so that choice
        // lists just 2 names.
        matriz[1085][0]="88";matriz[1085][1]="88001";matriz[1085][2]="SAN ANDRES (I)";
        matriz[1086][0]="88";matriz[1086][1]="88564";matriz[1086][2]="PROVIDENCIA";



        // Rows 1087 through 1097 carry code 91, AMAZONAS at spinner position 0, 11 names; position
        // 0 is the spinner's starting selection, so this is the city list that goes with the
        // department shown first.
        matriz[1087][0]="91";matriz[1087][1]="91001";matriz[1087][2]="LETICIA";
        matriz[1088][0]="91";matriz[1088][1]="91263";matriz[1088][2]="EL ENCANTO";
        matriz[1089][0]="91";matriz[1089][1]="91405";matriz[1089][2]="LA CHORRERA";
        matriz[1090][0]="91";matriz[1090][1]="91407";matriz[1090][2]="LA PEDRERA";
        matriz[1091][0]="91";matriz[1091][1]="91430";matriz[1091][2]="LA VICTORIA";
        matriz[1092][0]="91";matriz[1092][1]="91460";matriz[1092][2]="MIRITI";
        matriz[1093][0]="91";matriz[1093][1]="91530";matriz[1093][2]="PUERTO ALEGRÍA";
        matriz[1094][0]="91";matriz[1094][1]="91536";matriz[1094][2]="PUERTO ARICA";
        matriz[1095][0]="91";matriz[1095][1]="91540";matriz[1095][2]="PUERTO NARIÑO";
        matriz[1096][0]="91";matriz[1096][1]="91669";matriz[1096][2]="PTO SANTANDER";
        matriz[1097][0]="91";matriz[1097][1]="91798";matriz[1097][2]="TARAPACA";



        // Rows 1098 through 1106 carry code 94, GUAINIA at spinner position 15, so that choice
        // lists 9 names.
        matriz[1098][0]="94";matriz[1098][1]="94001";matriz[1098][2]="INIRIDA";
        matriz[1099][0]="94";matriz[1099][1]="94343";matriz[1099][2]="BARRANCO MINAS";
        matriz[1100][0]="94";matriz[1100][1]="94663";matriz[1100][2]="MAPIRIPANA";
        matriz[1101][0]="94";matriz[1101][1]="94883";matriz[1101][2]="SAN FELIPE";
        matriz[1102][0]="94";matriz[1102][1]="94884";matriz[1102][2]="PUERTO COLOMBIA";
        matriz[1103][0]="94";matriz[1103][1]="94885";matriz[1103][2]="GUADALUPE";
        matriz[1104][0]="94";matriz[1104][1]="94886";matriz[1104][2]="CACAHUAL";
        matriz[1105][0]="94";matriz[1105][1]="94887";matriz[1105][2]="PANA PANA";
        matriz[1106][0]="94";matriz[1106][1]="94888";matriz[1106][2]="MORICHAL NUEVO";



        // Rows 1107 through 1110 carry code 95, GUAVIARE at spinner position 17, so that choice
        // lists 4 names.
        matriz[1107][0]="95";matriz[1107][1]="95001";matriz[1107][2]="SAN JOSE DEL GUAVIAR";
        matriz[1108][0]="95";matriz[1108][1]="95015";matriz[1108][2]="CALAMAR";
        matriz[1109][0]="95";matriz[1109][1]="95025";matriz[1109][2]="EL RETORNO";
        matriz[1110][0]="95";matriz[1110][1]="95200";matriz[1110][2]="MIRAFLORES";



        // Rows 1111 through 1116 carry code 97, VAUPES at spinner position 31, so that choice
        // lists 6 names.
        matriz[1111][0]="97";matriz[1111][1]="97001";matriz[1111][2]="MITU";
        matriz[1112][0]="97";matriz[1112][1]="97161";matriz[1112][2]="CARURU";
        matriz[1113][0]="97";matriz[1113][1]="97511";matriz[1113][2]="PACOA";
        matriz[1114][0]="97";matriz[1114][1]="97666";matriz[1114][2]="TARAIRA";
        matriz[1115][0]="97";matriz[1115][1]="97777";matriz[1115][2]="PAPUNAHUA";
        matriz[1116][0]="97";matriz[1116][1]="97889";matriz[1116][2]="YAVARATE";



        // Rows 1117 through 1120 carry code 99, VICHADA at spinner position 32; 1120 is the last
        // filled index, so a row added at 1121 or beyond would be skipped until the filter loop
        // bound is raised to match.
        matriz[1117][0]="99";matriz[1117][1]="99001";matriz[1117][2]="PUERTO CARREÑO";
        matriz[1118][0]="99";matriz[1118][1]="99524";matriz[1118][2]="LA PRIMAVERA";
        matriz[1119][0]="99";matriz[1119][1]="99624";matriz[1119][2]="SANTA ROSALIA";
        matriz[1120][0]="99";matriz[1120][1]="99773";matriz[1120][2]="CUMARIBO";



        // Screen size captured once here and kept in fields for the result dialog, which
        // multiplies and divides these values.
        displayheight = getResources().getDisplayMetrics().heightPixels;
        displaywidth = getResources().getDisplayMetrics().widthPixels;

        // Both views must be found before mostrarBarraprogreso runs, because it dereferences them
        // without checks.
        formularioView = findViewById(R.id.layout_crear_usuario);
        progresoView = findViewById(R.id.progressBar_crear_usuario);

        // Reads the logged-in user from the launching intent; getExtras() returns null when the
        // intent carries no extras, so this screen must be started with USUARIO_ACTIVO set, and
        // onBackPressed hands the same object back to MenuActivity.
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable("USUARIO_ACTIVO");


        txtemail_usuario = (EditText) findViewById(R.id.email_usuario);
        txtnumero_telefono_usuario = (EditText) findViewById(R.id.numero_telefono_usuario);

        // Caps the phone field at 10 characters: an eleventh typed character is rejected and
        // longer pasted text is cut to 10, while the empty check in crearUsuario still covers the
        // zero-length case.
        InputFilter[] FilterArray=new InputFilter[1];
        FilterArray[0]=new InputFilter.LengthFilter(10);
        txtnumero_telefono_usuario.setFilters(FilterArray);

        // Create button, wired below to collect every field and call crearUsuario.
        btn_createuser = (Button) findViewById(R.id.btn_crearusuario);

        txtnombre_usuario = (EditText) findViewById(R.id.nombre_usuario);
        txtapellido_usuario_nuevo = (EditText)findViewById(R.id.apellido_usuario);
        txtrazonsocial_usuario = (EditText)findViewById(R.id.razonsocial_usuario);

        txtdireccion_usuario = (EditText)findViewById(R.id.direccion_usuario);
        txtbarrio_usuario = (EditText)findViewById(R.id.barrio_usuario);

        // Document number and commission code inputs; both are required, and the commission code
        // is sent under the codigo_plantilla key.
        txtnumero_documento_usuario = (EditText)findViewById(R.id.numero_documento_usuario);
        txtcodigo_comision_usuario = (EditText)findViewById(R.id.codigo_comision_usuario);

        // New password and its confirmation; they must be equal, and the password itself travels
        // as a header, not inside body.
        txtnuevo_password_usuario = (EditText)findViewById(R.id.nuevo_password_usuario);
        txtconfirmar_password_usuario = (EditText)findViewById(R.id.confirmar_password_usuario);

        txtusuario_nuevo = (EditText)findViewById(R.id.usuario_nuevo);

        // City spinner stays empty until the department listener fills it.
        spinnerciudad = (Spinner) findViewById(R.id.spinner_ciudad_create);
        spinnerdepartamento = (Spinner) findViewById(R.id.spinner_departamento_create);

        // The adapter wraps the departamentos list itself, so the spinner position equals the list
        // index used to fetch the matching code.
        departamentosAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, departamentos);
        spinnerdepartamento.setAdapter(departamentosAdapter);


        // Rebuilds the city list on each department choice; Spinner also reports its starting
        // selection this way once laid out, which fills the city spinner before any user action.
        spinnerdepartamento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int posicion, long id) {

                // Fill the city spinner with the municipalities of the selected department
                String codigo;
                // Reads the spinner's current position, the same value as posicion, and maps it to
                // the parallel code; position 3 gives code 8.
                codigo = codigodepartamento.get(spinnerdepartamento.getSelectedItemPosition());
                // A fresh list for each selection, so names from the previously chosen department
                // never carry over.
                ArrayList<String> municipios = new ArrayList<String>();

                // Walks the 1121 filled rows only; going further would call equals on a null entry
                // of the 10000-row array. Example: code 11 matches just row 148, giving a one-item
                // list.
                for (int i=0; i<1121; i++) {
                    // Whole-string comparison, so code 5 matches rows whose first column is
                    // exactly 5 and never those with 50 or 52.
                    if(matriz[i][0].equals(codigo))
                    {
                        // Only the name column is copied; the selected name, not the municipality
                        // code, is what crearUsuario later sends as ciudad.
                        municipios.add(matriz[i][2]);
                    }
                }

                // Installing a new adapter moves the city selection to the first name of the new
                // list, so any earlier city choice is lost when the department changes.
                ciudadAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, municipios);
                spinnerciudad.setAdapter(ciudadAdapter);
            }

            // Leaves the current city list untouched when the department selection disappears.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });


        // Click handler that gathers every field's text and passes it to crearUsuario on the UI
        // thread.
        btn_createuser.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Address and neighbourhood are sent together, separated by ';'
                String direccion_usuario = txtdireccion_usuario.getText().toString() +";"+ txtbarrio_usuario.getText().toString();

                // Raw texts go to crearUsuario untrimmed; only the username is lowercased.
                // Example: address Calle 10 with neighbourhood Centro arrives as Calle 10;Centro,
                // and with both blank it is just the separator and is still sent, since direccion
                // has no emptiness check.
                crearUsuario(txtnombre_usuario.getText().toString(), txtapellido_usuario_nuevo.getText().toString(), txtrazonsocial_usuario.getText().toString(), direccion_usuario, txtnumero_documento_usuario.getText().toString(), txtnumero_telefono_usuario.getText().toString(), txtemail_usuario.getText().toString(), txtcodigo_comision_usuario.getText().toString(), txtusuario_nuevo.getText().toString().toLowerCase(), txtnuevo_password_usuario.getText().toString(), txtconfirmar_password_usuario.getText().toString());

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns to MenuActivity carrying the same logged-in user object, then finishes this
        // screen; the default back behaviour is never invoked.
        Intent i = new Intent(this.getBaseContext(), MenuActivity.class);
        i.putExtra("USUARIO_ACTIVO", v001usuario);
        startActivity(i);
        this.finish();
    }

    /**
     * Crea un nuevo usuario
     *
     * @param nuevo_usuario            Asigna un nuevo nombre de usuario
     * @param nuevo_password_usuario   Asigna un clave para el nuevo usuario
     */

    public void crearUsuario(String nombre_usuario, String apellido_usuario, String razon_social_usuario, String direccion_usuario, String numero_documento_usuario, String numero_telefono_usuario, String email_usuario, String codigo_comision_usuario, String nuevo_usuario, String nuevo_password_usuario, String confirmar_password_usuario) {

        // Ignores the call while a previous request is still running, so repeated taps cannot
        // start a second task or rebuild body under it.
        if (this.createUserTaks != null) {
            return;
        }

        // cancel records whether any check failed; focusView ends up as the last failing field in
        // the order below. Example: with a blank name and a malformed email, both fields show
        // errors and focus lands on the email field.
        boolean cancel = false;
        View focusView = null;

        //Verifica que exista un nombre de usuario
        if (nombre_usuario == null || nombre_usuario.trim().isEmpty()) {
            // Every emptiness check shows the same clavevacia message; trim makes a value of only
            // spaces count as empty, though the untrimmed text is what would be sent.
            this.txtnombre_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtnombre_usuario;
            cancel = true;
        }

        //Verifica que exista un apellido
        if (apellido_usuario == null || apellido_usuario.trim().isEmpty()) {
            this.txtapellido_usuario_nuevo.setError(getString(R.string.clavevacia));
            focusView = this.txtapellido_usuario_nuevo;
            cancel = true;
        }

        //Verifica que exista una razon social
        if (razon_social_usuario == null || razon_social_usuario.trim().isEmpty()) {
            this.txtrazonsocial_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtrazonsocial_usuario;
            cancel = true;
        }

        //Verifica que exista un documento
        if (numero_documento_usuario == null || numero_documento_usuario.trim().isEmpty()) {
            this.txtnumero_documento_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtnumero_documento_usuario;
            cancel = true;
        }

        //Verifica que exista un numero de telefono
        if (numero_telefono_usuario == null || numero_telefono_usuario.trim().isEmpty()) {
            this.txtnumero_telefono_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtnumero_telefono_usuario;
            cancel = true;
        }

        //Verifica que exista un correo
        if (email_usuario == null || email_usuario.trim().isEmpty()) {
            this.txtemail_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtemail_usuario;
            cancel = true;
        }

        //Verifica que exista un codigo de comision
        if (codigo_comision_usuario == null || codigo_comision_usuario.trim().isEmpty()) {
            this.txtcodigo_comision_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtcodigo_comision_usuario;
            cancel = true;
        }

        //Verifica que exista un nuevo usuario
        if (nuevo_usuario == null || nuevo_usuario.trim().isEmpty()) {
            // A blank username also fails validarUsuario further down, which replaces this message
            // with caracteres_invalido, since each setError call overwrites the previous one.
            this.txtusuario_nuevo.setError(getString(R.string.clavevacia));
            focusView = this.txtusuario_nuevo;
            cancel = true;
        }


        //Verifica que exista un password
        if (nuevo_password_usuario == null || nuevo_password_usuario.trim().isEmpty()) {
            this.txtnuevo_password_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtnuevo_password_usuario;
            cancel = true;
        }


        //Verifica password
        if (confirmar_password_usuario == null || confirmar_password_usuario.trim().isEmpty()) {
            // A blank confirmation usually also fails the equality check at the end, which moves
            // the focus and an error to the password field.
            this.txtconfirmar_password_usuario.setError(getString(R.string.clavevacia));
            focusView = this.txtconfirmar_password_usuario;
            cancel = true;
        }

        //Valida que el usuario tenga el formato adecuado
        if(!validarUsuario(nuevo_usuario)){
            // Allowed characters are ASCII letters, digits, dot and underscore; with the caller's
            // lowercasing, ana.perez_1 passes while ana perez or ana-perez gets
            // caracteres_invalido.
            this.txtusuario_nuevo.setError(getString(R.string.caracteres_invalido));
            focusView = this.txtusuario_nuevo;
            cancel = true;
        }

        //Verifica que el correo cumpla con las especificaciones de validacion
        if (!validarCorreo(email_usuario)) {
            // Runs even for a blank email; the empty string does not match the pattern, so a blank
            // email ends with validar_correo replacing the clavevacia message set above.
            this.txtemail_usuario.setError(getString(R.string.validar_correo));
            focusView = this.txtemail_usuario;
            cancel = true;
        }

        //Verifica que la clave nueva coincida con la confirmación
        if(!(nuevo_password_usuario.equals(confirmar_password_usuario))) {
            // Exact, case-sensitive comparison without trimming, so abc and abc followed by a
            // space count as different passwords.
            this.txtnuevo_password_usuario.setError(getString(R.string.clave_diferente));
            focusView = this.txtnuevo_password_usuario;
            cancel = true;
        }

        // When any check failed, only focus moves; otherwise body is built with the keys nombre
        // through ciudad, where departamento and ciudad carry the names shown in the spinners, not
        // their codes, and JSONObject.quote escapes quotes and backslashes inside each value.
        if (cancel) {
            // focusView is non-null here, because every branch that sets cancel sets focusView as
            // well.
            focusView.requestFocus();
        } else {

            // Arma el cuerpo JSON de la solicitud con los datos escapados
            body = "{\n" +
                    "    \"nombre\" :" + JSONObject.quote(String.valueOf(nombre_usuario)) + ",\n" +
                    "    \"apellido\":" + JSONObject.quote(String.valueOf(apellido_usuario)) + ",\n" +
                    "    \"razon_social\":" + JSONObject.quote(String.valueOf(razon_social_usuario)) + ",\n" +
                    "    \"direccion\":" + JSONObject.quote(String.valueOf(direccion_usuario)) + ",\n" +
                    "    \"numero_documento\":" + JSONObject.quote(String.valueOf(numero_documento_usuario)) + ",\n" +
                    "    \"numero_telefono\":" + JSONObject.quote(String.valueOf(numero_telefono_usuario)) + ",\n" +
                    "    \"codigo_plantilla\": " + JSONObject.quote(String.valueOf(codigo_comision_usuario)) + ",\n" +
                    "    \"correo\":" + JSONObject.quote(String.valueOf(email_usuario)) + ",\n" +
                    "    \"departamento\":" + JSONObject.quote(String.valueOf(spinnerdepartamento.getSelectedItem())) + ",\n" +
                    "    \"ciudad\":" + JSONObject.quote(String.valueOf(spinnerciudad.getSelectedItem())) + "\n" +
                    "}";

            // Hides the form and shows progress before the task starts; the values are already
            // frozen in body and in the task's constructor arguments.
            this.mostrarBarraprogreso(true);
            // Captures the logged-in login and key plus the new username and password; those four
            // travel only as headers, so body holds no credentials.
            this.createUserTaks = new CreateUserTaks(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), Constante.TIME_OUT_2, nuevo_usuario, nuevo_password_usuario);
            // execute runs doInBackground on a worker thread and onPostExecute back on the UI
            // thread; the null argument is never read.
            this.createUserTaks.execute((Void) null);
        }
    }


    /**
     * Verifica que el correo cumpla con las especificaciones de validación
     */
    public static boolean validarCorreo(String email) {

        Pattern p = Pattern.compile("^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*(\\.\\w{2,3})+$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * Verifica el formato con el cual se crea el usuario
     */
    public static boolean validarUsuario(String usuario){
        // Needs at least one character, so an empty username returns false; inside the class the
        // escaped dot and underscore are plain literals, and hyphens, spaces and accented letters
        // are rejected.
        Pattern p = Pattern.compile("^[A-Za-z0-9\\.\\_]+$");
        Matcher m = p.matcher(usuario);
        return m.matches();
    }




    /**
     * Shows the progress UI and hides the form.
     */

    private void mostrarBarraprogreso(final boolean show) {

        // Platform short animation duration in milliseconds, shared by both fades.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility flips at once and is set again when the fade ends, so the final state holds
        // even if the animation is cut short; with show true the form becomes GONE while its alpha
        // heads to 0.
        this.formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
        // Each call installs a new end listener on the form's animator, so the listener from the
        // latest call decides the final visibility.
        this.formularioView.animate().setDuration(shortAnimTime).alpha(show ? 0f : 1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                CreateUser.this.formularioView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });


        // Mirror of the form: show true makes the progress view visible and fades it to alpha 1,
        // show false fades it to 0 and then hides it.
        this.progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
        this.progresoView.animate().setDuration(shortAnimTime).alpha(show ? 1f : 0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                CreateUser.this.progresoView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });

    }

    /**
     * Crea un cuadro de dialogo para mostrar el resultado del proceso de crear usuario
     */
    private void showDialogResutadlcreacion(final Context context, String message, Boolean estado_transaccion) {
        try {
            // Built on the passed context, which onPostExecute supplies as this activity, so the
            // dialog belongs to this screen's window.
            final Dialog dialog = new Dialog(context);

            // Transparent window background so only the inflated layout's own drawing shows;
            // requestWindowFeature is called before setContentView, which the Dialog API requires.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so neither the back key nor an outside touch closes it; btn_yes is
            // the way out.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogo_resultado_crearusuario);

            LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.formulario_resultado_crearusuario);
            // Minimum width is 80 percent of the screen width, truncated to an int: a
            // 1080-pixel-wide screen gives 864.
            layout.setMinimumWidth((int) ((displaywidth) * 0.8));

            ImageView logo = (ImageView) dialog.findViewById(R.id.logo_resultado);
            TextView text_message = (TextView) dialog.findViewById(R.id.respuesta_crearusuario);

            // estado_transaccion is the reply's resultado value; getBoolean yields a primitive
            // that is boxed on the way in, so it is never null on this path.
            if (estado_transaccion) {

                logo.setImageResource(R.drawable.recarga_exitosa);
                text_message.setTextColor(getResources().getColor(R.color.verde_oscuro));
                text_message.setText(message);

                // Logo is one sixth of the screen height by one third of its width, for example
                // 320 by 360 on a 1920 by 1080 screen; the failure branch uses the same size.
                logo.getLayoutParams().height = displayheight / 6;
                logo.getLayoutParams().width = displaywidth / 3;

               //Elimina todo el texto cuando la transaccion es exitosa
                txtemail_usuario.setText("");
                // All twelve text fields are cleared only on success, so a rejected attempt keeps
                // the entries for correction; the two spinners keep their selections either way.
                txtnumero_telefono_usuario.setText("");
                txtnombre_usuario.setText("");
                txtapellido_usuario_nuevo.setText("");
                txtrazonsocial_usuario.setText("");
                txtdireccion_usuario.setText("");
                txtnumero_documento_usuario.setText("");
                txtbarrio_usuario.setText("");
                txtcodigo_comision_usuario.setText("");
                txtnuevo_password_usuario.setText("");
                txtconfirmar_password_usuario.setText("");
                txtusuario_nuevo.setText("");

            } else {

                // Failure branch: red text, the failure image and the server's message, with the
                // form left as typed.
                text_message.setTextColor(getResources().getColor(R.color.rojo));
                text_message.setText(message);
                logo.setImageResource(R.drawable.recarga_fallida);
                logo.getLayoutParams().height = displayheight / 6;
                logo.getLayoutParams().width = displaywidth / 3;
            }

            // The single button in the dialog layout; its handler is the only thing that dismisses
            // the dialog.
            Button dialogButton = (Button) dialog.findViewById(R.id.btn_yes);

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Sets the form's alpha to 0.99 after dismissal; by then onPostExecute has
                    // already run mostrarBarraprogreso(false), which brought the form back and
                    // faded it toward full opacity.
                    formularioView.setAlpha(0.99f);
                }
            });

            // Shows the dialog; onPostExecute hides the progress view right after this returns.
            dialog.show();

        } catch (Exception e) {
            // Any failure while building or showing the dialog, such as a missing view id, is only
            // printed, so the user then sees no result message.
            e.printStackTrace();
        }
    }


    /**
     * Background request for one account creation. As a non-static inner class it reads and writes
     * the activity's body, data, TAG and createUserTaks fields directly; its result is a
     * RequestVista, or null after a timeout, and the UI-side callbacks always reset the guard and
     * restore the form.
     */
    public class CreateUserTaks extends AsyncTask<Void, Void, RequestVista> {

        /**
         * Login and key of the logged-in user, sent under the header names Constante.usuario and
         * Constante.clave.
         */
        private final String usuario;
        private final String clave;
        private final int timeout;
        /**
         * New account's username and password, sent under the header names Constante.usuario_nuevo
         * and Constante.clave_nuevo_usuario.
         */
        private String usuario_nuevo;
        private String clave_usuario;


        /**
         * Package-private constructor called only from crearUsuario; it just stores the values,
         * and no network work starts until execute.
         */
        CreateUserTaks(String usuario, String clave, int timeout, String usuario_nuevo, String clave_usuario) {
            this.usuario = usuario;
            this.clave = clave;
            this.timeout = timeout;
            this.usuario_nuevo = usuario_nuevo;
            this.clave_usuario = clave_usuario;
        }


        /**
         * Realiza la solicitud de crear usuario
         *
         * @param strUrl Url de ejecución del servicio
         * @return respuesta del servidor
         */
        private RequestVista getRequest(String strUrl) {
            HttpURLConnection urlConnection = null;
            // Logs the target URL at info level before anything is opened.
            Log.i(TAG, strUrl);

            // The result always carries the URL; the response code and text are filled only as far
            // as the exchange gets before any exception.
            RequestVista salidaRespuesta = new RequestVista();
            salidaRespuesta.setUrl(strUrl);

            // The http.keepAlive system property set just below is process-wide, so it also
            // governs other HttpURLConnection use in the app; a malformed URL throws here and
            // falls to the generic catch, leaving no code in the result.
            try {
                //Asigna url valida
                URL url = new URL(strUrl);
                //Abre la conexion por el medio seleccionado //

                System.setProperty("http.keepAlive", "false");

                // Opening does not connect yet; every request property below must be set before
                // getOutputStream, because headers cannot change once the connection starts
                // writing.
                urlConnection = (HttpURLConnection) url.openConnection();

                // POST with fixed Host, Content-Type and connection headers, all applied before
                // the body is written.
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Host", "www.w3schools.com");
                urlConnection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                urlConnection.setRequestProperty("connection", "Keep-Alive");
                // Connect timeout TIME_OUT_2 and read timeout TIME_OUT_6 come straight from
                // Constante; exceeding either raises SocketTimeoutException, handled in its own
                // catch below.
                urlConnection.setConnectTimeout(Constante.TIME_OUT_2);
                urlConnection.setReadTimeout(Constante.TIME_OUT_6);

                // Credentials go out as four custom headers whose names are defined in Constante;
                // none of them is part of body.
                urlConnection.setRequestProperty(Constante.usuario, this.usuario);
                urlConnection.setRequestProperty(Constante.clave, this.clave);
                urlConnection.setRequestProperty(Constante.usuario_nuevo, this.usuario_nuevo);
                urlConnection.setRequestProperty(Constante.clave_nuevo_usuario, this.clave_usuario);
                // Required for writing a request body; without it getOutputStream would throw.
                urlConnection.setDoOutput(true);


                //Envia el cuerpo de la solicitud
                DataOutputStream mWriter = new DataOutputStream(urlConnection.getOutputStream());
                // Writes body as UTF-8 bytes; String.valueOf would turn a null body into the
                // four-character text null, but crearUsuario always assigns body before execute.
                mWriter.write(String.valueOf(body).getBytes("UTF-8"));
                mWriter.flush();
                // Closing the stream completes the body before the response is requested.
                mWriter.close();


                // getResponseCode sends the request if needed and blocks for the status line;
                // HttpURLConnection keeps the value, so the later calls do not send again.
                salidaRespuesta.setCodigoRespuestaConexion(urlConnection.getResponseCode());
                Log.i(TAG, "request code =>" + urlConnection.getResponseCode());


                // Codes up to and including 400 are read: below 400 from the normal stream,
                // exactly 400 from the error stream, since getInputStream throws for codes of 400
                // and above. Example: 200 reads the success body, 400 reads the error body, 404 or
                // 500 leave the reply text null.
                if (urlConnection.getResponseCode() <= HttpURLConnection.HTTP_BAD_REQUEST) {
                    InputStream in = urlConnection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? urlConnection.getInputStream() : urlConnection.getErrorStream();
                    // InputStreamReader without a charset uses the platform default, which on
                    // Android is UTF-8.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                    StringBuffer response = new StringBuffer();
                    String line;
                    // readLine drops line endings, and each line gets a carriage return appended;
                    // JSONObject treats that character as whitespace, so a reply spread over
                    // several lines still parses.
                    char Quit = '\r';
                    while ((line = rd.readLine()) != null) {
                        response.append(line);
                        response.append(Quit);
                    }
                    rd.close();

                    // Stores the joined reply text, which doInBackground and onPostExecute both
                    // parse as a JSON object.
                    salidaRespuesta.setRespuesta(response.toString());

                    Log.i(TAG, "response =>" + response.toString());

                } else {
                    // Codes above 400 leave the reply text null, so onPostExecute shows no dialog
                    // and only restores the form.
                    salidaRespuesta.setRespuesta(null);
                }
            } catch (SocketException e) {
                // Socket failures such as a refused or reset connection land here; the method
                // still returns salidaRespuesta with whatever code was set and no reply text, so
                // no dialog appears.
                e.printStackTrace();
                Log.i(TAG, "response 2 =>");

            } catch (SocketTimeoutException er) {
                er.printStackTrace();
                Log.i(TAG, "response 2 =>");
                // getRequest runs on the worker thread, so the toast has to be posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),"Error de conexión",Toast.LENGTH_SHORT).show();
                    }
                });
                // Returning null on timeout, unlike the other catches, makes doInBackground return
                // null as well; onPostExecute then skips the dialog and the toast is the only
                // feedback.
                return null;

            } catch (Exception ex) {
                // Any other failure, such as an I/O error while reading or a malformed URL, also
                // yields salidaRespuesta without reply text.
                ex.printStackTrace();
                Log.i(TAG, "response 3 =>");
            } finally {
                // Runs on every path, including the early return after a timeout, since finally
                // executes before the method exits.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // Reached after success, an HTTP code above 400, or a caught non-timeout exception.
            return salidaRespuesta;
        }


        @Override
        protected RequestVista doInBackground(Void... params) {

            // Placeholder that getRequest's result immediately replaces, so respuesta can still
            // end up null after a timeout.
            RequestVista respuesta = new RequestVista();

            try {
                respuesta = getRequest(Constante.CREAR_USUARIO);

                // Parses the reply on the worker thread; a parse failure is swallowed by the empty
                // catch, and onPostExecute parses the same text again either way.
                if (respuesta != null && respuesta.getRespuesta() != null) {

                    data = new JSONObject(respuesta.getRespuesta());
                    // Prints the parsed object to standard output for debugging.
                    System.out.println("=====>"+data);
                }

            } catch (Exception e) {
            }

            // Returns getRequest's result unchanged, even when parsing failed, so onPostExecute
            // decides what to show.
            return respuesta;
        }

        @Override
        protected void onPostExecute(RequestVista respuesta) {

            // Clears the guard first so the user can submit again even if parsing below throws.
            createUserTaks = null;
            try {
                if (respuesta != null && respuesta.getRespuesta() != null) {

                    // Parses the reply again on the UI thread; the object must hold descTransacion
                    // and resultado, and a missing key raises JSONException, which skips the
                    // dialog.
                    data = new JSONObject(respuesta.getRespuesta());
                    showDialogResutadlcreacion(CreateUser.this, data.getString("descTransacion"), data.getBoolean("resultado"));

                } else {
                    // No reply text, after a timeout, an HTTP code above 400 or another failure:
                    // data is cleared and no dialog is shown.
                    data = null;
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // Always brings the form back and hides progress, whether or not a dialog was shown or
            // parsing failed.
            mostrarBarraprogreso(false);
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute when the task is cancelled; it does the same guard
            // reset and form restore so the screen stays usable.
            createUserTaks = null;
            mostrarBarraprogreso(false);
        }
    }
}
