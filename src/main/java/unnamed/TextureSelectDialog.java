package unnamed;

/** The skin dialog for a texture slot: same API, and its pick comes back through SkinSelectListener.onSkinSelected. */
public class TextureSelectDialog extends SkinSelectDialog {
}
