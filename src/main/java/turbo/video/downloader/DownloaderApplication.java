/*
 * Sets up process-wide state when the app starts. RxJava errors that no subscriber can receive are
 * routed to a warning log. The YoutubeDL singleton is then initialised, and a failure there is
 * logged rather than thrown.
 */
package turbo.video.downloader;

import android.app.Application;
import android.util.Log;

import com.yausername.youtubedl_android.YoutubeDL;
import com.yausername.youtubedl_android.YoutubeDLException;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Starts the video library, which must be initialised before any download or update call.
 */
public class DownloaderApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // A cancelled download's run ends in an error that its disposed subscriber can no longer take.
        RxJavaPlugins.setErrorHandler(e -> Log.w("DownloaderApplication", "undeliverable Rx error", e));
        try {
            YoutubeDL.getInstance().init(this);
        } catch (YoutubeDLException e) {
            // The app keeps starting even when init fails; the error is only logged here.
            Log.e("DownloaderApplication", "failed to initialize youtubedl-android", e);
        }
    }
}
