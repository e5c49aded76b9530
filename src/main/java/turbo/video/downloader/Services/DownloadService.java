package turbo.video.downloader.Services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import turbo.video.downloader.Database.DatabaseHelper;
import turbo.video.downloader.Interfaces.FileDownloadInterface;
import turbo.video.downloader.Models.DownloadedModel;
import turbo.video.downloader.Utils.DownloadManager;
import turbo.video.downloader.Utils.LocationManager;
import turbo.video.downloader.Utils.NotificationHelper;
import turbo.video.downloader.Utils.TimeFormatter;

/**
 * Service responsible for handling video and audio downloads in the background.
 * Extends {@link Service} to run downloads asynchronously and manage notifications.
 */
public class DownloadService extends Service {

    /**
     * Both maps are keyed by the caller's processId. A repeated id replaces the earlier entries,
     * and the earlier manager can then no longer be reached through this map.
     */
    private final ConcurrentHashMap<String, DownloadManager> downloadManagers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Integer> notificationIds = new ConcurrentHashMap<>();
    private NotificationHelper notificationHelper;
    /**
     * Starts at 1 so no download uses id 0, which updateSummaryNotification posts the group
     * summary under.
     */
    private int nextNotificationId = 1;
    /** The latest start's id, so that stopping when idle can't drop a start not yet handled. */
    private int lastStartId;
    DatabaseHelper myDb;

