/*
 * Walks the forgot-password flow against the BackendStub server: Login's forgot link opens
 * ResetPasswordActivity, a registered number is sent an OTP screen, the code from that intent
 * passes the OTP check, and ChangePassword sets the new password and returns to Login. Tests read
 * both app state (intents, toasts, prefs, dialogs) and the server's request log. Steps that wait
 * on an HTTP reply go through until from LoginActivityTest, which idles the main looper and polls,
 * because the replies come on other threads.
 */
package jobs.account;

import static jobs.account.LoginActivityTest.alert;
import static jobs.account.LoginActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backendstub.BackendStubRule;
import com.rallato.driver.R;
import com.rallato.driver.activity.ChangePassword;
import com.rallato.driver.activity.LoginActivity;
import com.rallato.driver.activity.OtpActivity;
import com.rallato.driver.activity.ResetPasswordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Forgot password from Login, the OTP check of that flow, change password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * The rule's server is up and its address set before openForgotPassword runs.
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private ResetPasswordActivity reset;
    private String phone;

    @Before
    public void openForgotPassword() {
        // Each test starts from a fresh AppHost session before Login is built.
        AppHost.freshSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forgot_password).performClick();
        // The reset screen is built from the intent Login fired for the forgot link, so it gets
        // whatever extras Login put on it.
        reset = Robolectric.buildActivity(ResetPasswordActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
        // The app sends the picker's country code joined with the typed digits, so "8000000005"
        // becomes that code followed by 8000000005.
        phone = reset.countryCodePicker.getSelectedCountryCodeWithPlus() + "8000000005";
    }

    private Intent askCode(String number) throws Exception {
        reset.mobileEt.setText(number);
        reset.resetButton.performClick();
        // Gives the first activity the reset screen starts, or null if none starts within until's
        // polling.
        return until(() -> shadowOf(reset).getNextStartedActivity());
    }

    /** Forgot password, then the OTP check: the ChangePassword screen it opens. */
    private ChangePassword changeScreen() throws Exception {
        // The driver must exist on the server before the code is asked for; an unknown number is
        // refused.
        backend.server().registerDriver("Ada Driver", phone, "old");
        Intent otp = askCode("8000000005");
        OtpActivity check = Robolectric.buildActivity(OtpActivity.class, otp).setup().get();
        // The code is read from the OTP intent's "OTP" extra, the value the check compares
        // against.
        check.otpEt.setText(otp.getStringExtra("OTP"));
        check.verifyButton.performClick();
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(ChangePassword.class.getName(), next.getComponent().getClassName());
        // ChangePassword receives both the phone number and the code the check accepted.
        assertEquals(phone, next.getStringExtra("MOB_NO"));
        assertEquals(otp.getStringExtra("OTP"), next.getStringExtra("OTP"));
        return Robolectric.buildActivity(ChangePassword.class, next).setup().get();
    }

    private void submit(ChangePassword change, String password, String again) {
        change.password.setText(password);
        change.confpassword.setText(again);
        change.submitButton.performClick();
    }

    @Test
    public void forgotPasswordSendsTheCodeToTheOtpCheck() throws Exception {
        backend.server().registerDriver("Ada Driver", phone, "old");
        Intent otp = askCode("8000000005");
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("FORGOT_PASS", otp.getStringExtra("FROM"));
        assertFalse(otp.getStringExtra("OTP").isEmpty());
        assertEquals("A code was sent to " + phone, ShadowToast.getTextOfLatestToast());
        // The full number is also stored in the session prefs under "mobNo".
        assertEquals(phone, AppHost.session().prefs.getString("mobNo", null));
    }

    @Test
    public void invalidOrUnknownNumberIsRefused() throws Exception {
        reset.mobileEt.setText("");
        reset.resetButton.performClick();
        assertEquals("Required", String.valueOf(reset.mobileEt.getError()));
        // An empty field is refused on the device, so no forgot_password request reaches the
        // server.
        assertFalse(backend.server().log().toString().contains("forgot_password"));

        reset.mobileEt.setText("8000000005");
        // A valid-looking number with no registered driver is refused by the server and shown in
        // an alert.
        reset.resetButton.performClick();
        assertEquals("No driver is registered with " + phone, alert());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void changePasswordSetsItAndReturnsToLogin() throws Exception {
        ChangePassword change = changeScreen();
        submit(change, "newpass", "newpass");
        Intent login = until(() -> shadowOf(change).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("The password of " + phone + " was changed", ShadowToast.getTextOfLatestToast());
        // The server's log shows that the new password was sent.
        assertTrue(backend.server().log().toString().contains("password=newpass"));
    }

    @Test
    public void passwordMismatchOrWrongCodeIsRefused() throws Exception {
        backend.server().registerDriver("Ada Driver", phone, "old");
        // Built directly with a code the server did not issue in this test, skipping the OTP step.
        ChangePassword change = Robolectric.buildActivity(ChangePassword.class,
                new Intent().putExtra("MOB_NO", phone).putExtra("OTP", "0000")).setup().get();
        submit(change, "newpass", "other");
        assertEquals("Password Mismatch", ShadowToast.getTextOfLatestToast());
        // The mismatch is caught on the device, so no update_password request is made.
        assertFalse(backend.server().log().toString().contains("update_password"));

        submit(change, "newpass", "newpass");
        // With matching passwords the request is sent, and the server's refusal of the code is
        // shown in an alert.
        assertEquals("The code is wrong or has expired", alert());
        assertNull(shadowOf(change).getNextStartedActivity());
    }
}
