/*
 * Passes each add-on operation straight to one PackRepository built from the given Context:
 * packing a model with a result listener, importing from a Uri with Integer LiveData, deleting by
 * id, and loading the model list as LiveData.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;

import com.calrovan.project.apps.addonscreator.models.Model;

import java.util.List;

public class ModelRepository {

    public final PackRepository store;

    public ModelRepository(Context context) {
        store = new PackRepository(context);
    }

    public void exportAddon(Model model, PackRepository.ResultListener listener) {
        store.packAddon(model, listener);
    }

    public LiveData<Integer> observeProgress(Uri uri) {
        return store.importPackArchive(uri);
    }

    public void deleteAddon(String id) {
        store.deletePack(id);
    }

    public LiveData<List<Model>> getModels() {
        return store.loadModels();
    }

}
