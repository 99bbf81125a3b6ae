package com.uc.framework.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.temp.IoUtils;
import com.uc.framework.resources.ThemeInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The resources of the current theme. A theme is a directory ("theme/default/", "theme/night/" or
 * an installed one) whose drawable/ folder holds the theme's images by file name; it is read from
 * the app's assets for the built-in themes and from the files directory for the installed ones.
 * What a theme does not hold comes from the app's own res/ (R is com.MelvaLor.Row.R):
 * - strings by numeric id are the string resources named "str_" + id, strings by name by that name;
 * - colours by name are the colour resources of that name, the night theme first trying "night_" + name
 *   and the wallpaper theme "transparent_" + name;
 * - drawables by file name ("fb_uploading_bg.9.png") are the drawable resources named after the
 *   file with its extensions cut ("fb_uploading_bg");
 * - dimensions are the R.dimen ids.
 * The lookups are static, as most callers use them; ThemeManager hands out the one instance that
 * carries the theme's path and type.
 */
public class ThemeResources {
    /** Theme types: the day theme, the night theme, and a user wallpaper over the day theme. */
    public static final int TYPE_DAY = 0;
    public static final int TYPE_NIGHT = 1;
    public static final int TYPE_WALLPAPER = 2;

    public static final String DEFAULT_THEME = "theme/default/";
    public static final String NIGHT_THEME = "theme/night/";
    public static final String TRANSPARENT_THEME = "theme/transparent/";

    /** Shown for art that neither the theme nor res/ holds: a plain grey shape. */
    static final int PLACEHOLDER_COLOR = 0xFF9E9E9E;

    /** The directory on disk of the current theme's files, or null for a built-in theme. */
    static String resourceDir;
    static ThemeResources current;

    /** The cache may hold bitmaps up to an eighth of the heap; the least used go first. */
    static final int CACHE_LIMIT = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
    static final Map<String, Drawable> drawableCache = new LinkedHashMap<String, Drawable>(64, 0.75f, true);
    /** The installed theme's colours, read on first use; null until then. */
    static Map<String, Integer> themeColors;

    String themePath = DEFAULT_THEME;
    int themeType = TYPE_DAY;
    SkinInfo currentSkin;
    Drawable defaultIcon;

    protected ThemeResources() {
    }

    static Context context() {
        return AppContextHolder.getAppContext();
    }

    static Resources res() {
        Context context = context();
        return context != null ? context.getResources() : null;
    }

    static int identifier(String name, String type) {
        Context context = context();
        if (context == null || name == null || name.length() == 0) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** "fb_uploading_bg.9.png" and "icon.720p.png" become "fb_uploading_bg" and "icon". */
    static String resourceName(String fileName) {
        String name = fileName;
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        int dot = name.indexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name.toLowerCase().replaceAll("[^a-z0-9_]", "_");
    }

    // ---- strings

    public static String getString(int id) {
        int resId = identifier("str_" + id, "string");
        return resId != 0 ? res().getString(resId) : "";
    }

    public static String getString(String name) {
        int resId = identifier(name, "string");
        return resId != 0 ? res().getString(resId) : "";
    }

    public static String getStringById(int id) {
        return getString(id);
    }

    public static String getUCString(int id) {
        return getString(id);
    }

    public static String getValue(int id) {
        return getString(id);
    }

    /** The label of a menu item: the menu's strings share the numeric string table. */
    public static String getMenuIcon(int id) {
        return getString(id);
    }

    public static String getAppName() {
        Context context = context();
        if (context == null) {
            return "";
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label != null ? label.toString() : "";
    }

    // ---- dimensions

    public static float getDimension(int id) {
        Resources res = res();
        if (res == null) {
            return 0f;
        }
        try {
            return res.getDimension(id);
        } catch (Resources.NotFoundException e) {
            return 0f;
        }
    }

    public static float getDimen(int id) {
        return getDimension(id);
    }

    // ---- colours

    public static int getColor(String name) {
        Integer themed = themeColors().get(name);
        if (themed != null) {
            return themed.intValue();
        }
        int resId = themedIdentifier(name, "color");
        return resId != 0 ? res().getColor(resId) : PLACEHOLDER_COLOR;
    }

    /**
     * The id of res/'s resource of that name and type: under the night theme its night_ form first,
     * under the wallpaper theme (theme/transparent/) its transparent_ form first.
     */
    private static int themedIdentifier(String name, String type) {
        String form = current == null ? null : current.themeType == TYPE_NIGHT ? "night_"
                : current.themeType == TYPE_WALLPAPER ? "transparent_" : null;
        int themed = form != null ? identifier(form + name, type) : 0;
        return themed != 0 ? themed : identifier(name, type);
    }

    /** The colours of the installed theme's values/colors.xml ({@code <color name="...">#AARRGGBB</color>}). */
    static synchronized Map<String, Integer> themeColors() {
        if (themeColors != null) {
            return themeColors;
        }
        themeColors = new HashMap<String, Integer>();
        if (resourceDir == null) {
            return themeColors;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(new File(resourceDir, "values/colors.xml"));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "color".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    themeColors.put(name, Integer.valueOf(Color.parseColor(parser.nextText().trim())));
                }
            }
        } catch (Exception e) {
            // A theme with no colours, or what was read before a fault: res/ colours the rest.
        } finally {
            IoUtils.closeQuietly(in);
        }
        return themeColors;
    }

