/*
 * Runs when a driver search times out: it stops the spinner, shows the no-cabs text and sends the
 * cancel only if none has been sent yet, leaving the dialog open.
 */
package ride.dialog;

import android.util.Log;

import com.rallato.driver.R;

public class TimeoutRunnable implements Runnable {
    public final DriverSearchDialog dialog;

    public TimeoutRunnable(DriverSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Log.e("Hello", "run: DriverSearchDialog");
        dialog.requestingIcon.clearAnimation();
        dialog.requestText.setText(R.string.cabsNotAvailable);
        if (dialog.active) {
            Log.e("Hello", "run: cancelFlag == 0");
            DriverSearchDialog.cancelRequest(dialog);
        }
    }
}
