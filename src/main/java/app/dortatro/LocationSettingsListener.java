/*
 * A dialog button handler that starts the system location-settings screen from the stored context,
 * so the driver can turn location on.
 */
package app.dortatro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Opens the system location settings.
 */
public class LocationSettingsListener implements DialogInterface.OnClickListener {

    public final Fragment fragment;
    /**
     * Used to start the settings activity.
     */
    public final Context context;

    public LocationSettingsListener(Fragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
