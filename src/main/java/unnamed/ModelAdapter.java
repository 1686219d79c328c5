/*
 * Binds Model entries to item_model rows and routes two kinds of tap outward, each with the row's
 * current adapter position: a row tap goes to the optional OnItemClickListener, the export button
 * to the AddonActionListener. setModels swaps the whole list, while removeItem and restoreItem
 * edit it in place and animate a single row, so a removed row can be put back with the same model
 * at the same index.
 */
package unnamed;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.apps.addonscreator.models.Model;

import java.util.List;

/**
 * Rows of the addon list: icon, name, author and version, with an export button. The adapter
 * works on the list it is given, so removeItem and restoreItem change the caller's list too.
 */
public class ModelAdapter extends RecyclerView.Adapter<ModelAdapter.ModelViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final AddonActionListener actionListener;
    public List<Model> models;
    public OnItemClickListener onItemClickListener;

    public ModelAdapter(AddonActionListener actionListener, List<Model> models) {
        this.actionListener = actionListener;
        this.models = models;
    }

    public void setModels(List<Model> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position must be a valid index. Removing index 2 from [A,B,C,D] and then restoring C at 2
     * gives the original list back.
     */
    public void removeItem(int position) {
        models.remove(position);
        notifyItemRemoved(position);
    }

    public void restoreItem(Model model, int position) {
        models.add(position, model);
        notifyItemInserted(position);
    }

    @NonNull
    @Override
    public ModelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_model, parent, false);
        return new ModelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModelViewHolder holder, int position) {
        Model model = models.get(position);
        holder.name.setText(model.getName());
        holder.author.setText(model.getAuthor());
        holder.version.setText(model.getVersion());
        Uri icon = model.getIcon();
        // The sample addon's icon is on the content server, a saved addon's is its pack_icon.png
        if (icon != null && "gs".equals(icon.getScheme())) {
            ContentLoader.showImage(holder.itemView.getContext(), icon.toString(), holder.icon);
        } else {
            Glide.with(holder.itemView.getContext()).load(icon).into(holder.icon);
        }
        // Listeners are set anew on each bind and read getAdapterPosition at tap time, so a row
        // shifted by a removal reports its current index, not the one it was bound at.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.export.setOnClickListener(v -> actionListener.onItemExport(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class ModelViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView author;
        public final TextView version;
        public final Button export;

        public ModelViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.modelIcon);
            name = itemView.findViewById(R.id.modelName);
            author = itemView.findViewById(R.id.modelAuthor);
            version = itemView.findViewById(R.id.modelVersion);
            export = itemView.findViewById(R.id.modelExport);
        }
    }
}
