/*
 * Shows the download history kept by DatabaseHelper in a RecyclerView and handles the row actions
 * the adapter reports through HistoryInterface. onCreateView builds the view and the adapter, and
 * each onResume reloads every row from the database into itemsList and passes it to the adapter,
 * or shows the empty-state text when there are no rows. A row can open its stored file through a
 * FileProvider URI, be removed from the database after a confirmation dialog, copy its source URL,
 * start DownloadingActivity again for the same URL, or open FileInfoActivity with the whole model.
 */
package turbo.video.downloader.Fragments;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import turbo.video.downloader.Activities.DownloadingActivity;
import turbo.video.downloader.Activities.FileInfoActivity;
import turbo.video.downloader.Adapters.DownloadedAdapter;
import turbo.video.downloader.Database.DatabaseHelper;
import turbo.video.downloader.Models.DownloadedModel;
import turbo.video.downloader.R;

public class DownloadedFragment extends Fragment implements DownloadedAdapter.HistoryInterface {

    /**
     * Created in init; getDbData and every delete path read rows through it.
     */
    DatabaseHelper myDb;
    RecyclerView downloadedRecycler;
    DownloadedAdapter adapter;
    /**
     * Rows in the reversed order that getAllItems returns, refilled on every onResume.
     */
    ArrayList<DownloadedModel> itemsList = new ArrayList<>();
    TextView noData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        myDb = new DatabaseHelper(requireActivity());
        downloadedRecycler = view.findViewById(R.id.downloaded_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        // The adapter starts with its own list from the database, while itemsList stays empty
        // until onResume fills it.
        adapter = new DownloadedAdapter(getDbData(), this);
        downloadedRecycler.setAdapter(adapter);
        downloadedRecycler.setLayoutManager(layoutManager);
        noData = view.findViewById(R.id.no_downloaded_item_tv);
    }

    private void updateUI() {
        // With no rows the adapter is left untouched; the recycler is hidden instead of being
        // cleared.
        if (!itemsList.isEmpty()) {
            noData.setVisibility(View.GONE);
            downloadedRecycler.setVisibility(View.VISIBLE);
            adapter.updateList(itemsList);
        } else {
            noData.setVisibility(View.VISIBLE);
            downloadedRecycler.setVisibility(View.GONE);
        }
    }

    private void setDbData() {
        // Clearing first keeps repeated onResume calls from adding the same rows twice.
        itemsList.clear();
        itemsList.addAll(getDbData());
        updateUI();
    }

    private ArrayList<DownloadedModel> getDbData() {
        return myDb.getAllItems();
    }

    /**
     * Checks the stored path only at the moment of the click, so a file moved or deleted outside
     * the app returns false.
     */
    public boolean doesExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * position is the adapter index from onDeleteClick; itemsList and the adapter are both shrunk
     * at that same index.
     */
    private void deleteConfirmation(String itemPath, int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
        dialog.setMessage("Removing this file will only remove it from this list, not from your device. Do you want to proceed?")
                .setPositiveButton("Proceed", (dialogInterface, which) -> {
                    // Only the database row goes; the file on disk stays, as the dialog says.
                    // position must still be a valid index into itemsList.
                    myDb.deleteItem(itemPath);
                    itemsList.remove(position);
                    adapter.removeItem(position);
                    Toast.makeText(requireActivity(), "File removed successfully", Toast.LENGTH_SHORT).show();

                    // When the last row has been deleted, the empty-state text is shown.
                    if (myDb.isTableEmpty()) {
                        myDb.clearTable();
                        noData.setVisibility(View.VISIBLE);
                    }

                })
                .setNegativeButton("Cancel",(dialogInterface, which) -> {});

        AlertDialog alert = dialog.create();
        alert.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here lets rows saved while another screen was visible appear when the user
        // comes back.
        setDbData();
    }

    private void openFile(File file, boolean isAudio) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        Uri fileURI = FileProvider.getUriForFile(requireActivity(), "turbo.video.downloader.fileprovider", file);
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        // The wildcard MIME type lets the system offer any audio or video player.
        viewIntent.setDataAndType(fileURI, isAudio ? "audio/*" : "video/*");
        // Without this grant the receiving app could not read the content URI.
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(viewIntent);
    }

    @Override
    public void onItemClick(DownloadedModel model, int position) {
        if (doesExist(model.getItemPath())){
            openFile(new File(model.getItemPath()), model.getItemType().equals("Audio"));
        } else {
            Toast.makeText(requireActivity(), "File does not exist", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteClick(DownloadedModel model, int position) {
        deleteConfirmation(model.getItemPath(), position);
    }

    @Override
    public void onCopyUrlClick(DownloadedModel model) {
        copyToClipboard(model.getItemUrl());
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is metadata for the clip; the copied text is the URL itself.
        ClipData clip = ClipData.newPlainText("File URL", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(requireActivity(), "Link copied successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReDownloadClick(DownloadedModel model) {
        Intent intent = new Intent(requireActivity(), DownloadingActivity.class);
        intent.putExtra("fileUrl", model.getItemUrl());
        // isAudio is worked out the same way as in onItemClick, so a re-download keeps the
        // original media type.
        intent.putExtra("isAudio", model.getItemType().equals("Audio"));
        startActivity(intent);
    }

    @Override
    public void onDetailsClick(DownloadedModel model) {
        Intent intent = new Intent(requireActivity(), FileInfoActivity.class);
        // This putExtra overload needs DownloadedModel to be Parcelable or Serializable.
        intent.putExtra("model", model);
        startActivity(intent);
    }

}
