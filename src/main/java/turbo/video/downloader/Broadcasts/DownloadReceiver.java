package turbo.video.downloader.Broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Routes the three download broadcast actions to one listener. Any other action is ignored.
 */
public class DownloadReceiver extends BroadcastReceiver {
    private final DownloadUpdateListener listener;

    // Constructor to initialize the listener (could be an activity or fragment that handles UI updates)
    public DownloadReceiver(DownloadUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("DOWNLOAD_PROGRESS".equals(action)) {
            // Handle download progress update
            String processId = intent.getStringExtra("processId");
            // Missing extras default to 0 for progress and eta, and processId may be null if it
            // was not sent.
            float progress = intent.getFloatExtra("progress", 0);
            long eta = intent.getLongExtra("eta", 0);

            // Call the listener to update UI with the progress
            listener.onDownloadProgress(processId, progress, eta);
        } else if ("DOWNLOAD_FINISHED".equals(action)) {
            // Handle download finished
            String processId = intent.getStringExtra("processId");

            // Call the listener to notify download finished
            listener.onDownloadFinished(processId);
        } else if ("DOWNLOAD_FAILED".equals(action)) {
            // Handle download failure
            String error = intent.getStringExtra("error");

            // Call the listener to notify download failure
            listener.onDownloadFailed(error);
        }
    }

    // Define an interface to listen for download updates
    public interface DownloadUpdateListener {
        void onDownloadProgress(String processId, float progress, long eta);
        void onDownloadFinished(String processId);
        /**
         * The failure callback gets only the error text, with no processId, so it cannot tell
         * which download failed.
         */
        void onDownloadFailed(String error);
    }
}
