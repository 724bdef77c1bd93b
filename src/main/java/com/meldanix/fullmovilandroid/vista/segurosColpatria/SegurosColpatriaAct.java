/*
 * Screen where a user buys an insurance plan for an operator, keeping the user's document number
 * and phone number. Intent extras supply the operator and the logged-in user, and each onResume
 * asks the presenter for the plan value, which comes back through setPlanValue. The continue
 * button is enabled only when both fields are long enough and the tutorial has been opened. The
 * tutorial is marked as opened from the start if the user's training flag is set; otherwise it is
 * marked when the user taps the tutorial link. Presenter callbacks post their work to the UI
 * thread, and the tutorial web view and the success message share one dialog field.
 */
package com.meldanix.fullmovilandroid.vista.segurosColpatria;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.base.BaseActivity;
import com.meldanix.fullmovilandroid.dao.usuario.V001usuario;
import com.meldanix.fullmovilandroid.utilidad.Constante;
import com.meldanix.fullmovilandroid.vista.panel.MenuActivity;

import java.util.Objects;

public class SegurosColpatriaAct extends BaseActivity<SegurosColpatriaPresenter> implements View.OnClickListener , SegurosColpatriaView {
    /**
     * Replaced in onCreate by the "nombre" extra, which becomes the toolbar title.
     */
    private String nombre_operador = "Seguros";
    private TextView toolbarTitleTv;
    private ImageView ivToolbarBack;
    private EditText docNumberEt;
    private EditText cellphoneNumber;
    private TextView policyValueTv;
    private TextView tutorialTv;
    private TextView ageRangeSegurisimoTv;
    private TextView ageRangeAxaTv;
    private TextView open_warmingTv;
    /**
     * Operator id from the intent, used to pick which age-range label is hidden, which tutorial
     * page opens, and which plan is quoted and sold.
     */
    private int id_operador;
    private Button continueBtnColpatria;
    private ProgressBar mProgressBar;
    private RelativeLayout progress_barBackground;
    private String numero_telefono;
    private String telefono;
    private String operpaquete;
    /**
     * Plan price set by setPlanValue; it stays 0 until the presenter reports it, and it is sent
     * with the activation request.
     */
    private int valor;
    /**
     * Never changed in the shown code, so the activation request always carries 0 here.
     */
    private int codigo_valor = 0;
    private String documento_tomador;
    private Dialog dialog;
    private V001usuario v001usuario;
    /**
     * True once the user has opened the tutorial, either earlier (the user's training flag) or
     * during this screen; the continue button cannot be enabled while it is false.
     */
    private boolean openedLinkFlag = false;
    @Override
    protected SegurosColpatriaPresenter createPresenter(Context context) {
        SegurosColpatriaInteractor interactor = new SegurosColpatriaInteractor();
        interactor.context = context;
        return new SegurosColpatriaPresenter(this, interactor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seguros_colpatria);

        toolbarTitleTv = findViewById(R.id.toolbarTitleTv);
        ivToolbarBack = findViewById(R.id.ivToolbarBack);
        docNumberEt = findViewById(R.id.docNumberEt);
        cellphoneNumber = findViewById(R.id.cellphoneNumber);
        policyValueTv = findViewById(R.id.valueTv);
        tutorialTv = findViewById(R.id.tutorialTv);
        ageRangeSegurisimoTv = findViewById(R.id.ageRangeSegurisimoTv);
        ageRangeAxaTv = findViewById(R.id.ageRangeAxaTv);
        open_warmingTv = findViewById(R.id.open_warmingTv);
        continueBtnColpatria = findViewById(R.id.continueBtnColpatria);
        mProgressBar = findViewById(R.id.progressBar);
        progress_barBackground = findViewById(R.id.progress_barBackground);

        // The launching intent must carry extras; if getExtras returns null, onCreate fails on the
        // first getString.
        Bundle datos = this.getIntent().getExtras();
        nombre_operador = datos.getString("nombre");
        id_operador = datos.getInt("id");
        operpaquete = datos.getString("operpaquete");
        numero_telefono = datos.getString("numero_telefono");
        v001usuario = (V001usuario) getIntent().getExtras().getSerializable(
                "USUARIO_ACTIVO");
        openedLinkFlag = v001usuario.getCapacitacionAxa();

        toolbarTitleTv.setText(nombre_operador);

        initialize();
    }

