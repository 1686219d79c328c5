/*
 * Answers true when MinecraftInfo finds either the full or the trial package.
 */
package unnamed;

import android.content.Context;

/** Installed-package checks. */
public class PackageUtils {
    public static boolean isMinecraftInstalled(Context context) {
        return !MinecraftInfo.NOT_INSTALLED.equals(MinecraftInfo.getType(context));
    }
}
