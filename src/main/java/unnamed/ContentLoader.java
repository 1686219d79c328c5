/*
 * Loads JSON lists and objects, images, bitmaps, a description string, raw bytes and whole files
 * from a cloud storage bucket, and fills a screen's list with the loaded entries. The JSON loaders
 * share one pattern: they build a bucket reference, ask for its metadata, and hand the reference
 * to fetchAndParse, which downloads, parses, delivers and then refreshes both the memory cache and
 * the ".out" file via writeCache. Results reach callers through ResultCallback, either at once
 * from a cache or later from a task listener. Downloads report their progress and status as
 * DownloadState values posted to a MutableLiveData. show, openItem and fill use the loaders to
 * list categories or content items and to open or download them on a click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.activity.ActivityContent;
import com.calrovan.project.apps.addonscreator.activity.ActivityCreator;
import com.calrovan.project.apps.wallpaper.ActivityWallpaperPreview;
import com.calrovan.project.util.network.NetworkManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads JSON, images and files from the bucket, checking JsonCache first, then the ".out" file,
 * then the network. A ".out" copy is downloaded again only when metadata.getUpdatedTimeMillis() differs from the
 * value stored with it.
 */
public class ContentLoader {
    public static final String TAG = "g20";
    /**
     * One storage instance, taken when the class loads; each reference below is built from it.
     */
    public static FirebaseStorage storage = FirebaseStorage.getInstance();

    /**
     * deliver may run before the load method returns, when a cached value exists, or later from a
     * storage task listener.
     */
    public interface ResultCallback<V> {
        void deliver(final V result);
    }

    /**
     * name is relative to the "/content/" folder: "maps.json" gives the memory key
     * "/content/maps.json" and, since the search for "/" starts at index 1 and the second slash
     * sits at index 8, the disk file "maps.json.out".
     */
    public static void loadContentArray(final Context context, final ResultCallback<JSONArray> loadedCallback, final String name) {
        String filePath = "/content/" + name;

        JSONArray cached = JsonCache.getArray(filePath);

        if (cached != null) {
            loadedCallback.deliver(cached);
            return;
        }

        final StorageReference reference = storage.getReferenceFromUrl("gs://content-bucket.example" + filePath);
        // file name without the leading "/content/" folder
        final String fileName = filePath.substring(filePath.indexOf("/", 1) + 1);
        // null means there is no readable ".out" file, which readCache reports for a missing file
        // or a failed deserialization.
        final CachedResponse cachedResponse = readCache(context, fileName);

        if (cachedResponse != null) {
            // Offline with a stored copy, the copy is served without asking for metadata.
            if (!NetworkManager.isConnected(context)) {
                loadedCallback.deliver(cachedResponse.toArray());
                return;
            }

            reference
                    .getMetadata()
                    .addOnSuccessListener(metadata -> {
                        long newStamp = metadata.getUpdatedTimeMillis();
                        // The test is inequality, so any change to the stamp, older or newer,
                        // downloads the file again.
                        if (cachedResponse.getStamp() != newStamp) {
                            // The stored copy goes along so fetchAndParse can fall back to it if
                            // the download or the parse fails.
                            fetchAndParse(context, fileName, filePath, newStamp, reference, loadedCallback, cachedResponse, true);
                            return;
                        }

                        loadedCallback.deliver(cachedResponse.toArray());
                    }).addOnFailureListener(e -> {
                        loadedCallback.deliver(cachedResponse.toArray());
                    });
        } else {
            // Without a stored copy, a metadata failure delivers an empty JSONArray and no
            // download is tried.
            reference
                    .getMetadata()
                    .addOnSuccessListener(metadata -> {
                        // A null fallback makes a failed download or parse deliver an empty
                        // JSONArray.
                        fetchAndParse(context, fileName, filePath, metadata.getUpdatedTimeMillis(), reference, loadedCallback, null, true);
                    }).addOnFailureListener(e -> {loadedCallback.deliver(new JSONArray());});
        }
    }

