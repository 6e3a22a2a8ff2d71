package ui.listeners;

import com.rallato.driver.activity.LoginActivity;

/**
 * Stores the task's result in the first slot of the array when the task succeeds.
 */
public class FcmTokenListener implements a5.d_2<String> {
    public final String[] results;

    /**
     * The activity argument is ignored. The array must have at least one element.
     */
    public FcmTokenListener(LoginActivity activity, String[] results) {
        this.results = results;
    }

    @Override
    public void b(a5.i_2<String> task) {
        // A failed task leaves results[0] unchanged.
        if (task.l()) {
            results[0] = task.i();
        }
    }
}
