/*
 * Holds the list by reference. removeItem removes from that same list and plays a removal
 * animation, while setItems swaps the list and redraws every row. Each bound row chooses an image
 * loader from its image string and reports clicks through an optional listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.apps.addonscreator.models.Element;

import java.util.List;

/**
 * The addon editor's element list: one row per element with its picture and name. It shows the
 * list it is given, so a change the screen makes to that list shows after a notify.
 */
public class ElementAdapter extends RecyclerView.Adapter<ElementAdapter.ElementViewHolder> {

    public final Context context;
    public List<Element> items;
    public OnItemClickListener listener;

    public ElementAdapter(Context context, List<Element> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Element> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // The removal and the notify must use the same index, in this order, or RecyclerView's
        // rows fall out of step with the list. An out-of-range position makes remove throw.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ElementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the row itself.
        return new ElementViewHolder(LayoutInflater.from(context).inflate(R.layout.item_element, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ElementViewHolder holder, int position) {
        Element element = items.get(position);
        holder.name.setText(element.getName());
        if (element.getImage().contains("gs://")) {
            ContentLoader.showImage(context, element.getImage(), holder.icon);
        } else {
            Glide.with(context).load(element.getImage()).into(holder.icon);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, so it stays correct after removals
            // above this row, where the bound position would be stale. It can be NO_POSITION (-1)
            // while a removal is running.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ElementViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ElementViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.elementIcon);
            name = itemView.findViewById(R.id.elementName);
        }
    }
}
