/*
 * Lists the driver's past rides and reacts to live driver messages. onCreateView posts the driver
 * id to the ride history endpoint. Its reply reaches onRequestSuccess, which turns the "past"
 * array into Booking objects in rides and hands them to RideListAdapter, or shows the empty-state
 * layout instead. onResponse handles messages chosen by their "key": a driver_response dismisses
 * the driver search dialog, shows its message and removes the matching ride, while socket connect
 * and disconnect messages write keyDuty into the session preferences. onAttach must run first,
 * since onCreateView reads the stored context.
 */
package app.dortatro;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.ride.ui.RideListAdapter;
import com.loopj.android.http.RequestParams;
import listener.ActionListener;
import listener.ActiveResponseListener;
import listener.ApiResponseListener;
import model.ApiResponse;
import model.Booking;
import network.RequestSender;
import session.SessionProvider;
import util.AppUtils;
import util.SessionManager;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRidesFragment extends Fragment implements ActiveResponseListener, ApiResponseListener, ActionListener {

    public ListView listView;
    public LinearLayout linearLayout;
    public Context context;
    /**
     * Set in onCreateView from the attached context and used later by onResponse to write keyDuty,
     * so onResponse relies on onCreateView having run.
     */
    public SessionManager sessionManager;

    /**
     * Filled by onRequestSuccess and shortened by onResponse; it is the list the adapter is built
     * from at the end of a successful parse.
     */
    public ArrayList<Booking> rides = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Removes whatever views the host container already holds before this fragment's view is
        // inflated for it.
        container.removeAllViews();
        sessionManager = SessionProvider.getSession(context);
        HomeActivity activity = (HomeActivity) getActivity();
        activity.titleView.setText("Your rides");
        activity.navigationView.setCheckedItem(R.id.nav_my_rides);

        View v = inflater.inflate(R.layout.fragment_my_rides, container, false);
        listView = (ListView) v.findViewById(R.id.listview);
        linearLayout = (LinearLayout) v.findViewById(R.id.noDataLlyt);
        // A second session lookup, through the activity, hides the field inside this method and is
        // used only to read the driver id.
        SessionManager sessionManager = SessionProvider.getSession(getActivity());
        RequestSender requestSender = new RequestSender(getActivity(), this);
        RequestParams requestParams = new RequestParams();

        // The driver id is read from the "customer_id" preference; when it is missing an empty
        // string is sent.
        requestParams.put("driver_id", sessionManager.preferences.getString("customer_id",""));

        // Message type 1 tags this request; the reply arrives in onRequestSuccess.
        requestSender.post("https://app.example/driverapi/driver_History", requestParams, 1);
        return v;
    }

    @Override
    public void onRequestSuccess(String response, int messageType) throws JSONException {
        Log.e("Hello", "getResponse: "+response);

        JSONObject jObj = new JSONObject(response);
        // status is compared as the string "true"; any other value leaves rides and the views
        // unchanged.
        if (jObj.getString("status").equals("true")) {
            JSONArray past = jObj.getJSONArray("past");
            if (past.length() > 0) {
                // Cleared first, so a view made again shows each ride once.
                rides.clear();
                for (int i = 0; i < past.length(); i++) {
                    JSONObject object = past.getJSONObject(i);
                    Booking booking = new Booking();
                    // Each field read with getString is required: a missing key throws
                    // JSONException and stops the parse, leaving rides partly filled and the
                    // adapter not replaced.
                    booking.crn = object.getString("order_id");
                    booking.customerId = object.getString("customer_id");
                    booking.baseFare = object.getString("final_fare");
                    booking.dropAddress = object.getString("drop_area_name");
                    booking.pickAddress = object.getString("pickup_area_name");
                    booking.pickUpLocation = object.getString("pickup_coordinates");
                    booking.status = object.getString("order_status");
                    booking.customerName = object.getString("customer_name");
                    booking.mobileNo = object.getString("customer_mobile");
                    booking.createdOn = object.getString("created_on");
                    booking.customerImage = object.getString("customer_image");
                    booking.tollCharge = object.getString("toll_charge");
                    // Only a rental_booking value of exactly "1" marks a rental; any other value,
                    // or no such key, gives a regular booking.
                    if (object.has("rental_booking")) {
                        if (object.getString("rental_booking").equals("1")) {
                            booking.rideType = "Rental Booking";
                        } else {
                            booking.rideType = "Regular Booking";
                        }
                    } else {
                        booking.rideType = "Regular Booking";
                    }

                    booking.totalAmount = object.getString("total_fare");
                    booking.dropTime = object.getString("drop_date_time");
                    booking.pickTime = object.getString("pickup_date_time");
                    booking.totalDistance = object.getString("total_distance_traveled");
                    booking.totalTime = object.getString("total_time_traveled");
                    booking.payType = object.getString("payment_type");
                    booking.tax = object.getString("total_tax");
                    booking.companyCommission = object.getString("total_company_commission");
                    booking.driverCommission = object.getString("total_driver_commission");
                    booking.amountPaidByWallet = object.getString("wallet_amount_paid");
                    booking.amountPaidByCash = object.getString("cash_amount_paid");
                    booking.rideStartTime = object.getString("ride_start_time");
                    // The two estimate fields are optional; when absent they keep the value a new
                    // Booking starts with.
                    if (object.has("estimated_price")) {
                        booking.estimatedPrice = object.getString("estimated_price");
                    }
                    if (object.has("estimated_distance")) {
                        booking.estimatedDistance = object.getString("estimated_distance");
                    }
                    rides.add(booking);
                }
                // A new adapter is built on each successful reply rather than updating an existing
                // one.
                listView.setAdapter(new RideListAdapter(getActivity(), rides));
            } else {
                // An empty "past" array hides the list and shows the no-data layout; rides is not
                // cleared in this branch.
                listView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResponse(String response) {
        Log.e("Hello", "parseResponse: MyRides"+response);


        // A null message is ignored, and a message without "key" or with a malformed body ends in
        // the caught JSONException; keys other than the four below do nothing.
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);



                switch(object.getString("key")){
                    case "driver_response":
                        if (object.has("response")) {

                            JSONObject jsonObject = object.getJSONObject("response");
                            // Skips all UI work when the fragment has no activity or is being
                            // removed, since both the dialog lookup and the alert need the
                            // activity.
                            if (getActivity() != null && !isRemoving()) {
                                if (getActivity() != null) {
                                    // The driver search dialog is found by its tag and dismissed
                                    // only if it is currently showing as a dialog.
                                    androidx.fragment.app.DialogFragment confirmBookingDialog = (androidx.fragment.app.DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("DriverSearchDialog");
                                    if (confirmBookingDialog != null) {
                                        if (confirmBookingDialog.getShowsDialog()) {
                                            confirmBookingDialog.dismiss();
                                        }
                                    } else {
                                        Log.e("dialogFragStatus", "coming null in confirm booking");
                                    }
                                } else {
                                    Log.e("Dialog", "unable to dismiss dialog activity is null");
                                }
                                AppUtils.showAlert(getActivity(), jsonObject.getString("message"), "Alert Dialog");

                                // Drop the ride the response refers to from the list
                                if(listView != null && rides != null && rides.size() > 0){
                                    RideListAdapter adapter = (RideListAdapter) listView.getAdapter();
                                    if(adapter != null){
                                        for(int i = 0; i< rides.size(); i++){
                                            // Only the first ride whose crn matches the response's
                                            // crn is removed; the break also ends the loop right
                                            // after remove shifts the later indices.
                                            if(rides.get(i).crn.equals(jsonObject.getString("crn"))){
                                                rides.remove(i);
                                                adapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;

                    case "disconnect":
                        // "disconnect" and "socket_disconnected" both store keyDuty "0", and
                        // "socket_connected" stores "1"; commit writes synchronously before the
                        // switch ends.
                        sessionManager.editor.putString("keyDuty", "0");
                        sessionManager.editor.commit();
                        break;

                    case "socket_connected":
                        sessionManager.editor.putString("keyDuty", "1");
                        sessionManager.editor.commit();
                        break;

                    case "socket_disconnected":
                        sessionManager.editor.putString("keyDuty", "0");
                        sessionManager.editor.commit();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponseParsed(ApiResponse apiResponse, int position) {

    }

    @Override
    public void onRequestFailure(int position) {
        // The failure status is shown by AppUtils, which takes the status and the activity.
        AppUtils.showErrorMessage(position, getActivity());
    }


}
