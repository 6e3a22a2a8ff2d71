/*
 * Collects a new password and its confirmation, and hands the button press to SubmitClickListener,
 * which is given this activity. Only replies for request id 1 are acted on. Status "true" shows
 * the server message as a toast, opens LoginActivity and closes this screen. Any other status
 * shows the message in an Error alert.
 */
package com.rallato.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rallato.driver.R;

import listener.ActionListener;
import listener.ApiResponseListener;

import model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import ui.listeners.SubmitClickListener;
import util.AppUtils;

/**
 * Sets a new password for the number and OTP of the forgot-password flow.
 */
public class ChangePassword extends AppCompatActivity implements ApiResponseListener, ActionListener {

    public EditText password, confpassword;
    public Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        password = findViewById(R.id.password);
        confpassword = findViewById(R.id.confpassword);
        submitButton = findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onRequestSuccess(String response, int id) throws JSONException {
        if (id == 1) {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equals("true")) {
                AppUtils.showToast(this, jsonObject.getString("message"));
                Intent intent = new Intent(this, LoginActivity.class);
                // CLEAR_TOP closes any activities above an existing LoginActivity in the task, so
                // Back does not return to the reset screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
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
