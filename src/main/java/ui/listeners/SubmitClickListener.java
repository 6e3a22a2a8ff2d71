/*
 * Submit handler on the change-password screen that checks both fields, then posts the new
 * password with the phone number and OTP carried by the screen's intent.
 */
package ui.listeners;

import android.view.View;

import com.rallato.driver.activity.ChangePassword;

import com.loopj.android.http.RequestParams;
import network.RequestSender;
import util.AppUtils;

public class SubmitClickListener implements View.OnClickListener {
    public final ChangePassword activity;

    public SubmitClickListener(ChangePassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.password.getText().toString().trim();
        String confirmPassword = activity.confpassword.getText().toString().trim();

        // The checks run in order and stop at the first failure; the fields are trimmed first, so
        // spaces alone count as empty.
        if (password.equals("")) {
            activity.password.setError("Required");
        } else if (confirmPassword.equals("")) {
            activity.confpassword.setError("Required");
        } else if (!password.equals(confirmPassword)) {
            AppUtils.showToast(activity, "Password Mismatch");
        } else {
            RequestParams params = new RequestParams();
            params.put("phone", activity.getIntent().getStringExtra("MOB_NO"));
            params.put("password", password);
            params.put("otp", activity.getIntent().getStringExtra("OTP"));
            new RequestSender(activity, activity).post("https://api.company.example/driverapi/update_password" , params, 1);
        }
    }
}
