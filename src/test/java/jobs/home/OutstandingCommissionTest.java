/*
 * Opens the outstanding commission screen directly on home and goes through paying against the
 * stub. The shown amount and three banks must load first. Paying without a bank only shows a toast
 * and makes no request. A chosen bank fills the name and code, and paying stays unconfirmed until
 * the stub marks the matching reference paid.
 */
package jobs.home;

import static jobs.home.Steps.dialogText;
import static jobs.home.Steps.shown;
import static jobs.home.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import app.dortatro.OutstandingCommissionFragment;
import backendstub.BackendStubRule;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** The outstanding commission screen the disconnect alert opens: amount, bank choice, and a payment left unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OutstandingCommissionTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    @Before
    public void freshSession() {
        AppHost.freshSession();
    }

    @Test
    public void amountAndBanksShowAndAPaymentStaysUnpaidUntilConfirmed() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        // The screen is opened directly, so no server disconnect is needed to reach it.
        home.replaceFragment(new OutstandingCommissionFragment(), "OutstandingCommission", false);
        until("screen", () -> shown(home) instanceof OutstandingCommissionFragment);
        OutstandingCommissionFragment screen = (OutstandingCommissionFragment) shown(home);
        // The amount and the three banks load asynchronously, so both are awaited together.
        until("amount and banks", () -> screen.amountView.getText().toString().equals("NGN 0.00")
                && screen.banks.size() == 3);

        home.findViewById(R.id.btn_pay).performClick();
        assertEquals("Please select a bank", ShadowToast.getTextOfLatestToast());
        // The stub's log must have no pay_commission request, so the missing bank stopped the
        // payment before anything was sent.
        assertFalse(backend.server().log().toString().contains("pay_commission"));

        screen.bankNameView.performClick();
        until("bank list", () -> screen.bankDialog.isShowing());
        RecyclerView rows = screen.bankDialog.findViewById(R.id.recycle_view_bank_lsit);
        // Measuring and laying out the list creates its rows, without which
        // findViewHolderForAdapterPosition could return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // The row at position 1 must be First Bank with code 011; choosing it also closes the
        // dialog.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("First Bank", screen.bankNameView.getText().toString());
        assertEquals("011", screen.selectedBankCode);
        assertFalse(screen.bankDialog.isShowing());

        home.findViewById(R.id.btn_pay).performClick();
        // An unpaid reference must leave the amount unchanged and answer that the payment is not
        // confirmed.
        until("payment answer", () -> dialogText().contains("is not confirmed"));
        assertTrue(dialogText(), dialogText().contains("0.00 NGN is still owed"));
        assertEquals("NGN 0.00", screen.amountView.getText().toString());

        // The reference is built from the driver's id and the chosen bank code 011; once the stub
        // marks it paid, paying again must answer "Paid;".
        backend.server().markPaid("COM-" + Steps.driverId() + "-011");
        home.findViewById(R.id.btn_pay).performClick();
        until("paid", () -> dialogText().startsWith("Paid;"));
    }
}
