package unnamed;

/** The screen the list pickers show themselves on. */
public interface ItemPickerCallback extends ContextCallback {
}
