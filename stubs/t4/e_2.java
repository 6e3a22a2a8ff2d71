// Map wrapper: maps Marker under its renamed name; remove() is a.
package t4;

import com.google.android.gms.maps.model.Marker;

public class e_2 {
    public final r4.a_2 owner;
    public final f_2 o;
    public final Marker real;

    public e_2(r4.a_2 owner, f_2 o, Marker real) {
        this.owner = owner;
        this.o = o;
        this.real = real;
    }

    public void a() {
        owner.markers.remove(o);
        if (real != null) real.remove();
    }
}
