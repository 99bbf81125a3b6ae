/*
 * Static helpers for the wallpaper and skin lists. The Skinnable tests branch on WallpaperInfo
 * versus SkinItem, and any other type hits UCAssert.fail and yields false. Cell sizes are derived
 * from the screen width. One check compares an item with the saved wallpaper setting or the
 * theme's current skin. The rest are field-by-field conversions between SkinItem, SkinInfo and
 * ThemeItem.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.framework.resources.ThemeInfo;
import com.uc.framework.theme.ThemeItem;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingModel;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.theme.SkinInfo;
import com.uc.framework.theme.ThemeManager;

import java.util.Objects;

public final class SkinHelper {

    /**
     * A wallpaper counts as empty only when dirPath is an empty string; a null dirPath does not.
     * For a skin, the locked flag is returned.
     */
    public static boolean isEmptyItem(Skinnable item) {
        boolean b = false;
        if (item instanceof WallpaperInfo) {
            WallpaperInfo info = (WallpaperInfo) item;
            b = info.dirPath != null && info.dirPath.length() == 0;
        } else if (item instanceof SkinItem) {
            b = ((SkinItem) item).locked;
        } else {
            UCAssert.fail();
        }
        return b;
    }

    /**
     * A wallpaper is missing its file when wallpaperFileName is null.
     */
    public static boolean isMissingFile(Skinnable item) {
        boolean b = false;
        if (item instanceof WallpaperInfo) {
            b = ((WallpaperInfo) item).wallpaperFileName == null;
        } else if (item instanceof SkinItem) {
            // downloaded marks a theme whose folder is missing (ThemeManager.describe).
            b = ((SkinItem) item).downloaded;
        } else {
            UCAssert.fail();
        }
        return b;
    }

    /**
     * Three columns with four gaps: a 1080 screen with space 30 gives width (1080 - 120) / 3 = 320
     * and height 320 * 1.6695652, truncated to 534.
     */
    public static int[] getWallpaperItemSize() {
        int space = (int) ThemeResources.getDimension(R.dimen.wallpaper_list_item_space_in_portrait);
        int width = (ScreenMetrics.getScreenWidth() - space * 4) / 3;
        return new int[] {width, (int) (width * 1.6695652F)};
    }

    /**
     * Two columns with three gaps: a 1080 screen with space 30 gives width (1080 - 90) / 2 = 495
     * and height 495 * 0.61538464, truncated to 304.
     */
    public static int[] getSkinItemSize() {
        int space = (int) ThemeResources.getDimension(R.dimen.skin_list_item_space_in_portrait);
        int width = (ScreenMetrics.getScreenWidth() - space * 3) / 2;
        return new int[]{width, (int)(width * 0.61538464F)};
    }

    /**
     * Null gives false. A wallpaper is current when the saved CurrentCustomSkinBg equals its file
     * name (for an empty dirPath) or dirPath followed by its file name. An empty setting matches
     * nothing.
     */
    public static boolean isCurrentSkin(Skinnable item) {
        boolean b = false;
        if (item != null) {
            if (item instanceof WallpaperInfo) {
                WallpaperInfo info = (WallpaperInfo) item;
                String bgId;
                bgId = SettingModel.getValueByKey("CurrentCustomSkinBg");
                if (!StringUtil.isEmpty(bgId)) {
                    if (isEmptyItem(info)) {
                        b = bgId.equals(info.wallpaperFileName);
                    } else {
                        b = bgId.equals(info.dirPath + info.wallpaperFileName);
                    }
                }
            } else if (item instanceof SkinItem) {
                SkinItem skin = (SkinItem) item;
                // Skins match on author and skin key, so two skins with the same author count as
                // current only when their keys also match.
                SkinInfo skinInfo = ThemeManager.getInstance().getTheme().getCurrentSkin();
                // The current skin and both authors are asserted non-null before author is
                // dereferenced; skinKey may be null because Objects.equals handles it.
                UCAssert.mustNotNull(skinInfo);
                UCAssert.mustNotNull(skinInfo.author);
                UCAssert.mustNotNull(skin.author);
                b = skin.author.equals(skinInfo.author) && Objects.equals(skin.skinKey, skinInfo.skinKey);
            } else {
                UCAssert.fail();
            }
        }
        return b;
    }
    
    /**
     * Copies the fifteen shared fields one to one, and null gives null. toSkinInfo copies the same
     * fields back, so a round trip keeps them.
     */
    public static SkinItem toItem(SkinInfo skinInfo) {
    	SkinItem item = null;
        if (skinInfo == null) {
            item = null;
        } else {
        	item = new SkinItem();
        	item.version = skinInfo.version;
        	item.skinKey = skinInfo.skinKey;
        	item.path = skinInfo.path;
        	item.url = skinInfo.url;
        	item.enabled = skinInfo.enabled;
        	item.locked = skinInfo.locked;
        	item.selected = skinInfo.selected;
        	item.builtIn = skinInfo.builtIn;
        	item.downloaded = skinInfo.downloaded;
        	item.updateTime = skinInfo.updateTime;
        	item.title = skinInfo.title;
        	item.author = skinInfo.author;
        	item.createTime = skinInfo.createTime;
        	item.icon = skinInfo.icon;
        	item.packageName = skinInfo.packageName;
        }
        return item;
    }
    
    public static SkinInfo toSkinInfo(SkinItem item) {
    	SkinInfo skinInfo = null;
        if (item == null) {
        	skinInfo = null;
        } else {
        	skinInfo = new SkinInfo();
            skinInfo.version = item.version;
            skinInfo.skinKey = item.skinKey;
            skinInfo.path = item.path;
            skinInfo.url = item.url;
            skinInfo.enabled = item.enabled;
            skinInfo.locked = item.locked;
            skinInfo.selected = item.selected;
            skinInfo.builtIn = item.builtIn;
            skinInfo.downloaded = item.downloaded;
            skinInfo.updateTime = item.updateTime;
            skinInfo.title = item.title;
            skinInfo.author = item.author;
            skinInfo.createTime = item.createTime;
            skinInfo.icon = item.icon;
            skinInfo.packageName = item.packageName;
        }
        return skinInfo;
    }

    /** The skin item as the theme the theme manager knows (a ThemeItem); null gives null. */
    public static ThemeInfo toThemeInfo(SkinItem item) {
        if (item == null) {
            return null;
        }
        ThemeItem theme = new ThemeItem();
        theme.version = item.version;
        theme.skinKey = item.skinKey;
        theme.path = item.path;
        theme.url = item.url;
        theme.enabled = item.enabled;
        theme.locked = item.locked;
        theme.selected = item.selected;
        theme.builtIn = item.builtIn;
        theme.downloaded = item.downloaded;
        theme.updateTime = item.updateTime;
        theme.title = item.title;
        theme.author = item.author;
        theme.createTime = item.createTime;
        theme.icon = item.icon;
        theme.packageName = item.packageName;
        // ThemeItem's name and downloadUrl are filled from title and url.
        theme.name = item.title;
        theme.downloadUrl = item.url;
        return theme;
    }

    /** The theme as a ThemeItem: itself when it is one, else a copy of its fields. */
    public static ThemeItem asThemeItem(ThemeInfo theme) {
        if (theme == null || theme instanceof ThemeItem) {
            return (ThemeItem) theme;
        }
        // Goes through toItem and toThemeInfo, then replaces name and downloadUrl (set there from
        // title and url) with the theme's own values. It also carries over id and justInstalled,
        // which the SkinItem path drops.
        ThemeItem item = (ThemeItem) toThemeInfo(toItem(theme));
        item.id = theme.id;
        item.name = theme.name;
        item.downloadUrl = theme.downloadUrl;
        item.justInstalled = theme.justInstalled;
        return item;
    }
}