    public static void loadStorageArray(final Context context, final String url, final ResultCallback<JSONArray> loadedCallback) {
        String filePath;
        if(!url.startsWith("gs://")){
            filePath = "gs://content-bucket.example/" + url;
        }else {
            filePath = url;
        }

        JSONArray cached = JsonCache.getArray(filePath);

        if(cached != null){
            loadedCallback.deliver(cached);
        }else{
            // The whole path names the disk cache, so two paths ending in the same file name
            // keep apart.
            final String fileName = url.replaceAll("[^A-Za-z0-9._-]", "_");
            final CachedResponse cachedResponse = readCache(context, fileName);
            final StorageReference reference = storage.getReferenceFromUrl(filePath);

            if(cachedResponse != null){
                // Offline, the stored copy is returned without a metadata request.
                if(!NetworkManager.isConnected(context)){
                    loadedCallback.deliver(cachedResponse.toArray());
                    return;
                }

                reference
                        .getMetadata()
                        .addOnSuccessListener(metadata -> {
                            long storedStamp = cachedResponse.getStamp();
                            long newStamp = metadata.getUpdatedTimeMillis();
                            // Any difference in the stamp, not only a newer one, downloads the
                            // file again.
                            if(storedStamp != newStamp){
                                fetchAndParse(context, fileName, filePath, metadata.getUpdatedTimeMillis(), reference, loadedCallback, cachedResponse, true);
                                return;
                            }

                            loadedCallback.deliver(cachedResponse.toArray());
                        }) .addOnFailureListener(e -> {
                            loadedCallback.deliver(cachedResponse.toArray());
                        });

            }else{
                // No stored copy: a metadata failure yields an empty JSONArray.
                reference
                        .getMetadata()
                        .addOnSuccessListener(metadata -> {
                            fetchAndParse(context, fileName, filePath, metadata.getUpdatedTimeMillis(), reference, loadedCallback, null, true);
                        }) .addOnFailureListener(e -> {loadedCallback.deliver(new JSONArray());});
            }
        }
    }

    /**
     * Follows the same steps as loadStorageArray but parses a JSONObject, so false is passed to
     * fetchAndParse as the array flag.
     */
    public static void loadContentObject(final Context context, final String filePath, final ResultCallback<JSONObject> loadedCallback) {
        String fullUrl;

        if(!filePath.startsWith("gs://")){
            fullUrl = "gs://content-bucket.example/" + filePath;
        }else {
            fullUrl = filePath;
        }

        JSONObject cached = JsonCache.getObject(fullUrl);

        if (cached != null) {
            loadedCallback.deliver(cached);
        } else {
            // The name comes from the argument, not fullUrl.
            final String fileName = filePath.replaceAll("[^A-Za-z0-9._-]", "_");
            final CachedResponse cachedResponse = readCache(context, fileName);

            if(cachedResponse != null){
                if(!NetworkManager.isConnected(context)){
                    loadedCallback.deliver(cachedResponse.toObject());
                    return;
                }

                // The reference is built only after the offline check, so an offline call with a
                // stored copy never touches storage.
                StorageReference reference = storage.getReferenceFromUrl(fullUrl);

                reference
                        .getMetadata()
                        .addOnSuccessListener(metadata -> {
                            long storedStamp = cachedResponse.getStamp();
                            long newStamp = metadata.getUpdatedTimeMillis();

                            // Any stamp difference downloads again; a matching stamp serves the
                            // stored copy.
                            if(storedStamp != newStamp){
                                fetchAndParse(context, fileName, fullUrl, metadata.getUpdatedTimeMillis(), reference, loadedCallback, cachedResponse, false);
                                return;
                            }

                            loadedCallback.deliver(cachedResponse.toObject());
                        }) .addOnFailureListener(e -> {
                            loadedCallback.deliver(cachedResponse.toObject());
                        });

            } else {
                StorageReference reference = storage.getReferenceFromUrl(fullUrl);

                // No stored copy: a metadata failure delivers an empty JSONObject.
                reference
                        .getMetadata()
                        .addOnSuccessListener(metadata -> {
                            fetchAndParse(context, fileName, fullUrl, metadata.getUpdatedTimeMillis(), reference, loadedCallback, null, false);
                        }) .addOnFailureListener(e -> {loadedCallback.deliver(new JSONObject());});
            }
        }
    }

