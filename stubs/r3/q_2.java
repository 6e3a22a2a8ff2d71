// Thin class: Play services Preconditions (basement 18.1.0) under its renamed name.
package r3;

import com.google.android.gms.common.internal.Preconditions;

public class q_2 {
    public static <T> T k(T o, Object msg) {
        return Preconditions.checkNotNull(o, msg);
    }
}
