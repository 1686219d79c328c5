/* Stand-in for a Firebase components internal (the body of Component.of's factory): ties a component's value to its
   container; the value comes back unchanged. */
package unnamed;

import com.google.firebase.components.ComponentContainer;

public final class ComponentValues {
    public static Object attach(Object value, ComponentContainer container) {
        return value;
    }
}
