package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

public final class BottomNavMenu extends MenuBuilder {
    public BottomNavMenu(Context context) {
        super(context);
    }

    @Override
    public MenuItem a(int groupId, int itemId, int order, CharSequence title) {
        // Adding a sixth item throws; the cap of five matches the message below.
        if (size() + 1 <= 5) {
            // s() before and r() after bracket the add; keep them paired around super.a.
            s();
            MenuItem item = super.a(groupId, itemId, order, title);
            // Only MenuItemImpl items get c(true); other item types are returned unchanged.
            if (item instanceof MenuItemImpl) {
                ((MenuItemImpl) item).c(true);
            }
            r();
            return item;
        }
        throw new IllegalArgumentException("Maximum number of items supported by BottomNavigationView is 5. Limit can be checked with BottomNavigationView#getMaxItemCount()");
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedOperationException("BottomNavigationView does not support submenus");
    }
}
