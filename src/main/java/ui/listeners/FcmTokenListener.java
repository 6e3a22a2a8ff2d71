package ui.listeners;

import com.rallato.driver.activity.LoginActivity;

/**
 * Stores the task's result in the first slot of the array when the task succeeds.
 */
public class FcmTokenListener implements com.google.android.gms.tasks.OnCompleteListener<String> {
    public final String[] results;

    /**
     * The activity argument is ignored. The array must have at least one element.
     */
    public FcmTokenListener(LoginActivity activity, String[] results) {
        this.results = results;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<String> task) {
        // A failed task leaves results[0] unchanged.
        if (task.isSuccessful()) {
            results[0] = task.getResult();
        }
    }
}
