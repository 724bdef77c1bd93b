/*
 * Screen contract the presenter drives, adding plan-value display and a success dialog with
 * message and balance.
 */
package com.meldanix.fullmovilandroid.vista.segurosColpatria;

import com.meldanix.fullmovilandroid.base.BaseView;

public interface SegurosColpatriaView extends BaseView {
    public void setPlanValue(int value);
    public void showSuccesDialog(String mensaje,int saldoNuevo);
}