    public static int getColor(int id) {
        return getResourceColor(id);
    }

    public static int getResourceColor(int id) {
        Resources res = res();
        if (res == null) {
            return PLACEHOLDER_COLOR;
        }
        try {
            return res.getColor(id);
        } catch (Resources.NotFoundException e) {
            return PLACEHOLDER_COLOR;
        }
    }

    /** A colour selector by its file name ("navigation_text_selector.xml"), else one plain colour. */
    public static ColorStateList getColorStateList(String name) {
        String resName = resourceName(name);
        int resId = themedIdentifier(resName, "color");
        if (resId != 0) {
            return res().getColorStateList(resId);
        }
        return ColorStateList.valueOf(getColor(resName));
    }

    // ---- drawables

    /** The theme's drawable of that file name; an xml file gives its PatchDrawable. */
    public static Drawable getDrawable(String name) {
        if (name == null) {
            return null;
        }
        if (name.endsWith(".xml")) {
            return new PatchDrawable(name);
        }
        Drawable cached;
        synchronized (drawableCache) {
            cached = drawableCache.get(name);
        }
        if (cached != null) {
            return copyOf(cached);
        }
        Drawable drawable = loadDrawable(name, true);
        if (drawable != null && ThemeManager.enabled) {
            synchronized (drawableCache) {
                drawableCache.put(name, drawable);
                trimCache();
            }
            return copyOf(drawable);
        }
        return drawable;
    }

    /** A copy that shares the bitmap but not the bounds, alpha or filter the caller may set. */
    private static Drawable copyOf(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable(res()).mutate() : drawable;
    }

    public static Drawable getDrawableSmart(String name) {
        return getDrawable(name);
    }

    public static Drawable getHdDrawable(String name) {
        return getDrawable(name);
    }

    public static Drawable getHighResDrawable(String name) {
        return getDrawable(name);
    }

    public static Drawable getHighQualityDrawable(String name) {
        return getDrawable(name);
    }

    /** A drawable of the app's res/ by its R.drawable id. */
    public static Drawable getDrawable(int resId) {
        Resources res = res();
        if (res == null) {
            return null;
        }
        try {
            return res.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return new ColorDrawable(PLACEHOLDER_COLOR);
        }
    }

    /** Not cached and not shared: the caller may change it. */
    public static Drawable getRawDrawable(String name) {
        return loadDrawable(name, true);
    }

    /** With cached false a fresh copy that the caller may change. */
    public static Drawable getDrawable(String name, boolean cached) {
        return cached ? getDrawable(name) : loadDrawable(name, true);
    }

    public static Drawable loadDrawable(String name) {
        return loadDrawable(name, true);
    }

