package android.app.wallpaper;

/**
 * Host fix, tests only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the SDK 35
 * runtime lacks, so WallpaperManager could not load at all. Nothing uses it; its presence lets the shadow load.
 */
public final class WallpaperDescription {
}
