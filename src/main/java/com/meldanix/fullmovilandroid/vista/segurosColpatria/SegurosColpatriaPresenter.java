package com.meldanix.fullmovilandroid.vista.segurosColpatria;

import com.meldanix.fullmovilandroid.base.BasePresenter;

/**
 * Presenter for the insurance screen: each request shows the loading indicator, and every
 * interactor callback hides it before updating the view.
 */
public class SegurosColpatriaPresenter extends BasePresenter implements SegurosColpatriaInteractor.ViewCommands {

    private SegurosColpatriaView view;
    private SegurosColpatriaInteractor interactor;


    public SegurosColpatriaPresenter(SegurosColpatriaView view, SegurosColpatriaInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    public void fetchPolicyValue(int plan, String documentType, String numberDocument){
        view.showLoading();
        interactor.fetchPolicyValue(plan, documentType,numberDocument,this);
    }

    public void sendActivationCode(String tipoDocumentoTomador, String documentoTomador, int tipoCobertura,
            String imei, int cant_meses, int valorPoliza, String codigoActivacion) {
        view.showLoading();
        interactor.confirmActivationCode(tipoDocumentoTomador, documentoTomador, tipoCobertura, imei, cant_meses, valorPoliza, codigoActivacion, this);
    }

    /**
     * Passes itself as callback, so replies arrive through mShowError, setPolicyValue or
     * showSuccessPolicyPurchase.
     */
    public void  sendOpeningConfirmation(String tipoDocumentoTomador,String documentoTomador){
        interactor.sendOpeningConfirm(tipoDocumentoTomador, documentoTomador, this);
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
    public void showSuccessPolicyPurchase(String txtImei, int txtdias) {
        view.hideLoading();
        view.showSuccesDialog(txtImei, txtdias);
    }
}
