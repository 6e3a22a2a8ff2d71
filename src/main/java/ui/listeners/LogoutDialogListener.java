/*
 * When the dialog's button is clicked, first stops the home activity's socket service and then
 * clears its stored session; which button fired is not checked.
 */
package ui.listeners;

import android.content.DialogInterface;

import com.rallato.driver.activity.HomeActivity;

public class LogoutDialogListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public LogoutDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.stopSocketService();
        activity.sessionPrefs.clearSession();
    }
}
