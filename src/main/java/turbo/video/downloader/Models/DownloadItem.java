package turbo.video.downloader.Models;

/**
 * Represents a download item with its unique process ID and audio status.
 */
public class DownloadItem {

    /**
     * Unique identifier for the download process.
     */
    private final String processId;

    /**
     * Indicates whether the download is for audio content.
     */
    boolean isAudio;

    /**
     * Estimated time of arrival (ETA) for the download.
     * Represents the remaining time for the download to complete.
     */
    private long eta;

    /**
     * Current download progress as a percentage.
     */
    private float progress;

    /**
     * Constructs a new DownloadItem with the specified process ID and audio status.
     *
     * @param processId Unique identifier for the download process.
     * @param isAudio   Indicates whether the download is for audio content.
     */
    public DownloadItem(String processId, boolean isAudio) {
        // The process ID is final, so an item keeps the same key for its whole life.
        this.processId = processId;
        this.isAudio = isAudio;
    }

    /**
     * Gets the estimated time of arrival (ETA) for the download.
     *
     * @return Estimated time of arrival in seconds.
     */
    public long getEta() {
        // Returns 0 until setEta is first called.
        return eta;
    }

    /**
     * Gets the unique identifier for the download process.
     *
     * @return Process ID.
     */
    public String getProcessId() {
        return processId;
    }

    /**
     * Gets the current download progress as a percentage.
     *
     * @return Download progress percentage.
     */
    public float getProgress() {
        return progress;
    }

    /**
     * Checks if the download is for audio content.
     *
     * @return True if the download is for audio, false otherwise.
     */
    public boolean isAudio() {
        return isAudio;
    }

    /**
     * Sets the estimated time of arrival (ETA) for the download.
     *
     * @param eta Estimated time of arrival in seconds.
     */
    public void setEta(long eta) {
        // Stored as given; nothing here checks the range, so negative values are kept.
        this.eta = eta;
    }

    /**
     * Sets the current download progress as a percentage.
     *
     * @param progress Download progress percentage.
     */
    public void setProgress(float progress) {
        // Stored unchecked; nothing clamps it to 0-100, and it reads 0 until first set.
        this.progress = progress;
    }
}
