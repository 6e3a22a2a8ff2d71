/*
 * A click handler for a view owned by FloatingIconOverScreenService that starts HomeActivity from
 * the service's context.
 */
package overlay;

import android.content.Intent;
import android.view.View;

import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.services.FloatingIconOverScreenService;

/**
 * The floating icon over the screen: brings Home to the front.
 */
public class OverlayBackClickListener implements View.OnClickListener {

    public final FloatingIconOverScreenService service;

    public OverlayBackClickListener(FloatingIconOverScreenService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(service, HomeActivity.class);
        // A service has no task of its own, so NEW_TASK is required; REORDER_TO_FRONT brings an
        // existing HomeActivity forward instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        service.startActivity(intent);
    }
}
