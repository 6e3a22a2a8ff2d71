/*
 * Starts the app at SplashActivity and follows the activity it launches: once with no session,
 * once with a logged-in driver. Each screen's texts are printed through Screens.show. A server
 * from BackendStubRule runs for each test, and AppHost.freshSession runs before each one, so a
 * session left by one test cannot steer the splash in the next.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.dortatro.DashboardFragment;
import backendstub.BackendStubRule;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.activity.LoginActivity;
import com.rallato.driver.activity.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** The app starts from its launcher, as the host starts it. Run alone, it is the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    @Before
    public void freshSession() {
        AppHost.freshSession();
    }

    /**
     * Runs the splash and advances the main looper's clock by 2 s so its delayed step fires. By
     * then the splash must have finished itself; the intent it started is returned.
     */
    private Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.show("Splash", splash);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherReachesLogin() {
        Intent next = afterSplash();
        // With no session, the splash goes to login.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        String screen = Screens.show("Login", login);
        assertTrue(screen, screen.contains("Login"));
    }

    @Test
    public void loggedInDriverReachesHomeWithDashboardAndSocket() throws Exception {
        // The session must be written before the splash runs, since the splash picks its next
        // screen from it.
        AppHost.logIn(backend.server());
        assertEquals(HomeActivity.class.getName(), afterSplash().getComponent().getClassName());

        // home builds its own HomeActivity with a bound service and a connected socket, instead of
        // reusing the splash's intent.
        HomeActivity home = AppHost.home(backend.server());
        Screens.show("Home", home);
        Fragment shown = home.getSupportFragmentManager().findFragmentById(com.rallato.driver.R.id.contentFrame);
        assertTrue(String.valueOf(shown), shown instanceof DashboardFragment);
        // serviceBound shows that the activity's binding to the socket service went through.
        assertTrue(home.serviceBound);
    }
}
