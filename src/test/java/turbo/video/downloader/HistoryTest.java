/*
 * Drives the history screen of the launched main activity under Robolectric. Tests switch to it
 * through the bottom radio buttons, choose a tab, then send download broadcasts or write database
 * rows and read the lists back. Helpers lay out a RecyclerView so its view holders exist, read a
 * row's text, record a model with or without a real file, and fire a row's popup item by title.
 * The active list is fed only by local broadcasts, while the downloaded list shows the database's
 * rows, newest first.
 */
package turbo.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static turbo.video.downloader.TestSupport.idle;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import turbo.video.downloader.Activities.DownloadingActivity;
import turbo.video.downloader.Activities.FileInfoActivity;
import turbo.video.downloader.Database.DatabaseHelper;
import turbo.video.downloader.Models.DownloadedModel;
import turbo.video.downloader.Services.DownloadService;
import turbo.video.downloader.Utils.LocationManager;

/** Jobs 7, 8 and 9: the history tabs, the active downloads and the downloaded list. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Uses the same database as the app, so rows added here appear in the downloaded tab once it
     * is reopened.
     */
    private final DatabaseHelper db = new DatabaseHelper(app);
    private AppCompatActivity activity;

    @Before
    public void launch() throws Exception {
        // As on a device, the public Download folder lies in the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        activity = StartTest.launch().get();
    }

    private void openHistory(int tab) {
        ((RadioButton) activity.findViewById(R.id.home_radio_button)).setChecked(true);
        idle(100);
        ((RadioButton) activity.findViewById(R.id.history_radio_button)).setChecked(true);
        idle(100);
        TabLayout tabs = activity.findViewById(R.id.history_tab_layout);
        // The tab listener moves the pager, and the assertion below confirms it did.
        tabs.selectTab(tabs.getTabAt(tab));
        idle(100);
        assertEquals(tab, ((ViewPager2) activity.findViewById(R.id.tabs_viewpager2)).getCurrentItem());
    }

    private RecyclerView list(int id) {
        RecyclerView recycler = activity.findViewById(id);
        // Without a measure and layout pass the recycler has no view holders and
        // findViewHolderForAdapterPosition returns null. 1080 by 1920 leaves room for the few rows
        // used here.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    private String rowText(RecyclerView recycler, int position, int id) {
        return ((TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private DownloadedModel record(String name, boolean withFile) throws Exception {
        // Places the file in the app's download folder so the stored path matches where the app
        // keeps downloads.
        File file = new File(LocationManager.getTurboDownloadLocation(), name);
        // Passing false leaves the path with no file behind it, for the "File does not exist"
        // case.
        if (withFile) {
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), new byte[]{1, 2, 3});
        }
        DownloadedModel model = new DownloadedModel();
        model.setItemName(name);
        model.setItemPath(file.getAbsolutePath());
        model.setItemUrl("https://example.com/" + name);
        model.setItemDate("2026-12-15 10:00:00");
        // The type follows the extension: .mp3 is Audio, and anything else is Video.
        model.setItemType(name.endsWith(".mp3") ? "Audio" : "Video");
        model.setItemSize("7.57 KB");
        db.addItem(model);
        return model;
    }

    @Test
    public void activeDownloadsAppearUpdateAndLeave() {
        openHistory(0);
        TextView empty = activity.findViewById(R.id.no_downloading_item_tv);
        assertEquals(View.VISIBLE, empty.getVisibility());
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // Four broadcasts give three rows, since a gets two updates and b and c one each. Rows are
        // keyed by processId and updated in place.
        broadcasts.sendBroadcast(new Intent("DOWNLOAD_PROGRESS").putExtra("processId", "a")
                .putExtra("progress", 10f).putExtra("eta", 30L).putExtra("isAudio", true));
        broadcasts.sendBroadcast(new Intent("DOWNLOAD_PROGRESS").putExtra("processId", "b")
                .putExtra("progress", 20f).putExtra("eta", 30L));
        broadcasts.sendBroadcast(new Intent("DOWNLOAD_PROGRESS").putExtra("processId", "a")
                .putExtra("progress", 55f).putExtra("eta", 90L));
        broadcasts.sendBroadcast(new Intent("DOWNLOAD_PROGRESS").putExtra("processId", "c")
                .putExtra("progress", 5f).putExtra("eta", 30L));
        idle(10);
        RecyclerView recycler = list(R.id.downloading_recycler);
        assertEquals(3, recycler.getAdapter().getItemCount());
        // STOPPED removes c's row, leaving a and b.
        broadcasts.sendBroadcast(new Intent("DOWNLOAD_STOPPED").putExtra("processId", "c"));
        idle(10);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("a", rowText(recycler, 0, R.id.downloading_title));
        assertEquals("55%", rowText(recycler, 0, R.id.progress_txt));
        // a stays in row 0 with its latest values: progress 55, and an eta of 90 seconds showing
        // as "1 minutes", since 90 / 60 = 1.5.
        assertEquals("1 minutes", rowText(recycler, 0, R.id.eta_seconds_txt));

        // FINISHED and FAILED each remove their row as STOPPED did. With no rows left, the empty
        // text returns.
        broadcasts.sendBroadcast(new Intent("DOWNLOAD_FINISHED").putExtra("processId", "a"));
        idle(10);
        assertEquals(1, recycler.getAdapter().getItemCount());
        // Laid out again so the holders match the positions left after a's removal.
        assertEquals("b", rowText(list(R.id.downloading_recycler), 0, R.id.downloading_title));
        broadcasts.sendBroadcast(new Intent("DOWNLOAD_FAILED").putExtra("processId", "b"));
        idle(10);
        assertEquals(0, recycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void downloadedListShowsNewestFirstOrItsEmptyText() throws Exception {
        // Opened before any row exists, so only the empty text shows.
        openHistory(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_downloaded_item_tv).getVisibility());

        record("old.mp4", true);
        record("new.mp3", true);
        // Reopened so the tab loads the two new rows. new.mp3 was recorded later and is expected
        // first.
        openHistory(1);
        RecyclerView recycler = list(R.id.downloaded_recycler);
        assertEquals(View.GONE, activity.findViewById(R.id.no_downloaded_item_tv).getVisibility());
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("new.mp3", rowText(recycler, 0, R.id.downloaded_title));
        assertEquals("old.mp4", rowText(recycler, 1, R.id.downloaded_title));
    }

    @Test
    public void tapOpensADownloadedFileThroughTheFileProvider() throws Exception {
        // A row whose file was never written.
        record("gone.mp4", false);
        HttpServer server = TestSupport.serveClip(0);
        try {
            // Runs a real download with no activity by giving the service processId and videoUrl
            // directly. The wait below ends when its row makes two.
            Robolectric.buildService(DownloadService.class, new Intent().putExtra("processId", "h")
                    .putExtra("videoUrl", TestSupport.url(server, "/clip.mp4"))).create().startCommand(0, 1);
            TestSupport.idleUntil(() -> db.getAllItems().size() == 2);
        } finally {
            server.stop(0);
        }
        openHistory(1);
        RecyclerView recycler = list(R.id.downloaded_recycler);
        // The downloaded clip is the newer row, so it is row 0 and gone.mp4 is row 1.
        assertTrue(rowText(recycler, 0, R.id.downloaded_title).endsWith(".mp4"));

        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The file is opened through a content URI under the app's FileProvider authority, with
        // read permission granted, rather than through a file path.
        assertEquals("turbo.video.downloader.fileprovider", view.getData().getAuthority());
        assertEquals("video/*", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // For a row whose file is missing, a tap shows this toast instead of opening anything.
        assertEquals("File does not exist", ShadowToast.getTextOfLatestToast());
    }

    private void menu(RecyclerView recycler, int position, String title) {
        // Opens the row's overflow popup, then calls its click listener directly with the item
        // whose title matches.
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.downloaded_menu_view).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        // Fails the test when the popup has no item with that title.
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void rowMenuDownloadsAgainShowsDetailsAndCopiesTheLink() throws Exception {
        DownloadedModel model = record("song.mp3", true);
        openHistory(1);
        RecyclerView recycler = list(R.id.downloaded_recycler);

        menu(recycler, 0, "Download Again");
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(model.getItemUrl(), again.getStringExtra("fileUrl"));
        // isAudio comes from the row: song.mp3 was recorded with type Audio.
        assertTrue(again.getBooleanExtra("isAudio", false));

        menu(recycler, 0, "File Details");
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileInfoActivity.class.getName(), details.getComponent().getClassName());
        // The model reaches FileInfoActivity as a Parcelable extra.
        assertEquals(model.getItemPath(), ((DownloadedModel) details.getParcelableExtra("model")).getItemPath());

        menu(recycler, 0, "Copy Link");
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals(model.getItemUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAsksFirstAndRemovesTheRowButNotTheFile() throws Exception {
        DownloadedModel first = record("first.mp4", true);
        DownloadedModel second = record("second.mp4", true);
        openHistory(1);
        RecyclerView recycler = list(R.id.downloaded_recycler);

        menu(recycler, 1, "Remove");
        // The negative button cancels, so both the list and the database still hold two rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(2, db.getAllItems().size());

        menu(recycler, 1, "Remove");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        recycler = list(R.id.downloaded_recycler);
        // Row 1 was first.mp4, the older record, so second.mp4 is the one left.
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("second.mp4", rowText(recycler, 0, R.id.downloaded_title));
        assertEquals(second.getItemPath(), db.getAllItems().get(0).getItemPath());
        assertEquals(1, db.getAllItems().size());
        // Only the database row goes; the file on disk stays.
        assertTrue(new File(first.getItemPath()).exists());
        assertFalse(activity.findViewById(R.id.no_downloaded_item_tv).getVisibility() == View.VISIBLE);

        menu(recycler, 0, "Remove");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // Removing the last row empties the table and brings the empty text back.
        assertTrue(db.isTableEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_downloaded_item_tv).getVisibility());
    }
}
