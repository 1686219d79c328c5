/*
 * Adapts a fixed array of file names to square ImageViews, with the position doubling as the id.
 * Each view's picture is fetched through ContentLoader from baseDir joined to the name.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** The skin dialog's grid: one picture per file, loaded from baseDir + file. */
public class SkinListAdapter extends BaseAdapter {
    public Context context;
    public String[] files;
    public String baseDir;

    public SkinListAdapter(Context context, String[] files, String baseDir) {
        this.context = context;
        this.files = files;
        this.baseDir = baseDir;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public Object getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            // 64 dp in pixels: at density 2 a new cell is 128 x 128.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            image = new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Runs for recycled views too, so a reused cell always gets its new file. The join is
        // plain concatenation, so baseDir must carry its own trailing separator.
        ContentLoader.showImage(context, baseDir + files[position], image);
        return image;
    }
}
