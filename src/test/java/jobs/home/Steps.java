package jobs.home;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backendstub.BackendStub;
import com.google.gson.JsonParser;
import com.rallato.driver.activity.HomeActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import start.AppHost;

/** Steps the home job tests share: wait on the main looper, the shown fragment, the latest dialog's text. */
final class Steps {
    /**
     * Holds only static helpers shared by the home job tests, so it is never instantiated.
     */
    private Steps() {
    }

    /** Idles the main looper (and its posts up to 1 s ahead) until the condition holds, for at most 5 s. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        AppHost.until(what, 1000, condition);
    }

    static Fragment shown(HomeActivity home) {
        return AppHost.shown(home);
    }

    static String driverId() {
        return AppHost.session().getValue("customer_id");
    }

    /** The message of the latest showing dialog that has one, else "". */
    static String dialogText() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest dialog back, so the text returned is the latest one's, not the
        // first ever shown.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Dismissed dialogs and dialogs whose layout has no android.R.id.message are skipped.
            TextView message = shown.get(i).isShowing() ? shown.get(i).findViewById(android.R.id.message) : null;
            if (message != null) {
                return message.getText().toString();
            }
        }
        // Callers compare against "", so having no dialog yields "" rather than null.
        return "";
    }

    static int connections(BackendStub server) {
        // Reads the "connections" count from the backend stub's JSON state; a state without that
        // field throws.
        return JsonParser.parseString(server.state()).getAsJsonObject().get("connections").getAsInt();
    }
}
