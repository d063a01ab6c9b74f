/*
 * Shows a yes/no alert whose title and message come from the fragment arguments. It reports the
 * choice to the target fragment through onActivityResult with the target request code: RESULT_OK
 * for yes and RESULT_CANCELED for no.
 */
package com.milevia.cavus.hzlnotdefteri.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class EvetHayirDialog extends DialogFragment {

    public static final String ARG_TITLE = "YesNoDialog.Title";
    public static final String ARG_MESSAGE = "YesNoDialog.Message";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // istekte bulunan aktivite için başlığı ve metni al
        Bundle bundle = getArguments();
        // getArguments must return a Bundle here, so the caller has to set one holding ARG_TITLE
        // and ARG_MESSAGE before showing the dialog, or this line throws a NullPointerException.
        String title = bundle.getString(ARG_TITLE);
        String message = bundle.getString(ARG_MESSAGE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    // A target fragment must have been set before showing, since getTargetFragment
                    // is called without a null check. No Intent is passed, so only the result code
                    // tells the caller which button was pressed.
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // evet seçildiğinde
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // hayır seçildiğinde
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                    }
                })
                .create();
    }

}
