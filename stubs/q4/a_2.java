// Stand-in: Play services location LocationListener under its renamed name (onLocationChanged = i).
package q4;

import android.location.Location;

public interface a_2 {
    void i(Location l);
}
