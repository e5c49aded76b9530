/*
 * Checks under Robolectric that DownloadReceiver turns each of three broadcast actions into the
 * matching listener call, passing along the intent's extras. It also checks that an action outside
 * those three produces no call. The listener records every call as a string, so the whole sequence
 * is compared in one assertion.
 */
package turbo.video.downloader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import turbo.video.downloader.Broadcasts.DownloadReceiver;

/** Job 15: the three download broadcasts reach the listener; other actions are ignored. */
@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {

    @Test
    public void routesProgressFinishedAndFailedAndIgnoresOthers() {
        // Holds one string per listener call, in arrival order.
        List<String> calls = new ArrayList<>();
        DownloadReceiver receiver = new DownloadReceiver(new DownloadReceiver.DownloadUpdateListener() {
            @Override
            public void onDownloadProgress(String processId, float progress, long eta) {
                calls.add("progress " + processId + " " + progress + " " + eta);
            }

            @Override
            public void onDownloadFinished(String processId) {
                calls.add("finished " + processId);
            }

            @Override
            public void onDownloadFailed(String error) {
                calls.add("failed " + error);
            }
        });
        for (Intent intent : new Intent[]{
                new Intent("DOWNLOAD_PROGRESS").putExtra("processId", "p").putExtra("progress", 12.5f).putExtra("eta", 7L),
                new Intent("DOWNLOAD_FINISHED").putExtra("processId", "p"),
                new Intent("DOWNLOAD_FAILED").putExtra("processId", "p").putExtra("error", "HTTP 404"),
                new Intent("DOWNLOAD_STOPPED").putExtra("processId", "p")}) {
            receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
        }
        // The float 12.5f prints as 12.5 and the long 7L as 7, giving "progress p 12.5 7".
        assertEquals(List.of("progress p 12.5 7", "finished p", "failed HTTP 404"), calls);
    }
}
