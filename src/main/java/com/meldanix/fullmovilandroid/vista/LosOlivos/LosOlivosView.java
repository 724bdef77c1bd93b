/*
 * Extends BaseView with a callback that sets operator text and one that shows a success dialog
 * carrying an integer balance.
 */
package com.meldanix.fullmovilandroid.vista.LosOlivos;

import com.meldanix.fullmovilandroid.base.BaseView;

public interface LosOlivosView extends BaseView {

    void setOperadorTexto(String operador);

    void showSuccesDialog(String Subtitulo, int saldoNuevo);

}
