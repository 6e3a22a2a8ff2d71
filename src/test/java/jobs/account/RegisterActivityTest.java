/*
 * Drives registration end to end under Robolectric, against the backend held by the rule. Before
 * each test it opens Login as the app host would, runs the UDID service once, and follows the
 * register link into a RegisterActivity built from the intent Login started. Each test fills the
 * form through signUp. It then checks what follows: the OTP screen and its route back to Login,
 * the empty-field toast, the already-registered alert or the network alert, using started intents,
 * stored prefs and the backend's request log.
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
import com.rallato.driver.activity.LoginActivity;
import com.rallato.driver.activity.OtpActivity;
import com.rallato.driver.activity.RegisterActivity;
import com.rallato.driver.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Register from Login, then the OTP check of the registration. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * JUnit builds a new test instance, and so a new rule, per test, so requests and drivers from
     * one test do not carry into another.
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private RegisterActivity register;

    /** Login as the host starts it (its UDIDService run), then its register link. */
    @Before
    public void openRegister() {
        AppHost.freshSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric only records services an activity starts, so the UDID service is created and
        // given a start command here with start id 1.
        Robolectric.buildService(com.rallato.driver.services.UDIDService.class).create().startCommand(0, 1);
        login.findViewById(R.id.txt_register).performClick();
        // The intent Login fired on the click; building RegisterActivity from it passes along
        // whatever extras Login set.
        Intent next = shadowOf(login).getNextStartedActivity();
        register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    /**
     * Every field is filled and only the name and phone vary, so an empty name is what trips the
     * required-fields check in the refusal test.
     */
    private void signUp(String name, String phone) {
        register.fullNameEt.setText(name);
        register.emailEt.setText("ada@example.com");
        register.mobileEt.setText(phone);
        register.passwordEt.setText("secret");
        register.addressEt.setText("1 Marina, Lagos");
        register.signUpButton.performClick();
    }

    /**
     * setup takes the screen through create, start and resume with the given intent, so its code
     * is read from the "OTP" extra.
     */
    private OtpActivity otpScreen(Intent intent) {
        return Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
    }

    @Test
    public void signUpOpensTheOtpCheckWhichLeadsToLogin() throws Exception {
        signUp("Ada Driver", "8000000002");
        // Sign-up talks to the backend before it starts anything, so this polls for the next
        // started activity instead of reading it once.
        Intent otp = until(() -> shadowOf(register).getNextStartedActivity());
        assertEquals(OtpActivity.class.getName(), otp.getComponent().getClassName());
        // The saved and sent number is the picker's code with a plus, followed by the typed
        // digits. The test builds it from the picker, so it holds for whichever country is
        // selected.
        String phone = register.countryCodePicker.getSelectedCountryCodeWithPlus() + "8000000002";
        assertEquals(phone, AppHost.session().prefs.getString("mobNo", null));
        // The same full number must appear as phone=... in the request log, tying the saved pref
        // to what was sent.
        assertTrue(backend.server().log().toString().contains("phone=" + phone));

        OtpActivity check = otpScreen(otp);
        // Types back the code that registration put in the intent, which the check compares
        // against.
        check.otpEt.setText(otp.getStringExtra("OTP"));
        check.verifyButton.performClick();
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(check.isFinishing());
    }

    @Test
    public void wrongOtpStaysOnTheCheck() {
        // Built straight from an intent carrying 1234, with no registration, so only the
        // comparison is exercised.
        OtpActivity check = otpScreen(new Intent().putExtra("OTP", "1234"));
        check.otpEt.setText("9999");
        check.verifyButton.performClick();
        assertEquals("Invalid OTP", String.valueOf(check.otpEt.getError()));
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());
    }

    @Test
    public void emptyFieldOrTakenNumberIsRefused() throws Exception {
        signUp("", "8000000003");
        assertEquals("All the fields are Required", ShadowToast.getTextOfLatestToast());
        // Validation refuses before any request, so the registration path must not be in the log.
        assertFalse(backend.server().log().toString().contains("/driverapi/registration"));

        String phone = register.countryCodePicker.getSelectedCountryCodeWithPlus() + "8000000003";
        // The backend first gets a driver with the same full number, so this sign-up passes local
        // checks and is refused by the server.
        backend.server().registerDriver("Bo Driver", phone, "x");
        signUp("Ada Driver", "8000000003");
        assertEquals("The phone number " + phone + " is already registered", alert());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void httpFailureShowsTheNetworkAlert() throws Exception {
        // With the backend unreachable the request fails at the HTTP level, and no activity may
        // start.
        LoginActivityTest.serverUnreachable();
        signUp("Ada Driver", "8000000004");
        assertEquals("Sorry,Network problem,Please check your network connection!", alert());
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
