/*
 * Shows one ride's customer and trip details in a centered dialog with no title, which outside
 * touches do not close. onCreateView binds the views, then copies each string argument into its
 * view, and onResume sizes the window. A missing argument or a missing view is skipped field by
 * field, so a bundle that holds only some keys fills only those fields.
 */
package ride.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rallato.driver.R;

public class CustomerDetailsDialog extends DialogFragment implements View.OnClickListener {


    public TextView headerText, nameText, contactText, pickupText, dropText, startTimeText, priceText, distanceText;
    public Button okButton;
    public RelativeLayout startTimeLayout;

    @Override
    public void onClick(View v) {

        // The OK button is the only view registered with this listener, and the id check keeps any
        // other view routed here from dismissing the dialog.
        if (v.getId() == R.id.btn_ok) {
            dismiss();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View rootView = inflater.inflate(R.layout.lyt_fragment_outstation_customer_details, container, false);
        // A null root skips all binding and leaves every view field null, so the argument step
        // below sets nothing.
        if (rootView != null) {


            headerText = rootView.findViewById(R.id.txt_header);
            nameText = rootView.findViewById(R.id.txt_name_val);
            contactText = rootView.findViewById(R.id.txt_contact_no_val);
            pickupText = rootView.findViewById(R.id.txt_pickup_add_txt_val);
            dropText = rootView.findViewById(R.id.txt_drop_val);
            startTimeText = rootView.findViewById(R.id.txt_ride_start_time_Val);
            priceText = rootView.findViewById(R.id.txt_estimated_price);
            distanceText = rootView.findViewById(R.id.txt_estimated_distance);
            okButton = rootView.findViewById(R.id.btn_ok);
            startTimeLayout = rootView.findViewById(R.id.lyt_pick_up_date_time);


            if (okButton != null) {
                okButton.setOnClickListener(this);
            }
        }

        // Each key is read as a string; a value stored under another type reads as null and is
        // skipped.
        Bundle bundle = getArguments();
        if (bundle != null) {


            // Every field follows the same pattern: both the view and the value must be present
            // before the text is set.
            if (headerText != null && bundle.getString("arg_msg") != null) {
                headerText.setText(bundle.getString("arg_msg"));
            }

            if (nameText != null && bundle.getString("arg_out_name") != null) {
                nameText.setText(bundle.getString("arg_out_name"));
            }

            if (contactText != null && bundle.getString("arg_out_mob") != null) {
                contactText.setText(bundle.getString("arg_out_mob"));
            }

            if (pickupText != null && bundle.getString("arg_out_pick_up_loc") != null) {
                pickupText.setText(bundle.getString("arg_out_pick_up_loc"));
            }
            if (dropText != null && bundle.getString("arg_out_drop_loc") != null) {
                dropText.setText(bundle.getString("arg_out_drop_loc"));
            }
            // The start time is written here, then handled again in the block below, which also
            // decides whether the row is shown.
            if (startTimeText != null && bundle.getString("arg_out_ride_start_time") != null) {
                startTimeText.setText(bundle.getString("arg_out_ride_start_time"));
            }
            if (priceText != null && bundle.getString("arg_ride_estimated_price") != null) {
                priceText.setText(bundle.getString("arg_ride_estimated_price"));
            }
            if (distanceText != null &&bundle.getString("arg_ride_estimated_distance") != null) {
                distanceText.setText(bundle.getString("arg_ride_estimated_distance"));
            }

            // An all-zero start time means no pickup time was set
            if (startTimeText != null && bundle.getString("arg_out_ride_start_time") != null) {
                // This is an exact string match, so any other text, even a zero time written in
                // another format, counts as a real time and is shown.
                if (bundle.getString("arg_out_ride_start_time").equals("0000-00-00 00:00:00")) {
                    // Both the row and its text are hidden, so no empty label remains.
                    startTimeLayout.setVisibility(View.GONE);
                    startTimeText.setVisibility(View.GONE);
                } else {
                    startTimeLayout.setVisibility(View.VISIBLE);
                    startTimeText.setVisibility(View.VISIBLE);
                    startTimeText.setText(bundle.getString("arg_out_ride_start_time"));
                }
            }

        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        final Window window = getDialog().getWindow();
        Log.i("Hello", "onResume: BookingCancelDialog");
        // Full width with the height fitted to the content; the dialog window exists by the time
        // onResume runs, so the size applies to the shown window.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        final View decorView = window.getDecorView();
        window.setGravity(Gravity.CENTER);

        // Taps outside no longer close the dialog, but the back key still can because the dialog
        // stays cancelable.
        getDialog().setCanceledOnTouchOutside(false);

    }
}
