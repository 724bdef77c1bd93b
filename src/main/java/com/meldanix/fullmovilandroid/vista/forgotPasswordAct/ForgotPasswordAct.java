/*
 * Runs a two-step password reset screen. The user types a username and presses continue, which
 * asks the presenter for an OTP code. When the presenter reports the code was sent, the username
 * panel is swapped for a panel with two new-password fields and an OTP field. Those values are
 * checked locally and then handed to the presenter. The presenter answers through the view
 * callbacks, each of which updates the UI on the main thread. The status field records which panel
 * is showing, so the back button can return to the username step.
 */
package com.meldanix.fullmovilandroid.vista.forgotPasswordAct;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.meldanix.fullmovilandroid.R;
import com.meldanix.fullmovilandroid.base.BaseActivity;

/**
 * Acts as the view for ForgotPasswordPresenter, and BaseActivity supplies the presenter field
 * through createPresenter.
 */
public class ForgotPasswordAct extends BaseActivity<ForgotPasswordPresenter> implements View.OnClickListener, ForgotPasswordView {

    private ProgressBar mProgressBar;
    private RelativeLayout progress_barBackground;
    private Dialog dialog;

    /**
     * Holds the last non-empty username typed, because the watcher only assigns it while the field
     * has text.
     */
    private String mUserName = "";
    private String mNewPassword1 = "";
    private String mNewPassword2 = "";
    private String mOtpCode = "";
    /**
     * status holds USER_INPUT or USER_NEWPASS and is read by onBackPressed; counter goes up once
     * per userNotExist callback.
     */
    private int counter = 0, status=0;


    private EditText userNameEt;
    private EditText new_password_1,new_password_2,otpEt;

    private TextView wrongUserNameTv;

    private Button continueBtn,sendNewPassBtn;
    private ConstraintLayout userNameCl,newPasswordCl;
    final int USER_INPUT = 0,USER_NEWPASS = 1;

    @Override
    protected ForgotPasswordPresenter createPresenter(Context mContext) {
        // The presenter gets this activity as its view and an interactor built from the given
        // context.
        return new ForgotPasswordPresenter(this, new ForgotPasswordInteractor(mContext));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, or every lookup below returns
        // null.
        setContentView(R.layout.forgot_password_form);
        userNameEt = (EditText) findViewById(R.id.userNameEt);
        wrongUserNameTv = (TextView) findViewById(R.id.wrongUserNameTv);

        continueBtn = (Button) findViewById(R.id.continueBtn);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        progress_barBackground = (RelativeLayout) findViewById(R.id.progress_barBackground);
        userNameCl = (ConstraintLayout) findViewById(R.id.userNameCl);
        newPasswordCl = (ConstraintLayout) findViewById(R.id.newPasswordCl);
        sendNewPassBtn = (Button) findViewById(R.id.sendNewPassBtn);
        new_password_1 = (EditText) findViewById(R.id.new_password_1);
        new_password_2 = (EditText) findViewById(R.id.new_password_2);
        otpEt = (EditText) findViewById(R.id.otpEt);


        this.initialize();
        // The watcher only fires on text changes, so the initially empty field would otherwise
        // leave the button in its layout-defined state.
        this.disableContinueBtn();
    }

