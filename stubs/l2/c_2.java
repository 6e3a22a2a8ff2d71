// Thin class: butterknife.internal.Utils (butterknife-runtime 10.2.3) under its renamed name.
package l2;

import android.view.View;

import butterknife.internal.Utils;

public class c_2 {
    public static View b(View source, int id, String who) { return Utils.findRequiredView(source, id, who); }

    public static <T> T a(View view, int id, String who, Class<T> cls) { return Utils.castView(view, id, who, cls); }
}