    /**
     * url passes through StoragePathBuilder.toStorageUrl before becoming a reference; Glide shows
     * R.drawable.empty_image until the image arrives.
     */
    public static void showImage(final Context context, final String url, final ImageView imageView) {
        if (imageView == null || url == null) {
            Log.d(TAG, "onLoadImage null");
            return;
        }

        Log.d(TAG, "onLoadImage: path " + url);
        // Exceptions, such as getReferenceFromUrl rejecting a malformed URL, are printed and the
        // view keeps what it showed.
        try {
            StorageReference reference = storage.getReferenceFromUrl(StoragePathBuilder.toStorageUrl(url));
            Glide.with(context)
                    .load(reference)
                    .placeholder(R.drawable.empty_image)
                    .into(imageView);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * filePath is appended straight after the bucket name, so it needs a leading "/".
     */
    public static void showStorageImage(final Context context, final String filePath, final ImageView imageView) {
        if (imageView == null || filePath == null) {
            Log.d(TAG, "onLoadImage null");
            return;
        }

        Log.d(TAG, "onLoadImage: path " + filePath);
        try {
            StorageReference reference = storage.getReferenceFromUrl("gs://content-bucket.example" + filePath);
            Glide.with(context)
                    .load(reference)
                    .placeholder(R.drawable.empty_image)
                    .into(imageView);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The bitmap goes to a CustomTarget that overrides no failure handler, so a failed load never
     * calls the callback.
     */
    public static void loadBitmap(final Context context, final String filePath, final ResultCallback<Bitmap> callback) {
        if (callback == null || filePath == null) {
            Log.d(TAG, "onLoadImageBitmap: null");
            return;
        }

        Log.d(TAG, "onLoadImageBitmap: path " + filePath);

        Glide.with(context)
                .asBitmap()
                .load(storage.getReferenceFromUrl("gs://content-bucket.example" + filePath))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
                        callback.deliver(resource);
                    }
                    @Override
                    public void onLoadCleared(Drawable drawable) {}

                });
    }

    /**
     * Downloads into the app's external files directory plus subfolder and posts DownloadState
     * values for id; fileState holds 0 for success, 1 for cancelled, 3 for rejected as too slow
     * and 5 for failure. The task is returned so the caller can cancel it or add listeners.
     */
    public static FileDownloadTask downloadFile(final Context context, final String fileName, final String subfolder, final String filePath, final int id, final MutableLiveData<DownloadState> loadedCallback) {
        Log.d(TAG, "FileDownloadTask: path " + filePath);

        StorageReference fileRef = storage.getReferenceFromUrl("gs://content-bucket.example" + filePath);
        String fileNameResult = FileNameUtils.getFileName(filePath);

        // A non-empty fileName replaces the name FileNameUtils derives from filePath.
        if(fileName != null && !fileName.isEmpty()){
            fileNameResult = fileName;
        }

        // One-element arrays let the listener lambdas, which may only capture effectively final
        // locals, share and change this state.
        final int[] fileState = {5};
        // subfolder is joined as text, so it needs a leading separator; mkdirs also creates
        // missing parent folders.
        final File localFile = new File(context.getExternalFilesDir(null) + subfolder);
        if(!localFile.exists()) {localFile.mkdirs();}
        final File dest = new File(localFile, fileNameResult);

        final long[] lastUpdate = {System.currentTimeMillis()};
        final int[] lastPercent = {0};

        FileDownloadTask task = fileRef.getFile(dest);

        // The snapshot is read right after the task is created; its total byte count feeds both
        // the first state and the speed check.
        FileDownloadTask.TaskSnapshot taskSnapshot = task.getSnapshot();
        long fileSize = taskSnapshot.getTotalByteCount();
        int initDown =  0;
        // The first state reports 0% and zero transferred bytes against fileSize.
        loadedCallback.postValue(new DownloadState(initDown, initDown + "%", SizeFormatter.format(fileSize), SizeFormatter.format(initDown), id));

        // When NetworkSpeedChecker rejects the download, cancel() is called on the task and state 3 is
        // reported. The listeners below are still attached.
        if(!NetworkSpeedChecker.isFast()){
            // Only a connection not rated fast has its estimated transfer time checked.
            if(NetworkSpeedChecker.takesTooLong(fileSize, NetworkSpeedChecker.getBytesPerSecond())){
                task.cancel();
                fileState[0] = 3;
                loadedCallback.postValue(new DownloadState(dest, fileState[0], id));
            }
        }

        task.addOnSuccessListener(snapshot -> {
            // postValue can coalesce values posted in quick succession, so an observer may see
            // only the last of them.
            fileState[0] = 0;
            loadedCallback.postValue(new DownloadState(dest, fileState[0], id));
        });
        task.addOnFailureListener(r -> {
            fileState[0] = 5;
            loadedCallback.postValue(new DownloadState(dest, fileState[0], id));
        });
        // progress updates are throttled to at most one per 100 ms and only when the percentage grows
        task.addOnProgressListener(snapshot -> {
            // A total of zero is skipped, which keeps the division below from dividing by zero.
            if(snapshot.getTotalByteCount() == 0){
            }else {
                // Multiplying before dividing keeps precision in long arithmetic: 512 of 2048
                // bytes gives 51200 / 2048 = 25.
                int progress = (int)(100 * snapshot.getBytesTransferred()/ snapshot.getTotalByteCount());

                if(progress > lastPercent[0]){
                    // A percentage that rises within 100 ms of the last update is dropped;
                    // completion is still reported by the success listener.
                    if(System.currentTimeMillis() - lastUpdate[0] > 100){
                        lastUpdate[0] = System.currentTimeMillis();
                        lastPercent[0] = progress;
                        loadedCallback.postValue(new DownloadState(lastPercent[0], lastPercent[0] + "%", SizeFormatter.format(snapshot.getTotalByteCount()), SizeFormatter.format(snapshot.getBytesTransferred()), id));
                    }
                }
            }
        });
        task.addOnCanceledListener(() -> {
            fileState[0] = 1;
            loadedCallback.postValue(new DownloadState(dest, fileState[0], id));
        });
        return task;
    }

    /**
     * Reads at most 1 MiB, parses it as a JSON object and delivers its "description" field; a
     * parse error delivers nothing, a download failure delivers "".
     */
    public static void loadDescription(final ResultCallback<String> loadedCallback, final String filePath) {
        if (loadedCallback == null || filePath == null) {
            Log.d(TAG, "requestDataDescription: null");
            return;
        }

        StorageReference reference = storage.getReferenceFromUrl("gs://content-bucket.example" + filePath);

        reference
                .getBytes(1048576L)
                .addOnSuccessListener(bytes -> {
                    // new String(bytes) decodes with the platform default charset, which is UTF-8
                    // on Android.
                    String response = new String(bytes);
                    try {
                        JSONObject object = new JSONObject(response);
                        String value = JsonFieldReader.getString(object, "description");
                        loadedCallback.deliver(value);
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }).addOnFailureListener(r -> {
                    loadedCallback.deliver("");
                });
    }

    /**
     * path must be a full URL that getReferenceFromUrl accepts; a file over 1 MiB fails getBytes,
     * and any failure delivers an empty byte array.
     */
    public static void loadBytes(String path, ResultCallback<byte[]> loadedCallback){
        storage.getReferenceFromUrl(path)
                .getBytes(1048576L)
                .addOnSuccessListener(bytes -> {
                    loadedCallback.deliver(bytes);
                }).addOnFailureListener(r -> {
                    loadedCallback.deliver(new byte[0]);
        });
    }

    // Stores the response in the memory cache and serializes it with its stamp into "<fileName>.out"
    public static void writeCache(final Context context, final String fileName, final String content, final long lastUpdate, final boolean array){
        ObjectOutputStream output = null;
        try {
            if(array){
                JsonCache.put(fileName, new JSONArray(content));
            }else {
                JsonCache.put(fileName, new JSONObject(content));
            }

            // MODE_PRIVATE replaces any earlier copy in the app's internal files folder, so
            // fileName must contain no path separator.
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
     * Returns null when the ".out" file is missing or cannot be deserialized, which each JSON
     * loader takes as having no stored copy.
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
    public static <V> void fetchAndParse(final Context context, final String fileName, final String url, final long metadata, final StorageReference reference, final ResultCallback<V> loadedCallback, final CachedResponse cachedResponse, boolean array){

        reference.getBytes(1048576L)
                .addOnSuccessListener(bytes -> {
                    String response = new String(bytes);
                    try {
                        if(array){
                            JSONArray jsonArray = new JSONArray(response);
                            // The value is delivered before writeCache runs, so the caller does
                            // not wait on disk I/O.
                            loadedCallback.deliver((V) jsonArray);
                            writeCache(context, fileName, response, metadata,  true);
                            JsonCache.put(url, jsonArray);
                        }else{
                            JSONObject jsonObject = new JSONObject(response);
                            loadedCallback.deliver((V) jsonObject);
                            writeCache(context, fileName, response, metadata,  false);
                            JsonCache.put(url, jsonObject);
                        }
                    } catch (JSONException e){
                        e.printStackTrace();
                        if(array){
                            loadedCallback.deliver((V)(cachedResponse == null ? new JSONArray() : cachedResponse.toArray()));
                        }else {
                            loadedCallback.deliver((V)(cachedResponse == null ? new JSONObject() : cachedResponse.toObject()));
                        }
                    }
                }).addOnFailureListener(e -> {
                    // A failed download falls back to the stored copy or, without one, an empty
                    // value of the requested kind.
                    if(array){
                        loadedCallback.deliver((V)(cachedResponse == null ? new JSONArray() : cachedResponse.toArray()));
                    }else {
                        loadedCallback.deliver((V)(cachedResponse == null ? new JSONObject() : cachedResponse.toObject()));
                    }
                });
    }

    /**
     * Fills the screen's list with the category's entries, replacing what it showed: the categories it lists, or the
     * items of its content list. A null category shows the error text. Its one caller passes null and false for
     * listView and grid, which are not used.
     */
    public static void show(final AppCompatActivity activity, final Category category, final RecyclerView listView, final boolean grid) {
        // The list comes from the activity's layout, not from the listView argument.
        final RecyclerView list = activity.findViewById(R.id.list);
        if (category == null) {
            ToastHelper.show(activity, R.string.error);
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Wallpapers have no index file in MasterMcpePaths: their list is "wallpapers.json" beside the others.
        String index = category.getType().equals("Wallpapers") ? "wallpapers.json" : MasterMcpePaths.getIndexFileName(category);
        // An empty index name means the category has no content list, so its child categories are
        // listed instead.
        if (index.isEmpty()) {
            fill(activity, list, category.getChildren(), position -> openCategory(activity, category.getChildren().get(position)));
            return;
        }
        // A failed load delivers an empty array, which shows an empty list rather than the error
        // text.
        loadContentArray(activity, array -> {
            List<ContentItem> items = new ArrayList<>();
            // optJSONObject gives null for an entry that is not an object, and ContentItem
            // receives that null.
            for (int i = 0; i < array.length(); i++) items.add(new ContentItem(array.optJSONObject(i)));
            fill(activity, list, items, position -> openItem(activity, items.get(position), array.optJSONObject(position)));
        }, index);
    }

    /**
     * An "Addons" child opens ActivityCreator; any other clears Config.isRootScreen and passes its
     * name as FRAGMENT_NAME.
     */
    private static void openCategory(final AppCompatActivity activity, final Category child) {
        if (child.getType().equals("Addons")) {
            activity.startActivity(new Intent(activity, ActivityCreator.class));
            return;
        }
        Config.isRootScreen = false;
        activity.startActivity(new Intent(activity, ActivityContent.class).putExtra("FRAGMENT_NAME", child.getName()));
    }

    // A wallpaper opens its preview; another item downloads its file into its folder (a server has none).
    private static void openItem(final AppCompatActivity activity, final ContentItem item, final JSONObject json) {
        if (item.getType().equals("Wallpapers")) {
            activity.startActivity(new Intent(activity, ActivityWallpaperPreview.class).putExtra("JSON_OBJECT_KEY", new SerializableJson(json)));
            return;
        }
        final String url = item.getFileUrl();
        if (url.isEmpty()) return;
        // The ViewModel is scoped to the activity, so repeated clicks share one DownloadViewModel
        // and its LiveData.
        DownloadViewModel viewModel = new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(DownloadViewModel.class);
        // One observer per activity: later clicks find it attached and add no second one.
        if (!viewModel.getDownloadLiveData().hasObservers()) {
            // the state of an earlier download, which LiveData hands to a new observer, was told already
            final DownloadState told = viewModel.getDownloadLiveData().getValue();
            viewModel.getDownloadLiveData().observe(activity, state -> {
                // Only states with status 1 show a toast: resultCode 0 gives file_saved, any other
                // code the error text.
                if (state != told && state.status == 1) ToastHelper.show(activity, state.resultCode == 0 ? R.string.file_saved : R.string.error);
            });
        }
        // The folder comes from MasterMcpePaths and the file name from the URL; every item uses id
        // 0.
        viewModel.startDownload(url, MasterMcpePaths.buildDirectoryPath(item), FileNameUtils.getFileName(url), 0);
    }

    /**
     * onClick receives the clicked row's adapter position, which the callers use as an index into
     * the list they passed.
     */
    private static void fill(final Context context, final RecyclerView list, final List<? extends McpeCategory> entries, final ResultCallback<Integer> onClick) {
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_content, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                McpeCategory entry = entries.get(position);
                ((TextView) holder.itemView.findViewById(R.id.itemName)).setText(entry.getName());
                ImageView image = holder.itemView.findViewById(R.id.itemImage);
                // Visibility is set on every bind because recycled rows may have shown the other
                // kind of entry.
                image.setVisibility(entry instanceof ContentItem ? View.VISIBLE : View.GONE);
                if (entry instanceof ContentItem) showStorageImage(context, ((ContentItem) entry).getImageUrl(), image);
                // The position is read at click time, so it stays correct after rows move.
                holder.itemView.setOnClickListener(v -> onClick.deliver(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return entries.size();
            }
        });
    }
}
