package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;

import backendstub.BackendStub;
import com.google.android.gms.common.api.GoogleApiClient;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.services.SocketStickyService;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import session.SessionProvider;
import util.SessionManager;

/**
 * Test helper: runs the app as its host does, against the backend stand-in. Call {@link #freshSession()} in
 * {@code @Before}: the session is cached in a static, which outlives the application of the previous test.
 */
public final class AppHost {
    /**
     * Coordinates of the first fix that home() sends.
     */
    public static final double LAT = 6.5244;
    public static final double LNG = 3.3792;

    /** The lifecycle of the last {@link #home(BackendStub)} (to stop, resume or destroy it). */
    public static ActivityController<HomeActivity> homeController;

    private AppHost() {
    }

    public static void freshSession() {
        // Forces the next getSession to build a session on the current test's application.
        SessionProvider.cached = null;
        // butterknife's click gate is a static that a main-looper post opens again; the end of a test drops that post
        try {
            java.lang.reflect.Field gate = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            gate.setAccessible(true);
            // The field is static, so no instance is passed.
            gate.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // Fails loudly if the butterknife field is renamed, rather than leaving clicks
            // blocked.
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SessionManager session() {
        return SessionProvider.getSession(app());
    }

    /** The session LoginActivity leaves for a driver the stand-in knows; returns the driver id. */
    public static String logIn(BackendStub server) {
        String id = server.registerDriver("Ada Driver", "+2348000000001", "secret");
        // commit writes synchronously, so the session is stored before SplashActivity or
        // HomeActivity reads it.
        session().editor.putBoolean("loggedIn", true).putString("customer_id", id).putString("name", "Ada Driver")
                .putString("profileImg", "").putString("mobNo", "+2348000000001").putString("language", "en").commit();
        return id;
    }

    /**
     * A logged-in driver's HomeActivity, bound to the started SocketStickyService, with the socket linked to the
     * stand-in and a first location fix sent (case 3), which tells the stand-in whose link it is.
     */
    public static HomeActivity home(BackendStub server) throws InterruptedException {
        logIn(server);
        Intent intent = new Intent(app(), HomeActivity.class);
        // The service is created first so that HomeActivity's bindService receives this instance's
        // binder.
        SocketStickyService service = Robolectric.buildService(SocketStickyService.class, intent).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), SocketStickyService.class), service.onBind(intent));
        homeController = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = homeController.get();
        // Delivers the service connection posted during setup.
        ShadowLooper.idleMainLooper();
        // Starting after binding opens the socket to the stub.
        service.onStartCommand(intent, 0, 1);
        assertTrue(server.awaitConnection(5000));
        // The stub learns whose link this is only from the location frame, so the frame is awaited
        // before returning.
        locate(LAT, LNG);
        assertNotNull(server.awaitFrame(3, 5000));
        return home;
    }

    /**
     * Ends the last home()'s socket link, as duty off does, while the stand-in still runs (BackendStubRule calls it):
     * else the stand-in's stop starts the watchdog, whose retries reach the next test's main looper.
     */
    public static void closeHome() throws InterruptedException {
        // Does nothing when no home() ran in this test.
        if (homeController == null) {
            return;
        }
        // The link is read before stopSocketService, which runs through the same service.
        org.java_websocket.client.WebSocketClient link = homeController.get().socketService.socketClient;
        homeController.get().stopSocketService();
        homeController = null;
        // Waits up to 2 s for the close. A missing or slow link does not fail the test.
        for (long end = System.currentTimeMillis() + 2000; link != null && !link.isClosed()
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
    }

    /**
     * A location fix from the GPS provider, delivered once the location client has connected. A later fix reaches
     * the app only after the request's interval (5 s of the looper's clock: idle it first).
     */
    public static void locate(double lat, double lng) {
        // Advances the looper clock far enough for the location client to connect, so the fix is
        // not dropped.
        ShadowLooper.idleMainLooper(GoogleApiClient.CONNECT_MS, TimeUnit.MILLISECONDS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Android treats a fix without a time and an elapsed-realtime stamp as incomplete.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper, stepMs of its clock at a time, until the condition holds, for at most 30 s. */
    public static void until(String what, long stepMs, BooleanSupplier condition) throws InterruptedException {
        // The 30 s limit is wall-clock time, while each round moves the looper clock by stepMs.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(stepMs, TimeUnit.MILLISECONDS);
        }
    }

    /** The screen HomeActivity shows. */
    public static Fragment shown(HomeActivity home) {
        // Null when no fragment is in contentFrame.
        return home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }
}
