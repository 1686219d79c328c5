/*
 * Keeps the entries and the current value until onCreateDialog turns them into a single-choice
 * list. setTarget and setItems are called before showing, and a tap reports items[which] with the
 * stored id.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;

/**
 * A list with one choice, the current one marked. A tap hands that entry to the listener together
 * with the id set in setTarget and closes the dialog.
 */
public class ProjectilePicker extends BaseDialogFragment {

    public Listener listener;
    public int id;
    public String[] items = new String[0];
    public String selected;

    public interface Listener {
        void onItemSelected(int requestId, String item);
    }

    public void setTarget(Listener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    /**
     * selected need not be one of the items; null or an unknown value leaves every row unmarked.
     */
    public void setItems(String[] items, String selected) {
        this.items = items;
        this.selected = selected;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // -1 marks nothing when the current value is not in the list.
        int current = Arrays.asList(items).indexOf(selected);
        // There are no buttons, so a tap is the only answer; closing the dialog with back or an
        // outside touch reports nothing.
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(items, current, (dialog, which) -> {
                    listener.onItemSelected(id, items[which]);
                    dialog.dismiss();
                })
                .create();
    }

    public void showInActivity(ItemPickerCallback activity) {
        show(activity.getFragmentHost(), "projectile_picker");
    }
}
