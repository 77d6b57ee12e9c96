/*
 * Empty class with a private constructor whose only role is to make this platform class name
 * resolve on the test classpath.
 */
package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which SDK 35 lacks; without it
 * WallpaperManager.getInstance fails with NoClassDefFoundError.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {}
}
