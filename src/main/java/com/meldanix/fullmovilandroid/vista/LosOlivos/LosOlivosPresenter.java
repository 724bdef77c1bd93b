/*
 * Connects the view and the interactor: user actions show the loading indicator where they need it
 * and start an interactor task with this presenter as the callback. Each callback hides loading
 * before passing text, an error or the new balance to the view.
 */
package com.meldanix.fullmovilandroid.vista.LosOlivos;

import com.meldanix.fullmovilandroid.base.BasePresenter;

public class LosOlivosPresenter extends BasePresenter implements LosOlivosInteractor.ViewCommands{
    private LosOlivosView view;
    private LosOlivosInteractor interactor;

    public LosOlivosPresenter(LosOlivosView view, LosOlivosInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    public void fetchPolicyValue(int id_operador, String usuario, String password) {
        view.showLoading();
        interactor.fetchPolicyValue(id_operador, usuario, password, this);
    }
    public void sendActivationCode(String usuario, String password, int id_operador, String telefono, int codigo_valor, int valor, String documento_tomador) {
        view.showLoading();
        interactor.confirmActivationCode(usuario, password, id_operador, telefono, codigo_valor, valor, documento_tomador, this);
    }

    /**
     * Shows no loading indicator; ConfirmOpening calls back only on a non-200 status.
     */
    public void sendOpeningConfirmation(String usuario, String password) {
        interactor.sendOpeningConfirm(usuario, password, this);
    }

    /**
     * Every callback hides loading first; these may arrive on the interactor's background thread.
     */
    @Override
    public void mShowError(String error) {
        view.hideLoading();
        view.showError(error);
    }

    @Override
    public void setOperadorTexto(String texto) {
        view.hideLoading();
        view.setOperadorTexto(texto);
    }

    @Override
    public void showSuccessPolicyPurchase(String texto, int saldoNuevo) {
        view.hideLoading();
        view.showSuccesDialog(texto, saldoNuevo);
    }
}
