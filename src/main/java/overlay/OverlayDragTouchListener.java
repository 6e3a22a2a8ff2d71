/*
 * Drags a window, added through the service's WindowManager, by moving its layout params the same
 * distance the finger has moved since ACTION_DOWN. An ACTION_UP with no movement counts as a tap
 * and brings HomeActivity to the front. It reads the service's windowManager and rootLayout and
 * writes the shared params object directly.
 */
package overlay;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.services.FloatingIconToShow;

/**
 * Moves the floating icon with the finger; a tap without movement brings Home to the front.
 */
public class OverlayDragTouchListener implements View.OnTouchListener {

    public final FloatingIconToShow service;
    public final WindowManager.LayoutParams params;
    /**
     * The window position recorded at ACTION_DOWN.
     */
    public int startX, startY;
    /**
     * The finger's raw screen coordinates recorded at ACTION_DOWN.
     */
    public float touchX, touchY;
    public boolean moved;

    public OverlayDragTouchListener(FloatingIconToShow service, WindowManager.LayoutParams params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = params.x;
                startY = params.y;
                // Raw coordinates are relative to the screen, so they stay stable while the window
                // moves under the finger.
                touchX = event.getRawX();
                touchY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - touchX);
                int dy = (int) (event.getRawY() - touchY);
                // Any nonzero whole-pixel offset counts as a drag; a move from 100.0 to 100.6
                // truncates to 0 and still allows a tap.
                if (dx != 0 || dy != 0) {
                    moved = true;
                }
                // Offsets are taken from the starting point, not from the last event, so rounding
                // errors do not add up; for example, start x 40 and dx 25 give x 65.
                params.x = startX + dx;
                params.y = startY + dy;
                service.windowManager.updateViewLayout(service.rootLayout, params);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    Intent intent = new Intent(service, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    service.startActivity(intent);
                }
                break;
        }
        // Consuming every event keeps the later MOVE and UP events coming to this listener.
        return true;
    }
}
