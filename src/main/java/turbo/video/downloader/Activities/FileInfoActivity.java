/*
 * Shows the name, size, path and date of a DownloadedModel passed in the "model" parcelable extra.
 * If the extra is missing or null, the four text views keep whatever the layout gives them.
 */
package turbo.video.downloader.Activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import turbo.video.downloader.Models.DownloadedModel;
import turbo.video.downloader.R;

public class FileInfoActivity extends AppCompatActivity {

    TextView fileName, fileDate, fileSize, filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_info);
        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(FileInfoActivity.this, R.color.primary_color));

        initViews();

        // getIntentData must run after initViews, because setData writes straight into the text
        // views.
        getIntentData();
    }

    private void initViews() {

        fileName = findViewById(R.id.file_name_tv);
        fileSize = findViewById(R.id.file_size_tv);
        filePath = findViewById(R.id.file_path_tv);
        fileDate = findViewById(R.id.file_date_tv);

    }

    private void getIntentData() {
        if (getIntent().hasExtra("model")) {
            DownloadedModel model = getIntent().getParcelableExtra("model");
            if (model != null) {
                setData(model);
            }
        }
    }

    /**
     * Each field of the model is put into its text view as-is, with no formatting.
     */
    private void setData(DownloadedModel model) {
        fileName.setText(model.getItemName());
        fileSize.setText(model.getItemSize());
        filePath.setText(model.getItemPath());
        fileDate.setText(model.getItemDate());
    }
}
