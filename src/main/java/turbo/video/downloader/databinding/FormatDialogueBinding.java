/*
 * Binds the format_dialogue layout. The layout has a LinearLayout root holding an audio/video
 * radio group and a download button. inflate inflates the layout and calls bind. bind finds the
 * four children by id and throws a NullPointerException with the resource name of the first one
 * missing.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import turbo.video.downloader.R;

public final class FormatDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDownloadDialogue;

  @NonNull
  public final RadioButton radioAudio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioVideo;

  private FormatDialogueBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDownloadDialogue, @NonNull RadioButton radioAudio,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioVideo) {
    this.rootView = rootView;
    this.btnDownloadDialogue = btnDownloadDialogue;
    this.radioAudio = radioAudio;
    this.radioGroup = radioGroup;
    this.radioVideo = radioVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.format_dialogue, parent, false);
    // A null parent here with attachToParent set to true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatDialogueBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving id set to the missing view's id.
    missingId: {
      id = R.id.btn_download_dialogue;
      MaterialButton btnDownloadDialogue = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadDialogue == null) {
        break missingId;
      }

      id = R.id.radio_audio;
      RadioButton radioAudio = ViewBindings.findChildViewById(rootView, id);
      if (radioAudio == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_video;
      RadioButton radioVideo = ViewBindings.findChildViewById(rootView, id);
      if (radioVideo == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast requires the layout root to be a
      // LinearLayout.
      return new FormatDialogueBinding((LinearLayout) rootView, btnDownloadDialogue, radioAudio,
          radioGroup, radioVideo);
    }
    // The resource name of the missing id, e.g. turbo.video.downloader:id/radio_video, is added to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
