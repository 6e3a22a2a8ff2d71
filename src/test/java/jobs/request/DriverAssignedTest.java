/*
 * Has the stub server assign a ride with fixed customer fields and checks that home shows them in
 * the dialog fragment tagged OUT_STATION_CUSTOMER_DETAILS_FRAGMENT. If the assignment arrives
 * after the activity's state is saved, home only sets pendingDriverAssigned. The dialog then
 * appears when the activity is resumed.
 */
package jobs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.rallato.driver.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A ride assigned by the server shows the customer's details, also when it arrives after the state is saved. */
@RunWith(RobolectricTestRunner.class)
public class DriverAssignedTest extends RideJobs {

    /**
     * Sends the assignment for the logged-in driver and returns the ride's CRN, which the header
     * must name.
     */
    private String assign() {
        Map<String, String> p = new HashMap<>();
        p.put("customer_name", "Dayo Customer");
        p.put("customer_mobile", "+2348000000099");
        p.put("pickup", "Lekki, Lagos");
        p.put("drop", "Yaba, Lagos");
        p.put("ride_start_date_time", "2026-12-24 08:30:00");
        return backend.server().assign(driver, p);
    }

    private DialogFragment details() {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("OUT_STATION_CUSTOMER_DETAILS_FRAGMENT");
    }

    private String text(int id) {
        // String.valueOf turns null text into "null" rather than throwing, so a missing value
        // fails the comparison instead of the test crashing.
        return String.valueOf(((TextView) details().getDialog().findViewById(id)).getText());
    }

    @Test
    public void assignedRideShowsTheCustomer() throws Exception {
        String crn = assign();
        // The dialog is created after the fragment is added, so the test waits for both before
        // reading views.
        await(() -> details() != null && details().getDialog() != null);
        assertEquals("Ride " + crn + " is assigned to you", text(R.id.txt_header));
        assertEquals("Dayo Customer", text(R.id.txt_name_val));
        assertEquals("+2348000000099", text(R.id.txt_contact_no_val));
        assertEquals("Lekki, Lagos", text(R.id.txt_pickup_add_txt_val));
        assertEquals("Yaba, Lagos", text(R.id.txt_drop_val));
        assertEquals("2026-12-24 08:30:00", text(R.id.txt_ride_start_time_Val));
    }

    @Test
    public void assignedAfterTheStateIsSavedIsShownOnResume() throws Exception {
        // Once state is saved, a fragment commit is no longer allowed. The test expects home to
        // set pendingDriverAssigned and show nothing.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(home, new Bundle());
        assign();
        await(() -> home.pendingDriverAssigned);
        assertNull(details());
        // Resuming is expected to show the pending assignment.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        await(() -> details() != null);
    }
}
