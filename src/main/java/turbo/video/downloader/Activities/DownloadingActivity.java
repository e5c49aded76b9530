/*
 * Runs one download through DownloadService and shows its progress. On create it reads the url and
 * audio flag from the launching intent, then starts the service with a fresh random processId. The
 * service reports back through local broadcasts, and the receiver updates the views only for
 * messages whose processId matches the current one. isServiceStarted tracks whether a run is
 * active and decides what the cancel/restart button does, while isDownloadStarted turns true on
 * the first matching progress message and unlocks the exit button. A banner ad loads on create,
 * and an interstitial is shown after a delay or when a download finishes.
 */
package turbo.video.downloader.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import turbo.video.downloader.R;
import turbo.video.downloader.Services.DownloadService;
import turbo.video.downloader.Utils.AdConstants;
import turbo.video.downloader.Utils.AdManager;
import turbo.video.downloader.Utils.TimeFormatter;

public class DownloadingActivity extends AppCompatActivity {

    TextView instructionTv, fetchTv, percentageTv;
    MaterialButton stopDownloadCard, exitCard;
    /**
     * fileUrl stays null when the launching intent lacks either extra. processId is replaced on
     * every startDownload call, so only broadcasts from the latest run match.
     */
    String fileUrl = null, processId;
    ProgressBar progressBar;
    /**
     * isServiceStarted is true from startDownload until a cancel, finish or failure.
     * isDownloadStarted is set by the first matching progress broadcast and cleared again on
     * restart.
     */
    boolean isServiceStarted = false, isAudio, isDownloadStarted = false;
    Runnable interstitialRunnable;
    Handler interstitialHandler;

