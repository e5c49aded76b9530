/*
 * Builds PermissionsScreen on its own and answers its permission request by calling
 * onRequestPermissionsResult directly with chosen results. This plays the part of the system's
 * permission dialog. answer() first checks that the last request asked for the three permissions
 * in this exact order, and then returns the given results under the request's own code. One test
 * shows that a partial grant leaves the screen open and a later Allow asks again. The other shows
 * that a due rationale for any one of the permissions puts an explanatory dialog before the
 * request.
 */
package turbo.video.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static turbo.video.downloader.TestSupport.idle;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import turbo.video.downloader.Activities.PermissionsScreen;

/** Job 3: Allow asks for the permissions, and the screen finishes once all are granted. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    /**
     * assertArrayEquals compares element by element, so the screen has to request the permissions
     * in this order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS};
    private PermissionsScreen screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(PermissionsScreen.class).setup().get();
    }

    private void answer(int... results) {
        // This is null when the screen has requested nothing yet, which the rationale test relies
        // on.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void allowRequestsThePermissionsAndFinishesOnceAllAreGranted() {
        screen.findViewById(R.id.allow_permission_button).performClick();
        // One denied result out of three is enough to keep the screen open.
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.allow_permission_button).performClick();
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dueRationaleShowsADialogFirst() {
        // Flagging only the third permission is enough to make the screen show its dialog.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[2], true);
        screen.findViewById(R.id.allow_permission_button).performClick();
        // No request is made until the dialog is answered.
        assertNull(shadowOf(screen).getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permissions required", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work started by the positive button run, so the request exists before answer()
        // reads it.
        idle(10);
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertTrue(screen.isFinishing());
    }
}
