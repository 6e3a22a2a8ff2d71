/*
 * Runs the driver login screen. On creation it shows one permission dialog if any required
 * permission is missing. It also starts UDIDService and asks Firebase for the messaging token,
 * which FcmTokenListener receives along with tokenHolder. The login button checks input and posts
 * phone, password, stored udid, device type and token with request id 1. A successful reply stores
 * the driver's session fields, then opens HomeActivity and closes this screen. Register and
 * forgot-password only start their activities.
 */
package com.rallato.driver.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.hbb20.CountryCodePicker;
import com.loopj.android.http.RequestParams;
import com.rallato.driver.R;
import com.rallato.driver.services.UDIDService;

import listener.ActionListener;
import listener.ApiResponseListener;

import model.ApiResponse;

import network.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionProvider;

import ui.listeners.DialogOkListener;
import ui.listeners.FcmTokenListener;
import util.AppUtils;
import util.SessionManager;

/**
 * Class to Login the driver
 */
public class LoginActivity extends AppCompatActivity implements ApiResponseListener, ActionListener {

    /**
     * All three are checked on each creation; one missing is enough to show the dialog.
     */
    public String[] requiredPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE};
    /**
     * A one-element array shared with FcmTokenListener; its slot is null until something writes
     * it, and login sends whatever it holds when tapped.
     */
    public String[] tokenHolder = new String[1];
    public CountryCodePicker countryCodePicker;
    public EditText mobileEt, passwordEt;
    public Button loginButton;
    public TextView registerView, forgotPasswordView;
    /**
     * Read for the udid at login and written with the driver's fields after success.
     */
    public SessionManager sessionPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sessionPrefs = SessionProvider.getSession(this);
        countryCodePicker = findViewById(R.id.ccp);
        mobileEt = findViewById(R.id.etMobile);
        passwordEt = findViewById(R.id.etPassword);
        loginButton = findViewById(R.id.btnLogin);
        registerView = findViewById(R.id.txt_register);
        forgotPasswordView = findViewById(R.id.txt_forgot_password);

        for (String permission : requiredPermissions) {
            // The break after the first missing permission means at most one dialog is shown,
            // however many are missing.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_permission);
                dialog.findViewById(R.id.tv_ok).setOnClickListener(new DialogOkListener(this, dialog));
                dialog.show();
                break;
            }
        }

        startService(new Intent(this, UDIDService.class));
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this, tokenHolder));

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mobileEt.getText().toString().trim();
                String password = passwordEt.getText().toString().trim();
                // Without a picker the country code is "", so the number is sent as typed; with
                // "+1" and "5550100" the phone becomes "+15550100".
                String countryCode = countryCodePicker != null ? countryCodePicker.getSelectedCountryCodeWithPlus() : "";
                // Values are trimmed first, so whitespace-only input counts as empty; the phone is
                // checked before the password, so one error shows at a time.
                if (phone.equals("")) {
                    mobileEt.setError("Required");
                } else if (password.equals("")) {
                    passwordEt.setError("Required");
                } else {
                    RequestParams params = new RequestParams();
                    params.put("phone", countryCode + phone);
                    params.put("password", password);
                    params.put("device_id", sessionPrefs.prefs.getString("udid", ""));
                    // The device type is sent as the string "1".
                    params.put("device_type", String.valueOf(1));
                    params.put("fcm_token", tokenHolder[0]);
                    new RequestSender(LoginActivity.this, LoginActivity.this)
                            .post("https://api.example/driverapi/login", params, 1);
                }
            }
        });
        registerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
            }
        });
    }

    @Override
    public void onRequestSuccess(String response, int id) throws JSONException {
        // Replies for other ids are ignored.
        if (id == 1) {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equals("true")) {
                // Every field below is required; a missing key throws out of this method before
                // commit, so no login is saved and no screen change happens.
                JSONObject driver = jsonObject.getJSONObject("response");
                sessionPrefs.editor.putBoolean("loggedIn", true);
                // The driver id is stored under "customer_id", the key other screens read when
                // sending driver_id.
                sessionPrefs.editor.putString("customer_id", driver.getString("driver_id"));
                sessionPrefs.editor.putString("name", driver.getString("name"));
                sessionPrefs.editor.putString("profileImg", driver.getString("profile_image"));
                sessionPrefs.editor.putString("mobNo", driver.getString("phone"));
                sessionPrefs.editor.putString("language", driver.getString("language"));
                // commit writes synchronously, so HomeActivity reads the new values when it
                // starts.
                sessionPrefs.editor.commit();
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            } else {
                AppUtils.showAlert(this, jsonObject.getString("message"), "Error");
            }
        }
    }

    @Override
    public void onRequestFailure(int statusCode) {
        // Transport failures are reported by AppUtils from the status code.
        AppUtils.showErrorMessage(statusCode, this);
    }

    @Override
    public void onResponseParsed(ApiResponse response, int id) {

    }
}
