package jobs.extras;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.dortatro.MyRidesFragment;

import backendstub.BackendStub;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import start.AppHost;

/** Steps several extras job tests share: wait on the main looper, and a ride the driver has accepted. */
final class Flow {
    private Flow() {
    }

    /** Idles the main looper (100 ms of its clock at a time) until the condition holds, for at most 5 s. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        AppHost.until(what, 100, condition);
    }

    static Fragment shown(HomeActivity home) {
        return AppHost.shown(home);
    }

    /** A scheduled ride the server gives this driver (driver_assigned); its row reads "Upcoming Ride". */
    static String upcoming(BackendStub server) {
        Map<String, String> p = new HashMap<>();
        p.put("customer_name", "Chike Customer");
        p.put("pickup", "Lekki, Lagos");
        p.put("pickup_lat", "6.4400");
        p.put("pickup_lng", "3.4700");
        // The session's customer_id key holds this driver's id, so the ride is assigned to the
        // driver who is logged in.
        return server.assign(AppHost.session().getValue("customer_id"), p);
    }

    /** The driver opens "My rides" in the drawer; waits for the history rows (or the no-data view). */
    static MyRidesFragment myRides(HomeActivity home) throws InterruptedException {
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_rides, 0);
        until("my rides", () -> shown(home) instanceof MyRidesFragment);
        MyRidesFragment rides = (MyRidesFragment) shown(home);
        until("history", () -> rides.listView.getAdapter() != null || rides.linearLayout.getVisibility() == View.VISIBLE);
        return rides;
    }

    /** The row view of the ride with this crn, as the list lays it out. */
    static View row(MyRidesFragment rides, String crn) {
        ListView list = rides.listView;
        // A ListView has no child views until it is measured and laid out. The fixed 1080×1920
        // size gives it rows to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rides.rides.size(); i++) {
            if (rides.rides.get(i).crn.equals(crn)) {
                // Child views are indexed from the first visible position. A row scrolled out of
                // view would give null here.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + crn);
    }

    /** A customer books a ride offered to this driver, who accepts it (case 5) and sees its screen; returns the crn. */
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
        // The accept is sent only after the request screen is shown, as the driver would see it
        // first.
        until("request shown", () -> "NewRequest".equals(shown(home).getTag()));
        // The case 5 frame carries the crn and this driver's id, the same as the accept button.
        home.sendDataWithProgress("{\"case_value\":5,\"crn\":\"" + crn + "\",\"driver_id\":\""
                + AppHost.session().getValue("customer_id") + "\"}");
        assertNotNull(server.awaitFrame(5, 5000));
        // Share type "1" opens the share rides list. Any other type is tracked through ride_crn
        // instead.
        until("ride screen", () -> shareType.equals("1") ? "RideSharesFragment".equals(shown(home).getTag())
                : crn.equals(AppHost.session().getValue("ride_crn")));
        return crn;
    }
}
