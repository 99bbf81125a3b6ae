package com.uc.browser.core.skinmgmt;

import com.uc.framework.ControllerCallback;
import com.uc.framework.resources.ThemeInfo;
import com.uc.framework.theme.ThemeItem;

/**
 * Skin and wallpaper operations, extending ControllerCallback. The panels call them under their
 * own names (applySkin, deleteWallpaper, openLocalSkins, ...); each of those hands on to the
 * operation the skin manager window carries out.
 */
public interface SkinManagerCallback
    extends ControllerCallback {

    void openWallpaperStore();

    void openThemeStore();

    void pickWallpaper();

    void openSkinFileChooser();

    boolean downloadWallpaper(WallpaperInfo wallpaper);

    boolean downloadTheme(ThemeItem theme);

    void applyWallpaperItem(WallpaperInfo wallpaper);

    boolean applyPageColor(Object[] colorTheme);

    void onThemeSelected(ThemeItem theme);

    void onWallpaperRemoved(WallpaperInfo wallpaper);

    void onThemeRemoved(ThemeItem theme);

    void checkThemeUpgrade(ThemeItem theme);

    void startSkinDownload(String themeName, String url);

    boolean isWallpaperMode();

    /** The upgrade of the named skin is confirmed: its new package is downloaded from the url. */
    default void applySkin(String name, String url) {
        startSkinDownload(name, url);
    }

    default boolean isWallpaperApplied(WallpaperInfo wallpaper) {
        return isWallpaperMode() && SkinHelper.isCurrentSkin(wallpaper);
    }

    default boolean isWallpaperInUse() {
        return isWallpaperMode();
    }

    /** The wallpaper list's "local" choice: a picture from the gallery. */
    default void openLocalSkins() {
        pickWallpaper();
    }

    /** The wallpaper list's "online" choice. */
    default void openOnlineSkins() {
        openWallpaperStore();
    }

    /** The skin grid's "local" choice: a skin file. */
    default void onAddSkinAction() {
        openSkinFileChooser();
    }

    /** The skin grid's "online" choice, also the title bar's first action. */
    default void onPrimaryAction() {
        openThemeStore();
    }

    default void onSecondaryAction() {
        openWallpaperStore();
    }

    /** A wallpaper of the list was chosen: it is applied. */
    default void removeWallpaper(WallpaperInfo wallpaper) {
        applyWallpaperItem(wallpaper);
    }

    default void deleteWallpaper(WallpaperInfo wallpaper) {
        onWallpaperRemoved(wallpaper);
    }

    default void deleteTheme(ThemeInfo theme) {
        onThemeRemoved(SkinHelper.asThemeItem(theme));
    }

    /** A skin of the grid was tapped: it is applied. */
    default void openTheme(ThemeInfo theme) {
        onThemeSelected(SkinHelper.asThemeItem(theme));
    }

    default void installTheme(ThemeInfo theme) {
        onThemeSelected(SkinHelper.asThemeItem(theme));
    }

    default boolean loadWallpaper(WallpaperInfo wallpaper) {
        return downloadWallpaper(wallpaper);
    }

    default boolean loadTheme(ThemeInfo theme) {
        return downloadTheme(SkinHelper.asThemeItem(theme));
    }

    default void onPageColorSelected(Object[] colorTheme) {
        applyPageColor(colorTheme);
    }
}
