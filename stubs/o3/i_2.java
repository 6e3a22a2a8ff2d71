// Stand-in: GooglePlayServicesUtilLight; the stand-in location source is always present, so it reports SUCCESS.
package o3;

import android.content.Context;

public class i_2 {
    public static int b(Context context, int minVersion) {
        return 0;
    }
}
