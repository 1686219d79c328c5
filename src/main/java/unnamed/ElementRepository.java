/*
 * Holds one PackRepository for its whole lifetime. saveAddon builds the pack from the model and
 * the element list. loadElements returns LiveData that the caller observes for the addon's saved
 * elements.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.calrovan.project.apps.addonscreator.models.Element;
import com.calrovan.project.apps.addonscreator.models.Model;

import java.util.List;

/**
 * The addon editor's store: every method forwards to the PackRepository built from the context
 * given to the constructor (an Activity, which PackRepository also uses as its lifecycle owner).
 */
public class ElementRepository {

    public final PackRepository store;

    public ElementRepository(Context context) {
        store = new PackRepository(context);
    }

    public void saveAddon(Model model, List<Element> elements) {
        // Passes the caller's own list to buildPack.
        store.buildPack(model, elements);
    }

    /**
     * Reads the elements back from the addon's own folder, not from the catalogs.
     */
    public LiveData<List<Element>> loadElements(String addonName) {
        return store.loadPackElements(addonName);
    }
}
