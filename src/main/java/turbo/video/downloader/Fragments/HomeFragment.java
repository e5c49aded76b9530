/*
 * Home screen where the user types or pastes a video link and starts a download. The download
 * button requires the trimmed text to be non-empty and to match Android's web URL pattern, then
 * checks the runtime permissions for the device's API level. When all are granted, a bottom sheet
 * asks for audio or video and its button starts DownloadingActivity with the URL and an isAudio
 * flag; otherwise PermissionsScreen is opened. Typing in the field clears any error shown. One
 * AdManager loads a banner into the home layout and another into the bottom sheet, and
 * destroyBannerAd is called in onDestroy.
 */
package turbo.video.downloader.Fragments;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import turbo.video.downloader.Activities.DownloadingActivity;
import turbo.video.downloader.Activities.PermissionsScreen;
import turbo.video.downloader.R;
import turbo.video.downloader.Utils.AdConstants;
import turbo.video.downloader.Utils.AdManager;

public class HomeFragment extends Fragment {

    MaterialButton pasteBtn, downloadBtn;
    TextInputEditText textInputET;
    TextInputLayout textInputLayout;

    /**
     * One instance serves both the home banner and the bottom-sheet banner.
     */
    AdManager adManager;
    LinearLayout adContainerMain;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        adManager = new AdManager(requireContext());
        adManager.loadBannerAd(view, R.id.banner_container_home, AdConstants.BANNER_ID);

        initViews(view);
        initEvents();
        return view;
    }

    private void initViews(View view) {
        pasteBtn = view.findViewById(R.id.pasteBtnDA);
        downloadBtn = view.findViewById(R.id.downloadBtnDA);
        textInputET = view.findViewById(R.id.urlEtDA);
        textInputLayout = view.findViewById(R.id.urlLayoutDA);
        adContainerMain = view.findViewById(R.id.banner_container_home);
    }

    private void initEvents() {
        pasteBtn.setOnClickListener(v -> {
            // getCopiedLink returns an empty string when the clipboard holds no text, which shows
            // the error instead of pasting.
            if (getCopiedLink().isEmpty()) {
                textInputLayout.setError("No link found to be pasted");
            } else {
                // Emptying the field first and then setting the clipboard text replaces any
                // earlier input; each setText fires onTextChanged, which clears the error.
                textInputET.setText("");
                textInputET.setText(getCopiedLink());
            }
        });

        downloadBtn.setOnClickListener(v -> {
            // The empty check comes before the pattern check so the user gets a separate message
            // for missing input and for text that is not a link.
            if (getVideoUrl().isEmpty()) {
                textInputLayout.setError("Video link required");
            } else if(!checkURL(getVideoUrl())) {
                textInputLayout.setError("Enter a valid URL");
            } else {
                checkPermissions();
            }
        });

        textInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Not needed for this scenario
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This will be triggered when the text changes
                textInputLayout.setError(null);
                // Disabling the error also removes the space the layout reserves for the error
                // text.
                textInputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Not needed for this scenario
            }
        });
    }



    private String getVideoUrl() {
        // requireNonNull throws if the field returns null text; after trimming, input made only of
        // spaces counts as empty.
        return Objects.requireNonNull(textInputET.getText()).toString().trim();
    }

    /**
     * Only the first clip item is read, and an item without text, such as one holding only a URI,
     * yields an empty string.
     */
    String getCopiedLink() {
        ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence textToPaste = clipData.getItemAt(0).getText();
            if (textToPaste != null) {
                return textToPaste.toString();
            }
        }
        return "";
    }

    boolean checkURL(String videoURL){
        // matches() needs the whole string to be a URL, so a link with other words around it
        // fails.
        return Patterns.WEB_URL.matcher(videoURL).matches();
    }


    public void checkPermissions() {
        // On API 33 and above, the media read permissions and the notification permission are all
        // required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // The URL is read from the field again at this point rather than passed in from
                // the click handler.
                initBottomSheetMediaOptions(getVideoUrl());
            } else {
                startActivity(new Intent(requireActivity(), PermissionsScreen.class));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    &&  ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_GRANTED) {
                initBottomSheetMediaOptions(getVideoUrl());
            } else {
                startActivity(new Intent(requireActivity(), PermissionsScreen.class));
            }
        } else {
            // Below API 29, only the two storage permissions are checked.
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                initBottomSheetMediaOptions(getVideoUrl());
            } else {
                startActivity(new Intent(requireActivity(), PermissionsScreen.class));
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // adManager is set in onCreateView, which runs before onDestroy.
        adManager.destroyBannerAd();
    }

    private void initBottomSheetMediaOptions(String fileURL) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
        // Inflated with a null parent because setContentView below supplies the container.
        View bottomSheetMediaOptions = LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_media_selection, null);
        MaterialButton downloadBtn = bottomSheetMediaOptions.findViewById(R.id.download_media_button);
        RadioGroup radioGroupMedia = bottomSheetMediaOptions.findViewById(R.id.radioGroup_media);
        ImageButton closeMediaSelectionBottomSheetBtn = bottomSheetMediaOptions.findViewById(R.id.close_media_bottomSheet_imgBtn);

        downloadBtn.setOnClickListener(v -> {
            int checkedRadioButtonId = radioGroupMedia.getCheckedRadioButtonId();
            // Any choice other than the audio radio button, including no selection (-1), starts a
            // video download.
            boolean isAudio = checkedRadioButtonId == R.id.audio_select_radio_button;
            startDownloadActivity(fileURL, isAudio);
        });

         adManager.loadBannerAd(bottomSheetMediaOptions, R.id.banner_container_media, AdConstants.BANNER_ID);

        closeMediaSelectionBottomSheetBtn.setOnClickListener(v -> bottomSheetDialog.dismiss());
        bottomSheetDialog.setContentView(bottomSheetMediaOptions);
        // Non-cancelable, so back presses and taps outside do not dismiss the sheet; the close
        // button does.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }

    /**
     * The extra keys match the ones used for re-download in DownloadedFragment.
     */
    private void startDownloadActivity(String fileURL, boolean isAudio) {
        // Same extra keys as the re-download in DownloadedFragment, so DownloadingActivity reads
        // both requests the same way.
        Intent intent = new Intent(getActivity(), DownloadingActivity.class);
        intent.putExtra("fileUrl", fileURL);
        intent.putExtra("isAudio", isAudio);
        requireActivity().startActivity(intent);
    }

}
