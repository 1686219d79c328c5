/*
 * A single callback that carries only the percent, with no file or result.
 */
package unnamed;

/** Told of a download's progress in percent. */
public interface DownloadListener {
    void onProgress(int progress);
}
