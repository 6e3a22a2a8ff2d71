// Stand-in: GoogleCloudMessaging under its R8 name; registration goes to the GCM stand-in.
package b4;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class a_2 {
    public final Context a;

    public a_2(Context a) {
        this.a = a;
    }

    public static a_2 a(Context c) {
        return new a_2(c);
    }

    public String c(String pkg, String[] senders) throws IOException {
        return GoogleCloudMessaging.getInstance(a).register(senders);
    }
}
