// Thin class: butterknife.internal.DebouncingOnClickListener (butterknife-runtime 10.2.3) under its renamed name.
package l2;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {
    public abstract void a(View v);

    @Override
    public void doClick(View v) {
        a(v);
    }
}
