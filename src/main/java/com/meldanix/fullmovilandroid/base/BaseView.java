/*
 * Contract a screen implements to toggle a loading indicator and show error text.
 */
package com.meldanix.fullmovilandroid.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError(String text);
}
