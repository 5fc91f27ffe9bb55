/*
 * Shows a progress dialog whose message is a string resource id passed in through newInstance and
 * kept in the argument bundle.
 */
package com.ci2.horioncrossfitiruka.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment newInstance(int msgId) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("msgId", msgId);
        progressDialogFragment.setArguments(args);
        return progressDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int msgId = getArguments().getInt("msgId");
        ProgressDialog dialog = new ProgressDialog(getActivity());
        // The id is turned into text against the host activity's resources each time the dialog is
        // built, so it must name a string resource.
        dialog.setMessage(getActivity().getResources().getString(msgId));
        return dialog;
    }

}
