/*
 * Tests two overlay services tied to HomeActivity. Stopping Home starts the floating icon service.
 * That icon is replaced rather than stacked when it is started again. Dragging it moves its
 * window, and tapping it brings Home back to the front; resuming Home stops the service. The
 * second test accepts a booked ride, builds the over-map service, and checks that its back button
 * brings Home to the front with a different set of flags. Both tests read started activities and
 * services from the application shadow, so each clears or consumes the earlier entries first.
 */
package jobs.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.dortatro.DortaTroFragment;
import app.dortatro.NewRequestFragment;
import backendstub.BackendStubRule;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.services.FloatingIconToShow;
import com.rallato.driver.services.FloatingOverMapIconService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import start.AppHost;

/** The floating icon shown while Home is stopped, and the back button over the map during a ride. */
@RunWith(RobolectricTestRunner.class)
public class OverlaysTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        AppHost.freshSession();
        home = AppHost.home(backend.server());
    }

    /**
     * The event has the same down time and event time and meta state 0. It is dispatched straight
     * to the view, bypassing hit testing, and then recycled back to the pool.
     */
    private static void touch(View icon, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        icon.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Consumes the next activity start recorded on the application. The mask check needs every
     * flag asked for to be present but allows extra flags. For example, asking for
     * NEW_TASK|REORDER_TO_FRONT still passes if CLEAR_TOP is also set.
     */
    private void assertHomeBroughtToFront(int flags) {
        Intent front = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), front.getComponent().getClassName());
        assertEquals(flags, front.getFlags() & flags);
    }

    @Test
    public void floatingIconFollowsTheDragAndATapBringsHomeToTheFront() {
        // Clears service starts from opening home, so the next one read is the one caused by
        // stopping it.
        shadowOf(home.getApplication()).clearStartedServices();
        // Pausing and then stopping Home is what starts the floating icon service.
        AppHost.homeController.pause().stop();
        Intent started = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(FloatingIconToShow.class.getName(), started.getComponent().getClassName());
        // Running startCommand with start id 1 attaches rootLayout to the window.
        FloatingIconToShow icon = Robolectric.buildService(FloatingIconToShow.class, started).create()
                .startCommand(0, 1).get();
        assertTrue(icon.rootLayout.isAttachedToWindow());
        View first = icon.rootLayout;
        icon.onStartCommand(started, 0, 2); // Home stopped again: the icon is replaced, not stacked
        // Lets the posted removal of the first view run before its attachment is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(first.isAttachedToWindow());
        assertTrue(icon.rootLayout.isAttachedToWindow());
        View button = icon.rootLayout.findViewById(R.id.custom_drawover_back_button);

        // The pointer moves by 50 in x and 80 in y. The window ends at x 50 and y 180, and this
        // drag starts no activity.
        touch(button, MotionEvent.ACTION_DOWN, 20, 30);
        touch(button, MotionEvent.ACTION_MOVE, 70, 110);
        touch(button, MotionEvent.ACTION_UP, 70, 110);
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) icon.rootLayout.getLayoutParams();
        assertEquals(50, at.x);
        assertEquals(180, at.y);
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());

        // A down and an up at the same point act as a tap, which starts Home with the flags
        // checked below.
        touch(button, MotionEvent.ACTION_DOWN, 70, 110);
        touch(button, MotionEvent.ACTION_UP, 70, 110);
        assertHomeBroughtToFront(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // Bringing Home back to the foreground stops the icon service.
        AppHost.homeController.start().resume();
        assertEquals(FloatingIconToShow.class.getName(),
                shadowOf(home.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void backOverTheMapSendsOverlayWhichBringsHomeToTheFront() throws Exception {
        backend.server().book("Bola Customer", "12 Pickup Street", 6.53, 3.38, "9 Drop Road", 6.45, 3.40);
        // Waits until the request list has an entry, because acceptRequest(0) reads row 0.
        PagesTest.waitFor(() -> shown() instanceof NewRequestFragment && !((NewRequestFragment) shown()).requests.isEmpty());
        ((NewRequestFragment) shown()).acceptRequest(0);
        PagesTest.waitFor(() -> shown() instanceof DortaTroFragment);
        // Drops the starts caused by accepting, so the next start read comes from the overlay
        // button.
        shadowOf(home.getApplication()).clearNextStartedActivities();

        // Here create() alone attaches the overlay. The floating icon, by contrast, is checked
        // only after startCommand.
        FloatingOverMapIconService overMap = Robolectric.buildService(FloatingOverMapIconService.class).create().get();
        assertTrue(overMap.rootLayout.isAttachedToWindow());
        overMap.rootLayout.findViewById(R.id.custom_drawover_back_button).performClick();
        ShadowLooper.idleMainLooper();
        assertHomeBroughtToFront(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }

    /**
     * Returns the fragment currently in the content frame, or null if there is none.
     */
    private Object shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }
}
