package turbo.video.downloader.Utils;

import android.os.Environment;

import java.io.File;

/**
 * Manages the storage location for downloaded files.
 */
public class LocationManager {

    /**
     * Retrieves the file storage directory for Turbo Downloads.
     *
     * @return The file directory for storing files.
     */
    public static File getTurboDownloadLocation() {
        return getDownloadLocation();
    }

    /**
     * Retrieves the base directory for storing files, creating it if necessary.
     *
     * @return The base directory for file storage.
     */
    private static File getDownloadLocation(){
        // Uses the public Downloads folder, not app-private storage.
        File downloadsDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);

        // Append the target folder to the Downloads directory
        File targetDir = new File(downloadsDir, "Turbo Downloads");

        // Create the directory if it doesn't exist
        if (!targetDir.exists()) {
            // Creates only the last path level and ignores the result, so the returned folder may
            // not exist.
            targetDir.mkdir();
        }
        return targetDir;
    }

}
