/*
 * Binds one downloaded-list entry: a CardView root with a date text, a menu button, a thumbnail, a
 * title, a size text and another text view. inflate builds an entry, optionally under a parent,
 * and passes it to bind. bind looks up six children by id in order and takes the card field from
 * the root itself. It returns a binding only when every lookup succeeded.
 */
package turbo.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import turbo.video.downloader.R;

public final class SingleDownloadedItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView downloadDateTv;

  @NonNull
  public final ImageButton downloadedMenuView;

  @NonNull
  public final ImageView downloadedThumb;

  @NonNull
  public final TextView downloadedTitle;

  @NonNull
  public final TextView itemSizeDownloaded;

  @NonNull
  public final CardView mainCardDownloaded;

  @NonNull
  public final TextView textView2;

  private SingleDownloadedItemBinding(@NonNull CardView rootView, @NonNull TextView downloadDateTv,
      @NonNull ImageButton downloadedMenuView, @NonNull ImageView downloadedThumb,
      @NonNull TextView downloadedTitle, @NonNull TextView itemSizeDownloaded,
      @NonNull CardView mainCardDownloaded, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.downloadDateTv = downloadDateTv;
    this.downloadedMenuView = downloadedMenuView;
    this.downloadedThumb = downloadedThumb;
    this.downloadedTitle = downloadedTitle;
    this.itemSizeDownloaded = itemSizeDownloaded;
    this.mainCardDownloaded = mainCardDownloaded;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleDownloadedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleDownloadedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the inflater leaves attachment off. Attaching
    // happens only through the addView below, which needs a non-null parent when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.single_downloaded_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleDownloadedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The six lookups run in the order written, and each records its id before searching. If
    // download_date_tv through item_size_downloaded are found but textView2 is not, the break
    // leaves textView2's id for the message. An absence earlier in the sequence stops at that
    // earlier id.
    missingId: {
      id = R.id.download_date_tv;
      TextView downloadDateTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadDateTv == null) {
        break missingId;
      }

      id = R.id.downloaded_menu_view;
      ImageButton downloadedMenuView = ViewBindings.findChildViewById(rootView, id);
      if (downloadedMenuView == null) {
        break missingId;
      }

      id = R.id.downloaded_thumb;
      ImageView downloadedThumb = ViewBindings.findChildViewById(rootView, id);
      if (downloadedThumb == null) {
        break missingId;
      }

      id = R.id.downloaded_title;
      TextView downloadedTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadedTitle == null) {
        break missingId;
      }

      id = R.id.item_size_downloaded;
      TextView itemSizeDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (itemSizeDownloaded == null) {
        break missingId;
      }

      // This field is taken from rootView by cast rather than looked up by id. No missing-view
      // check applies to it, and it refers to the same object getRoot returns.
      CardView mainCardDownloaded = (CardView) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView is cast to CardView a second time for the root field. Both the root field and
      // mainCardDownloaded therefore hold the one card, and a non-CardView root would already have
      // failed at the earlier cast.
      return new SingleDownloadedItemBinding((CardView) rootView, downloadDateTv,
          downloadedMenuView, downloadedThumb, downloadedTitle, itemSizeDownloaded,
          mainCardDownloaded, textView2);
    }
    // The numeric id is turned into its full resource name for the message. The exception keeps
    // bind from returning a binding with any null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
