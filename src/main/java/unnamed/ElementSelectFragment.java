/*
 * Shows the elements of one category, loaded by ElementLoader, in a filterable ListView. Tapping
 * an element opens an editor activity chosen by the element's runtime class name, passing the
 * element and position -1. When that activity returns OK, the fragment hands the returned element
 * to its host activity as the host's own result and closes the host. The category is saved and
 * restored across recreation through the "type" key.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.ads.admob.AdMobInterstitial;
import com.calrovan.project.apps.addonscreator.activity.ActivityAddon;
import com.calrovan.project.apps.addonscreator.activity.items.ArmorActivity;
import com.calrovan.project.apps.addonscreator.activity.items.BlockActivity;
import com.calrovan.project.apps.addonscreator.activity.items.DifferentActivity;
import com.calrovan.project.apps.addonscreator.activity.items.FoodActivity;
import com.calrovan.project.apps.addonscreator.activity.items.InstrumentActivity;
import com.calrovan.project.apps.addonscreator.activity.items.MaterialActivity;
import com.calrovan.project.apps.addonscreator.activity.items.MechanismActivity;
import com.calrovan.project.apps.addonscreator.activity.items.PlantActivity;
import com.calrovan.project.apps.addonscreator.activity.items.ProjectileActivity;
import com.calrovan.project.apps.addonscreator.activity.items.TNTActivity;
import com.calrovan.project.apps.addonscreator.activity.items.TransportActivity;
import com.calrovan.project.apps.addonscreator.activity.items.WeaponActivity;
import com.calrovan.project.apps.addonscreator.activity.mobs.MobActivity;
import com.calrovan.project.apps.addonscreator.models.Element;

import java.util.ArrayList;
import java.util.List;

public class ElementSelectFragment extends Fragment {

	/**
	 * Category passed to ElementLoader. It is set through setCategory before the view is created,
	 * and a saved value replaces it on recreation.
	 */
	public String type;
	public List<Element> elements = new ArrayList<>();
	/**
	 * Replaced each time the loader delivers a list, so filter and item clicks act on the adapter
	 * the ListView currently shows.
	 */
	public ElementListAdapter adapter;
	public ElementLoader loader;

	public ElementSelectFragment() {
	}

	public void setCategory(String type) {
		this.type = type;
	}

	public void filter(String query) {
		adapter.filter(query);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one the item click uses below. The element comes back under
		// "Element" and is passed on under the same key as the host's OK result, and then the host
		// finishes.
		if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent();
			intent.putExtra("Element", (Parcelable) data.getParcelableExtra("Element"));
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.view_fragment_select, container, false);
		final ListView listView = rootView.findViewById(R.id.listSelect);
		// A restored type overrides any value given through setCategory.
		if(savedInstanceState != null) {
			if(savedInstanceState.containsKey("type")) {
				type = savedInstanceState.getString("type");
			}
		}
		// An empty adapter is created first, so the field is set before the loader delivers any
		// data.
		adapter = new ElementListAdapter(getContext(), new ArrayList<>());
		loader = new ElementLoader(type, getActivity());
		// Each delivered list replaces both the stored elements and the adapter, and the new
		// adapter is set on the ListView.
		loader.load(getActivity()).observe(this, elements -> {
			this.elements = elements;
			adapter = new ElementListAdapter(container.getContext(), this.elements);
			listView.setAdapter(adapter);
		});
		listView.setOnItemClickListener((parent, view, position, id) -> {
			// ActivityAddon stays the target for any class name the switch does not list.
			Intent intent = new Intent(container.getContext(), ActivityAddon.class);
			Element element = loader.resolve((Element) adapter.getItem(position));
			// Routing depends on the resolved element's simple class name, so renaming a model
			// class changes which activity opens.
			String name = element.getClass().getSimpleName();
			switch (name) {
				case "Mob":
					intent = new Intent(container.getContext(), MobActivity.class);
					break;
				case "Food":
					intent = new Intent(container.getContext(), FoodActivity.class);
					break;
				case "Armor":
					intent = new Intent(container.getContext(), ArmorActivity.class);
					break;
				case "Weapon":
					intent = new Intent(container.getContext(), WeaponActivity.class);
					break;
				case "Block":
					intent = new Intent(container.getContext(), BlockActivity.class);
					break;
				case "TNT": {
					intent = new Intent(container.getContext(), TNTActivity.class);
					// Only TNT wraps the element and position in a nested bundle under "bundle",
					// with this class's loader set for reading the extras.
					intent.setExtrasClassLoader(ElementSelectFragment.class.getClassLoader());
					Bundle bundle = new Bundle();
					bundle.putParcelable("Element", element);
					bundle.putInt("position", -1);
					intent.putExtra("bundle", bundle);
					break;
				}
				case "Projectile":
					intent = new Intent(container.getContext(), ProjectileActivity.class);
					break;
				case "Plant":
					intent = new Intent(container.getContext(), PlantActivity.class);
					break;
				case "Different":
					intent = new Intent(container.getContext(), DifferentActivity.class);
					break;
				case "Instrument":
					intent = new Intent(container.getContext(), InstrumentActivity.class);
					break;
				case "Material":
					intent = new Intent(container.getContext(), MaterialActivity.class);
					break;
				case "Mechanism":
					intent = new Intent(container.getContext(), MechanismActivity.class);
					break;
				case "Transport":
					intent = new Intent(container.getContext(), TransportActivity.class);
					break;
			}
			if (!name.equals("TNT")) {
				intent.putExtra("Element", element);
				intent.putExtra("position", -1);
			}
			// Request code 1 is matched in onActivityResult. The interstitial ad singleton is
			// asked to show an ad after the activity starts.
			startActivityForResult(intent, 1);
			AdMobInterstitial.getInstance(getActivity()).onShowAd();
		});
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the category so that onCreateView can restore it after recreation.
		outState.putString("type", type);
		super.onSaveInstanceState(outState);
	}

}
