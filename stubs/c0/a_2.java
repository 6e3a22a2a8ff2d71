// Thin class: androidx.core ContextCompat (core 1.6.0) under its renamed name.
package c0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {
    public static int a(Context c, String permission) { return checkSelfPermission(c, permission); }

    public static int b(Context c, int id) { return getColor(c, id); }
}
