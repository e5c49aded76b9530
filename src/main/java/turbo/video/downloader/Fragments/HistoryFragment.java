/*
 * Builds the history screen. It inflates the layout, loads a banner ad into its container and
 * attaches the two-page pager adapter. It then ties the tab strip and the pager together so that
 * each follows the other in both directions. The ad manager created for the view is released in
 * onDestroy.
 */
package turbo.video.downloader.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import turbo.video.downloader.Adapters.FragmentAdapter;
import turbo.video.downloader.R;
import turbo.video.downloader.Utils.AdConstants;
import turbo.video.downloader.Utils.AdManager;

/**
 * History tab: the Downloading and Downloaded lists in a ViewPager2, kept in step with the tabs.
 */
public class HistoryFragment extends Fragment {

    /**
     * Both views are taken from the inflated layout in initViews and are read later by the
     * listeners that initEvents registers.
     */
    TabLayout tabLayout;
    ViewPager2 viewPager2;

    AdManager adManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        adManager = new AdManager(requireContext());
        adManager.loadBannerAd(view, R.id.banner_container_history, AdConstants.BANNER_ID);

        // initViews must run first, because initEvents dereferences the tabLayout and viewPager2
        // that it assigns.
        initViews(view);
        initEvents();
        return view;
    }

    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.history_tab_layout);
        viewPager2 = view.findViewById(R.id.tabs_viewpager2);
        // Page 0 is Downloading and page 1 is Downloaded, in the order of the tabs.
        viewPager2.setAdapter(new FragmentAdapter(getChildFragmentManager(), getLifecycle()));
        // MainActivity re-adds this same instance, whose saved pager state would name child
        // fragments of the previous child fragment manager.
        viewPager2.setSaveEnabled(false);
    }

    private void initEvents() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab to page. If the pager already shows that page, setCurrentItem makes no
                // callback, so the page listener below does not bounce the change back.
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Not needed for this scenario
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Not needed for this scenario
            }
        });

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Page to tab, for swipes. Selecting the tab that is already selected reaches
                // onTabReselected, which does nothing, so the two listeners settle after one
                // round.
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adManager.destroyBannerAd();
    }
}
