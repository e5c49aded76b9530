/*
 * Builds FileInfoActivity under Robolectric with a DownloadedModel passed as the "model" extra. It
 * checks that the name, size, path and date fields show the model's strings exactly. Type and URL
 * are set on the model but are not checked on screen.
 */
package turbo.video.downloader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import turbo.video.downloader.Activities.FileInfoActivity;
import turbo.video.downloader.Models.DownloadedModel;

/** Job 10: the details screen shows the parcelled model. */
@RunWith(RobolectricTestRunner.class)
public class FileInfoTest {

    @Test
    public void showsNameSizePathAndDate() {
        DownloadedModel model = new DownloadedModel();
        model.setItemName("clip.mp4");
        model.setItemSize("7.57 KB");
        model.setItemPath("/storage/Download/Turbo Downloads/clip.mp4");
        // The screen is expected to show these strings as stored, with no reformatting of size or
        // date.
        model.setItemDate("2026-12-15 10:00:00");
        model.setItemType("Video");
        model.setItemUrl("https://example.com/clip.mp4");
        FileInfoActivity activity = Robolectric.buildActivity(FileInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileInfoActivity.class).putExtra("model", model)).setup().get();

        assertEquals("clip.mp4", ((TextView) activity.findViewById(R.id.file_name_tv)).getText().toString());
        assertEquals("7.57 KB", ((TextView) activity.findViewById(R.id.file_size_tv)).getText().toString());
        // The path is compared through the getter, so the expected value is the one set above.
        assertEquals(model.getItemPath(), ((TextView) activity.findViewById(R.id.file_path_tv)).getText().toString());
        assertEquals("2026-12-15 10:00:00", ((TextView) activity.findViewById(R.id.file_date_tv)).getText().toString());
    }
}
