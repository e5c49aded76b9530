package turbo.video.downloader.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import turbo.video.downloader.R;

/**
 * Helper class for managing download notifications, including both individual and summary notifications.
 */
public class NotificationHelper {

    /**
     * Every notification here uses one channel and one group, so they stack under the summary.
     */
    private static final String CHANNEL_ID = "DownloadServiceChannel";
    private static final String GROUP_KEY_DOWNLOADS = "turbo.video.downloader.DOWNLOADS_GROUP";
    private final Context context;

    /**
     * Constructor for NotificationHelper.
     *
     * @param context The application context used to access system services and resources.
     */
    public NotificationHelper(Context context) {
        this.context = context;
        createNotificationChannel();
    }

    /**
     * Creates a notification channel for download notifications.
     * This method is called internally from the constructor.
     */
    private void createNotificationChannel() {
        // Creating a channel that already exists changes nothing important, so building several
        // helpers is harmless.
        NotificationChannel serviceChannel = new NotificationChannel(
                CHANNEL_ID,
                "Download Service Channel",
                NotificationManager.IMPORTANCE_LOW
        );
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(serviceChannel);
    }

    /**
     * Creates a notification builder with a specified title, text, and ongoing status.
     *
     * @param title  The title of the notification.
     * @param text   The content text of the notification.
     * @param ongoing Whether the notification is ongoing.
     * @return A NotificationCompat.Builder instance configured with the specified title, text, and ongoing status.
     */
    public NotificationCompat.Builder getNotificationBuilder(String title, String text, boolean ongoing) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_turbo)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setGroup(GROUP_KEY_DOWNLOADS)
                .setOngoing(ongoing);
    }

    /**
     * Updates a notification with new progress information.
     *
     * @param id           The ID of the notification to update.
     * @param progressText The progress text to display.
     * @param progress     The progress percentage (0-100).
     * @param eta          The estimated time of arrival (ETA) to display.
     * @param isStopped    Whether the download is stopped.
     * @param isFinished   Whether the download is finished.
     */
    public void updateNotification(int id, String progressText, float progress, String eta, boolean isStopped, boolean isFinished) {
        String contentText = "";
        String title = "";

        // Terminal states show the text alone, without progress or ETA.
        if (isStopped || isFinished) {
            contentText = progressText;
            title = progressText;
        } else {
            // For example, progress 42.5 with ETA "3 minutes" gives "Status: Downloading,
            // Progress: 42.5%, ETA: 3 minutes".
            contentText = "Status: " + progressText + ", Progress: " + progress + "%, ETA: " + eta;
            title = "Downloading...";
        }

        // Only a running download is ongoing and shows a bar; a stopped or finished one can be
        // dismissed whatever its progress. The bar truncates, so 99.9 shows as 99.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.ic_turbo)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setGroup(GROUP_KEY_DOWNLOADS)
                .setOngoing(!(isStopped || isFinished))
                .setProgress(isStopped || isFinished ? 0 : 100, (int) progress, false);

        // Reusing a download's id replaces its earlier notification.
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    /**
     * Updates the summary notification with the total number of ongoing downloads.
     *
     * @param totalDownloads The total number of ongoing downloads.
     */
    public void updateSummaryNotification(int totalDownloads) {
        // There is no singular form: 1 gives "1 downloads in progress", and 0 still posts a
        // summary.
        String summaryText = totalDownloads + " downloads in progress";

        NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle("Turbo Downloader")
                .setContentText(summaryText)
                .setSmallIcon(R.drawable.ic_turbo)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setGroup(GROUP_KEY_DOWNLOADS)
                .setGroupSummary(true)
                .setOngoing(false);

        // Id 0 is reserved for the summary; DownloadService starts its ids at 1.
        NotificationManagerCompat.from(context).notify(0, summaryBuilder.build());
    }
}
