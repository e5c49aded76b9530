/*
 * Runs the YoutubeDL library's update off the main thread and reports the outcome to a
 * YoutubeDLUpdateListener on the main thread, optionally adding a toast. It also keeps two values
 * in the private "downloader_prefs" preferences: a flag saying whether the update has been done,
 * and a stored app version. Every update subscription goes into one CompositeDisposable. Both
 * dispose() and setYoutubeDlUpdatePref clear it, after which pending results stop reaching the
 * listener.
 */
package turbo.video.downloader.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.yausername.youtubedl_android.YoutubeDL;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import turbo.video.downloader.Interfaces.YoutubeDLUpdateListener;

public class YoutubeDLUpdater {

    private final YoutubeDLUpdateListener listener;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    Context context;
    /**
     * A single editor is created in the constructor and shared by both setters, each of which
     * calls apply() after its put.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public YoutubeDLUpdater(Context context, YoutubeDLUpdateListener listener) {
        this.listener = listener;
        this.context = context;
        sharedPreferences = context.getSharedPreferences("downloader_prefs", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * restartDownloads only decides whether toasts are shown; the listener is called either way.
     * The update runs on a fresh thread and its result is observed on the main thread, which the
     * Toast calls require.
     */
    public void updateYoutubeDL(boolean restartDownloads) {
        Disposable disposable = Observable.fromCallable(() -> YoutubeDL.getInstance().updateYoutubeDL(context, YoutubeDL.UpdateChannel._MASTER))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    // Only DONE and ALREADY_UP_TO_DATE are handled; any other status produces no
                    // listener callback at all.
                    switch (Objects.requireNonNull(status)) {
                        //you can show a toast for each update call event
                        case DONE:
                            listener.onUpdateSuccess();
                            if (restartDownloads)
                                Toast.makeText(context, "Downloader is ready to use!", Toast.LENGTH_LONG).show();
                            break;
                        case ALREADY_UP_TO_DATE:
                            listener.onAlreadyUpToDate();
                            break;
                    }
                }, e -> {
                    // Any exception thrown by the update call arrives here and is reported as a
                    // failure.
                    listener.onUpdateFailure();
                    if (restartDownloads)
                        Toast.makeText(context, "Setup failed, restart the app!", Toast.LENGTH_LONG).show();
                });

        // Tracked so that dispose() can stop delivery while the update is still running.
        compositeDisposable.add(disposable);
    }

    public void dispose() {
        // clear() leaves the container usable, so a later update from the drawer still runs.
        compositeDisposable.clear();
    }

    // stores the update state and releases the running update subscriptions
    public void setYoutubeDlUpdatePref(boolean isDownloaded) {
        editor.putBoolean("yt_dl_updated", isDownloaded);
        editor.apply();
        // Clearing here means an update still in flight will no longer call the listener or show a
        // toast.
        dispose();
    }

    public boolean isYoutubeDLUpdated() {
        // False until setYoutubeDlUpdatePref(true) has been called.
        return sharedPreferences.getBoolean("yt_dl_updated", false);
    }

    public void setAppVersionPref(int version) {
        editor.putInt("app_v", version);
        editor.apply();
    }

    public int getAppVersion() {
        // Returns -1 until setAppVersionPref has stored a version.
        return sharedPreferences.getInt("app_v", -1);
    }

}
