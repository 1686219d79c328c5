package unnamed;

/** The file name of a storage path: its last segment. */
public class FileNameResolver {
    public static String a(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