    private void initialize() {
        this.userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. Any non-empty text, even a single space, enables
                // continue and becomes mUserName.
                if (!userNameEt.getText().toString().isEmpty()) {
                    mUserName = userNameEt.getText().toString();
                    enableContinueBtn();
                } else {
                    disableContinueBtn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




        // Filters run in array order: the custom filter keeps only inputs made entirely of letters
        // and digits, then LengthFilter caps the field at 15 characters.
        new_password_1.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        // An empty source means characters are being removed, so the edit passes
                        // through unchanged.
                        if (source.equals("")) { // for backspace
                            return source;
                        }

                        // The whole inserted chunk must match, so pasting "ab-c" inserts nothing
                        // at all rather than "abc".
                        if (source.toString().matches("[A-Za-z0-9]+")) {
                            return source;
                        }

                        return "";
                    }
                },
                new InputFilter.LengthFilter(15)
        });

        new_password_2.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        if (source.equals("")) { // for backspace
                            return source;
                        }

                        if (source.toString().matches("[A-Za-z0-9]+")) {
                            return source;
                        }

                        return "";
                    }
                },
                new InputFilter.LengthFilter(15)
        });

        // Same alphanumeric rule as the password fields, but capped at 6 characters to fit the OTP
        // length checked in validatePasswords.
        otpEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                        if (source.equals("")) { // for backspace
                            return source;
                        }

                        if (source.toString().matches("[A-Za-z0-9]+")) {
                            return source;
                        }

                        return "";
                    }
                },
                new InputFilter.LengthFilter(6)
        });



        this.continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUserName is never reset to empty, so this guard only stops the click while
                // mUserName still has its initial value.
                if (!mUserName.isEmpty()) {
                    presenter.requestOTPCode(mUserName);
                    wrongUserNameTv.setVisibility(View.GONE);
                    hideSoftKeyBoard();
                }
            }
        });

        // No field values are read here; validatePasswords reads them all at the moment of the
        // click.
        sendNewPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePasswords();
            }
        });


    }

    /**
     * Checks run in order: the passwords must match first, then the OTP must be exactly 6
     * characters. For example, an OTP of "12345" shows the 6-digit toast and nothing is sent.
     * Because the filter caps the OTP at 6, only shorter codes fail this check.
     */
    private void validatePasswords(){
        //verificamos que las claves ingresadas sean iguales
        if (checkIfBothMatch()){

            mNewPassword1 = new_password_1.getText().toString();
            mNewPassword2 = new_password_2.getText().toString();

            if (otpEt.getText().toString().length() == 6){
                mOtpCode = otpEt.getText().toString();
                presenter.setNewPasswordAndCheckOtp(mUserName,mNewPassword1, mNewPassword2,mOtpCode);
            }else{
                Toast.makeText(this, "El codigo OTP debe ser de 6 digitos",Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Only the first field is tested for emptiness. If it is non-empty and equals the second
     * field, the second is non-empty too, so an empty second field falls into the mismatch toast.
     */
    private boolean checkIfBothMatch() {
        if (new_password_1.getText().toString().isEmpty()) {
            Toast.makeText(this, "Los campos de nueva contraseña no deben estar vacios",Toast.LENGTH_SHORT).show();
            return false;
        }else if (new_password_1.getText().toString().equals(new_password_2.getText().toString())){
            return true;
        }else{
            Toast.makeText(this, "Los campos de nueva contraseña no coinciden",Toast.LENGTH_SHORT).show();
            return false;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears any leftover loading overlay and the untouchable window flag whenever the screen
        // returns to the foreground.
        hideLoading();
        hideSoftKeyBoard();
    }

    private void hideSoftKeyBoard(){
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus returns null; the resulting exception is
            // caught and only printed.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Sets both enabled and clickable, and swaps the background and text colour, so the look
     * matches the state; disableContinueBtn mirrors it.
     */
    public void enableContinueBtn() {
        this.continueBtn.setEnabled(true);
        this.continueBtn.setClickable(true);
        this.continueBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_valid_button_rounded_corner));
        this.continueBtn.setTextColor(getResources().getColor(R.color.fondo_componentes_blanco));
    }

    public void disableContinueBtn() {
        this.continueBtn.setEnabled(false);
        this.continueBtn.setClickable(false);
        this.continueBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.rectangle_lightwhite_rounded_corner));
        this.continueBtn.setTextColor(getResources().getColor(R.color.buttonText));
    }

    @Override
    public void showLoading() {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so this is callable from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    progress_barBackground.setVisibility(View.VISIBLE);
                    continueBtn.setText(R.string.loading);

                    // FLAG_NOT_TOUCHABLE makes the window ignore all touches while loading.
                    // hideLoading must clear it, or the screen stays unresponsive.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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
                    // Restores the label that showLoading replaced with the loading text.
                    continueBtn.setText(R.string.continuar);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
            }
        });
    }


    @Override
    public void showError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Called from within the UI-thread block, so the nested runOnUiThread in
                // hideLoading runs immediately, before the toast is shown.
                hideLoading();
                Toast.makeText(ForgotPasswordAct.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void userNotExist() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // The same TextView is reused by wrongOtpCode for a different message, so the text
                // is set each time it is shown.
                wrongUserNameTv.setVisibility(View.VISIBLE);
                wrongUserNameTv.setText(getResources().getString(R.string.verify_username));
                counter++;
            }
        });
    }

    @Override
    public void showSuccessPasswordChange() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Returns early while a dialog is already visible, so repeated success
                    // callbacks do not stack dialogs.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            return;
                        }
                    }

                    dialog = new Dialog(ForgotPasswordAct.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.success_password_change);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Not cancelable, so back or an outside touch cannot close it; only the accept
                    // button ends the flow.
                    dialog.setCancelable(false);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    Button btnAceptar = (Button) dialog.findViewById(R.id.btn_aceptar);

                    btnAceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Shows the loading overlay and blocks touches before dismissing and
                            // finishing, so nothing else can be tapped while the activity closes.
                            showLoading();
                            dialog.dismiss();
                            finish();
                        }
                    });


                    dialog.show();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void showCodeSentToUser() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                userNameCl.setVisibility(View.GONE);
                newPasswordCl.setVisibility(View.VISIBLE);
                // Recording the new step lets onBackPressed return to the username panel instead
                // of leaving the activity.
                status = USER_NEWPASS;
                Toast.makeText(ForgotPasswordAct.this, getResources().getString(R.string.codeSent), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void wrongOtpCode() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A rejected OTP sends the user back to the username step and clears the username,
                // both passwords and the code. Clearing userNameEt fires the watcher, which
                // disables continue again.
                newPasswordCl.setVisibility(View.GONE);
                userNameEt.setText("");
                userNameEt.setHint("Username");
                userNameCl.setVisibility(View.VISIBLE);
                status = USER_INPUT;
                wrongUserNameTv.setVisibility(View.VISIBLE);
                // Reuses the username error label to explain why the flow restarted.
                wrongUserNameTv.setText("Error de autorización, OTP inválido. Intenta nuevamente");
                new_password_1.setText("");
                new_password_1.setHint(getResources().getString(R.string.new_password));
                new_password_2.setText("");
                new_password_2.setHint(getResources().getString(R.string.confirm_password));
                otpEt.setText("");
                otpEt.setHint("Code");
                hideLoading();
                hideSoftKeyBoard();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // In the new-password step, back returns to the username panel and clears the username,
        // but unlike wrongOtpCode it leaves the password and OTP fields filled. Only the username
        // step closes the activity.
        if (status == USER_NEWPASS){
            newPasswordCl.setVisibility(View.GONE);
            userNameEt.setText("");
            userNameEt.setHint("Username");
            userNameCl.setVisibility(View.VISIBLE);
            status=USER_INPUT;
            hideLoading();
            hideSoftKeyBoard();
        }else{
            super.onBackPressed();
        }
    }

}
