/*
 * Hosts the home and history fragments under a bottom radio group and a navigation drawer, and
 * runs the app's startup tasks. On create it holds the splash screen, builds the drawer, back
 * handling, fragments and radio listener, and may run YoutubeDLUpdater behind a dialog that cannot
 * be cancelled. It also asks the app update manager for an immediate update from a separate
 * thread. The updater reports back through the YoutubeDLUpdateListener callbacks, which close the
 * dialog and dispose of the updater. isHomeFragmentOpen is shared by the radio listener and the
 * back handling, and an interstitial timer is armed on each resume and removed on pause.
 */
package turbo.video.downloader.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.splashscreen.SplashScreen;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Objects;

import turbo.video.downloader.Fragments.HistoryFragment;
import turbo.video.downloader.Fragments.HomeFragment;
import turbo.video.downloader.Interfaces.YoutubeDLUpdateListener;
import turbo.video.downloader.R;
import turbo.video.downloader.Services.DownloadService;
import turbo.video.downloader.Utils.AdConstants;
import turbo.video.downloader.Utils.AdManager;
import turbo.video.downloader.Utils.YoutubeDLUpdater;
import turbo.video.downloader.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity implements YoutubeDLUpdateListener {

    ActivityMainBinding binding;
    RadioButton homeRadioButton;
    /**
     * Starts as true to match the home fragment that initFragments shows first.
     */
    boolean isHomeFragmentOpen = true;
    Fragment homeFragment, historyFragment;
    DrawerLayout drawerLayout;
    ImageButton buttonDrawerToggle;
    NavigationView navigationView;
    AppUpdateManager appUpdateManager;
    private final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Back first closes an open drawer, then returns from history to home, and only
            // finishes the activity from home.
            if (drawerLayout.isOpen()) {
                drawerLayout.close();
            } else {
                if (!isHomeFragmentOpen) {
                    replaceFragment(homeFragment);
                    isHomeFragmentOpen = true;
                    // Checking the home radio button keeps the bottom bar in step with the
                    // fragment just shown.
                    homeRadioButton.setChecked(true);
                } else {
                    finish();
                }
            }
        }
    };
    Handler interstitialHandler;
    Runnable interstitialRunnable;
    YoutubeDLUpdater youtubeDLUpdater;
    Dialog dialog;

    AdManager adManager = new AdManager(this);

    /**
     * The launcher is registered at field initialisation, before the activity starts, as the
     * result API requires. Any result other than RESULT_OK runs the update check again, so an
     * immediate update is offered again after it is dismissed.
     */
    private final ActivityResultLauncher<IntentSenderRequest> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
            result -> {
                if (result.getResultCode() != Activity.RESULT_OK) {
                    checkAppUpdate();
                }
            });

    /**
     * isReady is read by the pre-draw listener and set by the delayed task posted in
     * dismissSplashScreen.
     */
    private boolean isReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SplashScreen.installSplashScreen(MainActivity.this);

        View content = findViewById(android.R.id.content);
        // Returning false cancels each draw, which keeps the splash on screen. Each pass before
        // isReady posts another 1.5-second task, and the first one to run sets isReady. On the
        // next pass the listener removes itself, and later frames draw normally.
        content.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (isReady) {
                            content.getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                        dismissSplashScreen();
                        return false;
                    }
                });

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setDrawerLayout();

        getOnBackPressedDispatcher().addCallback(this, callback);

        // initFragments creates youtubeDLUpdater, so it must run before updateYoutubeDL reads it.
        initFragments();

        setRadioGroupBottom();

        updateYoutubeDL();

        // The update check runs on a new thread, and its listener fires later once the update info
        // task succeeds.
        Thread updateThread = new Thread(this::checkAppUpdate);
        updateThread.start();
    }

    private void dismissSplashScreen() {
        new Handler().postDelayed(() -> isReady = true, 1500);
    }

    private void setDrawerLayout() {
        drawerLayout = findViewById(R.id.drawer_layout);
        buttonDrawerToggle = findViewById(R.id.nav_button);
        navigationView = findViewById(R.id.navigation_view);

        buttonDrawerToggle.setOnClickListener(view -> drawerLayout.open());
        navigationView.setNavigationItemSelectedListener(item -> {
            // Handle menu item click events
            int id = item.getItemId();
            if (id == R.id.navShare) {
                // Handle navShare click
                openShareApp();
            } else if (id == R.id.navRate) {
                // Handle navRate click
                openRateUs();
            } else if (id == R.id.navMoreApps) {
                // Handle navMoreApps click
                openDeveloperPage();
            } else if (id == R.id.navPrivacy) {
                // Handle navPrivacy click
                openPrivacyLink();
            } else if (id == R.id.navAbout) {
                // Handle navAbout click
                openAbout();
            } else if (id == R.id.update_youtube_dl_nav) {
                updateYoutubeDLFromNavigation();
            }

            // Close the drawer
            drawerLayout.close();
            // Returning false leaves the selected drawer item unmarked.
            return false;
        });
    }

    private void updateYoutubeDLFromNavigation() {
        initDialogue();
        youtubeDLUpdater.updateYoutubeDL(true);
    }

    private void updateYoutubeDL() {
        // The update runs only when the installed versionCode is above the one stored by the
        // updater and the updated flag is unset. For example, stored 5 and installed 6 runs it,
        // and onUpdateSuccess then stores 6.
        if (getAppVersion() > youtubeDLUpdater.getAppVersion() && !youtubeDLUpdater.isYoutubeDLUpdated()) {
            initDialogue();
            youtubeDLUpdater.updateYoutubeDL(true);
            adManager.destroyInterstitialAd();
        }
    }

    private void initDialogue() {
        // Each call builds a new dialog and keeps it in the field that the listener callbacks
        // dismiss.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.resources_dialogue);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(this, R.drawable.custom_dialogue_bg));
        // The dialog cannot be cancelled, so only onUpdateSuccess, onUpdateFailure or
        // onAlreadyUpToDate closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openPrivacyLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://developer.example/privacy-policy.php"));
        startActivity(intent);
    }

    private void openRateUs() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            // The review flow launches only when the request succeeds. A failed request shows
            // nothing to the user.
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                reviewManager.launchReviewFlow(this, reviewInfo);
            }
        });
    }

    public void openDeveloperPage() {

        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        startActivity(intent);
    }

    private void openShareApp() {
        final String appPackageName = getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The shared text is a store details link built from this app's package name.
            intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + appPackageName + "\n\n");
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            Toast.makeText(this, "Unable to share app link! Try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void openAbout() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://developer.example"));
        startActivity(intent);
    }

    private void checkAppUpdate() {

        // This method runs on the thread started in onCreate, and again from the launcher callback
        // when an update flow is not accepted.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // Only immediate updates are requested. A flexible-only update is ignored.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activityResultLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
            }
        });

    }

    private void initFragments() {

        youtubeDLUpdater = new YoutubeDLUpdater(this, this);

        homeFragment = new HomeFragment();
        historyFragment = new HistoryFragment();

        replaceFragment(homeFragment);

    }

    private void setRadioGroupBottom() {
        RadioGroup group = findViewById(R.id.radio_group_main);
        homeRadioButton = findViewById(R.id.home_radio_button);
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.home_radio_button) {
                replaceFragment(homeFragment);
                isHomeFragmentOpen = true;
            } else {
                replaceFragment(historyFragment);
                isHomeFragmentOpen = false;
            }
        });
    }

    private void replaceFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        // Stopping DownloadService here ends the service together with this activity.
        stopService(new Intent(this, DownloadService.class));
        super.onDestroy();

        adManager.destroyInterstitialAd();
        // interstitialHandler is created in onResume, so it exists by the time the activity is
        // destroyed.
        interstitialHandler.removeCallbacks(interstitialRunnable);
    }

    public int getAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 is lower than any real versionCode, so the version comparison in updateYoutubeDL
            // fails when the package lookup fails.
            return -1;
        }
    }

    @Override
    public void onUpdateSuccess() {
        dialog.dismiss();
        // Storing the current version and the updated flag makes updateYoutubeDL skip on later
        // launches.
        youtubeDLUpdater.setAppVersionPref(getAppVersion());
        youtubeDLUpdater.setYoutubeDlUpdatePref(true);
        youtubeDLUpdater.dispose();
    }

    @Override
    public void onUpdateFailure() {
        dialog.dismiss();
        // A failure stores no preference, so the conditions in updateYoutubeDL still hold on the
        // next launch and the update runs again.
        youtubeDLUpdater.dispose();
    }

    @Override
    public void onAlreadyUpToDate() {
        dialog.dismiss();
        // The preferences are not written on this path, so the version check in updateYoutubeDL
        // stays unchanged.
        Toast.makeText(this, "Downloader is ready to use!", Toast.LENGTH_SHORT).show();
        youtubeDLUpdater.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume loads an interstitial and arms a new 30-second timer. onPause removes it, so
        // the ad shows only after 30 seconds in the foreground without a pause.
        startInterstitialHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.destroyInterstitialAd();
        interstitialHandler.removeCallbacks(interstitialRunnable);
    }

    private void startInterstitialHandler() {
        adManager.loadInterstitialAd(AdConstants.INTERSTITIAL_ID);
        interstitialHandler = new Handler();
        // runOnUiThread runs the show call at once, because this Handler was created on the main
        // thread in onResume.
        interstitialRunnable = () -> runOnUiThread(this::showInterstitialAd);
        interstitialHandler.postDelayed(interstitialRunnable, 30 * 1000);
    }

    private void showInterstitialAd() {
        adManager.showInterstitialAd();
    }
}
