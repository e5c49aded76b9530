/*
 * Binds one in-progress download entry: a CardView root with a progress bar, a thumbnail, a title,
 * two ETA texts and a progress text. inflate creates an entry and hands its root to bind. bind
 * resolves six children by id in order, reuses the root as the card field, and throws on the first
 * missing id.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import turbo.video.downloader.R;

public final class SingleDownloadingItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar downloadingProgressbar;

  @NonNull
  public final ImageView downloadingThumb;

  @NonNull
  public final TextView downloadingTitle;

  @NonNull
  public final TextView etaSecondsTxt;

  @NonNull
  public final TextView etaTxt;

  @NonNull
  public final CardView mainCardDownloading;

  @NonNull
  public final TextView progressTxt;

  private SingleDownloadingItemBinding(@NonNull CardView rootView,
      @NonNull ProgressBar downloadingProgressbar, @NonNull ImageView downloadingThumb,
      @NonNull TextView downloadingTitle, @NonNull TextView etaSecondsTxt,
      @NonNull TextView etaTxt, @NonNull CardView mainCardDownloading,
      @NonNull TextView progressTxt) {
    this.rootView = rootView;
    this.downloadingProgressbar = downloadingProgressbar;
    this.downloadingThumb = downloadingThumb;
    this.downloadingTitle = downloadingTitle;
    this.etaSecondsTxt = etaSecondsTxt;
    this.etaTxt = etaTxt;
    this.mainCardDownloading = mainCardDownloading;
    this.progressTxt = progressTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDownloadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDownloadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the entry the parent's layout params. The
    // conditional addView attaches it, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.single_downloading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleDownloadingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id always holds the lookup currently being attempted, so a break reports the first absent
    // view in this order. With the progress bar and thumbnail present but downloading_title
    // absent, the message names downloading_title, and the ETA and progress texts go unchecked.
    missingId: {
      id = R.id.downloading_progressbar;
      // The lookup's generic return is cast to ProgressBar here. A view of another class under
      // this id throws ClassCastException at this line instead of reaching the missing-view path.
      ProgressBar downloadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgressbar == null) {
        break missingId;
      }

      id = R.id.downloading_thumb;
      ImageView downloadingThumb = ViewBindings.findChildViewById(rootView, id);
      if (downloadingThumb == null) {
        break missingId;
      }

      id = R.id.downloading_title;
      TextView downloadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadingTitle == null) {
        break missingId;
      }

      id = R.id.eta_seconds_txt;
      TextView etaSecondsTxt = ViewBindings.findChildViewById(rootView, id);
      if (etaSecondsTxt == null) {
        break missingId;
      }

      id = R.id.eta_txt;
      TextView etaTxt = ViewBindings.findChildViewById(rootView, id);
      if (etaTxt == null) {
        break missingId;
      }

      // Taken by cast from rootView instead of by lookup, so there is no id check for it. It is
      // the same object as the root field, and a root that is not a CardView throws
      // ClassCastException at this point.
      CardView mainCardDownloading = (CardView) rootView;

      id = R.id.progress_txt;
      TextView progressTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressTxt == null) {
        break missingId;
      }

      // All six looked-up views were confirmed non-null before this point. The root is cast to
      // CardView again and stored as both the root and mainCardDownloading.
      return new SingleDownloadingItemBinding((CardView) rootView, downloadingProgressbar,
          downloadingThumb, downloadingTitle, etaSecondsTxt, etaTxt, mainCardDownloading,
          progressTxt);
    }
    // getResourceName supplies the readable id name for the message. An id without a resource
    // entry would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
