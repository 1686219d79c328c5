/*
 * With no '/', lastIndexOf returns -1, so the whole string comes back.
 */
package unnamed;

/** The file name of a url or path: its last segment. */
public class FileNameUtils {
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
