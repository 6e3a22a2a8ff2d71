/*
 * Shows a list of cancellation reasons fetched from the server and hands the chosen reason's id
 * back to the fragment that opened the dialog. onCreateView hides the root view, posts the stored
 * language with request code 1 and wires up the list. onRequestSuccess later parses the reply,
 * fills reasons, sets the adapter and reveals the view. A tap reads the reason at the tapped
 * position, so reasons and the adapter's rows must stay in step.
 */
package ride.dialog;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import app.ride.ui.CancelReasonAdapter;

import androidx.fragment.app.DialogFragment;

import com.rallato.driver.R;
import com.rallato.driver.utils.MyApplication;

import java.util.ArrayList;

import model.ApiResponse;
import model.CancelReason;
import network.RequestSender;
import listener.ActionListener;
import listener.ApiResponseListener;
import com.loopj.android.http.RequestParams;
import util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelReasonDialog extends DialogFragment implements AdapterView.OnItemClickListener, ApiResponseListener, ActionListener {
    /**
     * Filled only from a successful reply with status true; onItemClick indexes it by list
     * position.
     */
    public ArrayList<CancelReason> reasons = new ArrayList<>();
    public ListView reasonList;
    public View rootView;

    @Override
    public void onResponseParsed(ApiResponse apiResponse, int requestCode) {
    }

    @Override
    public void onRequestSuccess(String response, int requestCode) throws JSONException {
        // Revealed on every success callback, even one with status false or an empty array, so the
        // view is not left hidden once the server has answered.
        this.rootView.setVisibility(View.VISIBLE);
        JSONObject json = new JSONObject(response);
        String status = json.getString("status");
        if (status.equals("true")) {
            JSONArray responseArray = json.getJSONArray("response");
            // An empty array sets no adapter, so the list stays blank.
            if (responseArray.length() > 0) {
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject obj = responseArray.getJSONObject(i);
                    CancelReason cancelReason = new CancelReason();
                    cancelReason.id = obj.getString("id");
                    cancelReason.reason = obj.getString("reason");
                    this.reasons.add(cancelReason);
                }
                // Skips the adapter when the dialog is no longer attached, for example if it was
                // closed while the request was running; reasons still holds the parsed items.
                if (getActivity() != null) {
                    this.reasonList.setAdapter(new CancelReasonAdapter(getActivity(), this.reasons));
                }
            }
        } else if (status.equals("false")) {
            AppUtils.showAlert(getActivity(), json.getString("message"), "Error");
        }
    }

    @Override
    public void onRequestFailure(int errorCode) {
        // On a failed request the root view stays hidden and only the error message is shown.
        AppUtils.showErrorMessage(errorCode, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // FEATURE_NO_TITLE must be requested before the content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.rootView = inflater.inflate(R.layout.fragment_cancel_reason_dialog, container, false);
        // Kept hidden until the reasons arrive, so an empty list is not shown during the load.
        this.rootView.setVisibility(View.GONE);

        SharedPreferences mSharedPreferences = getActivity().getSharedPreferences("R2K2Driver", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        Application application = MyApplication.getInstance();
        if (application != null) {
            String settingsPreference = "pref_auto_start_file_name";
            SharedPreferences settingPreference = application.getSharedPreferences(settingsPreference, Context.MODE_PRIVATE);
            Log.e("Hello", "StoreData: AutoStart*****" + settingPreference);
            SharedPreferences.Editor editored = settingPreference.edit();
            Log.e("Hello", "StoreData: AustStartEditeror" + editored);
        }

        // A missing language key sends an empty string.
        String language = mSharedPreferences.getString("language", "");

        // The reply comes back through this dialog's listener methods with the request code given
        // to post.
        RequestSender requestSender = new RequestSender(getActivity(), this);
        RequestParams requestParams = new RequestParams();
        requestParams.put("language", language);
        requestSender.post("https://api.example/driverapi/cancel_reasons", requestParams, 1);
        this.reasonList = (ListView) this.rootView.findViewById(R.id.listView);
        this.reasonList.setOnItemClickListener(this);
        return this.rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position maps straight into reasons, because the adapter was built from that same
        // list in the same order.
        String reasonId = this.reasons.get(position).id;
        String reason = this.reasons.get(position).reason;
        Intent data = new Intent();
        // Only the id travels back; the reason text is only logged.
        data.putExtra("REASON_ID", reasonId);
        // The target fragment takes result code 1; a target fragment must have been set or this
        // call fails.
        getTargetFragment().onActivityResult(getTargetRequestCode(), 1, data);
        getDialog().dismiss();
        Log.e("reason", reason + " " + reasonId);
    }
}
