/*
 * Shows active downloads as local broadcasts report them. The receiver finds the DownloadItem
 * whose processId matches the broadcast; a progress broadcast creates that item the first time and
 * updates it afterwards, while a finished, failed or stopped broadcast removes it. Every change is
 * made to itemsList and to the adapter together, and afterwards either the recycler or the empty
 * text is shown. The receiver is registered in onResume and removed only in onDestroy, so updates
 * keep arriving while the fragment is paused.
 */
package turbo.video.downloader.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import turbo.video.downloader.Adapters.DownloadingAdapter;
import turbo.video.downloader.Models.DownloadItem;
import turbo.video.downloader.R;

public class DownloadingFragment extends Fragment {

    RecyclerView downloadingRecycler;
    DownloadingAdapter adapter;
    TextView noItemsYet;
    /**
     * Created anew in each onCreateView; it is the list the receiver searches by processId.
     */
    ArrayList<DownloadItem> itemsList;

    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String processId = intent.getStringExtra("processId");

            // Find the item by processId
            DownloadItem itemToUpdate = null;
            // Linear search where the first match wins; a broadcast without a processId extra
            // matches nothing, because equals(null) is false.
            for (DownloadItem item : itemsList) {
                if (item.getProcessId().equals(processId)) {
                    itemToUpdate = item;
                    break;
                }
            }

            // Each delivered intent passed one of the four action filters, so its action is set;
            // any other action would fall through the switch.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "DOWNLOAD_FINISHED":
                case "DOWNLOAD_FAILED":
                case "DOWNLOAD_STOPPED":
                    if (itemToUpdate != null) {
                        // Finished, failed and stopped downloads all leave the list. When no item
                        // matches, only the visibility is refreshed.
                        itemsList.remove(itemToUpdate);
                        adapter.removeItem(itemToUpdate);
                    }
                    updateRecyclerViewVisibility();

                    break;

                case "DOWNLOAD_PROGRESS":
                    // Handle progress update
                    DownloadItem item;
                    // Missing progress or eta extras default to 0.
                    float progress = intent.getFloatExtra("progress", 0);
                    long eta = intent.getLongExtra("eta", 0);
                    // isAudio is only used when the item is first created; later progress
                    // broadcasts never change it.
                    boolean isAudio = intent.getBooleanExtra("isAudio", false);

                    if (itemToUpdate == null) {
                        // Item is new, add it to the list
                        item = new DownloadItem(processId, isAudio);
                        item.setProgress(progress);
                        item.setEta(eta);
                        itemsList.add(item);
                        adapter.addItem(item);
                    } else {
                        // Item already exists, update its progress
                        itemToUpdate.setProgress(progress);
                        itemToUpdate.setEta(eta);
                        adapter.updateItemProgress(itemToUpdate); // Update the progress in the adapter
                    }
                    // Run after an add as well, so the first item switches the screen from the
                    // empty text to the list.
                    updateRecyclerViewVisibility();

                    break;
            }


        }
    };




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloading, container, false);
        itemsList = new ArrayList<>();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        downloadingRecycler = view.findViewById(R.id.downloading_recycler);
        adapter = new DownloadingAdapter();
        downloadingRecycler.setAdapter(adapter);
        noItemsYet = view.findViewById(R.id.no_downloading_item_tv);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The same receiver is registered once per action, so it gets all four broadcasts. It stays
        // registered while paused, so an earlier registration is removed first.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(downloadReceiver);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                downloadReceiver, new IntentFilter("DOWNLOAD_PROGRESS"));

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                downloadReceiver, new IntentFilter("DOWNLOAD_FINISHED"));

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                downloadReceiver, new IntentFilter("DOWNLOAD_FAILED"));

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                downloadReceiver, new IntentFilter("DOWNLOAD_STOPPED"));
    }

    @Override
    public void onPause() {
        // The receiver is deliberately left registered here.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A single unregister removes the receiver for all four filters.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(downloadReceiver);
    }

    private void updateRecyclerViewVisibility() {
        // Both views are checked for null before their visibility is set.
        if (downloadingRecycler != null && noItemsYet != null) {
            if (itemsList.isEmpty()) {
                downloadingRecycler.setVisibility(View.GONE);
                noItemsYet.setVisibility(View.VISIBLE);
            } else {
                downloadingRecycler.setVisibility(View.VISIBLE);
                noItemsYet.setVisibility(View.GONE);
            }
        }
    }

}
