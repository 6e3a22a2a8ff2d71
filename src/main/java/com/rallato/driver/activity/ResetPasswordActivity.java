/*
 * Asks the server to start a password reset for a mobile number and, when the reply status is
 * "true", opens OtpActivity marked as the forgot-password flow. Click handling lives in
 * ResetClickListener, which receives this activity; the activity keeps countryCode current through
 * the picker callback and handles the reply through its ApiResponseListener methods.
 */
package com.rallato.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.rallato.driver.R;

import ui.listeners.ResetClickListener;

import listener.ActionListener;
import listener.ApiResponseListener;

import model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

/**
 * Class to Reset Password
 */
public class ResetPasswordActivity extends AppCompatActivity implements ApiResponseListener, ActionListener, CountryCodePicker.OnCountryChangeListener {

    public Button resetButton;
    public EditText mobileEt;
    public CountryCodePicker countryCodePicker;
    public String countryCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        resetButton = findViewById(R.id.btnResetPassword);
        mobileEt = findViewById(R.id.etMobileNo);
        countryCodePicker = findViewById(R.id.ccp);
        if (countryCodePicker != null)
            countryCodePicker.setOnCountryChangeListener(this);
        countryCodePicker.setDefaultCountryUsingNameCode("NG");
        // Seeds the code directly so it has a value before the user changes country;
        // onCountrySelected overwrites it on each later change.
        countryCode = "+234";
        resetButton.setOnClickListener(new ResetClickListener(this));

    }

    @Override
    public void onCountrySelected() {
        if (countryCodePicker != null)
            countryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
        else
            countryCode = "";
    }

    @Override
    public void onRequestSuccess(String response, int requestCode) throws JSONException {
        Log.e("Hello", "getResponse: " + response);
        if (requestCode == 1) {
            JSONObject jsonObject = new JSONObject(response);
            // Any status other than "true" shows the message as an error alert.
            if (jsonObject.getString("status").equals("true")) {
                Intent intent = new Intent(this, OtpActivity.class);
                // Unlike registration, which passes only "OTP", this flow also passes "FROM" set
                // to "FORGOT_PASS".
                intent.putExtra("FROM", "FORGOT_PASS");
                // Here the code is the whole "response" value, not a field inside it.
                intent.putExtra("OTP", jsonObject.getString("response"));
                startActivity(intent);
                // The toast is shown after startActivity, so it appears over the new screen.
                AppUtils.showToast(ResetPasswordActivity.this, jsonObject.getString("message"));

            } else {
                AppUtils.showAlert(ResetPasswordActivity.this, jsonObject.getString("message"), "Error");
            }
        }
    }

    @Override
    public void onResponseParsed(ApiResponse errorResponse, int requestCode) {

    }

    @Override
    public void onRequestFailure(int requestCode) {
        AppUtils.showErrorMessage(requestCode, this);

    }
}
