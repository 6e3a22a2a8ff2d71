/*
 * Opens the upload documents activity without extras, checks that the title, the driving licence
 * block and its Select text are on screen, and checks that the licence block handles clicks. It
 * then clicks the toolbar's image button children, which finishes the activity.
 */
package jobs.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;

import com.rallato.driver.R;
import com.rallato.driver.activity.UploadDocumentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Screens;

/** The upload documents screen opens with its toolbar and the driving licence block. */
@RunWith(RobolectricTestRunner.class)
public class UploadDocumentsActivityTest {
    @Test
    public void opensWithToolbarAndLicenceBlock() {
        UploadDocumentsActivity a = Robolectric.buildActivity(UploadDocumentsActivity.class).setup().get();
        String screen = Screens.show("Upload documents", a);
        assertTrue(screen, screen.contains(a.getString(R.string.upload_documents)));
        assertTrue(screen, screen.contains("Driving licence"));
        assertTrue(screen, screen.contains("Select"));
        assertEquals(View.VISIBLE, a.drivingLicenceMainLayout.getVisibility());
        // performClick returns true only if the block has a click listener.
        assertTrue(a.drivingLicenceMainLayout.performClick());
        // The toolbar's navigation button is found as an ImageButton child. Clicking each such
        // child must leave the activity finishing.
        for (int i = 0; i < a.toolbar.getChildCount(); i++) {
            if (a.toolbar.getChildAt(i) instanceof ImageButton) {
                a.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(a.isFinishing());
    }
}
