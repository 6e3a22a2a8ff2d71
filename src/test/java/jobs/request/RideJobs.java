package jobs.request;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dortatro.NewRequestFragment;
import backendstub.BackendStubRule;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import start.AppHost;

/** What the request group's job tests share: a logged-in Home on the stand-in, and waits for its pushes. */
abstract class RideJobs {
    /**
     * Each test gets its own server from the rule; nothing carries over between tests.
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    HomeActivity home;
    String driver;

    @Before
    public void startHome() throws Exception {
        AppHost.freshSession();
        // a device has been up longer than the 10 s accept guard (Robolectric's clock starts near 0)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        home = AppHost.home(backend.server());
        // The session's customer_id is the driver's id: bookings name it as driver_id and pushes
        // are addressed to it.
        driver = AppHost.session().getValue("customer_id");
    }

    /** Idles the main looper until the condition holds (socket frames arrive on another thread). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs already posted work first, so a condition that is already met is seen before any
        // polling.
        ShadowLooper.idleMainLooper();
        AppHost.until("condition", 0, condition);
    }

    /** Waits for the screen with this tag; routed messages are handed over 1 s after the replace. */
    <T extends Fragment> T awaitScreen(String tag) throws InterruptedException {
        await(() -> tag.equals(String.valueOf(shown().getTag())));
        // The 1 s handover in the Javadoc: without it a screen would be returned before its routed
        // data arrived.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        @SuppressWarnings("unchecked") T screen = (T) shown();
        return screen;
    }

    NewRequestFragment request(String crn) throws InterruptedException {
        NewRequestFragment screen = awaitScreen("NewRequest");
        // The screen can be shown before this request's row is added, so the row is awaited
        // separately.
        await(() -> screen.requests.stream().anyMatch(r -> r.crn.equals(crn)));
        return screen;
    }

    static View button(NewRequestFragment screen, int row, int id) {
        ListView list = screen.listView;
        // The list creates its child rows only once it is measured and laid out; 1080 × 1920 gives
        // it room for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // getChildAt counts the rows created, so a row index equals the list position only while
        // the list is at its top.
        return list.getChildAt(row).findViewById(id);
    }

    /** The row of the request with this crn: requests that come close together may be listed in either order. */
    static int row(NewRequestFragment screen, String crn) {
        for (int i = 0; i < screen.requests.size(); i++) {
            if (screen.requests.get(i).crn.equals(crn)) {
                return i;
            }
        }
        // Fails the test instead of returning an index that would click the wrong row.
        throw new AssertionError("no row " + crn);
    }

    /** The driver accepts the request with this crn on the New Request screen. */
    void accept(String crn) throws InterruptedException {
        NewRequestFragment screen = request(crn);
        button(screen, row(screen, crn), R.id.accept_btnTv).performClick();
    }

    /** A booked ride the driver has accepted, its to-pickup screen filled by the server's details. */
    String acceptedRide() throws InterruptedException {
        String crn = book();
        accept(crn);
        // Waits for the tag plus the handover, so the screen holds the server's details when this
        // returns.
        awaitScreen("DortaTro");
        return crn;
    }

    /** The driver taps Home in the drawer. */
    void drawerHome() {
        home.onNavigationItemSelected(home.navigationView.getMenu().findItem(R.id.nav_home));
        // The drawer's fragment change runs on the main looper and is done after this idle.
        ShadowLooper.idleMainLooper();
    }

    Fragment shown() {
        // The fragment now in the content frame, or null if there is none.
        return home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** A customer books a ride near the driver; extra keys as BackendStub.book takes them. */
    String book(String... keys) {
        Map<String, String> p = new HashMap<>();
        p.put("customer_name", "Bola Customer");
        p.put("pickup", "Marina, Lagos");
        p.put("pickup_lat", "6.4531");
        p.put("pickup_lng", "3.3958");
        p.put("drop", "Ikeja, Lagos");
        p.put("drop_lat", "6.6018");
        p.put("drop_lng", "3.3515");
        p.put("driver_id", driver);
        // Keys come in name, value pairs and override the defaults above; an odd count throws on
        // the missing value.
        for (int i = 0; i < keys.length; i += 2) {
            p.put(keys[i], keys[i + 1]);
        }
        return backend.server().book(p);
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // "" when no dialog is showing, else "title / message"; the cast assumes the dialog has
        // the platform message view.
        return d == null || !d.isShowing() ? "" : String.valueOf(shadowOf(d).getTitle()) + " / "
                + ((TextView) d.findViewById(android.R.id.message)).getText();
    }
}
