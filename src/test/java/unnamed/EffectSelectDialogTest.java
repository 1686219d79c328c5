/*
 * Opens FoodActivity on an apple that already has hunger and poison, then opens the effect dialog
 * from its button. It unchecks hunger, checks speed and confirms. The food's list is then rebuilt
 * from the checked rows. A newly checked effect is created with default values, while one that
 * stays checked keeps the same object with its own values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calrovan.addonsforminecraftpe.R;
import com.calrovan.project.apps.addonscreator.activity.items.FoodActivity;
import com.calrovan.project.apps.addonscreator.models.Effect;
import com.calrovan.project.apps.addonscreator.models.Food;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EffectSelectDialogTest {
    @Test
    public void checkedEffectsGoToTheFoodKeptOnesWithTheirValues() {
        Effect poison = new Effect("poison", 0.6, 30, 1);
        Effect hunger = new Effect("hunger", 0.8, 15, 0);
        Food food = new Food("Apple", "gs://content-bucket.example/apple.png");
        // Hunger is put before poison, so the result's order can only come from the dialog's
        // array, not from the old list.
        food.setEffects(new ArrayList<>(Arrays.asList(hunger, poison)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodActivity.class)
                .putExtra("Element", food).putExtra("position", 0);
        FoodActivity activity = Robolectric.buildActivity(FoodActivity.class, intent).setup().get();

        activity.findViewById(R.id.btnEffect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("effect_dialog")).getDialog();
        // Rows are found by name in the string array, so the clicks follow the array's order
        // wherever the names sit.
        List<String> names = Arrays.asList(activity.getResources().getStringArray(R.array.foodEffect));
        ListView list = dialog.getListView();
        // Lays the rows out, as the screen does, so the list shows the checks of the current effects.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        // Unchecks hunger, checks speed.
        list.performItemClick(null, names.indexOf("hunger"), 0);
        list.performItemClick(null, names.indexOf("speed"), 0);
        // The positive button writes the checked set back to activity.food; idling lets the
        // dialog's work finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Effect> effects = activity.food.getEffects();
        assertEquals(2, effects.size());
        // In the array's order: speed, new, with PackRepository's defaults; then poison, kept.
        assertEquals("speed", effects.get(0).getName());
        assertEquals(0.3, effects.get(0).getChance(), 0);
        assertEquals(0, effects.get(0).getDuration());
        // assertSame proves poison was kept, not recreated, so the values it was built with
        // survive.
        assertSame(poison, effects.get(1));
    }
}
