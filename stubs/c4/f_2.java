// Stand-in: the GMS package-name helper (internal) under its R8 name.
package c4;

import android.content.Context;

public class f_2 {
    public static Object h;
    public static String i = "com.google.android.gms";

    public static void h(Context c) {
    }
}
