package turbo.video.downloader.Utils;

import android.content.Context;

import com.yausername.youtubedl_android.YoutubeDL;
import com.yausername.youtubedl_android.YoutubeDLRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import turbo.video.downloader.Interfaces.FileDownloadInterface;

/**
 * Runs one YoutubeDL request per initVideoDownload call and reports each stage to a
 * FileDownloadInterface. One CompositeDisposable serves every download started on this instance.
 */
public class DownloadManager {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final FileDownloadInterface downloadInterface;
    Context context;

    /**
     * Negative progress means no percentage yet and is reported as preparation; 0 and above are
     * passed on with the ETA.
     */
    private final Function3<Float, Long, String, Unit> callback = new Function3<Float, Long, String, Unit>() {
        @Override
        public Unit invoke(Float progress, Long eta, String line) {
            if (progress >= 0) {
                downloadInterface.getProgress(progress, eta);
            } else {
                downloadInterface.preparingDownload("Preparing download");
            }

            return Unit.INSTANCE;
        }
    };

    public DownloadManager(FileDownloadInterface downloadInterface, Context context)
    {
        this.downloadInterface = downloadInterface;
        this.context = context;
    }

    /**
     * Initializes a download using the provided URL.
     *
     * <p>
     * This method uses the YoutubeDL library to perform the download.
     * </p>
     *
     * @param youtubeURL The URL of the video to download.
     * @param id      The ID of the download process.
     * @param isAudio    Indicates whether the download is for audio only.
     */
    public void initVideoDownload(String youtubeURL, String id, boolean isAudio)
    {

        YoutubeDLRequest request = new YoutubeDLRequest(youtubeURL);
        // The millisecond timestamp in the output name keeps repeated downloads of the same video
        // apart, for example turbo-download-<ms>-Title-id.mp4.
        String datestamp = String.valueOf(System.currentTimeMillis());
        String filenamePrefix = "turbo-download-" + datestamp + "-";


        File configFile = new File(LocationManager.getTurboDownloadLocation(), "config.txt");
        // When config.txt exists in the download folder, none of the options below are added; that
        // file alone sets them.
        if (configFile.exists()) {
            request.addOption("--config-location", configFile.getAbsolutePath());
        } else {
            request.addOption("--no-mtime");
            request.addOption("--downloader", "libaria2c.so");
            // aria2c prints a progress summary every second.
            request.addOption("--external-downloader-args", "aria2c:\"--summary-interval=1\"");
            if (isAudio) {
                request.addOption("-x");
                request.addOption("--audio-format", "mp3");
                request.addOption("--audio-quality", "0"); // best quality
                request.addOption("--extract-audio");
            } else {
                request.addOption("-f", "best");
                request.addOption("--merge-output-format", "mp4");
            }
            // %(title).70s caps the title at 70 characters, and %(id)s keeps names distinct per
            // video.
            request.addOption("-o", LocationManager.getTurboDownloadLocation().getAbsolutePath() + "/" + filenamePrefix + "%(title).70s-%(id)s.%(ext)s");
            // --no-part writes directly to the final name, and --continue resumes a partial file
            // with that name.
            request.addOption("--no-part");
            request.addOption("--continue");
            request.addOption("--retries", "10");
            request.addOption("--force-ipv4");
            // Prints "FILE: <final path>" once the file is in place, for extractFileName.
            request.addOption("--exec", "echo FILE: {}");
        }

        // Start the download in a background thread
        Disposable disposable = Observable.fromCallable(() -> YoutubeDL.getInstance().execute(request, id, callback))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // Download finished successfully
                            String name = extractFileName(result.getOut(), isAudio);
                            // The name may be null; DownloadService then skips the database
                            // record.
                            downloadInterface.downloadFinished(name);

                        },
                        error -> {
                            // Download failed
                            downloadInterface.downloadFailed(error.getMessage());
                        }
                );
        // Tracked so that stopDownload can cancel the subscription.
        compositeDisposable.add(disposable);
    }

    /**
     * Extracts the file name from the download output.
     *
     * @param output  The output from the download process.
     * @param isAudio Indicates whether the download is for audio only.
     *
     * @return The extracted file name, or null if not found.
     */
    private String extractFileName(String output, boolean isAudio) {
        String fileName = null;
        // Only the first line starting with "FILE: " counts; without one the method returns null.
        String[] lines = output.split("\n");

        // Find the explicit output filename
        for (String line : lines) {
            if (line.startsWith("FILE: ")) {
                fileName = line.substring(6).trim();
                break;
            }
        }

        if (fileName != null) {
            // Extract only the base name
            int lastSlashIndex = fileName.lastIndexOf('/');
            if (lastSlashIndex != -1) {
                fileName = fileName.substring(lastSlashIndex + 1);
            }
            // Remove extension if present
            int lastDotIndex = fileName.lastIndexOf('.');
            if (lastDotIndex != -1) {
                fileName = fileName.substring(0, lastDotIndex);
            }

            // Append the appropriate extension based on the download type
            fileName += isAudio ? ".mp3" : ".mp4";
        }

        return fileName;
    }



    /**
     * Stops the download process for the specified process ID.
     *
     * @param processId The ID of the process to stop.
     */
    public void stopDownload(String processId) {
        // The process is killed first, then this instance's subscriptions are disposed. clear()
        // leaves the CompositeDisposable open, so the instance can still run another download.
        YoutubeDL.getInstance().destroyProcessById(processId);
        compositeDisposable.clear();
        // Reported synchronously, on the thread that called stopDownload.
        downloadInterface.downloadStopped();
    }
}
