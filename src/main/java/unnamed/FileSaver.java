/*
 * Copies into a folder named after the app under Pictures, replacing any file of the same name,
 * then asks the media scanner to index the copy. It returns false when the copy throws
 * IOException, and true otherwise. The scan is not waited for.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.calrovan.addonsforminecraftpe.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies a downloaded picture into the public Pictures folder, where the gallery finds it. */
public class FileSaver {
    public static boolean save(Activity activity, File file) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), activity.getString(R.string.app_name));
        File copy = new File(folder, file.getName());
        try {
            // mkdirs returns false when the folder already exists, so its result is not checked. A
            // folder that could not be made shows up as a failed copy.
            folder.mkdirs();
            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        MediaScannerConnection.scanFile(activity, new String[]{copy.getPath()}, null, null);
        return true;
    }
}
