/*
 * Builds the ride receipt activity from a fixed set of string extras and checks what it shows.
 * Four extras vary per case: toll, wallet part, cash part and start time. A non-zero toll shows
 * the toll row. The displayed pay type and the wallet and cash rows follow the two paid amounts,
 * even though the PAY_TYPE extra is always "Wallet". A start time of "null" shows as empty text.
 */
package jobs.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.rallato.driver.activity.RideDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppHost;
import start.Screens;

/** The ride receipt shows the amounts, the toll row and the pay-type rows from its extras. */
@RunWith(RobolectricTestRunner.class)
public class RideDetailsActivityTest {
    @Before
    public void freshSession() {
        AppHost.freshSession();
    }

    /** The 18 extras RideListAdapter puts for a finished ride. */
    private static RideDetailsActivity receipt(String toll, String wallet, String cash, String started) {
        // Every extra is put as a String, numbers included, so the activity must read them as
        // strings.
        Intent intent = new Intent(AppHost.app(), RideDetailsActivity.class);
        String[][] extras = {{"NAME", "Bola Rider"}, {"IMAGE", ""}, {"CRN", "100001"}, {"PICK_TIME", "10:00"},
                {"DROP_TIME", "10:20"}, {"BASE_FARE", "50.00"}, {"TAX", "5.70"}, {"TOTAL_AMT", "119.70"},
                {"TOTAL_DIS", "4.2"}, {"TOTAL_TIME", "20"}, {"PICK_ADD", "Allen Avenue"}, {"TOLL_CHARGE", toll},
                {"DROP_ADD", "Marina"}, {"AMT_PAID", "119.70"}, {"PAY_TYPE", "Wallet"}, {"RIDE_STARTED_TIME", started},
                {"DRIVER_COMMISSION", "95.76"}, {"COMPANY COMMISSION", "23.94"}, {"AMT_PAID_BY_WALLET", wallet},
                {"AMT_PAID_BY_CASH", cash}};
        for (String[] e : extras) {
            intent.putExtra(e[0], e[1]);
        }
        // setup() runs the full start-up, so the text and visibility are final when the test reads
        // them.
        return Robolectric.buildActivity(RideDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void cashRideWithTollShowsAmountsTollAndCashRow() {
        // Toll 10.00 is non-zero, so the toll row shows. Wallet "0" with cash 119.70 makes the
        // screen show "Cash", although the PAY_TYPE extra says "Wallet".
        RideDetailsActivity a = receipt("10.00", "0", "119.70", "10:01");
        String screen = Screens.show("Receipt", a);
        // Money values get the naira sign U+20A6 prefixed. Distance gets " KM", duration gets "
        // Min", and the CRN is prefixed with "CRN ".
        for (String s : new String[]{"Ride Details", "Bola Rider", "CRN 100001", "4.2 KM", "20 Min", "Allen Avenue",
                "Marina", "\u20A650.00", "\u20A65.70", "\u20A6119.70", "10:01", "\u20A695.76", "\u20A623.94"}) {
            assertTrue(s + "\n" + screen, screen.contains(s));
        }
        assertEquals(View.VISIBLE, a.tollLayout.getVisibility());
        assertEquals("\u20A610.00", a.tollText.getText().toString());
        assertEquals("Cash", a.payTypeText.getText().toString());
        assertEquals(View.VISIBLE, a.cashAmtPaidText.getVisibility());
        assertEquals("\u20A6119.70", a.cashAmtPaidText.getText().toString());
        assertEquals(View.GONE, a.walletAmtPaidText.getVisibility());
        assertEquals(View.GONE, a.walletAmtLabel.getVisibility());
    }

    @Test
    public void walletRidesHideTheTollAndShowCashOnlyWhenPaidInPart() {
        // A "0.00" toll hides the toll row. A start time of "null" leaves the source time text
        // empty instead of showing the word.
        RideDetailsActivity a = receipt("0.00", "119.70", "0", "null");
        assertEquals(View.GONE, a.tollLayout.getVisibility());
        assertEquals("", a.sourceTimeText.getText().toString());
        assertEquals("Wallet", a.payTypeText.getText().toString());
        assertEquals(View.VISIBLE, a.walletAmtPaidText.getVisibility());
        assertEquals("\u20A6119.70", a.walletAmtPaidText.getText().toString());
        assertEquals(View.GONE, a.cashAmtPaidText.getVisibility());
        assertEquals(View.GONE, a.cashAmtLabel.getVisibility());

        // A split of 100.00 wallet and 19.70 cash, 119.70 in all, shows both labels, with the cash
        // row showing only the cash part.
        a = receipt("0.00", "100.00", "19.70", "10:01");
        assertEquals(View.VISIBLE, a.walletAmtLabel.getVisibility());
        assertEquals(View.VISIBLE, a.cashAmtLabel.getVisibility());
        assertEquals("\u20A619.70", a.cashAmtPaidText.getText().toString());
    }
}
