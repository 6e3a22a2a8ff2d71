/*
 * Shows a support page in a web view and lets the driver call support or open a write-to-us
 * screen. onCreate requests support data with request id 1, and onRequestSuccess keeps the
 * returned number in supportNumber. Tapping contact checks the phone-call permission and asks for
 * it with code 1006 when it is missing. The number is dialed either at once or from
 * onRequestPermissionsResult once permission is granted. onCreateView loads the page only when
 * some network is connected.
 */
package com.rallato.driver.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import model.ApiResponse;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;

import listener.ActionListener;
import listener.ActiveResponseListener;
import listener.ApiResponseListener;

import util.AppUtils;

import network.RequestSender;
import network.ServerSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsFragment extends Fragment implements ActiveResponseListener, ApiResponseListener, ActionListener {
    public WebView webView;

    @BindView(R.id.txt_contactUs)
    public CustomTextView txt_contactUs;

    @BindView(R.id.txt_writeUs)
    public CustomTextView txt_writeUs;
    /**
     * Filled only by onRequestSuccess; a tap before that reply dials whatever this holds.
     */
    public String supportNumber;
    /**
     * Set in onAttach, before onCreate passes it to RequestSender and before onCreateView checks
     * connectivity with it.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeActivity activity = (HomeActivity) getActivity();
        activity.titleView.setText("Contact Us");
        activity.navigationView.setCheckedItem(R.id.nav_contact_us);
        // The fragment is its own ApiResponseListener, so the reply to request 1 comes back to
        // onRequestSuccess.
        RequestSender requestSender = new RequestSender(context, ContactUsFragment.this);
        requestSender.fetch("https://api.example/api/getSupportUrl", 1);

    }

    @OnClick
    public void setContactUs() {
        // With no context yet, the permission check is skipped and the call is placed directly.
        if ((context != null) && (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)) {
            this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1006);
        } else {
            callSupportNumber();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Ignores empty results, which arrive when the request is cancelled, and any other request
        // code.
        if (grantResults.length > 0 && requestCode == 1006) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callSupportNumber();
            } else {
                HomeActivity activity = (HomeActivity) context;
                if (activity != null) {
                    AppUtils.showToast(activity, "Please Accept Call Permission For this App To make Call");
                }
            }
        }
    }

    public final void callSupportNumber() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL dials without asking the user, which is why CALL_PHONE is checked first.
        intent.setData(Uri.parse("tel:" + supportNumber));

        startActivity(intent);
    }

    @OnClick
    public void setWriteUs() {
        WriteUsFragment writeUsFragment = new WriteUsFragment();
        ((HomeActivity) getActivity()).replaceFragment(writeUsFragment, "WriteUs", true);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, v);
        webView = (WebView) v.findViewById(R.id.webview);
        // The page loads only if some network reports the CONNECTED state. With none, the web view
        // stays empty and nothing here loads it later.
        if (URLUtil.isValidUrl("https://api.example/api/getPageContent/2")) {
            boolean isConnected = false;
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    NetworkInfo[] allNetworkInfo = manager.getAllNetworkInfo();
                    if (allNetworkInfo != null) {
                        for (int i = 0; i < allNetworkInfo.length; i++) {
                            if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                                isConnected = true;
                                break;
                            }
                        }
                    }
                }
                if (isConnected)
                    webView.loadUrl(ServerSetting.local("https://api.example/api/getPageContent/2"));
            }
        }
        return v;

    }


    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onRequestFailure(int httpResponseCode) {

    }

    @Override
    public void onRequestSuccess(String response, int apiRequest) {
        Log.e("TAG", "getResponse: " + response);
        try {
            JSONObject object = new JSONObject(response);
            // The apiRequest id is not checked because this fragment sends only request 1. A false
            // status keeps the earlier supportNumber.
            if (object.getBoolean("status")) {
                JSONObject data = object.getJSONObject("data");
                supportNumber = data.getString("number");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResponseParsed(ApiResponse apiResponse, int apiRequest) {

    }


}
