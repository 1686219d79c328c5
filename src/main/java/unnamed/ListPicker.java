/*
 * Keeps one checked flag per entry, in step with the item array, and the dialog edits these flags
 * in place as boxes are ticked. setTarget and setItems are called before the dialog is shown.
 * onCreateDialog then reads both arrays, and OK collects the ticked entries through getChecked.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with check boxes, the current choice checked. OK hands the checked entries, in list order,
 * to the listener together with the id set in setTarget.
 */
public class ListPicker extends BaseDialogFragment {

    public Listener listener;
    public int id;
    public String[] items = new String[0];
    /**
     * Same length and order as items: entry i says whether items[i] is ticked.
     */
    public boolean[] checked = new boolean[0];

    public interface Listener {
        void onItemsSelected(int requestId, List<String> items);
    }

    public void setTarget(Listener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    /**
     * Rebuilds the flags from scratch. Items {"A","B","C"} with selected ["C","X"] give
     * {false,false,true}, and a selected value that is not among the items is dropped.
     */
    public void setItems(String[] items, List<String> selected) {
        this.items = items;
        checked = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            checked[i] = selected.contains(items[i]);
        }
    }

    /**
     * Walks items in order, so the result follows list order, not the order of the taps.
     */
    public List<String> getChecked() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (checked[i]) {
                result.add(items[i]);
            }
        }
        return result;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onItemsSelected(id, getChecked()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void showInActivity(ItemPickerCallback activity) {
        show(activity.getFragmentHost(), "list_picker");
    }
}
