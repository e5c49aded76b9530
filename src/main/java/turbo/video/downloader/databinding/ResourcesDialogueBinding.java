/*
 * Binds the resources dialogue layout: a CardView root containing a single progress bar. inflate
 * creates the views and hands the root to bind. bind finds the progress bar by id and either
 * returns a binding holding both views or throws naming the absent id.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import turbo.video.downloader.R;

public final class ResourcesDialogueBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ProgressBar resourcesProgress;

  private ResourcesDialogueBinding(@NonNull CardView rootView,
      @NonNull ProgressBar resourcesProgress) {
    this.rootView = rootView;
    this.resourcesProgress = resourcesProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourcesDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourcesDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The addView below attaches the root when asked,
    // and it requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.resources_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourcesDialogueBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // There is a single lookup, so on failure id is always resources_progress, and that name goes
    // into the exception. A view found under that id but of another class fails the cast at the
    // assignment instead.
    missingId: {
      id = R.id.resources_progress;
      ProgressBar resourcesProgress = ViewBindings.findChildViewById(rootView, id);
      if (resourcesProgress == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ResourcesDialogueBinding((CardView) rootView, resourcesProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
