/*
 * Declares three no-argument callbacks, one for each outcome of an update attempt.
 */
package turbo.video.downloader.Interfaces;

public interface YoutubeDLUpdateListener {
    void onUpdateSuccess();

    void onUpdateFailure();

    void onAlreadyUpToDate();

}
