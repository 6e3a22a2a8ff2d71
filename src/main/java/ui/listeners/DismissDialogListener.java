/*
 * Dialog button handler that closes the dialog whichever button was pressed; the activity passed
 * in is not kept.
 */
package ui.listeners;

import android.content.DialogInterface;

import com.rallato.driver.activity.HomeActivity;

public class DismissDialogListener  implements DialogInterface.OnClickListener {

    public DismissDialogListener(HomeActivity homeActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
