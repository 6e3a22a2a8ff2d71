/*
 * Handles a decline tap on a ride-share row: it stores the row's position in
 * RideSharesFragment.selectedPosition, then shows a CancelReasonDialog targeting that fragment
 * with request code 1.
 */
package app.ride.ui;

import android.view.View;

import com.rallato.driver.fragments.RideSharesFragment;

import ride.dialog.CancelReasonDialog;

public class RideShareDialogListener implements View.OnClickListener {

    public final RideShareAdapter adapter;
    public final int position;

    public RideShareDialogListener(RideShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        RideSharesFragment fragment = adapter.fragment;
        // Set first, so the position is in place before the dialog can return a result.
        fragment.selectedPosition = position;
        CancelReasonDialog reasonDialog = new CancelReasonDialog();
        reasonDialog.setTargetFragment(fragment, 1);
        reasonDialog.show(fragment.getFragmentManager(), "dialog");
    }
}
