/*
 * A menu that holds at most five items and rejects submenus. Every item that addInternal returns
 * as a MenuItemImpl is made exclusively checkable, so it acts as a radio-style choice within its
 * group.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public final class BottomNavMenu extends MenuBuilder {
    public BottomNavMenu(Context context) {
        super(context);
    }

    @Override
    public MenuItem addInternal(int groupId, int itemId, int order, CharSequence title) {
        // size() + 1 <= 5 lets the add through while fewer than five items exist. With five
        // already present, a sixth add throws instead.
        if (size() + 1 <= 5) {
            // stop before and start after bracket the add; keep them paired around super.addInternal.
            stopDispatchingItemsChanged();
            MenuItem item = super.addInternal(groupId, itemId, order, title);
            // Only MenuItemImpl items get setExclusiveCheckable(true); other item types are returned unchanged.
            if (item instanceof MenuItemImpl) {
                ((MenuItemImpl) item).setExclusiveCheckable(true);
            }
            startDispatchingItemsChanged();
            return item;
        }
        throw new IllegalArgumentException("Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
    }
}
