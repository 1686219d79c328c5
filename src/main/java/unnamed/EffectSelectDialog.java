/*
 * The caller fills the public fields through setOptions before showInActivity. checked is the very
 * array the AlertDialog toggles, so the ticks live in the retained fragment and survive rotation.
 * OK casts the host to FoodActivity, so the dialog must be shown from that screen.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.calrovan.project.apps.addonscreator.activity.items.FoodActivity;
import com.calrovan.project.apps.addonscreator.models.Effect;

import java.util.ArrayList;
import java.util.List;

/**
 * The food effects to choose from, the food's current ones checked. OK gives FoodActivity.setEffects
 * the checked effects in list order: a kept effect keeps its values, a new one takes the defaults
 * PackRepository gives a food effect (chance 0.3, duration 0, amplifier 0).
 */
public class EffectSelectDialog extends BaseDialogFragment {

    public String[] names = new String[0];
    public boolean[] checked = new boolean[0];
    public List<Effect> current = new ArrayList<>();

    public void setOptions(String[] names, List<Effect> current) {
        this.names = names;
        this.current = current;
        // checked is rebuilt from current, ticking each name that has a matching effect. Names
        // [speed, poison] with current [poison] give [false, true].
        checked = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            checked[i] = find(names[i]) != null;
        }
    }

    /**
     * Returns the first effect whose name is an exact, case-sensitive match, or null when there is
     * none.
     */
    public Effect find(String name) {
        for (Effect effect : current) {
            if (effect.getName().equals(name)) {
                return effect;
            }
        }
        return null;
    }

    public List<Effect> getEffects() {
        List<Effect> result = new ArrayList<>();
        // The result follows the order of names, not of current. An effect in current whose name
        // is not in names is dropped.
        for (int i = 0; i < names.length; i++) {
            if (checked[i]) {
                Effect effect = find(names[i]);
                result.add(effect != null ? effect : new Effect(names[i], 0.3, 0, 0));
            }
        }
        return result;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> ((FoodActivity) getActivity()).setEffects(getEffects()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void showInActivity(ContextCallback activity) {
        // Shown under a fixed tag in the host's fragment manager.
        show(activity.getFragmentHost(), "effect_dialog");
    }
}
