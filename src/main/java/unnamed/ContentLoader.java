package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.util.network.NetworkManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads JSON, images and files from the bucket, checking JsonCache first, then the ".out" file,
 * then the network. A ".out" copy is downloaded again only when metadata.a() differs from the
 * value stored with it.
 */
public class ContentLoader {
    public static final String TAG = "g20";
    public static qy2 storage = qy2.e();

    /**
     * Some loaders deliver an empty value on failure. Others never call deliver, so callers must
     * not wait on it.
     */
    public interface ResultCallback<V> {
        void deliver(final V result);
    }

    public static void loadContentArray(final Context context, final ResultCallback<JSONArray> loadedCallback, final String name) {
        String filePath = "/content/" + name;

        // JsonCache is looked up by the full path, e.g. "/content/maps.json", while the disk cache
        // below is keyed by the bare file name.
        JSONArray cached = JsonCache.a(filePath);

        if (cached != null) {
            loadedCallback.deliver(cached);
            return;
        }

        final xy2 reference = storage.a("gs://content-bucket.example" + filePath);
        // file name without the leading "/content/" folder
        final String fileName = filePath.substring(filePath.indexOf("/", 1) + 1);
        final CachedResponse cachedResponse = readCache(context, fileName);

        if (cachedResponse != null) {
            // When offline with a disk copy, the copy is delivered without asking for metadata.
            // When offline without one, the network is still tried.
            if (!NetworkManager.a(context)) {
                loadedCallback.deliver(cachedResponse.a());
                return;
            }

            reference
                    .d()
                    .a((OnSuccessListener<wy2>) metadata -> {
                        long newCacheSize = metadata.a();
                        // Any difference in the stored value triggers a download, not only an
                        // increase.
                        if (cachedResponse.c() != newCacheSize) {
                            fetchAndParse(context, fileName, filePath, newCacheSize, reference, loadedCallback, cachedResponse, true);
                            return;
                        }

                        loadedCallback.deliver(cachedResponse.a());
                    }).a((OnFailureListener) e -> {
                        loadedCallback.deliver(cachedResponse.a());
                    });
        } else {
            reference
                    .d()
                    .a((OnSuccessListener<wy2>) metadata -> {
                        fetchAndParse(context, fileName, filePath, metadata.a(), reference, loadedCallback, null, true);
                    }).a((OnFailureListener) e -> {});
        }
    }

    public static void loadStorageArray(final Context context, final String url, final ResultCallback<JSONArray> loadedCallback) {
        String filePath;
        if(!url.contains("gs://content-bucket.example")){
            filePath = "gs://content-bucket.example/" + url;
        }else {
            filePath = url;
        }

        JSONArray cached = JsonCache.a(filePath);

        if(cached != null){
            loadedCallback.deliver(cached);
        }else{
            // Only the last segment names the disk cache, so two paths ending in the same file
            // name share one ".out" file.
            final String fileName = url.substring(url.lastIndexOf("/") + 1);
            final CachedResponse cachedResponse = readCache(context, fileName);
            final xy2 reference = storage.a(filePath);
            String finalFilePath = filePath;

            if(cachedResponse != null){
                if(!NetworkManager.a(context)){
                    loadedCallback.deliver(cachedResponse.a());
                    return;
                }

                reference
                        .d()
                        .a((OnSuccessListener<wy2>) metadata -> {
                            long currentCacheSize = cachedResponse.c();
                            long newCacheSize = metadata.a();
                            if(currentCacheSize != newCacheSize){
                                fetchAndParse(context, fileName, finalFilePath, metadata.a(), reference, loadedCallback, cachedResponse, true);
                                return;
                            }

                            loadedCallback.deliver(cachedResponse.a());
                        }) .a((OnFailureListener) e -> {
                            loadedCallback.deliver(cachedResponse.a());
                        });

            }else{
                reference
                        .d()
                        .a((OnSuccessListener<wy2>) metadata -> {
                            fetchAndParse(context, fileName, finalFilePath, metadata.a(), reference, loadedCallback, null, true);
                        }) .a((OnFailureListener) e -> {loadedCallback.deliver(new JSONArray());});
            }
        }
    }

