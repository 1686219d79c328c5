package unnamed;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.util.network.NetworkManager;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;

public class DownloadViewModel extends AndroidViewModel implements DownloadListener {

    public static final String TAG = "lx";

    public FileDownloadTask downloader;
    public AsyncDownloadTask asyncDownloadTask;
    public MutableLiveData<DownloadState> downloadLiveData = new MutableLiveData<>();

    public DownloadViewModel(Application application) {
        super(application);
    }

    public void startDownload(String url, String folderName, String fileName, int id) {
        Log.d(TAG, "onStartDownload");
        // Any missing argument ends the call silently: no state is posted, so observers see no
        // change.
        if (fileName == null || folderName == null || url == null) {
            Log.d(TAG, "null");
            return;
        }
        // A second request while one is running is refused with a toast, not queued and not
        // allowed to replace the first.
        if (isRunning()) {
            ToastHelper.show(getApplication(), R.string.downloading_file);
            return;
        }
        if (!NetworkManager.isConnected(getApplication())) {
            // Without a connection, a DownloadState with an empty File and status 4 is posted,
            // carrying the request's id.
            downloadLiveData.postValue(new DownloadState(new File(""), 4, id));
            return;
        } else {
            // The other downloader's reference is dropped, so isRunning and cancelDownload look at
            // this download only.
            if (url.contains("http://")) {
                downloader = null;
                asyncDownloadTask = new AsyncDownloadTask(getApplication(), fileName, folderName, url, id, downloadLiveData);
                asyncDownloadTask.execute();
            } else {
                asyncDownloadTask = null;
                downloader = ContentLoader.downloadFile(getApplication(), fileName, folderName, url, id, downloadLiveData);
            }
        }


    }

    @Override
    public void onCleared() {
        Log.d(TAG, "onCleared");
        super.onCleared();
        // Cancelling has to come before the references are cleared, because afterwards
        // cancelDownload could no longer reach a running task.
        cancelDownload();
        downloader = null;
        asyncDownloadTask = null;
    }

    @Override
    public void onProgress(int progress) {

    }

    public LiveData<DownloadState> getDownloadLiveData() {
        Log.d(TAG, "getDownloadLiveData");
        return downloadLiveData;
    }

    public boolean isRunning() {
        Log.d(TAG, "isRunning");
        if (asyncDownloadTask != null) {
            return asyncDownloadTask.getStatus().equals(AsyncTask.Status.RUNNING);
        } else if (downloader != null) {
            return downloader.isInProgress();
        } else return false;


    }

    public void cancelDownload() {
        Log.d(TAG, "onCancelDownload");
        // cancel(false) does not interrupt doInBackground; the task runs on, and its result is
        // delivered to onCancelled instead of onPostExecute.
        if (downloader != null && isRunning()) {
            downloader.cancel();
        } else if (asyncDownloadTask != null && isRunning()) {
            asyncDownloadTask.cancel(false);
        }
    }
}
