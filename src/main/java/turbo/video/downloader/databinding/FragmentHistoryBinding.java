/*
 * Binds the history layout, whose root holds a banner container, two tab items, a tab layout and a
 * ViewPager2. inflate creates the tree and hands the root to bind. bind resolves all five children
 * by id in order, stopping at the first absent one, and returns an object whose final fields
 * expose them directly.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import turbo.video.downloader.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerContainerHistory;

  @NonNull
  public final TabItem historyDownloadedTab;

  @NonNull
  public final TabItem historyDownloadingTab;

  @NonNull
  public final TabLayout historyTabLayout;

  @NonNull
  public final ViewPager2 tabsViewpager2;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerContainerHistory, @NonNull TabItem historyDownloadedTab,
      @NonNull TabItem historyDownloadingTab, @NonNull TabLayout historyTabLayout,
      @NonNull ViewPager2 tabsViewpager2) {
    this.rootView = rootView;
    this.bannerContainerHistory = bannerContainerHistory;
    this.historyDownloadedTab = historyDownloadedTab;
    this.historyDownloadingTab = historyDownloadingTab;
    this.historyTabLayout = historyTabLayout;
    this.tabsViewpager2 = tabsViewpager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params suited to that parent. The
    // conditional addView does the attaching, so attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Five ids are checked in the order written, with id updated before each lookup. If, say, the
    // banner and both tab items are found but history_tab_layout is not, the break leaves that id
    // in place for the message below.
    missingId: {
      id = R.id.banner_container_history;
      // findChildViewById returns a generic type, so the cast to LinearLayout happens at this
      // assignment. A view of another class under this id throws ClassCastException here rather
      // than being reported as missing.
      LinearLayout bannerContainerHistory = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerHistory == null) {
        break missingId;
      }

      id = R.id.history_downloaded_tab;
      TabItem historyDownloadedTab = ViewBindings.findChildViewById(rootView, id);
      if (historyDownloadedTab == null) {
        break missingId;
      }

      id = R.id.history_downloading_tab;
      TabItem historyDownloadingTab = ViewBindings.findChildViewById(rootView, id);
      if (historyDownloadingTab == null) {
        break missingId;
      }

      id = R.id.history_tab_layout;
      TabLayout historyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyTabLayout == null) {
        break missingId;
      }

      id = R.id.tabs_viewpager2;
      ViewPager2 tabsViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (tabsViewpager2 == null) {
        break missingId;
      }

      // Only reachable after all five lookups returned non-null views. The root must be a
      // RelativeLayout or the cast fails.
      return new FragmentHistoryBinding((RelativeLayout) rootView, bannerContainerHistory,
          historyDownloadedTab, historyDownloadingTab, historyTabLayout, tabsViewpager2);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message.
    // Throwing here instead of returning a partial binding keeps every public field non-null once
    // bind returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
