/*
 * Opens Write Us from Contact Us and checks the form's submit path against the backend stub. A
 * full form is posted to the support endpoint with the driver's customer id and user_type 2. It is
 * answered by a toast naming the sender and a ticket number, and then every field is cleared. A
 * blank or whitespace-only field instead gets a "Required" error, nothing is posted, no toast is
 * shown and the entered text stays.
 */
package jobs.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backendstub.BackendStubRule;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.fragments.ContactUsFragment;
import com.rallato.driver.fragments.WriteUsFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Write Us: the form is checked, posted to the support address, answered by a message and cleared. */
@RunWith(RobolectricTestRunner.class)
public class WriteUsTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private HomeActivity home;
    private WriteUsFragment form;

    @Before
    public void openWriteUs() throws Exception {
        AppHost.freshSession();
        home = AppHost.home(backend.server());
        // Write Us is reached only through the Contact Us page's link, so that page is opened
        // first.
        ContactUsFragment contact = (ContactUsFragment) PagesTest.open(home, R.id.nav_contact_us);
        contact.txt_writeUs.performClick();
        ShadowLooper.idleMainLooper();
        form = (WriteUsFragment) home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals("Write Us", home.titleView.getText().toString());
    }

    /**
     * Each call sets all four fields, so every submit starts from a complete set of values.
     */
    private void fill(String name, String mail, String phone, String message) {
        form.ed_name.setText(name);
        form.ed_phone.setText(mail);
        form.ed_mail.setText(phone);
        form.ed_message.setText(message);
    }

    private void submit() {
        form.txt_submit.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Joins every stub log line starting with "REST /api/support" into one string. An empty result
     * means nothing was posted.
     */
    private String supportPosts() {
        return backend.server().log().stream().filter(l -> l.startsWith("REST /api/support"))
                .reduce("", String::concat);
    }

    @Test
    public void sentFormIsAnsweredAndCleared() throws Exception {
        fill("Ada Driver", "ada@example.com", "08000000001", "My payout is late");
        submit();
        // The reply arrives asynchronously, so the test polls until any toast appears before
        // reading it.
        PagesTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Ticket #1 is expected because this is the first support post to a fresh stub.
        assertEquals("Thank you Ada Driver, your ticket #1 was received", ShadowToast.getTextOfLatestToast());
        String post = supportPosts();
        // The post carries form-encoded fields, and the customer_id must match the one the login
        // stored.
        assertTrue(post, post.contains("email=ada@example.com") && post.contains("phone=08000000001")
                && post.contains("user_type=2") && post.contains("customer_id=" + AppHost.session().prefs.getString("customer_id", "")));
        // After a successful send, every field is cleared.
        assertEquals("", form.ed_name.getText().toString());
        assertEquals("", form.ed_phone.getText().toString());
        assertEquals("", form.ed_mail.getText().toString());
        assertEquals("", form.ed_message.getText().toString());
    }

    @Test
    public void anEmptyFieldIsMarkedAndNothingIsSent() throws Exception {
        // A single space counts as empty, so the check trims the text before testing it.
        fill(" ", "ada@example.com", "08000000001", "Hello");
        submit();
        assertEquals("Required", form.ed_name.getError().toString());
        // Each case re-fills every field, so only the one blank field should carry the error.
        fill("Ada", "", "08000000001", "Hello");
        submit();
        assertEquals("Required", form.ed_phone.getError().toString());
        fill("Ada", "ada@example.com", "08000000001", "");
        submit();
        assertEquals("Required", form.ed_message.getError().toString());

        // Gives any stray asynchronous post time to reach the stub log before the test checks that
        // none arrived.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("", supportPosts());
        assertNull(ShadowToast.getTextOfLatestToast());
        // A rejected submit keeps what was typed.
        assertEquals("ada@example.com", form.ed_phone.getText().toString());
    }
}
