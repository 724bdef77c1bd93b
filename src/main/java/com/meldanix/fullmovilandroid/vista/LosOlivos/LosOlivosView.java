package com.meldanix.fullmovilandroid.vista.LosOlivos;

import com.meldanix.fullmovilandroid.base.BaseView;

public interface LosOlivosView extends BaseView {

    void setOperadorTexto(String operador);

    /**
     * The int argument is passed through by the caller as given; its meaning is set by the
     * implementing view.
     */
    void showSuccesDialog(String Subtitulo, int activity);

}
