// Thin class: NotificationCompat.Builder (androidx.core 1.6.0) under its renamed name, with public copies of its fields.
package b0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public class r_2 extends NotificationCompat.Builder {
    public Notification t = new Notification();
    public PendingIntent g;
    public int j;
    public int p;
    public s_2 l;
    public String q;

    public r_2(Context context, String channelId) {
        super(context, channelId);
    }

    public r_2 e(CharSequence title) { setContentTitle(title); return this; }

    public r_2 d(CharSequence text) { setContentText(text); return this; }

    public r_2 f(int defaults) { setDefaults(defaults); return this; }

    public static CharSequence b(CharSequence cs) {
        return limitCharSequenceLength(cs);
    }

    public Notification a() {
        setSmallIcon(t.icon).setContentIntent(g).setPriority(j).setVisibility(p);
        if (q != null) setChannelId(q);
        if (l != null) {
            for (CharSequence line : l.c) l.addLine(line);
            l.setBigContentTitle(l.b);
            setStyle(l);
        }
        return build();
    }
}
