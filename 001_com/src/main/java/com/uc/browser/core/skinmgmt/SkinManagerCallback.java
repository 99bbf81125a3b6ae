package com.uc.browser.core.skinmgmt;

import com.uc.framework.ControllerCallback;
import com.uc.framework.theme.PlayMode;

/**
 * Skin and wallpaper operations, extending ControllerCallback. The names match the calls the
 * panels make on skinController, such as applySkin, deleteWallpaper and openLocalSkins.
 */
public interface SkinManagerCallback
    extends ControllerCallback {

    public abstract void applySkin(String s, String s1);

    public abstract boolean isWallpaperApplied(WallpaperInfo wallpaperinfo);

    public abstract boolean canApply(PlayMode playmode);

    public abstract boolean deleteItems(Object aobj[]);

    public abstract void openOnlineSkins();

    public abstract void removeWallpaper(WallpaperInfo wallpaperinfo);

    public abstract void removeItem(PlayMode playmode);

    public abstract void resetSkins();

    public abstract void deleteWallpaper(WallpaperInfo wallpaperinfo);

    public abstract void setPlayMode(PlayMode playmode);

    public abstract void openLocalSkins();

    public abstract void unapply(PlayMode playmode);

    public abstract void clearAll();

    public abstract boolean isEmpty();
}
