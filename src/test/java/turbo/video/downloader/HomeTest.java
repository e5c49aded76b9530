/*
 * Drives the home tab of the launched app through its views the way a user would and checks the
 * outcome from the link field's error text and from the intents the activity starts. Each test
 * gets a fresh launch from the @Before method, so a test never sees the previous one's text,
 * errors or intents. The tests follow the download button's three outcomes in turn: a bad link
 * only sets an error, a good link without permissions opens PermissionsScreen, and a good link
 * with the three permissions granted opens a bottom sheet whose radio buttons set the isAudio
 * extra for DownloadingActivity.
 */
package turbo.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static turbo.video.downloader.TestSupport.idle;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import turbo.video.downloader.Activities.DownloadingActivity;
import turbo.video.downloader.Activities.PermissionsScreen;

/** Jobs 2, 3 and 4 from the home tab: the link field, the permission check and the media sheet. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private AppCompatActivity activity;
    private TextInputLayout layout;
    private TextInputEditText field;

    @Before
    public void launch() throws Exception {
        // StartTest.launch has already run two seconds of main-looper time, so the home tab's
        // views exist in the activity's hierarchy and can be found here.
        activity = StartTest.launch().get();
        layout = activity.findViewById(R.id.urlLayoutDA);
        field = activity.findViewById(R.id.urlEtDA);
    }

    /**
     * Returns the shown error as a String, so assertEquals compares text and not CharSequence
     * types, and gives null when no error is shown.
     */
    private String error() {
        return layout.getError() == null ? null : layout.getError().toString();
    }

    @Test
    public void pasteAndDownloadCheckTheLinkAndTypingClearsTheError() {
        // The clipboard starts empty in each test, so the first paste has nothing to insert and
        // only sets this error.
        activity.findViewById(R.id.pasteBtnDA).performClick();
        assertEquals("No link found to be pasted", error());

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://example.com/watch?v=1"));
        activity.findViewById(R.id.pasteBtnDA).performClick();
        assertEquals("https://example.com/watch?v=1", field.getText().toString());
        // A successful paste removes the error left by the failed paste just before.
        assertNull(error());

        // Spaces alone count as an empty link, so the check gives the "required" message and not
        // the invalid URL one.
        field.setText("   ");
        activity.findViewById(R.id.downloadBtnDA).performClick();
        assertEquals("Video link required", error());

        field.setText("not a link");
        // Changing the text clears the previous error before the next check runs.
        assertNull(error());
        activity.findViewById(R.id.downloadBtnDA).performClick();
        assertEquals("Enter a valid URL", error());
        // Neither failed check starts another activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingPermissionsOpenThePermissionsScreen() {
        // No permission is granted in this test, so a valid link leads to PermissionsScreen and
        // not to the media sheet.
        field.setText("https://example.com/v");
        activity.findViewById(R.id.downloadBtnDA).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionsScreen.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mediaSheetOpensTheDownloadScreenForAudioAndCloses() {
        // Grants exactly the three permissions that PermissionsTest expects the app to request,
        // which is enough for the sheet to open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        // The surrounding spaces are stripped before the link reaches DownloadingActivity: the
        // fileUrl extra below has none.
        field.setText(" https://example.com/v ");
        activity.findViewById(R.id.downloadBtnDA).performClick();
        // Runs pending main-looper work so the sheet is showing before it is looked up.
        idle(10);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());

        ((RadioButton) sheet.findViewById(R.id.audio_select_radio_button)).setChecked(true);
        sheet.findViewById(R.id.download_media_button).performClick();
        // getNextStartedActivity removes the intent it returns, so the second click's intent is
        // read fresh at the next check.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.com/v", next.getStringExtra("fileUrl"));
        assertTrue(next.getBooleanExtra("isAudio", false));

        ((RadioButton) sheet.findViewById(R.id.video_select_radio_button)).setChecked(true);
        sheet.findViewById(R.id.download_media_button).performClick();
        // The default of true makes a missing extra fail the check as well as a true one.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("isAudio", true));

        sheet.findViewById(R.id.close_media_bottomSheet_imgBtn).performClick();
        assertFalse(sheet.isShowing());
    }
}
