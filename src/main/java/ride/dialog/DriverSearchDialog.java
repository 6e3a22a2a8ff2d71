/*
 * Shows a full-screen, uncancelable waiting screen while the server looks for a driver for one
 * booking. onCreateView reads the booking reference from the CRN argument, spins an icon and arms
 * a one-minute timeout. The close text and the timeout both call cancelRequest, which sends a
 * cancel message for that booking through the hosting activity and clears active. onDestroyView
 * drops the pending timeout, so it cannot run after the view is gone.
 */
package ride.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.custom.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverSearchDialog extends DialogFragment {
    public static int notificationCount = 0;
    /**
     * Stays true until a cancel has been handed to the activity; the timeout sends a cancel only
     * while this is true.
     */
    public boolean active;
    public String bookingRef;
    public CustomTextView closeText;

    public ImageView requestingIcon;
    public CustomTextView requestText;
    public boolean pressed;
    public Handler timeoutHandler;

    /**
     * Builds a message with case value 38 and the booking reference, then passes it as text to the
     * host activity.
     */
    public static void cancelRequest(DriverSearchDialog dialog) {
        JSONObject json = new JSONObject();
        try {
            json.put("case_value", 38);
            json.put("crn", dialog.bookingRef);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // With no host activity nothing is sent, yet active is still cleared below.
            if (dialog.getActivity() != null) {
                ((HomeActivity) dialog.getActivity()).sendData(json.toString());
            }
            dialog.active = false;
        } catch (Exception e) {
            Log.e("Hello", "cancelRequest: "+e);
            e.printStackTrace();
        }
    }

    /**
     * bookingRef starts empty and is replaced from the arguments in onCreateView.
     */
    public DriverSearchDialog() {
        this.bookingRef = "";
        this.active = true;
        this.pressed = false;
        Log.e("Hello", "DriverSearchDialog: " );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("Hello", "onCreateView: DriverSearchDialog" );
        // The Handler binds to the looper of the thread running onCreateView, the UI thread, so
        // the timeout also runs there.
        this.timeoutHandler = new Handler();
        // FEATURE_NO_TITLE must be requested before inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps cannot close the dialog; only the close text or code can.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        View root = inflater.inflate(R.layout.fragment_driver_search_dialog, container, false);
        if (root != null) {
            this.requestingIcon = (ImageView) root.findViewById(R.id.requestingIv);
            this.requestText = (CustomTextView) root.findViewById(R.id.requestTv);
            CustomTextView bookingSuccessText = (CustomTextView) root.findViewById(R.id.bookingSuccessTv);
            this.closeText = (CustomTextView) root.findViewById(R.id .closetv);
        }
        Log.e("Hello", "findViews: DriverSearchDialog" );
        // A CRN argument is required, and getArguments must not return null.
        this.bookingRef = getArguments().getString("CRN");
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_indefinitely);
        // requestingIcon and closeText are used without a null check, so the layout must contain
        // both ids.
        this.requestingIcon.startAnimation(anim);
        this.closeText.setOnClickListener(new CancelClickListener(this ));
        // Give up the search after one minute
        this.timeoutHandler.postDelayed(new TimeoutRunnable(this ), 60000);
        // Saved with the instance state under the key Pressed.
        this.pressed = true;
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Fills the screen with a transparent window background, so only the layout's own
            // content is drawn.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search that is closed before the minute is up drops its time-out.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("Pressed", this.pressed);
    }
}
