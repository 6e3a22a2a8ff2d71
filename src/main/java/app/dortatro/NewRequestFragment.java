/*
 * Builds a list of incoming ride requests from socket messages. Each message is turned into a
 * RideRequest row, and the raw JSON is kept by crn. While any request is shown, the default
 * ringtone plays and a 30-second timeout is rescheduled. Accept or decline sends a JSON message
 * through HomeActivity with case value 5 or 6. Server removal keys delete the matching row. When
 * the list empties, the timer and ringtone stop and the screen leaves for home or the dashboard.
 */
package app.dortatro;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.ride.ui.RequestListAdapter;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;

import listener.ActiveResponseListener;

import model.RideRequest;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionProvider;
import util.SessionManager;

/**
 * Lists incoming ride requests with a ringtone; the driver accepts or declines each, and a request
 * left alone times out.
 */
public class NewRequestFragment extends Fragment implements ActiveResponseListener {

    public SessionManager sessionManager;
    public ArrayList<RideRequest> requests = new ArrayList<>();
    /**
     * Refers to the same list object as requests, not a copy.
     */
    public ArrayList<RideRequest> rideRequests = requests;
    /**
     * The raw request of each crn, for the keys the row model does not hold.
     */
    public HashMap<String, JSONObject> requestDetails = new HashMap<>();
    public ListView listView;
    public RequestListAdapter adapter;
    public Ringtone ringtone;
    /**
     * Bound to the main looper so the timeout runs on the UI thread alongside list updates.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance, so removeCallbacks can cancel any pending post of it.
     */
    public RequestTimeoutRunnable requestTimeout = new RequestTimeoutRunnable(this);
    /**
     * Holds the last socket message received before the adapter exists; it is replayed once in
     * onCreateView.
     */
    public String pendingMessage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sessionManager = SessionProvider.getSession(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).titleView.setText("New Request");
        View view = inflater.inflate(R.layout.fragment_new_request, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        // The adapter wraps the requests list itself, so removing from the list and calling
        // notifyDataSetChanged updates the rows.
        adapter = new RequestListAdapter(requests, getActivity(), this);
        listView.setAdapter(adapter);
        if (pendingMessage != null) {
            onResponse(pendingMessage);
            pendingMessage = null;
        }
        return view;
    }

    @Override
    public void onResponse(String response) {
        // A null adapter means the view is not built yet; only the latest early message is kept.
        if (adapter == null) {
            pendingMessage = response;
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            String key = jsonObject.getString("key");
            switch (key) {
                case "new_ride_request":
                    // Every field is read with getString or getInt, so one missing key throws
                    // JSONException and the request is dropped before it is added.
                    JSONObject data = jsonObject.getJSONObject("response");
                    RideRequest request = new RideRequest();
                    request.crn = data.getString("crn");
                    request.customerName = data.getString("customer_name");
                    request.pickupAddress = data.getString("cus_pickup_add");
                    request.dropAddress = data.getString("cus_drop_add");
                    request.rideType = data.getString("ride_type");
                    request.distance = data.getString("distance");
                    request.time = data.getString("time");
                    request.persons = data.getString("share_no_person");
                    request.bookingType = data.getString("booking_type");
                    request.shareType = data.getInt("share_type");
                    request.detail = data.getString("detail");
                    // Keeps the full JSON by crn so acceptRequest can read pricing_id and
                    // package_id, which the row model does not hold.
                    requestDetails.put(request.crn, data);
                    requests.add(request);
                    adapter.notifyDataSetChanged();
                    startRingtone();
                    // Each new request cancels and restarts the timer; for example, requests at 0
                    // s and 20 s make it fire at 50 s.
                    handler.removeCallbacks(requestTimeout);
                    handler.postDelayed(requestTimeout, 30000);
                    break;
                // All four keys share the same removal by crn.
                case "remove_request":
                case "job_canceled":
                case "job_already_assigned":
                case "driver_response":
                    JSONObject removed = jsonObject.getJSONObject("response");
                    // optString gives "" when crn is absent, which matches no row, so nothing is
                    // removed.
                    String crn = removed.optString("crn");
                    for (int i = 0; i < requests.size(); i++) {
                        // Only the first row with that crn is removed; the break ends the scan
                        // because the list just shrank.
                        if (requests.get(i).crn.equals(crn)) {
                            requests.remove(i);
                            adapter.notifyDataSetChanged();
                            // The last row is gone, so the timer and ringtone stop, the
                            // ride_request flag is reset to "0" and HomeActivity goes home with
                            // the server message.
                            if (requests.isEmpty()) {
                                handler.removeCallbacks(requestTimeout);
                                stopRingtone();
                                sessionManager.saveString("ride_request", "0");
                                ((HomeActivity) getActivity()).navigateToHome(removed.optString("message"), "Info");
                            }
                            break;
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void notifyRequestEvent(String event, String crn) {
        // Only "Stop RingTone" has an effect; the crn is not used.
        if (event.equals("Stop RingTone")) {
            stopRingtone();
        }
    }

    /**
     * Accepts the request at this position.
     */
    public void acceptRequest(int position) {
        // The timer and ringtone stop before the accept message is sent, and the row stays until
        // the server reply removes it.
        handler.removeCallbacks(requestTimeout);
        stopRingtone();
        RideRequest request = requests.get(position);
        // Relies on the entry stored by crn when the request arrived.
        JSONObject data = requestDetails.get(request.crn);
        sessionManager.editor.putString("ride_type", request.rideType);
        sessionManager.editor.putString("pricing_id", data.optString("pricing_id"));
        sessionManager.editor.putString("package_id", data.optString("package_id"));
        // commit writes synchronously, so these values are stored before the accept is sent.
        sessionManager.editor.commit();
        ((HomeActivity) getActivity()).sendDataWithProgress(requestJson(5, request.crn));
    }

    /**
     * The decline is sent before the row is removed because the crn is read from that row; an
     * empty list then returns to DashboardFragment.
     */
    public void declineRequest(int position) {
        ((HomeActivity) getActivity()).sendData(requestJson(6, requests.get(position).crn));
        requests.remove(position);
        adapter.notifyDataSetChanged();
        if (requests.isEmpty()) {
            handler.removeCallbacks(requestTimeout);
            stopRingtone();
            ((HomeActivity) getActivity()).replaceFragment(new DashboardFragment(), "DashboardFragment", false);
        }
    }

    /**
     * A request that timed out is declined; the server's remove_request then removes its row.
     */
    public void declineTimedOutRequest(int index) {
        ((HomeActivity) getActivity()).sendData(requestJson(6, requests.get(index).crn));
    }

    /**
     * Builds the socket payload, for example requestJson(6, "A1") gives
     * {"case_value":6,"crn":"A1","driver_id":...}, with driver_id taken from the customer_id
     * preference or "" if unset.
     */
    public String requestJson(int caseValue, String crn) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("case_value", caseValue);
            obj.put("crn", crn);
            obj.put("driver_id", sessionManager.prefs.getString("customer_id", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public void startRingtone() {
        // The ringtone is created once from the default ringtone URI and reused; getRingtone may
        // return null, hence the second check.
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(getActivity(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        // Skips play while the ringtone is already sounding, so repeated requests do not restart
        // it.
        if (ringtone != null && !ringtone.isPlaying()) {
            ringtone.play();
        }
    }

    public void stopRingtone() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout so it does not run after the fragment is destroyed.
        handler.removeCallbacks(requestTimeout);
        stopRingtone();
    }
}
