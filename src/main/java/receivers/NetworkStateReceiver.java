/*
 * Recomputes connectivity through NetworkUtils on each broadcast and tells every registered
 * listener. connected stays null until the first broadcast, and notifyState does nothing while it
 * is null.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

import connectivity.NetworkUtils;

public class NetworkStateReceiver extends BroadcastReceiver {
    public Set<NetworkStateReceiverListener> listeners = new HashSet<>();
    /**
     * A boxed Boolean, so that null can mean the state is not yet known.
     */
    public Boolean connected;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        connected = NetworkUtils.isNetworkAvailable(ctx);
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (NetworkStateReceiverListener l : new HashSet<>(listeners)) {
            notifyState(l);
        }
    }

    public void notifyState(NetworkStateReceiverListener l) {
        if (connected == null) return;
        if (connected) l.networkAvailable();
        else l.networkUnavailable();
    }

    public interface NetworkStateReceiverListener {
        void networkAvailable();

        void networkUnavailable();
    }
}
