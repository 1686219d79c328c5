/*
 * A retained dialog fragment for choosing a skin, either from a grid of names supplied through
 * setSkins or from an image picked with ACTION_GET_CONTENT. A picked image passes only if its MIME
 * type is exactly image/png, it loads into the preview, and neither side exceeds 128 pixels. Any
 * failure shows a non-cancelable alert and leaves the dialog open. On success the listener
 * receives the position set by setTarget plus either the prefixed grid name or the image URI
 * string, and the dialog dismisses. skinNames and currentSkin are read only when onCreateDialog
 * builds the view, so setSkins must come before that.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.calrovan.addonsforminecraftpe.R;

import java.util.ArrayList;

public class SkinSelectDialog extends BaseDialogFragment {

    public SkinSelectListener listener;
    /**
     * This prefix is joined to grid names to form the reported value and is also given to the
     * adapter. It stays empty until setSkins runs.
     */
    public String currentSkin = "";
    /**
     * This is the caller's position, echoed back in onSkinSelected. It is unrelated to the grid
     * index.
     */
    public int position;

    public String[] skinNames = new String[0];
    /**
     * Set in onCreateDialog, and onActivityResult reads its preview.
     */
    public SkinPreviewHolder holder;

    public static SkinSelectDialog newInstance() {
        return new SkinSelectDialog();
    }

    public static class SkinPreviewHolder {
        public ImageView preview;
    }

    public void setTarget(SkinSelectListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // data is read only for RESULT_OK, so a cancelled pick does nothing.
            final Uri selectedImage = data.getData();
            String type = getMimeType(data.getData());
            Log.d("data", String.valueOf(type));
            // Only an exact "image/png" is accepted. Anything else, an unknown type included,
            // shows an alert and keeps the dialog open.
            if (!"image/png".equals(type)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Incorrect type");
                builder.setMessage("Wrong skin type, please select a PNG skin!");
                builder.setCancelable(false);
                builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
                builder.create().show();
            } else {
                // The image is loaded into the preview first so the size check can read the
                // decoded bitmap. A null drawable is reported as a damaged file.
                holder.preview.setImageURI(selectedImage);
                if (holder.preview.getDrawable() != null) {
                    Bitmap bm = ((BitmapDrawable) holder.preview.getDrawable()).getBitmap();
                    final int height = bm.getHeight();
                    int width = bm.getWidth();
                    Log.d("height", String.valueOf(height));
                    // A 128x128 or 64x32 image passes, while 128x256 fails because its height
                    // exceeds 128.
                    if (height > 128 || width > 128) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Incorrect size");
                        builder.setMessage("Skin file too large, please select a skin which is not lager than 128x128");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
                        builder.create().show();
                    } else {
                        // For a picked file the full URI string is reported, not a grid name.
                        listener.onSkinSelected(position, data.getData().toString());
                        getDialog().dismiss();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("");
                    builder.setMessage("The file is damaged");
                    builder.setCancelable(false);
                    builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
                    builder.create().show();
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps listener, position and the skin fields across configuration changes,
        // since none of them are saved in a Bundle.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        holder = new SkinPreviewHolder();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rootView = inflater.inflate(R.layout.fragment_select_image, null);
        holder.preview = rootView.findViewById(R.id.image);
        GridView gridView = rootView.findViewById(R.id.listImage);
        // Filled below; grid positions index into this filtered list.
        ArrayList<String> files = new ArrayList<>();
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            // The lambda's position is the grid index into files, while this.position is the
            // caller's value. files is filled after this line, but clicks can only arrive once the
            // grid is shown.
            listener.onSkinSelected(this.position, currentSkin + files.get(position));
            getDialog().dismiss();
        });
        Button load = rootView.findViewById(R.id.btnAdd);
        load.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // Request code 0 is used, and onActivityResult does not check requestCode.
            startActivityForResult(intent, 0);
        });
        ButtonStyler.apply(load, ButtonTheme.DEFAULT);
        for (String file : skinNames) {
            // The names bow, crossbow and backup are left out of the grid, matched exactly and
            // case-sensitively.
            if (!file.equals("bow") && !file.equals("crossbow") && !file.equals("backup")) {
                files.add(file);
            }
        }
        // The adapter gets the filtered array, so grid positions line up with indices in files.
        SkinListAdapter adapter = new SkinListAdapter(getContext(), files.toArray(new String[0]), currentSkin);
        gridView.setAdapter(adapter);
        builder.setView(rootView);
        return builder.create();
    }

    public interface SkinSelectListener {
        void onSkinSelected(int position, String name);
    }

    public void setSkins(String[] files, String base) {
        // The values are only stored here and take effect the next time onCreateDialog runs.
        skinNames = files;
        currentSkin = base;
    }

    public void showInActivity(ContextCallback activity) {
        try {
            // If activity is not a SkinSelectListener, the cast throws and the exception is caught
            // and printed below, so nothing is shown.
            listener = (SkinSelectListener) activity;
            // The isDestroyed check runs only on JELLY_BEAN_MR1 and later. Either way, show is
            // skipped silently when the activity is finishing or the host's state is already
            // saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!activity.isFinishing() && !activity.isDestroyed() && !activity.getFragmentHost().isStateSaved()) {
                    show(activity.getFragmentHost(), "select_image_dialog");
                }
            } else {
                if (!activity.isFinishing() && !activity.getFragmentHost().isStateSaved()) {
                    show(activity.getFragmentHost(), "select_image_dialog");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String getMimeType(Uri uri) {
        String mimeType;
        // content: URIs ask the ContentResolver for the type; any other scheme guesses from the
        // lowercased extension of the URI string. A null result from either path fails the
        // image/png check in onActivityResult.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getActivity().getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }
}
