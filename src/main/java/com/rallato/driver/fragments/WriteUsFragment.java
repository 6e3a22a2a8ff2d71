/*
 * Shows a contact form inside HomeActivity, sets the toolbar title and checked drawer item, and
 * posts the form to a support endpoint. onAttach keeps the Context, and onCreateView binds the
 * fields and loads the session. A tap on the submit view, wired in WriteUsFragment_ViewBinding,
 * runs setSendWriteUs, which sends the fields through RequestSender with task id 1.
 * onRequestSuccess parses the JSON reply and, when status is true, shows its message and clears
 * all four fields.
 */
package com.rallato.driver.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomEditText;
import com.rallato.driver.custom.CustomTextView;

import model.ApiResponse;

import listener.ActionListener;
import listener.ActiveResponseListener;
import listener.ApiResponseListener;

import util.AppUtils;
import util.SessionManager;

import network.RequestSender;

import org.json.JSONObject;

public class WriteUsFragment extends Fragment implements ActiveResponseListener, ApiResponseListener, ActionListener{


    //Binders
    @BindView(R.id.ed_name) public CustomEditText ed_name;
    @BindView(R.id.ed_phone) public CustomEditText ed_phone;
    @BindView(R.id.ed_mail) public CustomEditText ed_mail;
    @BindView(R.id.ed_message) public CustomEditText ed_message;
    @BindView(R.id.txt_submit) public CustomTextView txt_submit;

    //Objects
    public Context context;
    public SessionManager preferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used by SessionProvider and RequestSender. onAttach runs before onCreateView in the
        // fragment lifecycle, so this is set before the session is loaded.
        this.context = context;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((HomeActivity)getActivity()).titleView.setText("Write Us");

        ((HomeActivity)getActivity()).navigationView.setCheckedItem(R.id.nav_contact_us);

        View rootView = inflater.inflate(R.layout.fragment_write_us, container, false);
        // Binding must happen before any field is touched, because setSendWriteUs and
        // onRequestSuccess both read the fields bound here.
        ButterKnife.bind(this, rootView);

        // Reloaded on each view creation and read in setSendWriteUs for the stored customer_id.
        preferences = session.SessionProvider.getSession(context);

        return rootView;
    }

    public WriteUsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @OnClick
    public void setSendWriteUs(){

        String name = ed_name.getText().toString().trim();
        String phone = ed_mail.getText().toString().trim();
        String mail = ed_phone.getText().toString().trim();
        String message = ed_message.getText().toString().trim();

        // Fields are checked in a fixed order, and only the first empty one gets an error. Nothing
        // is sent until all four are non-empty after trimming, so a name of only spaces counts as
        // empty.
        if(name.equals("")){
            ed_name.setError("Required");
        }else if(mail.equals("")){
            ed_phone.setError("Required");
        }else if(phone.equals("")){
            ed_mail.setError("Required");
        }else if(message.equals("")){
            ed_message.setError("Required");
        }else {
            RequestParams params = new RequestParams();
            params.put("name",name);
            params.put("email",mail);
            params.put("phone",phone);
            params.put("message",message);
            params.put("user_type",2);
            params.put("customer_id",preferences.preferences.getString("customer_id", ""));

            // The fragment passes itself as the listener. Task id 1 is the only id it sends, and
            // onRequestSuccess does not check the id it gets back.
            RequestSender requestSender = new RequestSender(context,this);
            requestSender.post("https://backend.example/api/support",params,1);
        }
    }
    @Override
    public void onResponseParsed(ApiResponse response, int taskIdentifier) {

    }

    @Override
    public void onRequestFailure(int taskIdentifier) {

    }

    @Override
    public void onRequestSuccess(String response, int taskIdentifier) {
        Log.e("TAG", "getResponse: "+response );
        try {
            // A reply that is not JSON, or that has no boolean status, throws and is only printed.
            // If status is true but message is missing, getString throws before any field is
            // cleared.
            JSONObject object = new JSONObject(response);
            if(object.getBoolean("status")) {
                AppUtils.showToast(getActivity(),object.getString("message"));
                // Fields are cleared only when status is true, so after a false status the user's
                // input stays in place.
                ed_name.setText("");
                ed_phone.setText("");
                ed_mail.setText("");
                ed_message.setText("");
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onResponse(String message) {

    }
}
