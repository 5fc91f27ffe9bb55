/*
 * Opens an ErrorDialogFragment through the FragmentManager given by its owner.
 */
package com.ci2.horioncrossfitiruka.controller;

import android.support.v4.app.FragmentManager;

import com.ci2.horioncrossfitiruka.R;
import com.ci2.horioncrossfitiruka.dialog.ErrorDialogFragment;

/**
 * Shows an error to the user by opening an ErrorDialogFragment.
 */
public class ErrorDialogHandler {

    FragmentManager mFragmentManager;

    public ErrorDialogHandler(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public void showError(String errorMessage) {
        // Uses the validationErrors string resource together with the message, under the tag
        // "error".
        ErrorDialogFragment.newInstance(R.string.validationErrors, errorMessage).show(mFragmentManager, "error");

    }
}
