/*
 * Links the forgot-password screen to the interactor: each request first shows loading, then
 * passes the presenter itself as the callback, and each callback forwards to the matching view
 * method.
 */
package com.meldanix.fullmovilandroid.vista.forgotPasswordAct;

import com.meldanix.fullmovilandroid.base.BasePresenter;

public class ForgotPasswordPresenter extends BasePresenter implements ForgotPasswordInteractor.ViewCommands {
    private ForgotPasswordView view;
    private ForgotPasswordInteractor interactor;

    public ForgotPasswordPresenter(ForgotPasswordView view, ForgotPasswordInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    public void requestOTPCode(String usuario) {
        view.showLoading();
        interactor.requestOTPCode(usuario, this);
    }

    public void setNewPasswordAndCheckOtp(String usuario, String password1, String password2, String motpCode) {
        view.showLoading();
        interactor.setNewPasswordAndCheckOtp(usuario, password1, password2, motpCode, this);
    }

    /**
     * showError is inherited from BaseView, since ForgotPasswordView does not declare it.
     */
    @Override
    public void mShowError(String message) {
        view.showError(message);
    }

    @Override
    public void userNotExist() {
        view.userNotExist();
    }

    @Override
    public void showSuccessPasswordChange() {
        view.showSuccessPasswordChange();
    }

    /**
     * The interactor's codeSentToUser maps to the view's differently named showCodeSentToUser.
     */
    @Override
    public void codeSentToUser() {
        view.showCodeSentToUser();
    }

    @Override
    public void wrongOtpCode() {
        view.wrongOtpCode();
    }
}
