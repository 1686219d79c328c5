/*
 * Orders Scope objects by the String order of their scope URIs. Any argument that is not a Scope
 * causes a ClassCastException.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ((Scope) first).getScopeUri().compareTo(((Scope) second).getScopeUri());
    }
}
