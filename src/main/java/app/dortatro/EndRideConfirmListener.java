package app.dortatro;

import android.content.DialogInterface;

/**
 * "Ok" of the End Ride alert: ends the ride.
 */
public class EndRideConfirmListener implements DialogInterface.OnClickListener {

    public final EndRideFragment fragment;

    public EndRideConfirmListener(EndRideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked. Any click this listener is set on ends the ride.
        fragment.submitRideDetails();
    }
}