    /**
     * With themed true, name is a file of the current theme (its directory on disk, then its assets
     * folder, then res/); else name is a wallpaper's path (see decodeWallpaper). Null when nothing
     * holds it.
     */
    public static Drawable loadDrawable(String name, boolean themed) {
        if (name == null || name.length() == 0) {
            return null;
        }
        Resources res = res();
        if (!themed) {
            Bitmap bitmap = decodeWallpaper(name, null);
            return bitmap != null ? new BitmapDrawable(res, bitmap) : null;
        }
        Bitmap bitmap = loadThemeBitmap(name);
        if (bitmap != null) {
            return new BitmapDrawable(res, bitmap);
        }
        int resId = themedIdentifier(resourceName(name), "drawable");
        if (resId != 0) {
            return res.getDrawable(resId);
        }
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    /** The theme's own image of that file name, or null. */
    static Bitmap loadThemeBitmap(String name) {
        if (resourceDir != null) {
            File file = new File(resourceDir, name);
            if (!file.exists()) {
                file = new File(new File(resourceDir, "drawable"), name);
            }
            if (file.exists()) {
                return BitmapFactory.decodeFile(file.getPath());
            }
        }
        Context context = context();
        String path = current != null ? current.themePath : DEFAULT_THEME;
        if (context == null || path == null) {
            return null;
        }
        return decodeAsset(path + "drawable/" + name, null);
    }

    public static Bitmap getBitmap(String name) {
        Drawable drawable = getDrawable(name);
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /** A named resource of the theme: the parts of an xml drawable file, or a drawable. */
    public static Object getResource(String name) {
        return getDrawable(name);
    }

    /** A wallpaper file is usable when it decodes as an image. */
    public static boolean isValidWallpaper(String path) {
        if (path == null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeWallpaper(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * A wallpaper's picture: a file on disk, or, for a path with no directory before it (a built-in
     * wallpaper's, whose dirPath is empty), the file of that name in the app's assets.
     */
    private static Bitmap decodeWallpaper(String path, BitmapFactory.Options options) {
        if (new File(path).isAbsolute()) {
            return BitmapFactory.decodeFile(path, options);
        }
        return decodeAsset(path, options);
    }

    /** The picture of the app's asset at that path, or null. */
    private static Bitmap decodeAsset(String path, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = context().getAssets().open(path);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public static String getResourceDir() {
        return resourceDir;
    }

    public static void setResourceDir(String dir) {
        resourceDir = dir;
        clearCache();
    }

    static void clearCache() {
        synchronized (drawableCache) {
            drawableCache.clear();
        }
        synchronized (ThemeResources.class) {
            themeColors = null;
        }
    }

    private static int bytesOf(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
        return 0;
    }

    /** Drops the least used drawables while the cache is over its limit. */
    private static void trimCache() {
        int bytes = cacheBytes();
        Iterator<Drawable> it = drawableCache.values().iterator();
        while (bytes > CACHE_LIMIT && it.hasNext()) {
            bytes -= bytesOf(it.next());
            it.remove();
        }
    }

    /** Bytes held by the cached bitmaps. */
    static int cacheBytes() {
        int bytes = 0;
        synchronized (drawableCache) {
            Iterator<Drawable> it = drawableCache.values().iterator();
            while (it.hasNext()) {
                bytes += bytesOf(it.next());
            }
        }
        return bytes;
    }

    // ---- the current theme

    public final String getThemePath() {
        return this.themePath;
    }

    /** Switches to the theme at path, read from its installed directory when it has one. */
    public final void setThemePath(String path) {
        usePath(path);
        File installed = ThemeManager.installedDir(this.themePath);
        resourceDir = installed != null && installed.isDirectory() ? installed.getPath() : null;
        clearCache();
    }

    /** Switches to the theme at dir; the caller sets where its files lie with setResourceDir. */
    public final void setThemeDir(String dir) {
        usePath(dir);
        clearCache();
    }

    public final String getThemeDir() {
        return this.themePath;
    }

    /** Takes path as the theme's path, and its type: night, wallpaper (transparent) or day. */
    private void usePath(String path) {
        if (path != null && path.length() > 0 && !path.endsWith("/")) {
            path = path + "/";
        }
        this.themePath = path != null && path.length() > 0 ? path : DEFAULT_THEME;
        if (NIGHT_THEME.equals(this.themePath)) {
            this.themeType = TYPE_NIGHT;
        } else if (TRANSPARENT_THEME.equals(this.themePath)) {
            this.themeType = TYPE_WALLPAPER;
        } else {
            this.themeType = TYPE_DAY;
        }
    }

    public final int getThemeType() {
        return this.themeType;
    }

    public final int getType() {
        return this.themeType;
    }

    /** The theme's id: its path. */
    public final String getThemeId() {
        return this.themePath;
    }

    public final SkinInfo getCurrentSkin() {
        if (this.currentSkin == null || !this.themePath.equals(this.currentSkin.path)) {
            ThemeInfo info = ThemeManager.getInstance().findTheme(this.themePath);
            this.currentSkin = info != null ? info : ThemeManager.describe(this.themePath);
        }
        return this.currentSkin;
    }

    public final void setDefaultIcon(Drawable icon) {
        this.defaultIcon = icon;
    }

    public final Drawable getDefaultIcon() {
        return this.defaultIcon;
    }

    /** Fits a drawable to the theme: dimmed under the night theme, as it is otherwise. */
    public final Drawable transformDrawable(Drawable drawable) {
        return DrawableFilter.apply(drawable, DrawableFilter.modeOf(this.themeType));
    }

    public final Drawable tint(Drawable drawable) {
        return transformDrawable(drawable);
    }

    public final Drawable applyDrawableTheme(Drawable drawable) {
        return transformDrawable(drawable);
    }

    public final Drawable applyTheme(Drawable drawable) {
        return transformDrawable(drawable);
    }

    public final Drawable applyDrawable(Drawable drawable) {
        return transformDrawable(drawable);
    }

    /** Drops what was loaded, so the next lookups read the theme's files again. */
    public final void reload() {
        clearCache();
        this.currentSkin = null;
    }
}
