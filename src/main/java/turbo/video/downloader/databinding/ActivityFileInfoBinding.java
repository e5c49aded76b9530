/*
 * Binds the activity_file_info layout. The layout has a LinearLayout root containing a toolbar
 * layout and four text views for a file's date, name, path and size. inflate inflates the layout
 * and hands it to bind. bind looks up each child by id and either builds the binding or throws a
 * NullPointerException naming the missing id.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import turbo.video.downloader.R;

public final class ActivityFileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileDateTv;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final TextView filePathTv;

  @NonNull
  public final TextView fileSizeTv;

  @NonNull
  public final LinearLayout mainFileInfo;

  @NonNull
  public final LinearLayout mainToolbarLayout;

  private ActivityFileInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView fileDateTv,
      @NonNull TextView fileNameTv, @NonNull TextView filePathTv, @NonNull TextView fileSizeTv,
      @NonNull LinearLayout mainFileInfo, @NonNull LinearLayout mainToolbarLayout) {
    this.rootView = rootView;
    this.fileDateTv = fileDateTv;
    this.fileNameTv = fileNameTv;
    this.filePathTv = filePathTv;
    this.fileSizeTv = fileSizeTv;
    this.mainFileInfo = mainFileInfo;
    this.mainToolbarLayout = mainToolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects. The
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_file_info, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileInfoBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; a break leaves it pointing at the first view that was not
    // found.
    missingId: {
      id = R.id.file_date_tv;
      TextView fileDateTv = ViewBindings.findChildViewById(rootView, id);
      if (fileDateTv == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.file_path_tv;
      TextView filePathTv = ViewBindings.findChildViewById(rootView, id);
      if (filePathTv == null) {
        break missingId;
      }

      id = R.id.file_size_tv;
      TextView fileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTv == null) {
        break missingId;
      }

      // main_file_info is the root view itself, so it is obtained by a cast instead of a lookup
      // and cannot be missing. mainFileInfo and rootView end up as the same object.
      LinearLayout mainFileInfo = (LinearLayout) rootView;

      id = R.id.main_toolbar_layout;
      LinearLayout mainToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarLayout == null) {
        break missingId;
      }

      // Reached only when the four text views and the toolbar layout were all found.
      return new ActivityFileInfoBinding((LinearLayout) rootView, fileDateTv, fileNameTv,
          filePathTv, fileSizeTv, mainFileInfo, mainToolbarLayout);
    }
    // The resource name of the missing id, e.g. turbo.video.downloader:id/file_size_tv, goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
