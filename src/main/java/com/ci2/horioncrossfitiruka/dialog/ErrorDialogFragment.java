/*
 * Shows an error as an alert dialog whose title is a string resource id and whose body is a
 * literal message, with one OK button that closes it. Callers build it through newInstance, which
 * puts both values in the argument bundle so onCreateDialog can read them back each time the
 * dialog is built.
 */
package com.ci2.horioncrossfitiruka.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.ci2.horioncrossfitiruka.R;

public class ErrorDialogFragment extends DialogFragment {

    public static ErrorDialogFragment newInstance(int titleId, String message) {
        ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putInt("titleId", titleId);
        args.putString("message", message);
        errorDialogFragment.setArguments(args);
        return errorDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reading from the arguments rather than fields lets the framework rebuild the dialog
        // after recreation; getArguments() is null when the fragment was not made by newInstance.
        int titleId = getArguments().getInt("titleId");
        String message = getArguments().getString("message");

        return new AlertDialog.Builder(getActivity())
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

}
