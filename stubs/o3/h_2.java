// Thin class: GooglePlayServicesUtil (base 18.1.0) under its renamed name.
package o3;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class h_2 {
    public static Dialog f(int code, Activity a, int req) {
        return GooglePlayServicesUtil.getErrorDialog(code, a, req);
    }
}
