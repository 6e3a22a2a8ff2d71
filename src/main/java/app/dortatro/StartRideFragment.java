/*
 * Screen where the driver confirms a ride's CRN before starting it, or cancels the ride. The full
 * CRN arrives in the fragment arguments, or in a new_request_details or ongoing_ride message
 * passed to onResponse. All but its last four characters are shown, and the driver must type those
 * four. A match sets the ride_started session flag, clears the stored LatLng points, sends a start
 * request through HomeActivity and swaps in EndRideFragment. Cancelling opens CancelReasonDialog,
 * whose result comes back through onActivityResult and is sent as a cancel request with the chosen
 * reason id.
 */
package app.dortatro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import session.SessionProvider;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomEditText;
import com.rallato.driver.custom.CustomTextView;
import listener.ActiveResponseListener;
import util.AppUtils;
import util.SessionManager;
import org.json.JSONException;
import org.json.JSONObject;
import ride.dialog.CancelReasonDialog;
import connectivity.NetworkUtils;
import database.LatLngDatabaseHelper;

public class StartRideFragment extends Fragment implements ActiveResponseListener,View.OnClickListener {
    public View rootView;
    public CustomEditText crnEditText;
    public CustomTextView startRideButton;
    /**
     * Holds the full CRN; it stays empty until the arguments or a response supply it.
     */
    public String crn="";
    public LinearLayout cancelRideLayout;
    public Context context;
    public CustomTextView crnNumberView;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startRideTv:
                // The network check comes first, so no input is validated while offline.
                if (context != null && NetworkUtils.isNetworkAvailable(context)) {

                    String crn_no_str = crnEditText.getText().toString().trim();

                    // The trimmed input must be exactly four characters; a longer or shorter entry
                    // is rejected before any comparison.
                    if (crn_no_str.length()!=4){
                        AppUtils.showToast(getActivity(), "Please Enter last 4 digits of CRN Number");
                    }else if (!(crnNumberView.getText() + crn_no_str).substring(4).equals(crn)) {
                        AppUtils.showToast(getActivity(), "Invalid CRN Number");
                    }else{

                        SessionManager session = SessionProvider.getSession(getActivity());
                        session.editor.putString("ride_started", "1");
                        session.editor.commit();
                        // Only this ride's points go with its end ride request.
                        new LatLngDatabaseHelper(getActivity()).clear();
                        Log.e("Hello", "startRide:  StoreData.RIDE_STARTED" + session.preferences.getString("ride_started", ""));
                        JSONObject jObj = new JSONObject();
                        try {
                            // The start request carries the full CRN and case_value 7.
                            jObj.put("crn", crn);
                            jObj.put("case_value", 7);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        InputMethodManager imm = (InputMethodManager)
                                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard left open by the CRN field before the screen is
                        // replaced.
                        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                        ((HomeActivity) getActivity()).sendDataWithProgress(jObj.toString());
                        // EndRideFragment replaces this screen right after the request is handed
                        // to HomeActivity, without waiting for a reply.
                        EndRideFragment endRideFragment = new EndRideFragment();
                        ((HomeActivity) getActivity()).replaceFragment(endRideFragment, "EndRide",false);


                    }

                } else {
                    AppUtils.showToast((Activity) context, "Sorry,Network problem,Please check your network connection!");
                }
                break;
            case R.id.cancelRideLlyt:
                // Setting this fragment as target with request code 1 routes the chosen reason
                // back to onActivityResult.
                CancelReasonDialog cancelReasonDialog = new CancelReasonDialog();
                cancelReasonDialog.setTargetFragment(this, 1);
                cancelReasonDialog.show(getFragmentManager(), "dialog");

                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Empties the container first, so any views already in it are not shown under this layout.
        container.removeAllViews();
        ((HomeActivity) getActivity()).titleView.setText("Start Ride");
        rootView = inflater.inflate(R.layout.fragment_start_ride,container,false);
        crnEditText = (CustomEditText)rootView.findViewById(R.id.crnNoEt);
        startRideButton = (CustomTextView)rootView.findViewById(R.id.startRideTv);
        cancelRideLayout = (LinearLayout) rootView.findViewById(R.id.cancelRideLlyt);

        crnNumberView = (CustomTextView)rootView.findViewById(R.id.crnNumberTv);
        startRideButton.setOnClickListener(this);
        cancelRideLayout.setOnClickListener(this);
        Bundle bundle = getArguments();

        // Only CRN is used from the arguments; it must have at least four characters, or the
        // substring below throws.
        if (bundle != null) {
            String customerMobileNumber = bundle.getString("MOBILE_NO");
            crn = bundle.getString("CRN");
            String customerId = bundle.getString("CUSTOMER_ID");

            crnNumberView.setText("CRN "+crn.substring(0,crn.length()-4));
            String custImageUrl = bundle.getString("CUST_IMG");
        }
        return rootView;
    }

    @Override
    public void onResponse(String message) {
        try {
            JSONObject jObj = new JSONObject(message);
                if(jObj.getString("key").equals("new_request_details") || jObj.getString("key").equals("ongoing_ride")){

                    JSONObject rideData = jObj.getJSONObject("response");
                    // Status is compared as the strings "true" and "false". Any other value
                    // changes nothing, and on "false" the error message is shown in an alert.
                    if(rideData.getString("status").equals("true")) {
                        crn = rideData.getString("crn");
                        String customerId = rideData.getString("customer_id");
                        String customerMobileNumber = rideData.getString("customer_mobile");

                        crnNumberView.setText("CRN "+crn.substring(0,crn.length()-4));
                        String custImageUrl = rideData.getString("customer_image");
                    }
                    else if(rideData.getString("status").equals("false")){
                        AppUtils.showAlert(getActivity(),rideData.getString("message"),"Error");
                    }

                }
            }catch (JSONException e){
            // A parse error or a missing field only prints the stack trace.
            e.printStackTrace();
        }
        }


        @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only a result code of 1 is acted on. The data must then carry REASON_ID, which is
            // sent with the CRN and case_value 9.
            if (resultCode == 1){
                String cancelReasonResponseId = data.getExtras().getString("REASON_ID");
                JSONObject jObj = new JSONObject();
                try {
                    jObj.put("case_value", 9);
                    jObj.put("crn", crn);
                    jObj.put("cancel_reason_response_id", cancelReasonResponseId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((HomeActivity) getActivity()).sendDataWithProgress(jObj.toString());
            }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the network check and the toasts in onClick.
        this.context = context;
    }
}
