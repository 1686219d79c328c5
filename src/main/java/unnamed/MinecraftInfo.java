/*
 * Probes PackageManager for the two package names, the full one first, and reduces the answer to a
 * type string or a version string. Both fall back to NOT_INSTALLED.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Which edition of the game is installed, and its version, as PackageManager knows them. */
public class MinecraftInfo {
    public static final String PACKAGE_FULL = "com.mojang.minecraftpe";
    public static final String PACKAGE_TRIAL = "com.mojang.minecrafttrialpe";
    public static final String NOT_INSTALLED = "not_installed";

    public static String getType(Context context) {
        // The full package wins when both are installed.
        if (getPackageInfo(context, PACKAGE_FULL) != null) return "full";
        if (getPackageInfo(context, PACKAGE_TRIAL) != null) return "trial";
        return NOT_INSTALLED;
    }

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context, PACKAGE_FULL);
        if (info == null) info = getPackageInfo(context, PACKAGE_TRIAL);
        // A package installed without a versionName also reports NOT_INSTALLED.
        return info == null || info.versionName == null ? NOT_INSTALLED : info.versionName;
    }

    /**
     * Flags 0 ask for the bare package info. A missing package becomes null rather than an
     * exception.
     */
    static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
