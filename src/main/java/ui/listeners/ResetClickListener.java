/*
 * Validates the mobile number typed on the reset screen, saves it with its country code in the
 * session, then posts it to the server.
 */
package ui.listeners;

import android.view.View;

import com.rallato.driver.activity.ResetPasswordActivity;

import com.loopj.android.http.RequestParams;
import network.RequestSender;
import session.SessionProvider;
import util.AppUtils;
import util.SessionManager;
import websocket.WebSocketUtil;

/**
 * Sends the forgot-password request for the entered mobile number.
 */
public class ResetClickListener implements View.OnClickListener {
    public final ResetPasswordActivity activity;

    public ResetClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phno = activity.mobileEt.getText().toString().trim();
        // Without a picker the code is empty, so only the typed digits are used.
        activity.countryCode = activity.countryCodePicker != null
                ? activity.countryCodePicker.getSelectedCountryCodeWithPlus()
                : "";

        // An invalid number only marks the field with an error and sends nothing.
        if (!AppUtils.isValidMobile(phno)) {
            activity.mobileEt.setError("Required");
        } else {
            SessionManager session = SessionProvider.getSession(activity);
            String mobNo = WebSocketUtil.concatAll(new StringBuilder(), activity.countryCode, phno);
            session.editor.putString("mobNo", mobNo);
            // commit writes synchronously, so the stored number is in place before the request
            // goes out.
            session.editor.commit();

            RequestParams params = new RequestParams();
            // For code "+12" and digits "345" this field is "+12345".
            params.put("phone", activity.countryCode + phno);

            new RequestSender(activity, activity)
                    .post("https://api.company.example/driverapi/forgot_password", params, 1);
        }
    }
}
