/*
 * Binds the home layout: a banner container, a main download area, paste and download buttons, an
 * info text, and a URL input with its enclosing input layout. inflate produces the view tree and
 * passes the root to bind. bind resolves all seven children by id in a fixed sequence and fails
 * with the first missing id, so a returned binding always holds all seven views.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import turbo.video.downloader.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerContainerHome;

  @NonNull
  public final MaterialButton downloadBtnDA;

  @NonNull
  public final LinearLayout downloadMainView;

  @NonNull
  public final MaterialButton pasteBtnDA;

  @NonNull
  public final TextView pasteInfoText;

  @NonNull
  public final TextInputEditText urlEtDA;

  @NonNull
  public final TextInputLayout urlLayoutDA;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerContainerHome, @NonNull MaterialButton downloadBtnDA,
      @NonNull LinearLayout downloadMainView, @NonNull MaterialButton pasteBtnDA,
      @NonNull TextView pasteInfoText, @NonNull TextInputEditText urlEtDA,
      @NonNull TextInputLayout urlLayoutDA) {
    this.rootView = rootView;
    this.bannerContainerHome = bannerContainerHome;
    this.downloadBtnDA = downloadBtnDA;
    this.downloadMainView = downloadMainView;
    this.pasteBtnDA = pasteBtnDA;
    this.pasteInfoText = pasteInfoText;
    this.urlEtDA = urlEtDA;
    this.urlLayoutDA = urlLayoutDA;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attachment happens through the
    // explicit addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Seven lookups run top to bottom, each storing its id first. If the banner, download button
    // and main view are present but pasteBtnDA is absent, the loop breaks with id set to
    // pasteBtnDA. The later ids are never checked, so only that one name reaches the message.
    missingId: {
      id = R.id.banner_container_home;
      // The generic lookup result is cast to the declared type at this assignment. If the view
      // under this id is of another class, a ClassCastException is raised rather than the
      // missing-view exception.
      LinearLayout bannerContainerHome = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerHome == null) {
        break missingId;
      }

      id = R.id.downloadBtnDA;
      MaterialButton downloadBtnDA = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtnDA == null) {
        break missingId;
      }

      id = R.id.download_mainView;
      LinearLayout downloadMainView = ViewBindings.findChildViewById(rootView, id);
      if (downloadMainView == null) {
        break missingId;
      }

      id = R.id.pasteBtnDA;
      MaterialButton pasteBtnDA = ViewBindings.findChildViewById(rootView, id);
      if (pasteBtnDA == null) {
        break missingId;
      }

      id = R.id.paste_info_text;
      TextView pasteInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pasteInfoText == null) {
        break missingId;
      }

      id = R.id.urlEtDA;
      TextInputEditText urlEtDA = ViewBindings.findChildViewById(rootView, id);
      if (urlEtDA == null) {
        break missingId;
      }

      id = R.id.urlLayoutDA;
      TextInputLayout urlLayoutDA = ViewBindings.findChildViewById(rootView, id);
      if (urlLayoutDA == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, which backs the @NonNull fields. The
      // root itself must be a RelativeLayout for this cast to succeed.
      return new FragmentHomeBinding((RelativeLayout) rootView, bannerContainerHome, downloadBtnDA,
          downloadMainView, pasteBtnDA, pasteInfoText, urlEtDA, urlLayoutDA);
    }
    // getResourceName yields the id's full resource name. If the id has no resource entry, it
    // throws Resources.NotFoundException instead of producing the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
