/*
 * Runs the download screen and DownloadService together under Robolectric, against a local HTTP
 * server that TestSupport serves a clip from. Each test opens DownloadingActivity for a URL and
 * takes the service intent the activity started. It runs that intent through a ServiceController,
 * then idles until the screen, database, notifications or media scanner show the outcome. A fresh
 * server is started before every test and stopped after it. The cancel test restarts the server
 * with serveClip(10_000).
 */
package turbo.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static turbo.video.downloader.TestSupport.idle;
import static turbo.video.downloader.TestSupport.idleUntil;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import turbo.video.downloader.Activities.DownloadingActivity;
import turbo.video.downloader.Database.DatabaseHelper;
import turbo.video.downloader.Models.DownloadedModel;
import turbo.video.downloader.Services.DownloadService;
import turbo.video.downloader.Utils.LocationManager;

/** Jobs 5 and 6: the download screen starts DownloadService, which downloads for real. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private DownloadingActivity activity;
    /**
     * Set by runService. Later intents go to this same service instance, as the stop test does
     * with startCommand(0, 2).
     */
    private ServiceController<DownloadService> service;

    @Before
    public void serve() throws Exception {
        server = TestSupport.serveClip(0);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Builds the activity with the test server's URL as fileUrl plus the audio flag, and runs it
     * through setup. During setup the activity starts the service whose intent runService then
     * picks up.
     */
    private DownloadingActivity open(String path, boolean isAudio) {
        activity = Robolectric.buildActivity(DownloadingActivity.class, new Intent(app, DownloadingActivity.class)
                .putExtra("fileUrl", TestSupport.url(server, path)).putExtra("isAudio", isAudio)).setup().get();
        return activity;
    }

    /** Runs the next service intent the activity sent, as the system would. */
    private Intent runService() {
        // Takes the next intent from the activity's started-service queue and consumes it, so each
        // call sees the following one.
        Intent intent = shadowOf(activity).getNextStartedService();
        // This start id of 1 is the one the finished-download test later expects as the stopSelf
        // id.
        service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> notificationTitles() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Collects every notification title the shadow manager holds, so the checks use contains
        // rather than a position.
        return shadowOf(manager).getAllNotifications().stream()
                .map(n -> n.extras.getString(Notification.EXTRA_TITLE)).collect(Collectors.toList());
    }

    @Test
    public void videoDownloadsIntoTurboDownloadsAndIsRecorded() throws Exception {
        // The database is created before the service writes to it from its own thread.
        DatabaseHelper db = new DatabaseHelper(app);
        // The table must start empty so that get(0) below can only be this download's record.
        assertTrue(db.isTableEmpty());
        open("/clip.mp4", false);
        Intent started = runService();
        // open passed false. A default of true makes this check fail if the extra is missing.
        assertFalse(started.getBooleanExtra("isAudio", true));
        // Waits on both the text and the table, because the record is written on the service's own
        // thread, so the text alone does not prove it is there.
        idleUntil(() -> text(R.id.instruction_text_downloading).equals("Download finished") && !db.isTableEmpty());

        assertEquals("100%", text(R.id.progress_tv_downloading));
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.fetching_progressbar)).getProgress());
        assertEquals("Restart", text(R.id.stop_download_card));
        DownloadedModel model = db.getAllItems().get(0);
        File file = new File(model.getItemPath());
        assertTrue(file.exists());
        // The file sits directly in the folder LocationManager reports, not in a subfolder.
        assertEquals(LocationManager.getTurboDownloadLocation(), file.getParentFile());
        assertTrue(model.getItemName().endsWith(".mp4"));
        assertEquals("Video", model.getItemType());
        assertEquals(TestSupport.url(server, "/clip.mp4"), model.getItemUrl());
        assertTrue(model.getItemSize().endsWith(" KB"));
        // The stored date has the form yyyy-MM-dd HH:mm:ss.
        assertTrue(model.getItemDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(notificationTitles().contains("Download Finished"));
        assertTrue(notificationTitles().contains("Turbo Downloader"));
        // The scan follows the record on the service's thread.
        idleUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(model.getItemPath()));
        // With no download left, the service leaves the foreground and stops itself.
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertEquals(1, shadowOf(service.get()).getStopSelfId());
    }

    @Test
    public void audioDownloadBecomesMp3() throws Exception {
        DatabaseHelper db = new DatabaseHelper(app);
        assertTrue(db.isTableEmpty());
        open("/clip.mp4", true);
        runService();
        idleUntil(() -> !db.isTableEmpty());
        DownloadedModel model = db.getAllItems().get(0);
        // The link ends in .mp4, but asking for audio yields a stored path ending in .mp3.
        assertTrue(model.getItemPath().endsWith(".mp3"));
        assertTrue(new File(model.getItemPath()).exists());
        assertEquals("Audio", model.getItemType());
    }

    @Test
    public void failedLinkShowsFailedTextAndRecordsNothing() throws Exception {
        // A path whose download fails, as the assertions below show.
        open("/missing.mp4", false);
        runService();
        idleUntil(() -> text(R.id.instruction_text_downloading).equals("Download failed, try again"));
        assertEquals("Restart", text(R.id.stop_download_card));
        assertTrue(notificationTitles().contains("Download Failed, try again"));
        // A failed run leaves no row behind.
        assertTrue(new DatabaseHelper(app).isTableEmpty());
    }

    @Test
    public void cancelStopsTheRunAndRestartStartsANewOne() throws Exception {
        server.stop(0);
        server = TestSupport.serveClip(10_000);
        open("/clip.mp4", false);
        Intent first = runService();
        Button stopButton = activity.findViewById(R.id.stop_download_card);
        // Clicked while the first run is active. The label switches to Restart at once, and the
        // activity sends STOP_DOWNLOAD carrying the same processId.
        stopButton.performClick();
        Intent stop = shadowOf(activity).getNextStartedService();
        assertEquals("STOP_DOWNLOAD", stop.getAction());
        assertEquals(first.getStringExtra("processId"), stop.getStringExtra("processId"));
        assertEquals("Restart", stopButton.getText().toString());
        assertEquals("Download cancelled", text(R.id.instruction_text_downloading));
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // While the stop is delivered, any uncaught error on any thread, including the service's
        // worker thread, is collected here. A crash from the cancelled run then fails the
        // empty-list check instead of going unnoticed.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            service.withIntent(stop).startCommand(0, 2);
            idle(100);
            assertTrue(notificationTitles().contains("Download Stopped"));
            idle(1000);
        } finally {
            // Restored in finally, so later tests keep the normal handler even if an assertion
            // above fails.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals(List.of(), uncaught);
        // The screen still reads cancelled after the stopped run has had a second to wind down.
        assertEquals("Download cancelled", text(R.id.instruction_text_downloading));

        // The same button now restarts: it sends a new processId with the same videoUrl, and its
        // label goes back to Cancel.
        stopButton.performClick();
        Intent restart = shadowOf(activity).getNextStartedService();
        assertNotEquals(first.getStringExtra("processId"), restart.getStringExtra("processId"));
        assertEquals(first.getStringExtra("videoUrl"), restart.getStringExtra("videoUrl"));
        assertEquals("Cancel", stopButton.getText().toString());
    }

    @Test
    public void onlyTheCurrentRunsBroadcastsCountAndExitWaitsForProgress() {
        open("/clip.mp4", false);
        // The service is never run in this test, so only the broadcasts sent below reach the
        // screen.
        String processId = shadowOf(activity).getNextStartedService().getStringExtra("processId");
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // The interstitial's load fails here and is not retried at once: after it, the next task
        // is the one that shows the interstitial 20 seconds after the screen opened.
        idle(2000);
        // Nothing is due for more than 15 seconds, so the short idles below cannot show the
        // interstitial.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 15_000);

        // Exit before any progress only shows a toast and keeps the screen open.
        activity.findViewById(R.id.exit_screen_card).performClick();
        assertEquals("Waiting for download…", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Broadcasts for another processId, even a finish, leave the screen at 0%.
        broadcasts.sendBroadcast(new Intent("DOWNLOAD_PROGRESS").putExtra("processId", "other")
                .putExtra("progress", 10f).putExtra("eta", 5L));
        broadcasts.sendBroadcast(new Intent("DOWNLOAD_FINISHED").putExtra("processId", "other"));
        idle(10);
        assertEquals("0%", text(R.id.progress_tv_downloading));

        // Progress 42.6 shows as "43%" in the text while the bar holds 42. An eta of 125 seconds
        // shows as "2 minutes", since 125 / 60 = 2.08.
        broadcasts.sendBroadcast(new Intent("DOWNLOAD_PROGRESS").putExtra("processId", processId)
                .putExtra("progress", 42.6f).putExtra("eta", 125L));
        idle(10);
        assertEquals("43%", text(R.id.progress_tv_downloading));
        assertEquals(42, ((ProgressBar) activity.findViewById(R.id.fetching_progressbar)).getProgress());
        assertEquals("2 minutes", text(R.id.fetching_text));
        assertEquals("Downloading…", text(R.id.instruction_text_downloading));
        assertEquals("Cancel", text(R.id.stop_download_card));

        // Once the current run has reported progress, exit finishes the activity.
        activity.findViewById(R.id.exit_screen_card).performClick();
        assertTrue(activity.isFinishing());
    }
}
