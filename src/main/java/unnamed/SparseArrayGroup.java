/*
 * Holds the arrays as given and copies their pairs into one new SparseArray on each process call.
 */
package unnamed;

import android.util.SparseArray;

/**
 * Several sparse arrays taken as one: process() merges them, a later array's value winning for a
 * key that two of them hold.
 */
public class SparseArrayGroup {
    public final SparseArray[] arrays;

    public SparseArrayGroup(SparseArray[] arrays) {
        this.arrays = arrays;
    }

    public static SparseArrayGroup of(SparseArray[] arrays) {
        return new SparseArrayGroup(arrays);
    }

    public SparseArray<Object> process() {
        SparseArray<Object> merged = new SparseArray<>();
        // Array order decides conflicts: {1:a} followed by {1:b, 2:c} gives {1:b, 2:c}.
        for (SparseArray array : arrays) {
            for (int i = 0; i < array.size(); i++) {
                merged.put(array.keyAt(i), array.valueAt(i));
            }
        }
        return merged;
    }
}
