// Thin class: NotificationCompat.InboxStyle (androidx.core 1.6.0) under its renamed name, with public copies of its fields.
package b0;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public class s_2 extends NotificationCompat.InboxStyle {
    public ArrayList<CharSequence> c = new ArrayList<>();
    public CharSequence b;

    public s_2(NotificationCompat.Builder builder) {
        super(builder);
    }

    public void d(NotificationCompat.Builder builder) {
        setBuilder(builder);
    }
}
