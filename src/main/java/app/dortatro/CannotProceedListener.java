/*
 * A dialog button handler: on a press it dismisses the dialog first, then shows the
 * location-needed toast through AppUtils using the stored context.
 */
package app.dortatro;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import util.AppUtils;

/**
 * Closes the location prompt and says that location is needed.
 */
public class CannotProceedListener implements DialogInterface.OnClickListener {

    public final Fragment fragment;
    /**
     * Used only for the toast, so it must still be usable when the button is pressed.
     */
    public final Context context;

    public CannotProceedListener(Fragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppUtils.showToast(context, "Location is needed to proceed");
    }
}