    /**
     * Called when the service is created.
     * Initializes the notification helper and database helper.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        notificationHelper = new NotificationHelper(this);
        myDb = new DatabaseHelper(this);
    }

    /**
     * Called each time a client starts the service using
     * {@link android.content.Context#startService}.
     *
     * @param intent  The Intent supplied to {@link android.content.Context#startService},
     *                as given. This may be null if the service is being restarted.
     * @param flags   Additional data about this start request. Can be 0, or a
     *                combination of {@link #START_FLAG_REDELIVERY} and
     *                {@link #START_FLAG_RETRY}.
     * @param startId A unique integer representing this specific request to start.
     *                Use with {@link #stopSelfResult} to determine whether this
     *                request was the last one.
     * @return The return value indicates what semantics the system should use for
     * the service's current started state.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
        lastStartId = startId;
        if (intent == null) {
            // Return START_NOT_STICKY if intent is null to avoid unnecessary restarts
            return START_NOT_STICKY;
        }
        // A stop request only acts on existing state and never posts a foreground notification.
        if ("STOP_DOWNLOAD".equals(intent.getAction())) {
            String processId = intent.getStringExtra("processId");
            stopDownload(processId);
            // Return START_NOT_STICKY to prevent the service from being restarted if killed
            return START_NOT_STICKY;
        }

        String url = intent.getStringExtra("videoUrl");
        boolean isAudio = intent.getBooleanExtra("isAudio", false);
        String processId = intent.getStringExtra("processId");
        // Each start gets a new notification id, even when its processId repeats.
        int notificationId = getNextNotificationId();

        // ConcurrentHashMap rejects null keys, so a start intent without a processId extra throws
        // here.
        notificationIds.put(processId, notificationId);

        // Start the service in the foreground with a notification
        startForeground(notificationId, notificationHelper.getNotificationBuilder("Downloading...", "Preparing...", true).build());

        // Create a new download manager for this specific process
        DownloadManager manager = new DownloadManager(new FileDownloadInterface() {
            @Override
            public void getProgress(float progress, long eta) {
                // Send progress updates as a local broadcast
                LocalBroadcastManager.getInstance(getApplicationContext())
                        .sendBroadcast(new Intent("DOWNLOAD_PROGRESS")
                                .putExtra("processId", processId)
                                .putExtra("progress", progress)
                                .putExtra("eta", eta)
                                .putExtra("isAudio", isAudio));

                // The ETA is in seconds for TimeFormatter; for example, 125 shows as "2 minutes".
                notificationHelper.updateNotification(notificationId, "Downloading", progress, TimeFormatter.formatDuration(eta), false, false);
            }

            @Override
            public void preparingDownload(String status) {
                // Progress 0 and ETA "0" keep the bar empty while no percentage is known yet.
                notificationHelper.updateNotification(notificationId, status, 0, "0", false, false);
                // The count still includes this download, because it is removed only on a terminal
                // callback.
                notificationHelper.updateSummaryNotification(downloadManagers.size());
            }

            @Override
            public void downloadFinished(String name) {
                new android.os.Handler(Looper.getMainLooper()).post(() -> {
                    // isFinished makes the notification non-ongoing, so the user can dismiss it.
                    notificationHelper.updateNotification(notificationId, "Download Finished", 100, "0", false, true);
                    LocalBroadcastManager.getInstance(getApplicationContext())
                            .sendBroadcast(new Intent("DOWNLOAD_FINISHED").putExtra("processId", processId));

                    // Removing the manager before scanning means the summary count already
                    // excludes this download.
                    removeDownloadManager(processId);
                    // The name is null when the output had no "FILE: " line; scanMediaFiles then
                    // records nothing.
                    scanMediaFiles(url, isAudio, name);
                });
            }

            @Override
            public void downloadFailed(String message) {
                new android.os.Handler(Looper.getMainLooper()).post(() -> {
                    // isStopped makes the notification dismissible; the progress passed is not
                    // shown.
                    notificationHelper.updateNotification(notificationId, "Download Failed, try again", 100,
                            "0", true, false);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("DOWNLOAD_FAILED")
                            .putExtra("processId", processId)
                            .putExtra("error", message));

                    removeDownloadManager(processId);
                });
            }

            @Override
            public void downloadStopped() {
                new android.os.Handler(Looper.getMainLooper()).post(() -> {
                    notificationHelper.updateNotification(notificationId, "Download Stopped", 100,
                            "0", true, false);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("DOWNLOAD_STOPPED")
                            .putExtra("processId", processId));

                    removeDownloadManager(processId);
                });
            }
        }, getApplicationContext());

        // The manager is registered before it starts, so a stop request that arrives during
        // initVideoDownload can find it.
        downloadManagers.put(processId, manager);
        manager.initVideoDownload(url, processId, isAudio);

        // Return START_STICKY to ensure the service is restarted if it's killed
        return START_STICKY;
    }

    /**
     * Removing an id that is already gone does no harm; the summary is still refreshed. When no
     * download is left, the service leaves the foreground, keeping the last notification, and stops.
     */
    private void removeDownloadManager(String processId) {
        downloadManagers.remove(processId);
        notificationIds.remove(processId);
        notificationHelper.updateSummaryNotification(downloadManagers.size());
        if (downloadManagers.isEmpty()) {
            stopForeground(STOP_FOREGROUND_DETACH);
            stopSelf(lastStartId);
        }
    }

    /**
     * Uses binary units: 1536 bytes gives "1.50 KB" and 1572864 gives "1.50 MB". Anything under 1
     * KB still shows in KB, so 512 bytes is "0.50 KB". The decimal separator follows the default
     * locale.
     */
    private String getFileSize(long size) {
        double sizeInKB = size / 1024.0;
        double sizeInMB = sizeInKB / 1024.0;
        double sizeInGB = sizeInMB / 1024.0;

        if (sizeInGB >= 1) {
            return String.format(Locale.getDefault(), "%.2f GB", sizeInGB);
        } else if (sizeInMB >= 1) {
            return String.format(Locale.getDefault(), "%.2f MB", sizeInMB);
        } else {
            return String.format(Locale.getDefault(), "%.2f KB", sizeInKB);
        }
    }

