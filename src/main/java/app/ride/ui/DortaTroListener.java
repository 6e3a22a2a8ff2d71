/*
 * Handles a tap on a ride-share row's accept button: it sends the ride's crn with case_value 51
 * through the host HomeActivity, then opens a DortaTroFragment whose arguments carry that ride's
 * customer and address details.
 */
package app.ride.ui;

import android.os.Bundle;
import android.view.View;

import com.rallato.driver.activity.HomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.dortatro.DortaTroFragment;
import model.RideShare;

public class DortaTroListener implements View.OnClickListener {

    public final RideShareAdapter adapter;
    public final RideShare item;

    public DortaTroListener(RideShareAdapter adapter, RideShare item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be a HomeActivity, or this cast throws ClassCastException.
        HomeActivity activity = (HomeActivity) adapter.context;

        JSONObject obj = new JSONObject();
        // A JSONException here is only printed, so the message is still sent with whatever fields
        // were put before it.
        try {
            obj.put("crn",item.crn);
            obj.put("case_value",51);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.sendDataWithProgress(obj.toString());

        Bundle bundle = new Bundle();
        bundle.putString("CRN", item.crn);
        bundle.putString("MOBILE_NO", item.mobile);
        bundle.putString("CUSTOMER_ID", item.customerId);
        bundle.putString("CUST_IMG", item.customerImage);
        bundle.putString("PICK_UP_AREA", item.pickupAddress);
        bundle.putString("Ride_share","1");
        bundle.putString("arg_out_drop_area", item.dropAddress);
        bundle.putString("arg_out_pick_up_loc", item.pickupCoordinates);
        bundle.putString("arg_out_customer_name", item.customerName);

        DortaTroFragment dortaTroFrag = new DortaTroFragment();
        dortaTroFrag.setArguments(bundle);
        if (adapter.context != null) {
            activity.replaceFragment(dortaTroFrag, "DortaTro", false);
        }
    }
}
