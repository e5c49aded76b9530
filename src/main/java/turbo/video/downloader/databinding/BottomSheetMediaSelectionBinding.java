/*
 * Binds the bottom_sheet_media_selection layout. Its RelativeLayout root holds a close button, an
 * audio/video radio group, a download button and a banner container. Instances come from inflate,
 * which inflates the layout and delegates to bind, or from bind on an existing view. bind looks up
 * all six children by id in order and throws a NullPointerException naming the first id that is
 * absent.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import turbo.video.downloader.R;

public final class BottomSheetMediaSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton audioSelectRadioButton;

  @NonNull
  public final LinearLayout bannerContainerMedia;

  @NonNull
  public final ImageButton closeMediaBottomSheetImgBtn;

  @NonNull
  public final MaterialButton downloadMediaButton;

  @NonNull
  public final RadioGroup radioGroupMedia;

  @NonNull
  public final RadioButton videoSelectRadioButton;

  private BottomSheetMediaSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton audioSelectRadioButton, @NonNull LinearLayout bannerContainerMedia,
      @NonNull ImageButton closeMediaBottomSheetImgBtn,
      @NonNull MaterialButton downloadMediaButton, @NonNull RadioGroup radioGroupMedia,
      @NonNull RadioButton videoSelectRadioButton) {
    this.rootView = rootView;
    this.audioSelectRadioButton = audioSelectRadioButton;
    this.bannerContainerMedia = bannerContainerMedia;
    this.closeMediaBottomSheetImgBtn = closeMediaBottomSheetImgBtn;
    this.downloadMediaButton = downloadMediaButton;
    this.radioGroupMedia = radioGroupMedia;
    this.videoSelectRadioButton = videoSelectRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMediaSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMediaSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the sheet's own root, which bind needs; the parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_media_selection, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMediaSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, and id keeps the id that was not found.
    missingId: {
      id = R.id.audio_select_radio_button;
      RadioButton audioSelectRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioSelectRadioButton == null) {
        break missingId;
      }

      id = R.id.banner_container_media;
      LinearLayout bannerContainerMedia = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerMedia == null) {
        break missingId;
      }

      // This id and radioGroup_media keep their mixed case in R.id, while the field names drop the
      // underscores.
      id = R.id.close_media_bottomSheet_imgBtn;
      ImageButton closeMediaBottomSheetImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeMediaBottomSheetImgBtn == null) {
        break missingId;
      }

      id = R.id.download_media_button;
      MaterialButton downloadMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadMediaButton == null) {
        break missingId;
      }

      id = R.id.radioGroup_media;
      RadioGroup radioGroupMedia = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMedia == null) {
        break missingId;
      }

      id = R.id.video_select_radio_button;
      RadioButton videoSelectRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (videoSelectRadioButton == null) {
        break missingId;
      }

      // Built only once all six views were found. The cast requires the layout root to be a
      // RelativeLayout.
      return new BottomSheetMediaSelectionBinding((RelativeLayout) rootView,
          audioSelectRadioButton, bannerContainerMedia, closeMediaBottomSheetImgBtn,
          downloadMediaButton, radioGroupMedia, videoSelectRadioButton);
    }
    // getResourceName gives a readable name, e.g. turbo.video.downloader:id/radioGroup_media, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
