/*
 * Passes the direction flags straight to SimpleCallback and forwards each completed swipe to the
 * listener, dropping the direction.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-only touch callback: rows are not dragged, and a swiped row is handed to the listener.
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    public interface Listener {
        void onSwiped(RecyclerView.ViewHolder viewHolder);
    }

    public final Listener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, Listener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false tells ItemTouchHelper that no move took place, so any drag directions
        // given never reorder rows.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder);
    }
}
