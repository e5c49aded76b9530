/*
 * RecyclerView adapter that lists finished downloads from a list of DownloadedModel and forwards
 * user actions to a HistoryInterface supplied by its owner. Each row shows name, date and size
 * with an audio or video icon. Tapping the card reports the item, while the menu view or a long
 * press opens a popup whose choices call the matching callback. The adapter keeps the caller's
 * list object rather than its own copy, and updateList and removeItem change that list in place
 * before notifying the view.
 */
package turbo.video.downloader.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import turbo.video.downloader.Models.DownloadedModel;
import turbo.video.downloader.R;

public class DownloadedAdapter extends RecyclerView.Adapter<DownloadedAdapter.ViewHolder> {

    HistoryInterface historyInterface;
    ArrayList<DownloadedModel> itemsList;

    public DownloadedAdapter(ArrayList<DownloadedModel> modelArrayList, HistoryInterface historyInterface) {
        this.itemsList = modelArrayList;
        this.historyInterface = historyInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_downloaded_item, parent, false);
        return new DownloadedAdapter.ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DownloadedModel model = itemsList.get(position);
        holder.setData(model);
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    /**
     * Non-static inner class, so its listeners can read the adapter's itemsList and
     * historyInterface directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View downloadedMenuView;
        TextView title, date, size;
        ImageView thumbnailImage;
        CardView mainCard;
        Context context;

        public ViewHolder(@NonNull View itemView, Context context) {
            super(itemView);

            downloadedMenuView = itemView.findViewById(R.id.downloaded_menu_view);
            thumbnailImage = itemView.findViewById(R.id.downloaded_thumb);
            title = itemView.findViewById(R.id.downloaded_title);
            date = itemView.findViewById(R.id.download_date_tv);
            size = itemView.findViewById(R.id.item_size_downloaded);
            mainCard = itemView.findViewById(R.id.main_card_downloaded);

            this.context = context;

            // menu button on click listener
            downloadedMenuView.setOnClickListener(view -> openMenu());

            // item on click listener
            mainCard.setOnClickListener(v -> {
                // getAdapterPosition is read at click time, so after earlier rows were removed it
                // gives the row's current index rather than the one it was bound at.
                DownloadedModel model = itemsList.get(getAdapterPosition());
                historyInterface.onItemClick(model, getAdapterPosition());
            });

            // item on long click listener
            mainCard.setOnLongClickListener(v -> {
                openMenu();
                return true;
            });
        }

        private void openMenu() {
            PopupMenu popupMenu = new PopupMenu(context, downloadedMenuView);

            // The menu items carry no ids; the click handler below tells them apart by title, so
            // each string here must stay identical to the one it is compared with there.
            popupMenu.getMenu().add("Download Again");
            popupMenu.getMenu().add("File Details");
            popupMenu.getMenu().add("Copy Link");
            popupMenu.getMenu().add("Remove");
            popupMenu.show();

            popupMenu.setOnMenuItemClickListener(item -> {
                // The model is looked up when an entry is chosen, not when the menu opens. Only
                // Remove passes the position along with the model.
                DownloadedModel model = itemsList.get(getAdapterPosition());

                if (Objects.equals(item.getTitle(), "Download Again")) {
                    historyInterface.onReDownloadClick(model);
                } else if (Objects.equals(item.getTitle(), "Copy Link")) {
                    historyInterface.onCopyUrlClick(model);
                } else if (Objects.equals(item.getTitle(), "Remove")) {
                    historyInterface.onDeleteClick(model, getAdapterPosition());
                } else if (Objects.equals(item.getTitle(), "File Details")) {
                    historyInterface.onDetailsClick(model);
                }

                return true;
            });
        }

        private void setData(DownloadedModel itemModel) {
            title.setText(itemModel.getItemName());
            date.setText(itemModel.getItemDate());
            size.setText(itemModel.getItemSize());

            // Only the exact type string "Audio" selects the mp3 icon; every other value,
            // including a different casing, shows the mp4 icon.
            if (itemModel.getItemType().equals("Audio")) {
                thumbnailImage.setBackgroundResource(R.drawable.ic_mp3);
            } else {
                thumbnailImage.setBackgroundResource(R.drawable.ic_mp4);
            }
        }
    }

    public void updateList(ArrayList<DownloadedModel> list){
        // Clearing and refilling keeps the same list object, and notifyDataSetChanged then redraws
        // every row because no per-item change is worked out.
        this.itemsList.clear();
        this.itemsList.addAll(list);

        notifyDataSetChanged();
    }

    public void removeItem(int index){
        // index must lie inside the list or remove throws; notifyItemRemoved lets the rows below
        // shift up by one instead of rebinding the whole list.
        itemsList.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Implemented by the owning screen; each method receives the row's model, and the two that act
     * on a particular row also get its adapter position.
     */
    public interface HistoryInterface {
        void onItemClick(DownloadedModel model, int position);

        void onDetailsClick(DownloadedModel model);

        void onCopyUrlClick(DownloadedModel model);

        void onDeleteClick(DownloadedModel model, int position);

        void onReDownloadClick(DownloadedModel model);
    }
}
