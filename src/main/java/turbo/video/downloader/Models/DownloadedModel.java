package turbo.video.downloader.Models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents a model for a downloaded item.
 * <p>
 * This class holds information about an item that has been downloaded, including its
 * name, path, URL, download date, type, and size.
 * </p>
 */
public class DownloadedModel implements Parcelable {

    /**
     * All six fields are plain text and may stay null; writeToParcel and the Parcel constructor
     * must handle them in the same order.
     */
    private String itemName;
    private String itemPath;
    private String itemUrl;
    private String itemDate;
    private String itemType;
    private String itemSize;

    /**
     * Default constructor for DownloadedModel.
     */
    public DownloadedModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one order without the
     * other shifts every later value into the wrong field.
     */
    protected DownloadedModel(Parcel in) {
        itemName = in.readString();
        itemPath = in.readString();
        itemUrl = in.readString();
        itemDate = in.readString();
        itemType = in.readString();
        itemSize = in.readString();
    }

    /**
     * Parcelable requires this so the framework can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<DownloadedModel> CREATOR = new Creator<DownloadedModel>() {
        @Override
        public DownloadedModel createFromParcel(Parcel in) {
            return new DownloadedModel(in);
        }

        @Override
        public DownloadedModel[] newArray(int size) {
            return new DownloadedModel[size];
        }
    };

    /**
     * Date text as the caller set it; DownloadService stores it as yyyy-MM-dd HH:mm:ss.
     */
    public String getItemDate() {
        return itemDate;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPath() {
        return itemPath;
    }

    /**
     * Holds already formatted size text such as "1.50 MB", not a byte count.
     */
    public String getItemSize() {
        return itemSize;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    /**
     * Sets the date of the download.
     *
     * @param itemDate The date of the download.
     */
    public void setItemDate(String itemDate) {
        this.itemDate = itemDate;
    }

    /**
     * Sets the name of the downloaded item.
     *
     * @param itemName The name of the downloaded item.
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Sets the file path of the downloaded item.
     *
     * @param itemPath The file path of the downloaded item.
     */
    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    /**
     * Sets the size of the downloaded item.
     *
     * @param itemSize The size of the downloaded item.
     */
    public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    /**
     * Sets the type of the downloaded item.
     *
     * @param itemType The type of the downloaded item.
     */
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * Sets the URL of the downloaded item.
     *
     * @param itemUrl The URL of the downloaded item.
     */
    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the read order in the Parcel constructor.
        dest.writeString(itemName);
        dest.writeString(itemPath);
        dest.writeString(itemUrl);
        dest.writeString(itemDate);
        dest.writeString(itemType);
        dest.writeString(itemSize);
    }
}
