package turbo.video.downloader.Interfaces;

/**
 * Interface for handling file download events.
 * <p>
 * This interface defines the callback methods for the different stages of a file download.
 * </p>
 */
public interface FileDownloadInterface {

    /**
     * Called to report the progress of the download.
     *
     * @param progress The download progress as a percentage.
     * @param eta      The estimated time of arrival (ETA) of the download.
     */
    void getProgress(float progress, long eta);

    /**
     * Called when the download is being prepared.
     *
     * @param status The status message indicating the preparation phase.
     */
    void preparingDownload(String status);

    /**
     * Called when the download has finished successfully.
     *
     * @param name The name of the downloaded file.
     */
    void downloadFinished(String name);

    /**
     * Called when the download has failed.
     *
     * @param message The error message describing the failure.
     */
    void downloadFailed(String message);

    /**
     * Called when the download has been stopped.
     */
    void downloadStopped();
}