    public static void loadContentObject(final Context context, final String filePath, final ResultCallback<JSONObject> loadedCallback) {
        String fullUrl;

        if(!filePath.contains("gs://content-bucket.example")){
            fullUrl = "gs://content-bucket.example/" + filePath;
        }else {
            fullUrl = filePath;
        }

        JSONObject cached = JsonCache.b(fullUrl);

        if (cached != null) {
            loadedCallback.deliver(cached);
        } else {
            // The name comes from the argument, not fullUrl. Both end in the same segment.
            final String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            final CachedResponse cachedResponse = readCache(context, fileName);

            if(cachedResponse != null){
                if(!NetworkManager.a(context)){
                    loadedCallback.deliver(cachedResponse.b());
                    return;
                }

                String finalFullUrl = fullUrl;
                xy2 reference = storage.a(fullUrl);

                reference
                        .d()
                        .a((OnSuccessListener<wy2>) metadata -> {
                            long currentCacheSize = cachedResponse.c();
                            long newCacheSize = metadata.a();

                            if(currentCacheSize != newCacheSize){
                                fetchAndParse(context, fileName, finalFullUrl, metadata.a(), reference, loadedCallback, cachedResponse, false);
                                return;
                            }

                            loadedCallback.deliver(cachedResponse.b());
                        }) .a((OnFailureListener) e -> {
                            loadedCallback.deliver(cachedResponse.b());
                        });

            } else {
                String finalFullUrl1 = fullUrl;
                xy2 reference = storage.a(fullUrl);

                reference
                        .d()
                        .a((OnSuccessListener<wy2>) metadata -> {
                            fetchAndParse(context, fileName, finalFullUrl1, metadata.a(), reference, loadedCallback, null, false);
                        }) .a((OnFailureListener) e -> {loadedCallback.deliver(new JSONObject());});
            }
        }
    }

