/*
 * Runs the transfer on the AsyncTask background thread and reports through a LiveData shared with
 * the caller. Progress reports are posted from the copy loop, and the final state from
 * onPostExecute or onCancelled. The id goes into every report as its requestType, so one LiveData
 * can carry several downloads. The destination folder is created in the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a plain http:// url into <external files>/<subfolder>/<fileName>, posting the same states as
 * ContentLoader.downloadFile: progress, then the file with result 0 (done), 5 (failed) or 1 (canceled).
 */
public class AsyncDownloadTask extends AsyncTask<Void, DownloadState, Integer> {
    private final File dest;
    private final String url;
    private final int id;
    private final MutableLiveData<DownloadState> liveData;

    public AsyncDownloadTask(Context context, String fileName, String subfolder, String url, int id, MutableLiveData<DownloadState> liveData) {
        // The subfolder is joined to the path as plain text, so it needs its own leading
        // separator, e.g. "/images".
        File folder = new File(context.getExternalFilesDir(null) + subfolder);
        if (!folder.exists()) folder.mkdirs();
        // A null or empty name falls back to the url's last segment, so ".../a/b.png" gives
        // "b.png".
        this.dest = new File(folder, fileName != null && !fileName.isEmpty() ? fileName : FileNameUtils.getFileName(url));
        this.url = url;
        this.id = id;
        this.liveData = liveData;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any response other than 200 ends the task with 5, without reading a body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return 5;
            // This is -1 when the server sends no length. In that case the percent stays 0 and no
            // progress is posted.
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Cancellation is checked once per buffer. After a cancel, AsyncTask calls
                    // onCancelled instead of onPostExecute.
                    if (isCancelled()) return 1;
                    out.write(buffer, 0, read);
                    done += read;
                    // With total 100000 and done 8192, this gives 8. A report is posted only when
                    // the percent rises, so there are at most 100 progress reports.
                    int percent = total > 0 ? (int) (100 * done / total) : 0;
                    if (percent > lastPercent) {
                        lastPercent = percent;
                        liveData.postValue(new DownloadState(percent, percent + "%", SizeFormatter.format(total), SizeFormatter.format(done), id));
                    }
                }
            }
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 5;
        } finally {
            // Runs on every path, the early returns included.
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        liveData.postValue(new DownloadState(dest, resultCode, id));
    }

    @Override
    protected void onCancelled(Integer resultCode) {
        // Always reports 1, whatever code doInBackground returned.
        liveData.postValue(new DownloadState(dest, 1, id));
    }
}
