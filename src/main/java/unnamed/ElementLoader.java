/*
 * Two kinds of PackRepository use come from the same activity. store is kept for resolve, and a
 * fresh instance is built on every load call. load returns the LiveData for the type given at
 * construction. resolve runs after the user picks an element and returns what the matching
 * PackRepository method gives.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.calrovan.project.apps.addonscreator.models.Armor;
import com.calrovan.project.apps.addonscreator.models.Block;
import com.calrovan.project.apps.addonscreator.models.Different;
import com.calrovan.project.apps.addonscreator.models.Element;
import com.calrovan.project.apps.addonscreator.models.Instrument;
import com.calrovan.project.apps.addonscreator.models.Material;
import com.calrovan.project.apps.addonscreator.models.Mechanism;
import com.calrovan.project.apps.addonscreator.models.Plant;
import com.calrovan.project.apps.addonscreator.models.Transport;
import com.calrovan.project.apps.addonscreator.models.Weapon;

import java.util.List;

/**
 * Loads one catalog type for a picker tab and fills in a picked element's default pictures
 * before its editor opens.
 */
public class ElementLoader {

    public final String type;
    public final PackRepository store;

    public ElementLoader(String type, FragmentActivity activity) {
        this.type = type;
        this.store = new PackRepository(activity);
    }

    public LiveData<List<Element>> load(FragmentActivity activity) {
        return new PackRepository(activity).loadElements(type);
    }

    /**
     * Chosen by the element's class, since the block and mechanism lists also hold TNT. Food, Mob,
     * Projectile and TNT come back as they are: their editors load their own data.
     */
    public Element resolve(Element element) {
        // The first instanceof that matches wins. If one of these classes extends another, the
        // subclass must be tested first. Armor alone also passes the element's name.
        if (element instanceof Weapon) return store.resolveWeapon(element);
        if (element instanceof Armor) return store.resolveArmor(element.getName(), element);
        if (element instanceof Mechanism) return store.resolveMechanism(element);
        if (element instanceof Block) return store.resolveBlock(element);
        if (element instanceof Plant) return store.resolvePlant(element);
        if (element instanceof Different) return store.resolveDifferent(element);
        if (element instanceof Transport) return store.resolveTransport(element);
        if (element instanceof Instrument) return store.resolveInstrument(element);
        if (element instanceof Material) return store.resolveMaterial(element);
        // An element of no listed class comes back as the same instance, unchanged.
        return element;
    }
}