    /**
     * The url is resolved by StoragePathBuilder. Errors are only printed, and the ImageView keeps
     * whatever it showed.
     */
    public static void showImage(final Context context, final String url, final ImageView imageView) {
        if (imageView == null || url == null) {
            Log.d(TAG, "onLoadImage null");
            return;
        }

        Log.d(TAG, "onLoadImage: path " + url);
        try {
            xy2 reference = storage.a(StoragePathBuilder.a(url));
            yi.a(context)
                    .a_6(reference)
                    .b(R.drawable.empty_image)
                    .a(imageView);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void showStorageImage(final Context context, final String filePath, final ImageView imageView) {
        if (imageView == null || filePath == null) {
            Log.d(TAG, "onLoadImage null");
            return;
        }

        Log.d(TAG, "onLoadImage: path " + filePath);
        try {
            xy2 reference = storage.a("gs://content-bucket.example" + filePath);
            yi.a(context)
                    .a_6(reference)
                    .f_3()
                    .b(R.drawable.empty_image)
                    .a(imageView);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void loadBitmap(final Context context, final String filePath, final ResultCallback<Bitmap> callback) {
        // Only a successful load reaches the callback. Clearing is ignored.
        if (callback == null || filePath == null) {
            Log.d(TAG, "onLoadImageBitmap: null");
            return;
        }

        Log.d(TAG, "onLoadImageBitmap: path " + filePath);

        yi.a(context)
                .b()
                .a(storage.a("gs://content-bucket.example" + filePath))
                .a(new ib0<Bitmap>() {
                    @Override
                    public void a(final Bitmap resource, final rb0<? super Bitmap> transition) {
                        callback.deliver(resource);
                    }
                    @Override
                    public void c_4(Drawable drawable) {}

                });
    }

    public static py2 downloadFile(final Context context, final String fileName, final String subfolder, final String filePath, final int id, final DownloadCallback<DownloadState> loadedCallback) {
        Log.d(TAG, "FileDownloadTask: path " + filePath);

        xy2 fileRef = storage.a("gs://content-bucket.example" + filePath);
        String fileNameResult = FileNameResolver.a(filePath);

        // A non-empty fileName replaces the name FileNameResolver derives from filePath.
        if(fileName != null && !fileName.isEmpty()){
            fileNameResult = fileName;
        }

        final String fileNameFin = fileNameResult;

        final int[] fileState = {5};
        // subfolder is concatenated to the path string, so it needs a leading separator, e.g.
        // "/maps".
        final File localFile = new File(context.getExternalFilesDir(null) + subfolder);
        if(!localFile.exists()) {localFile.mkdirs();}
        final File dest = new File(localFile, fileNameFin);

        final long[] lastUpdate = {System.currentTimeMillis()};
        final int[] lastPercent = {0};

        py2 task = fileRef.a(dest);

        py2.a taskSnapshot = task.k();
        long fileSize = taskSnapshot.c();
        int initDown =  0;
        // A 0% update is sent before any listener is attached.
        loadedCallback.b(new DownloadState(initDown, initDown + "%", SizeFormatter.a(fileSize), SizeFormatter.a(initDown), id));

        // When NetworkSpeedChecker rejects the download, f() is called on the task and state 3 is
        // reported. The listeners below are still attached.
        if(!NetworkSpeedChecker.a()){
            if(NetworkSpeedChecker.a(fileSize, NetworkSpeedChecker.b())){
                task.f();
                fileState[0] = 3;
                loadedCallback.a(new DownloadState(dest, fileState[0], id));
            }
        }

        task.a_4(snapshot -> {
            fileState[0] = 0;
            loadedCallback.a(new DownloadState(dest, fileState[0], id));
        });
        task.a_6(r -> {
            fileState[0] = 5;
            loadedCallback.a(new DownloadState(dest, fileState[0], id));
        });
        // progress updates are throttled to at most one per 100 ms and only when the percentage grows
        task.a((uy2<py2.a>) snapshot -> {
            // A zero total is skipped to avoid dividing by zero.
            if(snapshot.c() == 0){
            }else {
                // This is computed in long before the cast. For example, 512 of 2048 gives 25.
                int progress = (int)(100 * snapshot.b()/ snapshot.c());

                if(progress > lastPercent[0]){
                    // lastUpdate starts at the call time, so the first update needs more than 100
                    // ms to pass. A final 100% within 100 ms of the previous update is not sent.
                    if(System.currentTimeMillis() - lastUpdate[0] > 100){
                        lastUpdate[0] = System.currentTimeMillis();
                        lastPercent[0] = progress;
                        loadedCallback.b(new DownloadState(lastPercent[0], lastPercent[0] + "%", SizeFormatter.a(snapshot.c()), SizeFormatter.a(snapshot.b()), id));
                    }
                }
            }
        });
        task.a_10(() -> {
            fileState[0] = 1;
            loadedCallback.a(new DownloadState(dest, fileState[0], id));
        });
        // The task is returned so the caller can control or observe it.
        return task;
    }

    public static void loadDescription(final ResultCallback<String> loadedCallback, final String filePath) {
        if (loadedCallback == null || filePath == null) {
            Log.d(TAG, "requestDataDescription: null");
            return;
        }

        xy2 reference = storage.a("gs://content-bucket.example" + filePath);

        // If the JSON does not parse, the callback is not called. A download failure delivers "".
        reference
                .a(1048576L)
                .a((OnSuccessListener<byte[]>) bytes -> {
                    // new String(byte[]) uses the platform default charset.
                    String response = new String(bytes);
                    try {
                        JSONObject object = new JSONObject(response);
                        String value = JsonFieldReader.a(object, "description");
                        loadedCallback.deliver(value);
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }).a((OnFailureListener) r -> {
                    loadedCallback.deliver("");
                });
    }

    public static void loadBytes(String path, ResultCallback<byte[]> loadedCallback){
        storage.a(path)
                .a(1048576L)
                .a((OnSuccessListener<byte[]>) bytes -> {
                    loadedCallback.deliver(bytes);
                }).a((OnFailureListener) r -> {
                    // Failure delivers an empty array, which looks the same as an empty file.
                    loadedCallback.deliver(new byte[0]);
        });
    }

    // Stores the response in the memory cache and serializes it with its size into "<fileName>.out"
    public static void writeCache(final Context context, final String fileName, final String content, final long lastUpdate, final boolean array){
        ObjectOutputStream output = null;
        try {
            // Content that does not parse throws before the file is opened, so neither cache is
            // updated.
            if(array){
                JsonCache.a(fileName, new JSONArray(content));
            }else {
                JsonCache.a(fileName, new JSONObject(content));
            }

            // MODE_PRIVATE replaces any earlier file of the same name.
            output = new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput(fileName + ".out", Context.MODE_PRIVATE)));

            CachedResponse cachedResponse = new CachedResponse(content, lastUpdate);
            output.writeObject(cachedResponse);
        }
        catch (FileNotFoundException e) { e.printStackTrace(); }
        catch (IOException ioex) { ioex.printStackTrace(); }
        catch (JSONException e) {
            e.printStackTrace();
        }
        finally {
            if (output != null){ try { output.flush(); output.close();} catch (IOException ex) { ex.printStackTrace();}}
        }
    }

    /**
     * Returns null when the file is missing or unreadable, and callers treat that as having no
     * disk copy.
     */
    public static CachedResponse readCache(final Context context, final String fileName){
        ObjectInputStream input = null;
        try {
            input =  new ObjectInputStream(new BufferedInputStream(context.openFileInput(fileName + ".out")));
            return (CachedResponse) input.readObject();

        }
        catch (IOException ioex) { ioex.printStackTrace(); }
        catch (ClassNotFoundException e) { e.printStackTrace(); }
        finally {
            if (input != null){ try { input.close();} catch (IOException ex) { ex.printStackTrace();}}
        }
        return null;
    }

    // Downloads the file, delivers the parsed JSON and caches it; falls back to the cached response or an empty value
    public static <V> void fetchAndParse(final Context context, final String fileName, final String url, final long metadata, final xy2 reference, final ResultCallback<V> loadedCallback, final CachedResponse cachedResponse, boolean array){

        reference.a(1048576L)
                .a((OnSuccessListener<byte[]>) bytes -> {
                    String response = new String(bytes);
                    try {
                        if(array){
                            JSONArray jsonArray = new JSONArray(response);
                            // The result is delivered before caching, so a failed cache write does
                            // not affect the caller.
                            loadedCallback.deliver((V) jsonArray);
                            writeCache(context, fileName, response, metadata,  true);
                            // This adds a second JsonCache entry under the url, beside the one
                            // writeCache stores under fileName.
                            JsonCache.a(url, jsonArray);
                        }else{
                            JSONObject jsonObject = new JSONObject(response);
                            loadedCallback.deliver((V) jsonObject);
                            writeCache(context, fileName, response, metadata,  false);
                            JsonCache.a(url, jsonObject);
                        }
                    } catch (JSONException e){
                        // Unparseable downloads are never written, so the old disk copy stays in
                        // use.
                        e.printStackTrace();
                        if(array){
                            loadedCallback.deliver((V)(cachedResponse == null ? new JSONArray() : cachedResponse.a()));
                        }else {
                            loadedCallback.deliver((V)(cachedResponse == null ? new JSONObject() : cachedResponse.b()));
                        }
                    }
                }).a((OnFailureListener) e -> {
                    if(array){
                        loadedCallback.deliver((V)(cachedResponse == null ? new JSONArray() : cachedResponse.a()));
                    }else {
                        loadedCallback.deliver((V)(cachedResponse == null ? new JSONObject() : cachedResponse.b()));
                    }
                });
    }
}
