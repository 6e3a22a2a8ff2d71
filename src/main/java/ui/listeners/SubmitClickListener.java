package ui.listeners;

import android.view.View;

import com.rallato.driver.activity.ChangePassword;

import l8.l_2;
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

        // Inputs are trimmed, so whitespace-only counts as empty. Only the first failing check is
        // reported.
        if (password.equals("")) {
            activity.password.setError("Required");
        } else if (confirmPassword.equals("")) {
            activity.confpassword.setError("Required");
        } else if (!password.equals(confirmPassword)) {
            AppUtils.showToast(activity, "Password Mismatch");
        } else {
            l_2 params = new l_2();
            // Phone and OTP come from the launching intent's "MOB_NO" and "OTP" extras. An absent
            // extra yields null.
            params.e("phone", activity.getIntent().getStringExtra("MOB_NO"));
            params.e("password", password);
            params.e("otp", activity.getIntent().getStringExtra("OTP"));
            new RequestSender(activity, activity).post("https://api.company.example/driverapi/update_password" , params, 1);
        }
    }
}
