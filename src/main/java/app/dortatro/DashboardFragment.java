/*
 * Keeps the duty switch, its status text and the stored "keyDuty" flag in step. A user toggle
 * saves the flag and asks HomeActivity to bind or stop the socket service. Socket messages with
 * key socket_connected or socket_disconnected_1006 go through updateStatus instead, which saves
 * the flag and moves the switch with settingSwitch raised so the toggle handler skips it. A
 * message that arrives before the views exist is held and replayed once they are built.
 */
package app.dortatro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;

import listener.ActiveResponseListener;
import listener.DashboardListener;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionProvider;
import util.SessionManager;

/**
 * The duty screen: the switch binds or stops the socket link, and socket events move the switch.
 */
public class DashboardFragment extends Fragment implements ActiveResponseListener, DashboardListener, CompoundButton.OnCheckedChangeListener {

    public SwitchCompat dutySwitch;
    public CustomTextView dutyStatusView;
    public SessionManager sessionManager;
    /**
     * Holds the last socket message received before onCreateView; a later early message overwrites
     * an earlier one, and it is cleared after replay.
     */
    public String pendingMessage;
    /**
     * True only inside showStatus, so a switch change made in code does not save, bind or stop the
     * service a second time.
     */
    public boolean settingSwitch = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sessionManager = SessionProvider.getSession(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeActivity activity = (HomeActivity) getActivity();
        activity.titleView.setText("Home");
        activity.navigationView.setCheckedItem(R.id.nav_home);
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        dutySwitch = (SwitchCompat) view.findViewById(R.id.switch_duty);
        dutyStatusView = (CustomTextView) view.findViewById(R.id.txt_duty_status);
        // Shows the activity's current socket state without writing keyDuty; the listener is
        // attached only after this, so it cannot bind or stop anything.
        showStatus(activity.socketConnected);
        dutySwitch.setOnCheckedChangeListener(this);
        if (pendingMessage != null) {
            onResponse(pendingMessage);
            pendingMessage = null;
        }
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (settingSwitch) {
            return;
        }
        // Reached only on a real user toggle: the flag is saved before the service call.
        saveDuty(isChecked);
        dutyStatusView.setText(isChecked ? "You are on duty" : "You are off duty");
        HomeActivity activity = (HomeActivity) getActivity();
        if (isChecked) {
            activity.bindSocketService();
        } else {
            activity.stopSocketService();
        }
    }

    @Override
    public void onResponse(String response) {
        // No view yet, so the message is kept for onCreateView instead of touching null views.
        if (dutySwitch == null) {
            pendingMessage = response;
            return;
        }
        try {
            String key = new JSONObject(response).getString("key");
            if (key.equals("socket_connected")) {
                updateStatus(true);
            } else if (key.equals("socket_disconnected_1006")) {
                updateStatus(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateStatus(boolean status) {
        // The flag is saved even when there is no view, so the stored duty state still follows the
        // socket.
        saveDuty(status);
        if (dutySwitch != null) {
            showStatus(status);
        }
    }

    public void showStatus(boolean status) {
        // The guard must wrap setChecked, because setChecked fires onCheckedChanged synchronously.
        settingSwitch = true;
        dutySwitch.setChecked(status);
        settingSwitch = false;
        dutyStatusView.setText(status ? "You are on duty" : "You are off duty");
    }

    public void saveDuty(boolean status) {
        // Stores "1" for on duty and "0" for off duty.
        sessionManager.saveString("keyDuty", status ? "1" : "0");
    }
}
