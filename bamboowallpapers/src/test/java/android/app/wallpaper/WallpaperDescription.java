package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods; Android
 * SDK 35 lacks it, so every WallpaperManager call in the host failed with NoClassDefFoundError.
 * This empty class lets that shadow load. The apps never use it.
 */
public final class WallpaperDescription {
}
