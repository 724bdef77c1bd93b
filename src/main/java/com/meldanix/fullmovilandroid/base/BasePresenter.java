/*
 * Abstract base for presenters: empty lifecycle hooks that mirror activity callbacks, so a
 * subclass overrides only the ones it needs.
 */
package com.meldanix.fullmovilandroid.base;

import android.content.Intent;
import android.os.Bundle;

public abstract class BasePresenter {

    protected BasePresenter() {
    }

    /**
     * Each hook is package-private, so only classes in this package can call or override it.
     */
    void onCreate(Bundle savedInstanceState) {
        // no-op
    }

    void onPause() {
        // no-op
    }

    void onResume() {
        // no-op
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no-op
    }

    void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // no-op
    }


    void onDestroy() {
        // no-op
    }

    void onSaveInstanceState(Bundle outState) {
        // no-op
    }
}
