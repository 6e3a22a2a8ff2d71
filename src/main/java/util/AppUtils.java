/*
 * Static helpers for alerts, toasts, error messages chosen by status code, phone validation, a
 * single shared progress dialog, a driving-directions URL and a view's gradient background.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

public class AppUtils {
    /**
     * At most one dialog is tracked; hideProgress sets this to null so the next showProgress
     * builds a new one.
     */
    public static ProgressDialog progressDialog;

    public static void showAlert(Context c, String msg, String title) {
        new AlertDialog.Builder(c).setTitle(title).setMessage(msg).setPositiveButton("OK", null).show();
    }

    public static void showToast(Context c, String msg) {
        Toast.makeText(c, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorMessage(int statusCode, Activity a) {
        // Codes 0 and 1 both report a network problem, and any other code appears in the message;
        // 500, for example, gives "... (status 500)".
        if (statusCode == 0 || statusCode == 1) {
            showAlert(a, "Sorry,Network problem,Please check your network connection!", "Error");
        } else {
            showAlert(a, "Sorry, the request failed (status " + statusCode + ")", "Error");
        }
    }

    public static boolean isValidMobile(String s) {
        // A null or empty string fails before the PHONE pattern runs, and the pattern must match
        // the whole string.
        return !TextUtils.isEmpty(s) && Patterns.PHONE.matcher(s).matches();
    }

    public static void showProgress(Context c, String msg) {
        // While a dialog is showing only its text is replaced, so repeated calls do not stack
        // dialogs.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            return;
        }
        progressDialog = new ProgressDialog(c);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public static void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
    }

    public static String getDirectionsUrl(LatLng o, LatLng d) {
        // Coordinates use Java's default double formatting, such as 6.5,3.3, and no API key is
        // appended.
        return "https://maps.googleapis.com/maps/api/directions/json?origin=" + o.latitude + "," + o.longitude
                + "&destination=" + d.latitude + "," + d.longitude + "&sensor=false&mode=driving";
    }

    public static GradientDrawable getBackgroundDrawable(View v) {
        Drawable background = v.getBackground();
        // mutate gives this view its own drawable state, so later changes do not reach other views
        // sharing the background; any other background type yields null.
        return background instanceof GradientDrawable ? (GradientDrawable) background.mutate() : null;
    }
}
