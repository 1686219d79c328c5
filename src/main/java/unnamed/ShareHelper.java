/*
 * Turns a file into a content uri, guesses its MIME type from the extension and sends it through
 * the system chooser with read access granted.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/** Shares a file with other apps through the app's FileProvider, with an optional text. */
public class ShareHelper {
    public static void shareFile(Activity activity, File file, String text) {
        // The authority must match a provider declared as the package name plus ".fileprovider",
        // with the file inside one of its paths; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(type != null ? type : "*/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null text adds no EXTRA_TEXT at all; only the stream is sent.
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
