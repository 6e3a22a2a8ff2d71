/*
 * Handles a tap on a driver search dialog's close text: it sends the cancel request for that
 * dialog's booking, then dismisses the dialog, whatever that send did.
 */
package ride.dialog;

import android.util.Log;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final DriverSearchDialog dialog;

    public CancelClickListener(DriverSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.e("Hello", "onClick: DriverSearchDialog");
        DriverSearchDialog.cancelRequest(dialog);
        dialog.dismiss();
    }
}
