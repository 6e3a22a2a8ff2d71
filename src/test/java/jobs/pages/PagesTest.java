/*
 * Opens drawer pages on HomeActivity and checks the title, the checked menu item, and the HTML
 * that each page's WebView was pointed at. The page text is fetched again from the URL the WebView
 * last loaded and compared. Contact Us loads a support number asynchronously. Its call button
 * starts an ACTION_CALL intent when CALL_PHONE is granted; otherwise it requests the permission
 * and, on refusal, only shows a toast. `open` and `waitFor` are package-level helpers that other
 * tests here also use.
 */
package jobs.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.dortatro.AboutUsFragment;
import app.dortatro.FaqFragment;
import backendstub.BackendStubRule;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.fragments.ContactUsFragment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** FAQ, About Us and Contact Us from the drawer show the stand-in's pages; Contact Us calls support. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        AppHost.freshSession();
        home = AppHost.home(backend.server());
    }

    /**
     * Fires the drawer item's action and flushes pending fragment transactions and main-looper
     * tasks. It then returns whatever fragment now fills the content frame.
     */
    static Fragment open(HomeActivity home, int item) {
        home.navigationView.getMenu().performIdentifierAction(item, 0);
        home.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** The page the fragment's WebView loaded, as the stand-in serves it. */
    private static String page(WebView view) throws Exception {
        // The last loaded URL must point at the local stub server on loopback; the assertion
        // message shows the URL if it does not.
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        // Fetches the URL again with a plain stream, so the result is what the server serves, not
        // what the WebView rendered.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Delegates to AppHost.until under the label "condition" with the argument 100.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        AppHost.until("condition", 100, done);
    }

    @Test
    public void drawerPagesShowTheStandInsPagesAndContactUsCallsSupport() throws Exception {
        FaqFragment faq = (FaqFragment) open(home, R.id.nav_faq);
        assertEquals("FAQ", home.titleView.getText().toString());
        assertTrue(page(faq.webView).contains("<h1>FAQ</h1>"));

        AboutUsFragment about = (AboutUsFragment) open(home, R.id.nav_abt_us);
        assertEquals("About Us", home.titleView.getText().toString());
        assertTrue(page(about.webView).contains("<h1>About Us</h1>"));

        ContactUsFragment contact = (ContactUsFragment) open(home, R.id.nav_contact_us);
        assertEquals("Contact Us", home.titleView.getText().toString());
        assertTrue(home.navigationView.getMenu().findItem(R.id.nav_contact_us).isChecked());
        assertTrue(page(contact.webView).contains("Call us on +15550100"));
        // The support number arrives asynchronously, so the call tap waits until it is set.
        waitFor(() -> contact.supportNumber != null);

        // With CALL_PHONE granted, the click starts the call directly instead of asking for the
        // permission.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contact.txt_contactUs.performClick();
        ShadowLooper.idleMainLooper();
        // The call is recorded on the activity's shadow, not the application's, so it is read
        // there.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550100", call.getDataString());
    }

    @Test
    public void callAsksForThePermissionAndARefusalOnlyTellsTheDriver() throws Exception {
        ContactUsFragment contact = (ContactUsFragment) open(home, R.id.nav_contact_us);
        waitFor(() -> contact.supportNumber != null);
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        contact.txt_contactUs.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request appears as a started activity with the request action. Consuming
        // it here means the later null check sees only starts made after the refusal.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());

        // Calls the result handler directly with request code 1006 and a denial, as the system
        // would after a refusal.
        contact.onRequestPermissionsResult(1006, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please Accept Call Permission For this App To make Call", ShadowToast.getTextOfLatestToast());
        // A refusal starts no call; the toast is the only outcome.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
