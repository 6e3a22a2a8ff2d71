/*
 * Verifies a one-time code typed by the user against the "OTP" string extra of the launching
 * intent, then routes on by the "FROM" extra. "FORGOT_PASS" opens ChangePassword with the stored
 * mobile number and the code, and any other value, or none, returns to LoginActivity. On a
 * mismatch the field shows an error and the screen stays.
 */
package com.rallato.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rallato.driver.R;

import session.SessionProvider;

/**
 * Checks the typed code against the OTP extra, then goes on to ChangePassword (forgot password)
 * or back to Login (registration).
 */
public class OtpActivity extends AppCompatActivity {

    public EditText otpEt;
    public Button verifyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        otpEt = findViewById(R.id.etOtp);
        verifyButton = findViewById(R.id.btnVerify);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are read again on each tap; if "OTP" is absent it is null, and
                // String.equals(null) is false, so every entry fails.
                String otp = getIntent().getStringExtra("OTP");
                // Surrounding spaces are trimmed so they do not break the match.
                String typed = otpEt.getText().toString().trim();
                if (!typed.equals(otp)) {
                    otpEt.setError("Invalid OTP");
                    return;
                }
                Intent intent;
                if ("FORGOT_PASS".equals(getIntent().getStringExtra("FROM"))) {
                    intent = new Intent(OtpActivity.this, ChangePassword.class);
                    // The mobile number comes from the shared session preferences and defaults to
                    // "" when it was never saved.
                    intent.putExtra("MOB_NO", SessionProvider.getSession(OtpActivity.this).prefs.getString("mobNo", ""));
                    intent.putExtra("OTP", otp);
                } else {
                    intent = new Intent(OtpActivity.this, LoginActivity.class);
                    // CLEAR_TOP finishes the activities above an existing LoginActivity in the
                    // task instead of stacking a new one on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                startActivity(intent);
                // Both branches end here, so this screen leaves the back stack once the code
                // matches.
                finish();
            }
        });
    }
}
