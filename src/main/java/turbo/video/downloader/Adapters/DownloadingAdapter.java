/*
 * RecyclerView adapter for downloads in progress. It holds its own list of DownloadItem, which
 * starts empty and changes only through addItem, updateItemProgress and removeItem. Each row shows
 * the process id as its title, a formatted remaining time, a whole-number percentage with a
 * matching progress bar, and an audio or video icon. Updates and removals find their row with
 * indexOf, which relies on DownloadItem equality, and each change notifies just the affected
 * position.
 */
package turbo.video.downloader.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import turbo.video.downloader.Models.DownloadItem;
import turbo.video.downloader.R;
import turbo.video.downloader.Utils.TimeFormatter;

public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.ViewHolder> {

    ArrayList<DownloadItem> itemsList = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_downloading_item, parent, false);
        return new ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadItem model = itemsList.get(position);
        holder.setData(model);
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ProgressBar progressBar;
        TextView title, eta, progress;
        ImageView thumbnailImage;
        Context context;

        public ViewHolder(@NonNull View itemView, Context context) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.downloading_progressbar);
            title = itemView.findViewById(R.id.downloading_title);
            eta = itemView.findViewById(R.id.eta_seconds_txt);
            progress = itemView.findViewById(R.id.progress_txt);
            thumbnailImage = itemView.findViewById(R.id.downloading_thumb);

            this.context = context;
        }

        private void setData(DownloadItem itemModel) {
            // The title is the process id, not a file name.
            title.setText(itemModel.getProcessId());
            eta.setText(TimeFormatter.formatDuration(itemModel.getEta()));
            // %.0f rounds while the cast below truncates: a progress of 42.6 shows "43%" in the
            // text but fills the bar to 42.
            progress.setText(String.format(Locale.getDefault(), "%.0f%%", itemModel.getProgress()));
            progressBar.setProgress((int) itemModel.getProgress());

            if (itemModel.isAudio()) {
                thumbnailImage.setBackgroundResource(R.drawable.ic_mp3);
            } else {
                thumbnailImage.setBackgroundResource(R.drawable.ic_mp4);
            }
        }
    }

    public void updateItemProgress(DownloadItem progressUpdate) {
        // indexOf matches by equals, so the update must compare equal to the stored item, and
        // unknown items are ignored. The stored object is replaced by the update, which is then
        // the one later calls have to match.
        int index = itemsList.indexOf(progressUpdate);
        if (index != -1) {
            itemsList.set(index, progressUpdate);
            notifyItemChanged(index);
        }
    }

    public void removeItem(DownloadItem item) {
        int index = itemsList.indexOf(item);

        if (index != -1) {
            itemsList.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void addItem(DownloadItem item) {
        itemsList.add(item);
        // The new item is appended at the end, so its index is size - 1 once it has been added.
        notifyItemInserted(itemsList.size() - 1);
    }
}
