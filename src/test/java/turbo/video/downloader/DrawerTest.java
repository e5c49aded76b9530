/*
 * Drives the main activity's navigation drawer and its start-up update of the downloader under
 * Robolectric. StartTest.launch opens the activity. The update's progress dialog is found as the
 * latest dialog that carries resources_progress. Tests idle until it closes before checking stored
 * preferences, toasts, or the intents the drawer items start.
 */
package turbo.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static turbo.video.downloader.TestSupport.idle;
import static turbo.video.downloader.TestSupport.idleUntil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 and 12: the drawer's items and the downloader update on launch. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * The preferences file that holds the update markers app_v and yt_dl_updated.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("downloader_prefs", Context.MODE_PRIVATE);
    }

    private static Dialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown or the latest one is some other dialog, so null
        // means no update dialog appeared.
        return dialog != null && dialog.findViewById(R.id.resources_progress) != null ? dialog : null;
    }

    @Test
    public void firstLaunchUpdatesTheDownloaderOnceAndUpToDateStoresNothing() throws Exception {
        StartTest.launch();
        Dialog dialog = updateDialog();
        idleUntil(() -> !dialog.isShowing());
        // With these values stored after the first update, the second launch below shows no update
        // dialog.
        assertEquals(1, prefs().getInt("app_v", -1));
        assertTrue(prefs().getBoolean("yt_dl_updated", false));

        ShadowDialog.reset();
        StartTest.launch();
        assertNull(updateDialog());

        // A stored version below the app's runs the update again; yt-dlp is unchanged, so it is
        // already up to date and nothing is stored.
        prefs().edit().putInt("app_v", 0).putBoolean("yt_dl_updated", false).commit();
        StartTest.launch();
        Dialog again = updateDialog();
        idleUntil(() -> !again.isShowing());
        assertEquals("Downloader is ready to use!", ShadowToast.getTextOfLatestToast());
        // Nothing is written back, so the values put just before this launch remain.
        assertEquals(0, prefs().getInt("app_v", -1));
        assertFalse(prefs().getBoolean("yt_dl_updated", true));
    }

    private Intent select(AppCompatActivity activity, int id) {
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // Fires the menu item as a tap would. The idle lets its handler run before the started
        // activity is read.
        navigation.getMenu().performIdentifierAction(id, 0);
        idle(10);
        // Each call consumes one started activity, so null means this item started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsShareRateOpenLinksAndUpdate() throws Exception {
        AppCompatActivity activity = StartTest.launch().get();
        // Lets the launch update finish first, so its dialog is not mistaken for the one opened
        // later by the update item.
        idleUntil(() -> !updateDialog().isShowing());

        Intent share = select(activity, R.id.navShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=turbo.video.downloader"));

        // Rate starts no activity.
        assertNull(select(activity, R.id.navRate));

        for (int id : new int[]{R.id.navMoreApps, R.id.navPrivacy, R.id.navAbout}) {
            Intent view = select(activity, id);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getData().toString().startsWith("https://"));
        }

        // Cleared so updateDialog can only find a dialog opened by this menu item.
        ShadowDialog.reset();
        select(activity, R.id.update_youtube_dl_nav);
        Dialog dialog = updateDialog();
        assertTrue(dialog.isShowing());
        idleUntil(() -> !dialog.isShowing());
    }
}
