/*
 * Binds the activity_permissions_screen layout. The layout has a RelativeLayout root holding a top
 * design area, a text for additional permissions and an allow button. inflate inflates the layout
 * and calls bind. bind finds each child by id and throws a NullPointerException with the resource
 * name of the first id it cannot find.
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

import turbo.video.downloader.R;

public final class ActivityPermissionsScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalPermissionTv;

  @NonNull
  public final MaterialButton allowPermissionButton;

  /**
   * The root view itself, so it is identical to what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout topDesignLayout;

  private ActivityPermissionsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalPermissionTv, @NonNull MaterialButton allowPermissionButton,
      @NonNull RelativeLayout main, @NonNull LinearLayout topDesignLayout) {
    this.rootView = rootView;
    this.additionalPermissionTv = additionalPermissionTv;
    this.allowPermissionButton = allowPermissionButton;
    this.main = main;
    this.topDesignLayout = topDesignLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.activity_permissions_screen, parent, false);
    // A null parent combined with attachToParent set to true fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsScreenBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends this block early; id then identifies it.
    missingId: {
      id = R.id.additional_permission_tv;
      TextView additionalPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalPermissionTv == null) {
        break missingId;
      }

      id = R.id.allow_permission_button;
      MaterialButton allowPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (allowPermissionButton == null) {
        break missingId;
      }

      // main is the root, cast directly with no lookup; a root of another type throws a
      // ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.top_design_layout;
      LinearLayout topDesignLayout = ViewBindings.findChildViewById(rootView, id);
      if (topDesignLayout == null) {
        break missingId;
      }

      // Reached only when all three looked-up children exist.
      return new ActivityPermissionsScreenBinding((RelativeLayout) rootView, additionalPermissionTv,
          allowPermissionButton, main, topDesignLayout);
    }
    // The resource name of the missing id, e.g. turbo.video.downloader:id/allow_permission_button,
    // is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
