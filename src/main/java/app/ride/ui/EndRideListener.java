/*
 * Handles a tap on a ride-share row's drop-ride button: it sends the ride's crn with case_value 7
 * through the host HomeActivity, then swaps in a new EndRideFragment that gets no arguments.
 */
package app.ride.ui;

import android.view.View;

import com.rallato.driver.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.dortatro.EndRideFragment;
import model.RideShare;

public class EndRideListener implements View.OnClickListener {

    public final RideShareAdapter adapter;
    public final RideShare item;

    public EndRideListener(RideShareAdapter adapter, RideShare item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        HomeActivity activity = (HomeActivity) adapter.context;

        EndRideFragment endRideFragment = new EndRideFragment();

        // As in the accept path, a JSONException is only printed and the message is still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("crn",item.crn);
            obj.put("case_value",7);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.sendDataWithProgress(obj.toString());
        activity.replaceFragment(endRideFragment, "EndRide", false);
    }
}
