/*
 * AsyncDownloadTask uses the first constructor for each percent step and the second once at the
 * end. The fields are public and mutable, and the ones a constructor leaves out keep their
 * defaults. A progress report therefore has a null file, and an end report has null texts.
 */
package unnamed;

import java.io.File;

/** One report of a download: a progress update (status 0) or its end (status 1, with the file and a result code). */
public class DownloadState {
    public int status;
    public File file;
    public int resultCode;
    public int requestType;
    public int progress;
    public String percentText, totalSize, doneSize;

    public DownloadState(int progress, String percentText, String totalSize, String doneSize, int requestType) {
        this.status = 0;
        this.progress = progress;
        this.percentText = percentText;
        this.totalSize = totalSize;
        this.doneSize = doneSize;
        this.requestType = requestType;
    }

    public DownloadState(File file, int resultCode, int requestType) {
        this.status = 1;
        this.file = file;
        this.resultCode = resultCode;
        this.requestType = requestType;
    }
}
