/*
 * Mediates a policy purchase between a view and an interactor. Two request methods show the
 * loading indicator and then hand their arguments to the interactor, passing this presenter as the
 * callback. The interactor reports back through three callbacks, each of which hides the loading
 * indicator before passing an error, the plan value, or a success message with a balance on to the
 * view.
 */
package com.meldanix.fullmovilandroid.vista.segurosColpatria;

import com.meldanix.fullmovilandroid.base.BasePresenter;

public class SegurosColpatriaPresenter extends BasePresenter implements SegurosColpatriaInteractor.ViewCommands {

    private SegurosColpatriaView view;
    private SegurosColpatriaInteractor interactor;


    public SegurosColpatriaPresenter(SegurosColpatriaView view, SegurosColpatriaInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    public void fetchPolicyValue(int id_operador, String usuario, String clave){
        view.showLoading();
        interactor.fetchPolicyValue(id_operador, usuario,clave,this);
    }

    public void sendActivationCode(String usuario, String clave, int id_operador,
            String telefono, int codigo_valor, int valor, String documento_tomador) {
        view.showLoading();
        interactor.confirmActivationCode(usuario, clave, id_operador, telefono, codigo_valor, valor, documento_tomador, this);
    }

    /**
     * Unlike the other requests this does not show the loading indicator, yet any callback it
     * triggers still calls hideLoading.
     */
    public void  sendOpeningConfirmation(String usuario,String clave){
        interactor.sendOpeningConfirm(usuario, clave, this);
    }

    @Override
    public void mShowError(String msgError) {
        view.hideLoading();
        view.showError(msgError);
    }

    @Override
    public void setPolicyValue(int value) {
        view.hideLoading();
        view.setPlanValue(value);
    }

    @Override
    public void showSuccessPolicyPurchase(String message, int balance) {
        view.hideLoading();
        view.showSuccesDialog(message, balance);
    }
}
