package unnamed;

/** The skin dialog for a helmet texture slot: same API, and its pick comes back through SkinSelectListener.onSkinSelected. */
public class HelmetSelectDialog extends SkinSelectDialog {
}
