/*
 * Binds the activity_main layout. Its root is a DrawerLayout holding a content container, a
 * toolbar with a navigation button, a radio group with home and history buttons, and a
 * NavigationView. Instances come either from inflate, which inflates the layout and then calls
 * bind, or from bind on an existing view. bind resolves each child by id in a fixed order and
 * throws a NullPointerException carrying the resource name of the first id it does not find.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import turbo.video.downloader.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Always the same object that getRoot() returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RadioButton historyRadioButton;

  @NonNull
  public final RadioButton homeRadioButton;

  @NonNull
  public final RelativeLayout mainToolbarLayout;

  @NonNull
  public final ImageButton navButton;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RadioGroup radioGroupMain;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull RadioButton historyRadioButton,
      @NonNull RadioButton homeRadioButton, @NonNull RelativeLayout mainToolbarLayout,
      @NonNull ImageButton navButton, @NonNull NavigationView navigationView,
      @NonNull RadioGroup radioGroupMain) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.historyRadioButton = historyRadioButton;
    this.homeRadioButton = homeRadioButton;
    this.mainToolbarLayout = mainToolbarLayout;
    this.navButton = navButton;
    this.navigationView = navigationView;
    this.radioGroupMain = radioGroupMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the DrawerLayout root and not the parent;
    // attaching, if requested, happens below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // drawer_layout is the root itself, so it is cast rather than searched for. A root that is
      // not a DrawerLayout throws a ClassCastException here, before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.history_radio_button;
      RadioButton historyRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (historyRadioButton == null) {
        break missingId;
      }

      id = R.id.home_radio_button;
      RadioButton homeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (homeRadioButton == null) {
        break missingId;
      }

      id = R.id.main_toolbar_layout;
      // The same id is typed as a LinearLayout in ActivityFileInfoBinding; here the view found
      // under this root must be a RelativeLayout.
      RelativeLayout mainToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarLayout == null) {
        break missingId;
      }

      id = R.id.nav_button;
      ImageButton navButton = ViewBindings.findChildViewById(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.radio_group_main;
      RadioGroup radioGroupMain = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupMain == null) {
        break missingId;
      }

      // Reached only after all six child lookups succeeded.
      return new ActivityMainBinding((DrawerLayout) rootView, container, drawerLayout,
          historyRadioButton, homeRadioButton, mainToolbarLayout, navButton, navigationView,
          radioGroupMain);
    }
    // Converts the failing numeric id to a readable name, e.g.
    // turbo.video.downloader:id/nav_button, for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