    private final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back only finishes the activity and sends no STOP_DOWNLOAD action to the service.
            finish();
        }
    };

    AdManager adManager = new AdManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(DownloadingActivity.this, R.color.primary_color));

        // The banner is loaded into the container found inside the root content view.
        adManager.loadBannerAd(findViewById(android.R.id.content), R.id.banner_container_downloading, AdConstants.BANNER_ID);

        // The interstitial timer is posted once per creation. onPause removes it and onResume does
        // not post it again, so after a pause only a finished download shows the interstitial.
        startInterstitialHandler();

        // Views must be found before initEvents attaches listeners to them and before any receiver
        // callback writes to them.
        initViews();

        getIntentData();

        initEvents();

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    private void initViews() {
        stopDownloadCard = findViewById(R.id.stop_download_card);
        exitCard = findViewById(R.id.exit_screen_card);

        instructionTv = findViewById(R.id.instruction_text_downloading);
        fetchTv = findViewById(R.id.fetching_text);
        progressBar = findViewById(R.id.fetching_progressbar);
        percentageTv = findViewById(R.id.progress_tv_downloading);
    }

    private void initEvents() {
        stopDownloadCard.setOnClickListener(view -> {
            // isServiceStarted decides what the button does. While a run is active it cancels that
            // run. Otherwise it starts a new run with the same url and mode and resets the
            // progress display and the started flag.
            if (isServiceStarted) {
                stopDownload(processId);
                stopDownloadCard.setText(R.string.restart);
            } else {
                startDownload(fileUrl, isAudio);
                stopDownloadCard.setText(R.string.cancel_download);
                instructionTv.setText(R.string.please_hold);
                fetchTv.setText(R.string.eta_starting);
                progressBar.setProgress(0);
                percentageTv.setText(R.string.percentage_zero);
                isDownloadStarted = false;
            }
        });

        exitCard.setOnClickListener(view -> {
            // Exit works only once a matching progress broadcast has arrived; until then a toast
            // asks the user to wait. Back stays available in every state.
            if (isDownloadStarted) {
                finish();
            } else {
                Toast.makeText(DownloadingActivity.this, "Waiting for download…", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the service, through startService with the STOP_DOWNLOAD action, to cancel the run with
     * the given id, then resets the progress display. It does nothing when no run is active.
     */
    private void stopDownload(String processId) {
        if (isServiceStarted) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.setAction("STOP_DOWNLOAD");
            intent.putExtra("processId", processId);
            startService(intent);
            instructionTv.setText(getString(R.string.download_canceled));
            progressBar.setProgress(0);
            percentageTv.setText(R.string.percentage_zero);
            isServiceStarted = false;
        }
    }

    private void getIntentData() {
        // Both extras must be present, otherwise no download starts and fileUrl stays null. An
        // empty url also starts nothing, and the button listener later reuses these stored values
        // for a restart.
        if (getIntent().hasExtra("fileUrl") && getIntent().hasExtra("isAudio")) {
            fileUrl = getIntent().getStringExtra("fileUrl");
            isAudio = getIntent().getBooleanExtra("isAudio", false);
            if (!fileUrl.isEmpty()) {
                startDownload(fileUrl, isAudio);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.destroyInterstitialAd();
        // Removing the pending runnable stops a delayed interstitial from firing while the screen
        // is not in front.
        interstitialHandler.removeCallbacks(interstitialRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // One receiver is registered for all three actions. It stays registered while paused, so
        // it is removed here before registering again; the single unregister in onDestroy removes
        // it for every one of them.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_PROGRESS"));
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_FINISHED"));
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_FAILED"));

        adManager.loadInterstitialAd(AdConstants.INTERSTITIAL_ID);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        adManager.destroyBannerAd();
        adManager.destroyInterstitialAd();
        interstitialHandler.removeCallbacks(interstitialRunnable);
    }

    /**
     * Each action is checked against the current processId, so broadcasts for a cancelled or
     * earlier run leave the display unchanged.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String receivedProcessId = intent.getStringExtra("processId");
            switch (Objects.requireNonNull(intent.getAction())) {
                case "DOWNLOAD_PROGRESS":
                    if (receivedProcessId.equals(processId)) {
                        // The bar takes the float truncated and the label takes it rounded. For
                        // example, 42.7 sets the bar to 42 and the text to "43%".
                        float progress = intent.getFloatExtra("progress", 0);
                        // If no eta extra is sent, 0 is formatted.
                        long eta = intent.getLongExtra("eta", 0);
                        fetchTv.setText(TimeFormatter.formatDuration(eta));
                        progressBar.setProgress((int) progress);
                        percentageTv.setText(String.format(Locale.getDefault(), "%.0f%%", progress));
                        instructionTv.setText(getString(R.string.download_started));

                        isDownloadStarted = true;
                    }
                    break;
                case "DOWNLOAD_FINISHED":
                    if (receivedProcessId.equals(processId)) {
                        // Finishing forces a zero ETA and 100 on the bar and label, whatever the
                        // last progress broadcast said.
                        fetchTv.setText(TimeFormatter.formatDuration(0));
                        progressBar.setProgress(100);
                        percentageTv.setText(String.format(Locale.getDefault(), "%.0f%%", 100.0));
                        instructionTv.setText(getString(R.string.download_finished));
                        // With the run marked inactive, the next button press starts a new run
                        // instead of sending a stop.
                        isServiceStarted = false;
                        stopDownloadCard.setText(R.string.restart);

                        showInterstitialAd();
                    }
                    break;
                case "DOWNLOAD_FAILED":
                    if (receivedProcessId.equals(processId)) {
                        instructionTv.setText(getString(R.string.download_failed));
                        // A failure leaves the last progress values on screen and changes only the
                        // message and the button.
                        isServiceStarted = false;
                        stopDownloadCard.setText(R.string.restart);
                    }
                    break;
            }
        }
    };

    private void startInterstitialHandler() {
        // The no-argument Handler uses the looper of the calling thread, which is the main thread
        // because this runs from onCreate. 20 * 1000 ms is a 20-second delay.
        interstitialHandler = new Handler();
        interstitialRunnable = () -> runOnUiThread(this::showInterstitialAd);
        interstitialHandler.postDelayed(interstitialRunnable, 20 * 1000);
    }

    private void showInterstitialAd() {
        adManager.showInterstitialAd();
    }

    private void startDownload(String videoUrl, boolean isAudio) {
        // A new UUID per run lets the receiver tell this run's broadcasts apart from those of any
        // earlier one.
        processId = UUID.randomUUID().toString();
        startService(new Intent(this, DownloadService.class)
                .putExtra("videoUrl", videoUrl)
                .putExtra("isAudio", isAudio)
                .putExtra("processId", processId));
        // The flag is set as soon as the intent is sent, before the service has reported anything.
        isServiceStarted = true;
    }
}