    /**
     * Returns the current date and time formatted as a string.
     *
     * @return The current date and time in "yyyy-MM-dd HH:mm:ss" format.
     */
    public static String getCurrentDateTime() {
        // Uses local time with no zone attached.
        LocalDateTime currentDateTime = LocalDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        return currentDateTime.format(formatter);
    }

    /**
     * Called by the system when the service is no longer used and is being destroyed.
     * Ensures that all active downloads are stopped and resources are cleaned up.
     */
    @Override
    public void onDestroy() {
        // Iterating a ConcurrentHashMap key set is allowed even though stopDownload removes
        // entries during the loop.
        for (String processId : downloadManagers.keySet()) {
            stopDownload(processId);
        }
        downloadManagers.clear();
        notificationIds.clear();
        super.onDestroy();
    }

    /**
     * Saves a downloaded file to the database and updates the MediaScanner.
     * <p>
     * This method executes a single-threaded executor to do the work. If the file
     * type is not audio, the file is scanned and added to the MediaScanner.
     * </p>
     *
     * @param url        The URL the file was downloaded from.
     * @param isAudio    Indicates whether the file is an audio file.
     * @param fileName   The name of the downloaded file.
     */
    private void scanMediaFiles(String url, boolean isAudio, String fileName) {
        // A new single-thread executor per file keeps disk and database work off the main thread.
        // shutdown lets the queued task finish and then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> {

            File downloadLocation = LocationManager.getTurboDownloadLocation();
            // A record is saved only when a name was found and that file exists in the download
            // folder.
            if (fileName != null) {
                File file = new File(downloadLocation.getAbsolutePath(), fileName);
                if (file.exists()) {
                    saveFileToDatabase(file, fileName, url, isAudio);
                    // Audio files are recorded in the database but not passed to the media
                    // scanner.
                    if (!isAudio) {

                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()},
                                null,
                                (path, uri) -> {

                                });
                    }
                }
            }

        });
        executor.shutdown();
    }

    /**
     * Saves a downloaded file's information to the database.
     *
     * @param file        The file to save.
     * @param fileName    The name of the file.
     * @param url         The URL associated with the file.
     * @param isAudio     Indicates whether the file is an audio file.
     */
    private void saveFileToDatabase(File file, String fileName, String url, boolean isAudio) {
        // The size is formatted at save time, so the database keeps text, not bytes.
        String fileSize = getFileSize(file.length());
        String filePath = file.getAbsolutePath();
        String currentDateTime = getCurrentDateTime();
        String itemType = isAudio ? "Audio" : "Video";

        DownloadedModel downloadedModel = new DownloadedModel();
        downloadedModel.setItemDate(currentDateTime);
        downloadedModel.setItemName(fileName);
        downloadedModel.setItemPath(filePath);
        downloadedModel.setItemSize(fileSize);
        downloadedModel.setItemUrl(url);
        downloadedModel.setItemType(itemType);

        myDb.addItem(downloadedModel);
    }

    /**
     * Stops a download process identified by the given process ID and updates the notification.
     *
     * @param processId The ID of the process to stop.
     */
    public void stopDownload(String processId) {
        // remove() makes a second stop for the same id skip the manager part.
        DownloadManager manager = downloadManagers.remove(processId);
        if (manager != null) {
            manager.stopDownload(processId);
            // Send a broadcast indicating download has been stopped
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("DOWNLOAD_STOPPED")
                    .putExtra("processId", processId));
        }

        // The notification is updated whenever an id is known, even if no manager was registered.
        Integer notificationId = notificationIds.remove(processId);
        if (notificationId != null) {
            notificationHelper.updateNotification(notificationId, "Download Stopped", 0, "0", true, false);
            notificationHelper.updateSummaryNotification(downloadManagers.size());
        }
    }

    /**
     * Gets the next unique notification ID.
     *
     * @return The next notification ID.
     */
    private int getNextNotificationId() {
        // Plain increment; ids keep growing for the service's lifetime and restart at 1 when the
        // service is recreated.
        return nextNotificationId++;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }
}
