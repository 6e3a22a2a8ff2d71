/*
 * Shows the fare, distance, time and payment type from a ride_completed socket message. The
 * message may come before or after the views exist. It is always stored in rideResponse. It is
 * drawn at once if the views are built, or later from onViewCreated otherwise. Done replaces this
 * screen with DashboardFragment.
 */
package app.dortatro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;

import listener.ActiveResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the bill of the ride just ended; Done returns to the duty screen.
 */
public class RideCompletedFragment extends Fragment implements ActiveResponseListener {

    /**
     * The raw ride_completed message, kept so the bill can be drawn once the views exist.
     */
    public String rideResponse;
    public CustomTextView totalFareView, distanceView, timeView, paymentTypeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).titleView.setText("Ride Completed");
        View view = inflater.inflate(R.layout.fragment_ride_completed, container, false);
        totalFareView = (CustomTextView) view.findViewById(R.id.txt_total_fare);
        distanceView = (CustomTextView) view.findViewById(R.id.txt_distance);
        timeView = (CustomTextView) view.findViewById(R.id.txt_time);
        paymentTypeView = (CustomTextView) view.findViewById(R.id.txt_payment_type);
        view.findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity) getActivity()).replaceFragment(new DashboardFragment(), "DashboardFragment", false);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a message that arrived before onCreateView, when the views were still null.
        if (rideResponse != null) {
            showBill();
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            // Messages with any other key are ignored and keep any stored bill.
            if (new JSONObject(response).getString("key").equals("ride_completed")) {
                rideResponse = response;
                // If the views are not built yet, drawing waits for onViewCreated.
                if (totalFareView != null) {
                    showBill();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showBill() {
        try {
            // Each field is set in turn; for example total_distance_traveled "8.5" shows
            // "Distance: 8.5 km". A missing key stops at that line and leaves the earlier fields
            // already set.
            JSONObject bill = new JSONObject(rideResponse).getJSONObject("response");
            totalFareView.setText("Total Fare: " + bill.getString("total_fare"));
            distanceView.setText("Distance: " + bill.getString("total_distance_traveled") + " km");
            timeView.setText("Time: " + bill.getString("total_time_traveled") + " min");
            paymentTypeView.setText("Payment: " + bill.getString("payment_type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
