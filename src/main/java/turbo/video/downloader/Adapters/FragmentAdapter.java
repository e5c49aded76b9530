/*
 * Supplies the two pages of a ViewPager2: position 1 creates a DownloadedFragment, and any other
 * position, in practice 0, creates a DownloadingFragment. A new fragment is built on every
 * createFragment call, and the page count is fixed at 2.
 */
package turbo.video.downloader.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import turbo.video.downloader.Fragments.DownloadedFragment;
import turbo.video.downloader.Fragments.DownloadingFragment;

public class FragmentAdapter extends FragmentStateAdapter {
    public FragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 1) {
            return new DownloadedFragment();
        }

        return new DownloadingFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
