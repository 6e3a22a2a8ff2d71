/*
 * When the dialog's OK button is clicked, closes the dialog and asks for permissions if any of the
 * login activity's required permissions is missing.
 */
package ui.listeners;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rallato.driver.activity.LoginActivity;

/**
 * Dismisses the dialog and requests the permissions that are not yet granted.
 */
public class DialogOkListener implements View.OnClickListener {

    public final LoginActivity activity;
    public final Dialog dialog;

    public DialogOkListener(LoginActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismiss the dialog
        dialog.dismiss();

        // Check whether every required permission is already granted
        boolean goAhead = true;
        // Below Android M, permissions are granted at install, so the check is skipped and goAhead
        // stays true, and a null array is skipped as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.requiredPermissions != null) {
            for (String per : activity.requiredPermissions) {
                if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
                    goAhead = false;
                    // One missing permission is enough, so the loop stops there.
                    break;
                }
            }
        }

        if (!goAhead) {
            // Request the permissions
            ActivityCompat.requestPermissions(
                    activity,
                    activity.requiredPermissions,
                    1);
        }
    }
}
