/*
 * Registers a new driver account: the sign-up button collects name, email, phone, password and
 * address, checks them, stores the selected country code and posts the form through RequestSender
 * with request code 1. RequestSender reports back through this activity's ApiResponseListener
 * methods. On a "true" status the returned mobile number is saved to the session and OtpActivity
 * is started with the verification code; on "false" the server message is shown. The session
 * object is shared by the click handler and the response handler and is created at the end of
 * onCreate, before any click can be delivered.
 */
package com.rallato.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.hbb20.CountryCodePicker;
import com.rallato.driver.R;

import com.loopj.android.http.RequestParams;

import listener.ActionListener;
import listener.ApiResponseListener;

import model.ApiResponse;

import network.RequestSender;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionProvider;

import util.AppUtils;
import util.SessionManager;

/**
 * Class to Register user
 */
public class RegisterActivity extends AppCompatActivity implements ApiResponseListener, ActionListener,
        RadioGroup.OnCheckedChangeListener, CountryCodePicker.OnCountryChangeListener {

    /**
     * Tag for the log lines in onCheckedChanged.
     */
    public String TAG = RegisterActivity.class.getSimpleName();
    public EditText fullNameEt, emailEt, mobileEt, passwordEt, addressEt;
    public Button signUpButton;
    public LinearLayout loginLayout;
    public CountryCodePicker countryCodePicker;
    public SessionManager sessionPrefs;
    public RadioButton driverWithCabRadio;
    public RadioButton individualRadio;
    public RadioGroup radioGroup;

    /*
       Function called on creation of activity.
    */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        /*Fill the variables*/
        loginLayout = findViewById(R.id.btnLogin);
        signUpButton = findViewById(R.id.btnSignUp);
        fullNameEt = findViewById(R.id.etFullName);
        emailEt = findViewById(R.id.etEmailAddress);
        addressEt = findViewById(R.id.addressEt);

        mobileEt = findViewById(R.id.etMobile);
        passwordEt = findViewById(R.id.etPassword);
        countryCodePicker = findViewById(R.id.ccp);
        radioGroup = findViewById(R.id.radio_group);
        driverWithCabRadio = findViewById(R.id.radio_driver_with_cabs);
        individualRadio = findViewById(R.id.radio_individual );
        // Radio state is only logged on change; it is not part of the request.
        if (radioGroup != null)
            radioGroup.setOnCheckedChangeListener(this);
        // countryCodePicker is used here without a null check, so the layout must contain
        // R.id.ccp.
        countryCodePicker.setOnCountryChangeListener(this);
       /* Set ClickListeners on Buttons*/
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All inputs are trimmed, so whitespace-only input counts as empty.
                String fullName = fullNameEt.getText().toString().trim();
                String email = emailEt.getText().toString().trim();
                String phone = mobileEt.getText().toString().trim();
                // Gives the dial code with a leading plus, which is later put in front of the
                // phone number.
                String countryCode = countryCodePicker != null ? countryCodePicker.getSelectedCountryCodeWithPlus() : "";
                String password = passwordEt.getText().toString().trim();
                String address = addressEt.getText().toString().trim();
                // Any single empty field stops here with one toast and no request is sent.
                if (fullName.equals("") || phone.equals("") || password.equals("") || email.equals("") || address.equals("")) {
                    AppUtils.showToast(RegisterActivity.this, "All the fields are Required");
                } else {
                    if (fullName.equals(""))
                        fullNameEt.setError("Required");
                    else if (email.equals(""))
                        emailEt.setError("Required");
                    else if (address.equals(""))
                        addressEt.setError("Required");
                    else {
                        if (phone.isEmpty()) {
                            mobileEt.setError("Required");
                            mobileEt.requestFocus();
                            return;
                        }else if (!AppUtils.isValidMobile(phone)){
                            mobileEt.setError("Please Enter valid mobile no.");
                            return;
                        }
                        if (!password.equals("")) {
                            // The country code is committed synchronously before the request, so
                            // it is in preferences whatever the server answers.
                            sessionPrefs.editor.putString("country_code", countryCode);
                            sessionPrefs.editor.commit();
                            RequestParams params = new RequestParams();
                            params.add("first_name", fullName);
                            // Last name is always sent empty; the whole name goes in first_name.
                            params.add("last_name", "");
                            params.add("email", email);
                            // Code and digits are joined with no separator, e.g. "+1" and
                            // "5551234" become "+15551234".
                            params.add("phone", countryCode + phone);
                            params.add("password", password);
                            String deviceId = sessionPrefs.prefs.getString("udid", "");
                            params.add("device_id", deviceId);
                            // device_type is fixed at "1"; device_id comes from the "udid"
                            // preference or is empty.
                            params.put("device_type", String.valueOf(1));
                            params.add("address", address);
                            // Request code 1 ties the reply to the branch in onRequestSuccess.
                            new RequestSender(RegisterActivity.this, RegisterActivity.this)
                                    .post("https://api.example/driverapi/registration", params, 1);
                        } else
                            passwordEt.setError("Required");

                    }
                }
            }
        });

        /*Set the default country of countryCodePicker*/
        countryCodePicker.setDefaultCountryUsingNameCode("NG");

        /* To navigate back to Login Activity */
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever activity launched this one.
                finish();
            }
        });

        /*Initialise the Session*/
        sessionPrefs = SessionProvider.getSession(this);
    }


    /*
        Called by CountryCodePicker when the selected country changes
    */
    @Override
    public void onCountrySelected() {
        if (countryCodePicker != null) {
           countryCodePicker.getSelectedCountryCodeWithPlus();
        }
    }
    /*
    //  HandleResponse for API Requests
    //  The request code identifies which request the response belongs to
     */

    @Override
    public void onRequestSuccess(String response, int requestCode) throws JSONException {
        // Only request code 1 is handled; replies with other codes are ignored.
        if (requestCode == 1) {
            JSONObject jsonObject = new JSONObject(response);
            // Status is compared as text; getString turns a JSON boolean into "true" or "false",
            // and any other status shows nothing.
            if (jsonObject.getString("status").equals("true")) {
                JSONObject driver = jsonObject.getJSONObject("response");
                // Both keys must exist under "response", else getString throws JSONException,
                // which this method passes on to its caller.
                String otpCode = driver.getString("driver_verification");
                String mobNo = driver.getString("driver_mobile");
                sessionPrefs.editor.putString("mobNo", mobNo);
                sessionPrefs.editor.commit();
                // OtpActivity receives the code in the "OTP" extra; this activity stays on the
                // back stack.
                Intent intent = new Intent(this, OtpActivity.class);
                intent.putExtra("OTP", otpCode);
                startActivity(intent);
            } else if (jsonObject.getString("status").equals("false")) {
                AppUtils.showAlert(RegisterActivity.this, jsonObject.getString("message"), "Error");
            }
        }
    }

    @Override
    public void onResponseParsed(ApiResponse errorResponse, int requestCode) {

    }

    @Override
    public void onRequestFailure(int requestCode) {
        // How a failure is shown for the request code is left to AppUtils.showErrorMessage.
        AppUtils.showErrorMessage(requestCode, this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.e(TAG, "onCheckedChanged: mRadioBtnDriverWithCab  " + driverWithCabRadio.isChecked());
        Log.e(TAG, "onCheckedChanged: mRadioBtnIndividual  " + individualRadio.isChecked());
    }
}
