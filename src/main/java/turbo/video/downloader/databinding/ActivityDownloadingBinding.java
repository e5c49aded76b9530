/*
 * Binds the activity_downloading layout to typed fields. The layout's RelativeLayout root holds a
 * banner container, a fetching card with its progress bar and text, an instruction text, a
 * progress text, and exit and stop buttons. A caller gets an instance either through inflate,
 * which inflates the layout and then calls bind, or through bind on a view that is already
 * inflated. bind resolves every field by id and throws a NullPointerException naming the first id
 * it cannot find, so all fields are non-null once a binding exists.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import turbo.video.downloader.R;

public final class ActivityDownloadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerContainerDownloading;

  @NonNull
  public final MaterialButton exitScreenCard;

  @NonNull
  public final LinearLayout fetchingCardsLayout;

  @NonNull
  public final CardView fetchingMainCard;

  @NonNull
  public final ProgressBar fetchingProgressbar;

  @NonNull
  public final TextView fetchingText;

  @NonNull
  public final TextView instructionTextDownloading;

  @NonNull
  public final TextView progressTvDownloading;

  @NonNull
  public final MaterialButton stopDownloadCard;

  private ActivityDownloadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerContainerDownloading,
      @NonNull MaterialButton exitScreenCard, @NonNull LinearLayout fetchingCardsLayout,
      @NonNull CardView fetchingMainCard, @NonNull ProgressBar fetchingProgressbar,
      @NonNull TextView fetchingText, @NonNull TextView instructionTextDownloading,
      @NonNull TextView progressTvDownloading, @NonNull MaterialButton stopDownloadCard) {
    this.rootView = rootView;
    this.bannerContainerDownloading = bannerContainerDownloading;
    this.exitScreenCard = exitScreenCard;
    this.fetchingCardsLayout = fetchingCardsLayout;
    this.fetchingMainCard = fetchingMainCard;
    this.fetchingProgressbar = fetchingProgressbar;
    this.fetchingText = fetchingText;
    this.instructionTextDownloading = instructionTextDownloading;
    this.progressTvDownloading = progressTvDownloading;
    this.stopDownloadCard = stopDownloadCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated from it.
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent; bind
    // depends on this. Any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_downloading, parent, false);
    // attachToParent set to true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadingBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Lookups run in a fixed order. The first null breaks out of this labeled block and skips the
    // constructor, so no half-filled binding is ever built.
    missingId: {
      id = R.id.banner_container_downloading;
      LinearLayout bannerContainerDownloading = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerDownloading == null) {
        break missingId;
      }

      id = R.id.exit_screen_card;
      MaterialButton exitScreenCard = ViewBindings.findChildViewById(rootView, id);
      if (exitScreenCard == null) {
        break missingId;
      }

      id = R.id.fetching_cards_layout;
      LinearLayout fetchingCardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fetchingCardsLayout == null) {
        break missingId;
      }

      id = R.id.fetching_main_card;
      CardView fetchingMainCard = ViewBindings.findChildViewById(rootView, id);
      if (fetchingMainCard == null) {
        break missingId;
      }

      id = R.id.fetching_progressbar;
      ProgressBar fetchingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fetchingProgressbar == null) {
        break missingId;
      }

      id = R.id.fetching_text;
      TextView fetchingText = ViewBindings.findChildViewById(rootView, id);
      if (fetchingText == null) {
        break missingId;
      }

      id = R.id.instruction_text_downloading;
      TextView instructionTextDownloading = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextDownloading == null) {
        break missingId;
      }

      id = R.id.progress_tv_downloading;
      TextView progressTvDownloading = ViewBindings.findChildViewById(rootView, id);
      if (progressTvDownloading == null) {
        break missingId;
      }

      id = R.id.stop_download_card;
      MaterialButton stopDownloadCard = ViewBindings.findChildViewById(rootView, id);
      if (stopDownloadCard == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast assumes the layout's root is a
      // RelativeLayout; any other root type throws a ClassCastException here.
      return new ActivityDownloadingBinding((RelativeLayout) rootView, bannerContainerDownloading,
          exitScreenCard, fetchingCardsLayout, fetchingMainCard, fetchingProgressbar, fetchingText,
          instructionTextDownloading, progressTvDownloading, stopDownloadCard);
    }
    // getResourceName turns the numeric id into its full resource name, e.g.
    // turbo.video.downloader:id/fetching_text, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
