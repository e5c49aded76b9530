/*
 * Starts the app from the manifest's launcher activity, the same way the launcher would, and walks
 * its tab and back-button handling. launch() is package-private so that HomeTest can start the app
 * the same way. It reads the launch intent from the package manager, loads that class by name and
 * builds it with the same intent. The test checks the order in which back presses are consumed: an
 * open drawer takes the first one, the history tab returns to home on the next, and only a back
 * press on home finishes the activity.
 */
package turbo.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import turbo.video.downloader.Fragments.HistoryFragment;
import turbo.video.downloader.Fragments.HomeFragment;

/** Job 1: the app starts from the manifest's launcher activity and switches tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @SuppressWarnings("unchecked")
    static ActivityController<AppCompatActivity> launch() throws ClassNotFoundException {
        // This is null when the manifest declares no launcher activity, and the test would then
        // fail with a NullPointerException on the next line.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<AppCompatActivity> activity = (Class<AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(activity, intent).setup();
        // Runs two seconds of main-looper time, so start-up work posted with delays has run before
        // callers look up views.
        TestSupport.idle(2000);
        return controller;
    }

    @Test
    public void startsOnHomeSwitchesToHistoryAndBackReturnsHomeThenFinishes() throws Exception {
        AppCompatActivity activity = launch().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        // The home banner container must hold the ad view as its first child once start-up has
        // settled.
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container_home)).getChildAt(0) instanceof AdView);

        ((RadioButton) activity.findViewById(R.id.history_radio_button)).setChecked(true);
        // Gives the fragment switch started by the radio button time to complete before the
        // container is checked.
        TestSupport.idle(200);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HistoryFragment);
        TabLayout tabs = activity.findViewById(R.id.history_tab_layout);
        assertEquals("Downloading", tabs.getTabAt(0).getText().toString());
        assertEquals("Downloaded", tabs.getTabAt(1).getText().toString());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container_history)).getChildAt(0) instanceof AdView);

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once for the back
        // press.
        drawer.openDrawer(GravityCompat.START, false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Back went to the drawer, not to the tabs; its close animation never settles here.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HistoryFragment);
        // Closing the drawer without animation lets the next back press reach the tab handling.
        drawer.closeDrawer(GravityCompat.START, false);

        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle(200);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        // Returning to home also checks the home radio button again, so the buttons match the
        // shown tab.
        assertTrue(((RadioButton) activity.findViewById(R.id.home_radio_button)).isChecked());
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        // With home already shown, the third back press finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
