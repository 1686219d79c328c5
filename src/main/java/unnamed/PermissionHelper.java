/*
 * Checks and requests the single storage permission in PERMISSIONS. request either calls back at
 * once or adds a RequestFragment. The fragment asks in its onCreate, receives the result itself,
 * removes itself and forwards a grant to the activity's onPermissionGranted with the code it was
 * created with. A denial calls nothing.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The storage permission that saving files needs. */
public class PermissionHelper {
    /**
     * Holds one entry; hasPermission and the result check look at index 0 alone.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface Listener {
        void onPermissionGranted(int requestCode);
    }

    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permission; the activity gets the answer in its own onRequestPermissionsResult. */
    public static void requestPermission(FragmentActivity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
    }

    /**
     * Calls the activity's onPermissionGranted with the same code, at once when the permission is held,
     * else once the user grants it: a fragment without a view takes the answer for the activity.
     */
    public static <A extends FragmentActivity & Listener> void request(A activity, int requestCode) {
        if (hasPermission(activity)) {
            activity.onPermissionGranted(requestCode);
            return;
        }
        // commitNow runs the add at once instead of on a later pass, so the fragment, which has no
        // tag and no view, is attached before request returns.
        activity.getSupportFragmentManager().beginTransaction().add(new RequestFragment(requestCode), null).commitNow();
    }

    public static class RequestFragment extends Fragment {
        private final int requestCode;

        /**
         * Fragments need a public no-argument constructor so the framework can re-create them;
         * this one uses request code 0.
         */
        public RequestFragment() {
            this(0);
        }

        RequestFragment(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(PERMISSIONS, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] results) {
            // Removal comes first and allows state loss because the result can arrive after the
            // activity has saved its state. The cast holds because request only accepts activities
            // that implement Listener.
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                ((Listener) requireActivity()).onPermissionGranted(requestCode);
            }
        }
    }
}
