/*
 * Prefixes the bucket url, adding a slash only when the path lacks one, so "a.png" and "/a.png"
 * give the same url.
 */
package unnamed;

/** A full gs:// url stays as it is; a path is taken in the content bucket. */
public class StoragePathBuilder {
    public static String toStorageUrl(String path) {
        if (path.startsWith("gs://")) return path;
        return "gs://content-bucket.example" + (path.startsWith("/") ? "" : "/") + path;
    }
}
