/*
 * Tests LoginActivity against the BackendStub server: a good login stores the session and opens
 * Home, empty fields or a refused login keep the driver on Login, a failed connection shows the
 * network alert, the permission prompt asks for location, and the device id from UDIDService is
 * sent with the login. until and alert are shared with the other account tests; HTTP replies come
 * on loopj's threads, so they idle the main looper and poll. serverUnreachable changes the backend
 * address property, which BackendStubRule puts back after each test.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;

import backendstub.BackendStub;
import backendstub.BackendStubRule;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.activity.LoginActivity;
import com.rallato.driver.services.UDIDService;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import start.AppHost;

/** Login, its permission prompt and the device id. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private LoginActivity login;

    @Before
    public void openLogin() {
        AppHost.freshSession();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Idles the main looper until the call gives non-null (HTTP replies come on loopj's threads). */
    static <T> T until(Callable<T> check) throws Exception {
        // At most 100 tries with 50 ms sleeps: about five seconds before giving up.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            T value = check.call();
            if (value != null) {
                return value;
            }
            // The sleep gives the HTTP threads time to post their replies.
            Thread.sleep(50);
        }
        // On timeout the result is null; callers assert on it.
        return null;
    }

    static String alert() throws Exception {
        // Waits for the latest AlertDialog, then fails if none appeared.
        AlertDialog alert = until(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(alert);
        return shadowOf(alert).getMessage().toString();
    }

    /** Points the app at a port where nothing listens: the request fails with no HTTP answer. */
    static void serverUnreachable() throws Exception {
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty(BackendStub.PROPERTY, "127.0.0.1:" + s.getLocalPort());
        }
    }

    private void logIn(String phone, String password) {
        login.mobileEt.setText(phone);
        login.passwordEt.setText(password);
        login.loginButton.performClick();
    }

    @Test
    public void loginStoresTheSessionHomeReadsAndOpensHome() throws Exception {
        String phone = login.countryCodePicker.getSelectedCountryCodeWithPlus() + "8000000001";
        // registerDriver returns the driver's id, which login must store as customer_id.
        String id = backend.server().registerDriver("Ada Driver", phone, "secret");
        logIn("8000000001", "secret");
        ShadowActivity shadow = shadowOf(login);
        // peek leaves the intent in place rather than taking it.
        Intent next = until(() -> shadow.peekNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        SharedPreferences prefs = AppHost.session().prefs;
        assertTrue(prefs.getBoolean("loggedIn", false));
        assertEquals(id, prefs.getString("customer_id", null));
        assertEquals("Ada Driver", prefs.getString("name", null));
        assertEquals(phone, prefs.getString("mobNo", null));
        assertNotNull(prefs.getString("profileImg", null));
        assertNotNull(prefs.getString("language", null));
        // The log is the failure message, so a failing run shows what the server got; the FCM
        // token is read from login.tokenHolder[0].
        assertTrue(String.valueOf(backend.server().log()),
                backend.server().log().toString().contains("fcm_token=" + login.tokenHolder[0]));
    }

    @Test
    public void emptyFieldOrFalseStatusKeepsTheDriverOnLogin() throws Exception {
        // Each empty field is refused on the device with "Required", so no login request is made.
        logIn("", "secret");
        assertEquals("Required", String.valueOf(login.mobileEt.getError()));
        logIn("8000000001", "");
        assertEquals("Required", String.valueOf(login.passwordEt.getError()));
        assertFalse(backend.server().log().toString().contains("/driverapi/login"));

        // A wrong password is refused by the server: an alert, no new screen, no stored login.
        logIn("8000000001", "wrong");
        assertEquals("Wrong phone number or password", alert());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AppHost.session().prefs.getBoolean("loggedIn", false));
    }

    @Test
    public void httpFailureShowsTheNetworkAlert() throws Exception {
        serverUnreachable();
        logIn("8000000001", "secret");
        assertEquals("Sorry,Network problem,Please check your network connection!", alert());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void permissionPromptOkRequestsTheMissingPermissions() {
        // The prompt is already the latest dialog once setup returns.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tv_ok).performClick();
        assertFalse(prompt.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // Request code 1, with fine location as the first permission asked for.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
    }

    @Test
    public void deviceIdFromUdidServiceIsSentWithLogin() throws Exception {
        // Login started UDIDService during setup; its intent is reused to run the service.
        Intent started = shadowOf(login).getNextStartedService();
        assertEquals(UDIDService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1 for a single start.
        Robolectric.buildService(UDIDService.class, started).create().startCommand(0, 1);
        // Registration runs off the main thread, where the device's GCM allows it.
        AppHost.until("udid", 10, () -> !AppHost.session().prefs.getString("udid", "").isEmpty());
        String udid = AppHost.session().prefs.getString("udid", "");
        // The stored id begins with the sender id the GCM registration used.
        assertTrue(udid, udid.startsWith("YOUR_GCM_SENDER_ID:"));

        logIn("8000000001", "secret");
        // This number is not registered, so only the alert's presence is checked; the point is
        // what the request carried.
        assertNotNull(alert());
        assertTrue(backend.server().log().toString().contains("device_id=" + udid));
    }
}
