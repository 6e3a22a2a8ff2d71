package overlay;

import android.content.Intent;
import android.view.View;

import com.rallato.driver.services.FloatingOverMapIconService;

/**
 * The back icon over the map: the "OVERLAY" receivers bring Home to the front.
 */
public class OverMapBackClickListener implements View.OnClickListener {

    public final FloatingOverMapIconService service;

    public OverMapBackClickListener(FloatingOverMapIconService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Only broadcasts the OVERLAY action; the receivers registered for it decide what happens.
        service.sendBroadcast(new Intent("OVERLAY"));
    }
}
