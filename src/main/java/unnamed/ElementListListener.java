package unnamed;

/** Marks the screen that holds an addon's element list; the swipe itself comes through SwipeCallback.Listener. */
public interface ElementListListener {
}
