/*
 * Loads the driver's notification messages into a simple list. When the view is built, it posts
 * the stored customer_id as driver_id to get_notifications with request id 1. A reply with status
 * "true" replaces the messages list and refreshes the adapter, which wraps that same list. The
 * no-data text is shown whenever the list ends up empty.
 */
package app.dortatro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.loopj.android.http.RequestParams;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;

import java.util.ArrayList;

import listener.ActionListener;
import listener.ActiveResponseListener;
import listener.ApiResponseListener;

import model.ApiResponse;

import network.RequestSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.SessionProvider;
import util.AppUtils;

/**
 * Lists the driver's notifications.
 */
public class NotificationFragment extends Fragment implements ActiveResponseListener, ApiResponseListener, ActionListener {

    public ListView listView;
    public CustomTextView noDataView;
    public ArrayList<String> messages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((HomeActivity) getActivity()).titleView.setText("Notifications");
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        noDataView = (CustomTextView) view.findViewById(R.id.txt_no_data);
        // The adapter wraps the messages list itself, so clearing and filling it plus
        // notifyDataSetChanged is enough to redraw.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, messages));

        RequestParams params = new RequestParams();
        params.put("driver_id", SessionProvider.getSession(getActivity()).prefs.getString("customer_id", ""));
        new RequestSender(getActivity(), this).post("https://api.example/driverapi/get_notifications", params, 1);
        return view;
    }

    @Override
    public void onRequestSuccess(String response, int id) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        // Any other status leaves the current messages untouched; on a first load that list is
        // empty.
        if (jsonObject.getString("status").equals("true")) {
            JSONArray list = jsonObject.getJSONArray("response");
            // Clearing first keeps a reload from appending duplicates.
            messages.clear();
            for (int i = 0; i < list.length(); i++) {
                messages.add(list.getJSONObject(i).getString("message"));
            }
            ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
        // Runs for both status outcomes, so a failed first load still shows the no-data text.
        noDataView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestFailure(int statusCode) {
        // Transport failures are handled by AppUtils with the status code.
        AppUtils.showErrorMessage(statusCode, getActivity());
    }

    @Override
    public void onResponseParsed(ApiResponse response, int id) {

    }

    /**
     * Socket messages do not change this screen.
     */
    @Override
    public void onResponse(String response) {

    }
}
