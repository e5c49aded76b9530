/*
 * Binds the downloading-items layout in two steps. inflate loads the layout and forwards its root
 * to bind. bind resolves the recycler and the empty-list text by id, checks that each is present,
 * and stores both in final fields alongside the root.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import turbo.video.downloader.R;

public final class FragmentDownloadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView downloadingRecycler;

  @NonNull
  public final TextView noDownloadingItemTv;

  private FragmentDownloadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView downloadingRecycler, @NonNull TextView noDownloadingItemTv) {
    this.rootView = rootView;
    this.downloadingRecycler = downloadingRecycler;
    this.noDownloadingItemTv = noDownloadingItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflater but is not attached to yet. attachToParent
    // triggers the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookups run in a fixed order and each first records its id. Leaving the block therefore
    // reports the earliest view that is absent: downloading_recycler is reported if both are gone,
    // and no_downloading_item_tv if only that one is.
    missingId: {
      id = R.id.downloading_recycler;
      RecyclerView downloadingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (downloadingRecycler == null) {
        break missingId;
      }

      id = R.id.no_downloading_item_tv;
      TextView noDownloadingItemTv = ViewBindings.findChildViewById(rootView, id);
      if (noDownloadingItemTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so both public fields are non-null. A root that
      // is not a RelativeLayout throws ClassCastException on this cast.
      return new FragmentDownloadingBinding((RelativeLayout) rootView, downloadingRecycler,
          noDownloadingItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
