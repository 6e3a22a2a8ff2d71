package jobs.extras;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import backendstub.BackendStub;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import start.AppHost;

/** Steps several extras job tests share: wait on the main looper, and a ride the driver has accepted. */
final class Flow {
    private Flow() {
    }

    /** Idles the main looper (and its delayed posts up to 1 s) until the condition holds, for at most 5 s. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /** A customer books a ride offered to this driver, who accepts it (case 5); returns the crn. */
    static String accepted(BackendStub server, HomeActivity home, String shareType) throws InterruptedException {
        Map<String, String> p = new HashMap<>();
        p.put("customer_name", "Bola Customer");
        p.put("pickup", "Marina, Lagos");
        p.put("pickup_lat", "6.4500");
        p.put("pickup_lng", "3.3900");
        p.put("drop", "Ikeja, Lagos");
        p.put("drop_lat", "6.6000");
        p.put("drop_lng", "3.3500");
        p.put("share_type", shareType);
        p.put("driver_id", AppHost.session().getValue("customer_id"));
        String crn = server.book(p);
        until("request shown", () -> "NewRequest".equals(shown(home).getTag()));
        home.sendDataWithProgress("{\"case_value\":5,\"crn\":\"" + crn + "\",\"driver_id\":\""
                + AppHost.session().getValue("customer_id") + "\"}");
        assertNotNull(server.awaitFrame(5, 5000));
        return crn;
    }
}
