/*
 * Binds the downloaded-items layout. inflate builds the view tree and passes its root to bind.
 * bind looks up the recycler and the empty-list text by id and keeps them in final fields, so
 * callers reach those views through the returned object and do not search the tree again.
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

public final class FragmentDownloadedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView downloadedRecycler;

  @NonNull
  public final TextView noDownloadedItemTv;

  private FragmentDownloadedBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView downloadedRecycler, @NonNull TextView noDownloadedItemTv) {
    this.rootView = rootView;
    this.downloadedRecycler = downloadedRecycler;
    this.noDownloadedItemTv = noDownloadedItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false stops it from
    // attaching the view. Attaching is done on the next lines only when requested, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_downloaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves the first absent view's id behind. For
    // example, if the recycler is found but no_downloaded_item_tv is not, the exception message
    // carries that second id's resource name.
    missingId: {
      id = R.id.downloaded_recycler;
      RecyclerView downloadedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (downloadedRecycler == null) {
        break missingId;
      }

      id = R.id.no_downloaded_item_tv;
      TextView noDownloadedItemTv = ViewBindings.findChildViewById(rootView, id);
      if (noDownloadedItemTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose top view is another class fails here
      // with ClassCastException.
      return new FragmentDownloadedBinding((RelativeLayout) rootView, downloadedRecycler,
          noDownloadedItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
