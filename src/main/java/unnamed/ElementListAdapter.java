/*
 * Keeps the full list and a filtered copy. filter rebuilds shown from all, and getCount, getItem
 * and getView read only shown, so every position refers to the filtered list. Rows reuse
 * convertView, and each picture loads through ContentLoader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.apps.addonscreator.models.Element;

import java.util.ArrayList;
import java.util.List;

/** A picker tab's list: the catalog's elements, narrowed to those whose name holds the search text. */
public class ElementListAdapter extends BaseAdapter {

    public final Context context;
    public final List<Element> all;
    public List<Element> shown;

    public ElementListAdapter(Context context, List<Element> elements) {
        this.context = context;
        this.all = elements;
        this.shown = new ArrayList<>(elements);
    }

    public void filter(String query) {
        // A new list each time, so all is never changed by filtering.
        shown = new ArrayList<>();
        for (Element element : all) {
            // Matching is case-insensitive, using default-locale lower case, so "sw" keeps
            // "Sword". query must not be null.
            if (element.getName().toLowerCase().contains(query.toLowerCase())) shown.add(element);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change with every filter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_element, parent, false);
        Element element = shown.get(position);
        ((TextView) view.findViewById(R.id.elementName)).setText(element.getName());
        ContentLoader.showImage(context, element.getImage(), (ImageView) view.findViewById(R.id.elementIcon));
        return view;
    }
}