    private void initialize() {
        continueBtnColpatria.setOnClickListener(this);
        tutorialTv.setOnClickListener(this);
        ivToolbarBack.setOnClickListener(this);

        // Operator 81 hides the Axa age range, and 82 and 83 hide the Segurisimo one; any other id
        // leaves both labels visible.
        switch (id_operador){
            case 81:
                ageRangeAxaTv.setVisibility(View.GONE);
                break;
            case 82:
            case 83:
                ageRangeSegurisimoTv.setVisibility(View.GONE);
                break;

        }

        // Both watchers re-check the button after every edit, so the button tracks the current
        // field lengths.
        docNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnableDisableButton();
            }
        });

        cellphoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEnableDisableButton();
            }
        });

    }

    /**
     * Requires at least 8 characters of document and 10 of phone, plus the opened flag:
     * "3001234567" (10) passes, while a 7-digit document keeps the button disabled. The phone and
     * document fields are captured only when these checks pass, so they hold the last passing
     * values.
     */
    private void checkEnableDisableButton() {
        if(docNumberEt.getText().length() > 7 && cellphoneNumber.getText().length()  > 9 && openedLinkFlag){
            telefono = cellphoneNumber.getText().toString();
            documento_tomador = docNumberEt.getText().toString();
            open_warmingTv.setVisibility(View.GONE);
            enableButton();
        }else{
            disableButton();
            // The warning is managed only for users without prior training; for trained users its
            // visibility is left as it is.
            if(!v001usuario.getCapacitacionAxa()){
                if(!openedLinkFlag){
                    open_warmingTv.setVisibility(View.VISIBLE);
                }else{
                    open_warmingTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so the price is fetched again when the user returns from the
        // tutorial or another screen.
        presenter.fetchPolicyValue(id_operador,v001usuario.getUsuaLogin(), v001usuario.getUsuaClave());
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continueBtnColpatria:
                // Sends the phone and document captured at the last enable, along with the plan
                // value from setPlanValue.
                presenter.sendActivationCode(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave(), id_operador, telefono, codigo_valor, valor, documento_tomador);

                break;

            case R.id.ivToolbarBack:
                onBackPressed();
                break;
            case R.id.tutorialTv:
                // Each of operators 81, 82 and 83 has its own tutorial page, and other ids share a
                // general one.
                switch (id_operador){
                    case 81:
                        mShowWebViewDialog("http://bit.ly/3RM0nh8");
                        break;
                    case 82:
                        mShowWebViewDialog("https://bit.ly/AsisMedi");
                        break;
                    case 83:
                        mShowWebViewDialog("https://bit.ly/AsisDent");
                        break;
                    default:
                        mShowWebViewDialog("https://kimmel.com.co/abc-seguros-axa-colpatria/");
                        break;
                }
                // The confirmation goes to the server only on the first tap. The global Constante
                // flag is also set, and the fields are re-checked so the button can become enabled
                // right away if they are already long enough.
                if(!openedLinkFlag){
                    presenter.sendOpeningConfirmation(v001usuario.getUsuaLogin(), v001usuario.getUsuaClave());
                    openedLinkFlag = true;
                    Constante.openedAxaLink = true;
                    checkEnableDisableButton();
                }

                break;

        }

    }

    /**
     * Grey background and disabled state; enableButton is its counterpart, with a blue background
     * and white text.
     */
    private void disableButton(){
        continueBtnColpatria.setEnabled(false);
        continueBtnColpatria.setClickable(false);
        continueBtnColpatria.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGrayBackground));
        continueBtnColpatria.setTextColor(getResources().getColor(R.color.buttonText));
    }

    private void enableButton(){
        continueBtnColpatria.setEnabled(true);
        continueBtnColpatria.setClickable(true);
        continueBtnColpatria.setBackgroundColor(ContextCompat.getColor(this, R.color.azul));
        continueBtnColpatria.setTextColor(getResources().getColor(R.color.fondo_componentes_blanco));
    }

    @Override
    public void showLoading() {
        // Posted to the UI thread so the presenter can call it from a background thread.
        // FLAG_NOT_TOUCHABLE blocks all touches on the window until hideLoading clears it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    progress_barBackground.setVisibility(View.VISIBLE);

                    continueBtnColpatria.setText(R.string.loading);
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    );
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                    progress_barBackground.setVisibility(View.GONE);
                    continueBtnColpatria.setText(R.string.continuar);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SegurosColpatriaAct.this, msg, Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public void setPlanValue(int valor) {
        runOnUiThread(() -> {
            // Shown as "$" followed by the raw number, for example 15000 becomes "$15000" with no
            // separators. The value is stored for the next activation request.
            policyValueTv.setText("$" + String.valueOf(valor));
            this.valor = valor;
        });
    }



    public void mShowWebViewDialog(String url){
        try{
            runOnUiThread(() -> {

                // If the shared dialog is already showing, the call does nothing, so an open
                // success dialog also blocks the tutorial.
                if (dialog != null && dialog.isShowing()) {
                } else {
                    dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.webview_dialog);

                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    RelativeLayout progress_barBackground = dialog.findViewById(R.id.progress_barBackground_webView);
                    ProgressBar progressBar = dialog.findViewById(R.id.progressBar_webView);
                    Button acceptBtn = dialog.findViewById(R.id.acceptBtn);

                    acceptBtn.setOnClickListener(view -> dialog.dismiss());

                    // The dialog's own spinner stays up until the page finishes loading or reports
                    // an error.
                    progress_barBackground.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    WebView termsWebView = dialog.findViewById(R.id.insuranceTermsWebView);
                    termsWebView.setSaveFromParentEnabled(true);
                    WebSettings webSettings = termsWebView.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setPluginState(WebSettings.PluginState.ON);
                    webSettings.setAllowFileAccess(true);

                    termsWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);

                            progress_barBackground.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }

                        // Followed links are opened through the Google Drive document viewer
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url));
                            // Returning true stops the WebView from loading the tapped address
                            // itself, since the viewer URL has already been loaded in its place.
                            return true;
                        }

                        @Override
                        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                            super.onReceivedError(view, request, error);

                            progress_barBackground.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                    });

                    termsWebView.loadUrl(url);

                    // The dialog is not shown if the activity is already finishing.
                    if(!isFinishing()){
                        dialog.show();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccesDialog(String descTransacion, int saldoNuevo) {
        try{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The new balance is written into the user object before the dialog opens, so
                    // the menu screen receives the updated balance.
                    v001usuario.setUsuaSaldo(saldoNuevo);
                    if (dialog != null && dialog.isShowing()) {
                    } else {
                        dialog = new Dialog(SegurosColpatriaAct.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.success_password_change);
                        TextView bodyTextSucces = dialog.findViewById(R.id.bodyTextSucces);
                        bodyTextSucces.setText(String.valueOf(descTransacion));
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        // The dialog cannot be cancelled, so its accept button is the only way
                        // out. That button shows loading, starts MenuActivity with the updated
                        // user and finishes this screen.
                        dialog.setCancelable(false);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        Button aceptar = dialog.findViewById(R.id.btn_aceptar);
                        aceptar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                dialog.dismiss();
                                Intent i = new Intent(getBaseContext(), MenuActivity.class);
                                i.putExtra("USUARIO_ACTIVO", v001usuario);
                                startActivity(i);
                                finish();
                            }
                        });

                        dialog.show();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back behaviour.
        super.onBackPressed();
    }



}
