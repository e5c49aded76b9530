/*
 * Activity that asks for storage or media permissions, plus a notification or foreground-service
 * permission depending on the Android version, and closes itself once they are granted. onCreate
 * tints the status bar, looks up the allow button, registers a multi-permission launcher and wires
 * the button to askPermissionsWithVersions. That method picks the permission set for the running
 * SDK level and either finishes at once or hands the set to
 * requestMultiplePermissionsWithRationale, which may show a dialog before launching the request.
 * The launcher callback finishes the activity only when the required permissions in the result are
 * all granted; otherwise the screen stays open for another tap.
 */
package turbo.video.downloader.Activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import turbo.video.downloader.R;

public class PermissionsScreen extends AppCompatActivity {
    MaterialButton allowButton;
    /**
     * Launching it shows the system permission dialog for the given array and delivers a map of
     * permission name to granted flag to the callback registered in initEvents.
     */
    ActivityResultLauncher<String[]> requestPermissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions_screen);

        Window window = getWindow();
        // The status bar colour set on the next line only takes effect while the window draws the
        // system bar backgrounds, so this flag has to be added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_color));

        // initViews must run before initEvents, which attaches the click listener to allowButton;
        // in the reverse order allowButton would still be null.
        initViews();
        initEvents();
    }

    private void initViews() {
        allowButton = findViewById(R.id.allow_permission_button);
    }

    private void initEvents() {
        // Registration happens during onCreate because AndroidX requires result launchers to be
        // registered before the activity is started; registering later, for example inside the
        // click handler, throws.
        requestPermissionLauncher = this.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // Each SDK range checks its own permission set. A key missing from the result
                    // counts as denied because getOrDefault falls back to false, and a denial
                    // simply leaves the screen open.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Boolean readMediaVideoGranted = result.getOrDefault(Manifest.permission.READ_MEDIA_VIDEO, false);
                        Boolean readMediaAudioGranted = result.getOrDefault(Manifest.permission.READ_MEDIA_AUDIO, false);
                        // Boolean.TRUE.equals turns a null into false, so unlike the two values
                        // above this one needs no separate null check.
                        Boolean notificationPermissionGranted = Boolean.TRUE.equals(result.getOrDefault(Manifest.permission.POST_NOTIFICATIONS, false));

                        if (readMediaVideoGranted != null && readMediaVideoGranted &&
                                readMediaAudioGranted != null && readMediaAudioGranted &&
                                notificationPermissionGranted) {
                            finish();
                        }
                    } else if (Build.VERSION.SDK_INT != Build.VERSION_CODES.S &&
                            Build.VERSION.SDK_INT != Build.VERSION_CODES.S_V2) {
                        // Only Q and R reach this branch, because S and S_V2 are sent to the final
                        // else.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            Boolean writePermissionGranted = result.getOrDefault(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
                            Boolean readPermissionGranted = result.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                            Boolean foregroundPermissionGranted = Boolean.TRUE.equals(result.getOrDefault(Manifest.permission.FOREGROUND_SERVICE, false));

                            if (writePermissionGranted != null && writePermissionGranted &&
                                    readPermissionGranted != null && readPermissionGranted &&
                                    foregroundPermissionGranted) {
                                finish();
                            }
                        } else {
                            // Below Q the request holds just the two storage permissions, so only
                            // those are checked.
                            Boolean writePermissionGranted = result.getOrDefault(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
                            Boolean readPermissionGranted = result.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false);

                            if (writePermissionGranted != null && writePermissionGranted &&
                                    readPermissionGranted != null && readPermissionGranted) {
                                finish();
                            }
                        }
                    } else {
                        // S and S_V2 land here, so only read and write storage decide whether the
                        // screen closes, whatever the foreground-service entry in the result says.
                        Boolean writePermissionGranted = result.getOrDefault(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
                        Boolean readPermissionGranted = result.getOrDefault(Manifest.permission.READ_EXTERNAL_STORAGE, false);

                        if (writePermissionGranted != null && writePermissionGranted &&
                                readPermissionGranted != null && readPermissionGranted) {
                            finish();
                        }
                    }
                });

        // When all permissions are already held, the click requests nothing and finishes the screen.
        allowButton.setOnClickListener(view -> askPermissionsWithVersions());
    }

    /**
     * Each branch builds the permission array for its SDK range and checks every entry with
     * checkSelfPermission; a single missing one re-requests the whole array. Example: on Q with
     * read and write granted but FOREGROUND_SERVICE not, the OR chain is true and all three go to
     * the request again.
     */
    public void askPermissionsWithVersions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            String[] permissions = {
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.POST_NOTIFICATIONS
            };

            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_GRANTED) {
                requestMultiplePermissionsWithRationale(permissions, R.string.permission_title, R.string.permission_message);
            } else {
                finish();
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Covers Q up to, but not including, TIRAMISU, so S and S_V2 also use this set.
            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.FOREGROUND_SERVICE
            };

            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_GRANTED) {
                requestMultiplePermissionsWithRationale(permissions, R.string.permission_title, R.string.permission_message);
            } else {
                finish();
            }

        } else {
            // Below Q the array is write then read, and the rationale check later walks it in this
            // order.
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                requestMultiplePermissionsWithRationale(permissions, R.string.permission_title, R.string.permission_message);
            } else {
                finish();
            }
        }
    }

    // Shows a single rationale dialog if any of the permissions needs one,
    // otherwise requests all of them directly.
    private void requestMultiplePermissionsWithRationale(String[] permissions, int titleID, int messageID) {
        // Only arrays of length 3 or 2 are handled; any other length returns without showing or
        // requesting anything. Whichever permission triggers the dialog, OK launches the whole
        // array, not just that permission.
        if (permissions.length == 3) {
            if (shouldShowRequestPermissionRationale(permissions[0])) {
                // setCancelable(false) stops back or an outside touch from closing the dialog;
                // Cancel closes it without requesting, so nothing changes until the user taps
                // allow again.
                new AlertDialog.Builder(this)
                        .setTitle(getString(titleID))
                        .setMessage(getString(messageID))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            requestPermissionLauncher.launch(permissions);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .setCancelable(false)
                        .show();
            } else if (shouldShowRequestPermissionRationale(permissions[1])) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(titleID))
                        .setMessage(getString(messageID))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            requestPermissionLauncher.launch(permissions);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .setCancelable(false)
                        .show();
            } else if (shouldShowRequestPermissionRationale(permissions[2])) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(titleID))
                        .setMessage(getString(messageID))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            requestPermissionLauncher.launch(permissions);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .setCancelable(false)
                        .show();

            } else {
                // No entry needs a rationale, which is the case on a first request and also after
                // the user chose not to be asked again, so the request goes straight to the
                // launcher.
                requestPermissionLauncher.launch(permissions);
            }
        } else if (permissions.length == 2) {
            // Same flow for the two-permission set used below Q.
            if (shouldShowRequestPermissionRationale(permissions[0])) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(titleID))
                        .setMessage(getString(messageID))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            requestPermissionLauncher.launch(permissions);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .setCancelable(false)
                        .show();
            } else if (shouldShowRequestPermissionRationale(permissions[1])) {
                new AlertDialog.Builder(this)
                        .setTitle(getString(titleID))
                        .setMessage(getString(messageID))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            requestPermissionLauncher.launch(permissions);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .setCancelable(false)
                        .show();
            } else {
                requestPermissionLauncher.launch(permissions);
            }
        }
    }
}
