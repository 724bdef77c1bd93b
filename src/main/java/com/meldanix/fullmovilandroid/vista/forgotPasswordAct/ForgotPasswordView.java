/*
 * Outcomes of the password-reset flow that the presenter can show, in addition to those of
 * BaseView.
 */
package com.meldanix.fullmovilandroid.vista.forgotPasswordAct;

import com.meldanix.fullmovilandroid.base.BaseView;

public interface ForgotPasswordView extends BaseView {
    void userNotExist();
    void showSuccessPasswordChange();

    void showCodeSentToUser();

    void wrongOtpCode();
}
