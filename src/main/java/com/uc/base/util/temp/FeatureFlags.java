package com.uc.base.util.temp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.widget.EdgeEffect;

import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.text.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The switches of this edition of the browser, the screen state the UI reads, ids made at run
 * time, and small view helpers.
 */
public final class FeatureFlags {
    /** Orientation values, as in Configuration. */
    public static final int PORTRAIT = 1;
    public static final int LANDSCAPE = 2;

    // Switches of the phone edition: the toolbar sits at the bottom, outside the page.
    public static boolean hideToolbar = false;
    public static boolean hideStatusBar = false;
    public static boolean toolbarOnTop = false;
    public static boolean toolbarInTitleBar = false;
    public static boolean toolbarInPage = false;
    public static boolean useEmbeddedToolbar = false;
    public static boolean closePanels = true;
    public static boolean hidePanelsOnScroll = false;
    public static boolean backNavigationEnabled = true;
    public static boolean backKeyEnabled = true;
    public static boolean backKeyClosesGuide = true;
    public static boolean withBackground = true;
    public static boolean enabled = true;
    public static boolean bottomBlockEnabled = true;

    /** Set by refresh() from the current configuration. */
    public static boolean isLandscape;
    /** The screen density, set by the main activity. */
    public static int densityDpi;

    /** Paint that clears what it is drawn over. */
    public static final Paint clearPaint = new Paint();

    static {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    // View.generateViewId() uses 1 to 0x00FFFFFF as well; aapt ids start at 0x7F000000.
    private static final AtomicInteger ids = new AtomicInteger(1);

    private FeatureFlags() {
    }

    // --- ids

    /** A new id, unique in this process. */
    public static int nextId() {
        for (;;) {
            int id = ids.get();
            int next = id + 1;
            if (next > 0x00FFFFFF) {
                next = 1;
            }
            if (ids.compareAndSet(id, next)) {
                return id;
            }
        }
    }

    public static int generateId() {
        return nextId();
    }

    public static int nextViewId() {
        return nextId();
    }

    public static int generateViewId() {
        return nextId();
    }

    public static int nextSequenceId() {
        return nextId();
    }

    public static int getUaBannerId() {
        return nextId();
    }

    public static int getQuickSearchEntryId() {
        return nextId();
    }

    /** count new ids, as Integers. */
    public static List generateIds(int count) {
        List list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            list.add(Integer.valueOf(nextId()));
        }
        return list;
    }

    // --- screen state

    private static Context context() {
        return AppContextHolder.getContext();
    }

    /** PORTRAIT or LANDSCAPE, from the current configuration. */
    public static int getOrientation() {
        Context c = context();
        if (c == null) {
            return isLandscape ? LANDSCAPE : PORTRAIT;
        }
        return c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? LANDSCAPE : PORTRAIT;
    }

    public static int getScreenOrientation() {
        return getOrientation();
    }

    // The layout of the UI follows the orientation: 1 is the portrait layout, 2 the landscape one.

    public static int getLayoutType() {
        return getOrientation();
    }

    public static int getLayoutStyle() {
        return getOrientation();
    }

    public static int getMode() {
        return getOrientation();
    }

    public static int getInputMode() {
        return getOrientation();
    }

    public static int getUiLevel() {
        return getOrientation();
    }

    /** Reads the orientation again after a configuration change. */
    public static void refresh() {
        isLandscape = getOrientation() == LANDSCAPE;
    }

    public static void handleNotification() {
        refresh();
    }

    public static boolean isHighResolution() {
        return densityDpi >= 320;
    }

    public static boolean isHighQualityMode() {
        return densityDpi >= 240;
    }

    public static int getScreenHeight(Context c) {
        return c.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen height less the status bar. */
    public static float getAvailableHeight(Context c) {
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
        return getScreenHeight(c) - statusBar;
    }

    /** The height of the bottom toolbar: 48 dp. */
    public static int getToolbarHeight(Context c) {
        return (int) dpToPx(c, 48f);
    }

    public static float dpToPx(Context c, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
    }

    // --- text

    public static float measure(int textSize, String text) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return text == null ? 0 : paint.measureText(text);
    }

    public static int measureTextWidth(float textSize, String text) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text));
    }

    public static int measureTextWidth(int textSize, String text) {
        return measureTextWidth((float) textSize, text);
    }

    public static float getTextWidth(int textSize, String text) {
        return measure(textSize, text);
    }

    public static String format(String pattern, int[] args) {
        return StringUtil.format(pattern, args);
    }

    // --- preferences

    /** Writes the edits in the background where the platform can. */
    public static void apply(SharedPreferences.Editor editor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public static void commit(SharedPreferences.Editor editor) {
        apply(editor);
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        apply(editor);
    }

    // --- system

    /** Lets the decor view draw under the status bar, whose colour the theme then gives. */
    public static void applyTo(View decorView) {
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /** Closes the notification shade. */
    public static void collapseNotificationBar(Context c) {
        try {
            Object service = c.getSystemService("statusbar");
            if (service == null) {
                return;
            }
            String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? "collapsePanels" : "collapse";
            Method collapse = service.getClass().getMethod(name);
            collapse.invoke(service);
        } catch (Exception e) {
            // the shade stays as it is where the platform hides the call
        }
    }

    /** Opens the storage settings so that the user can free space. */
    public static void checkStorage(Context c) {
        collapseNotificationBar(c);
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            c.startActivity(intent);
        } catch (RuntimeException e) {
            // no settings screen for storage on this device
        }
    }

    // --- scroll decorations

    public static void setScrollbarThumb(View view, Drawable thumb) {
        if (view == null || thumb == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setVerticalScrollbarThumbDrawable(thumb);
            return;
        }
        try {
            Field cacheField = View.class.getDeclaredField("mScrollCache");
            cacheField.setAccessible(true);
            Object cache = cacheField.get(view);
            if (cache == null) {
                return;
            }
            Field barField = cache.getClass().getDeclaredField("scrollBar");
            barField.setAccessible(true);
            Object bar = barField.get(cache);
            Method setThumb = bar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            setThumb.setAccessible(true);
            setThumb.invoke(bar, thumb);
        } catch (Exception e) {
            // the platform thumb stays
        }
    }

    public static void applyScrollbarThumb(View view, Drawable thumb) {
        setScrollbarThumb(view, thumb);
    }

    /**
     * Gives the list's over-scroll edges the theme's drawables; where the platform draws the edge
     * itself, its colour is taken from them instead.
     */
    public static void setOverScrollDrawables(View view, Drawable edge, Drawable glow) {
        if (view == null) {
            return;
        }
        Class cls = view.getClass();
        while (cls != null && cls != Object.class) {
            for (Field field : cls.getDeclaredFields()) {
                if (!EdgeEffect.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    EdgeEffect effect = (EdgeEffect) field.get(view);
                    if (effect != null) {
                        applyEdge(effect, edge, glow);
                    }
                } catch (Exception e) {
                    // leave this edge as the platform draws it
                }
            }
            cls = cls.getSuperclass();
        }
    }

    private static void applyEdge(EdgeEffect effect, Drawable edge, Drawable glow) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable d = glow != null ? glow : edge;
            if (d instanceof android.graphics.drawable.ColorDrawable) {
                effect.setColor(((android.graphics.drawable.ColorDrawable) d).getColor());
            }
            return;
        }
        Field edgeField = EdgeEffect.class.getDeclaredField("mEdge");
        Field glowField = EdgeEffect.class.getDeclaredField("mGlow");
        edgeField.setAccessible(true);
        glowField.setAccessible(true);
        if (edge != null) {
            edgeField.set(effect, edge);
        }
        if (glow != null) {
            glowField.set(effect, glow);
        }
    }

    public static void setOverscrollDrawables(View view, Drawable edge, Drawable glow) {
        setOverScrollDrawables(view, edge, glow);
    }

    public static void setOverscrollEffect(View view, Drawable edge, Drawable glow) {
        setOverScrollDrawables(view, edge, glow);
    }

    public static void setOverscrollEdgeGlow(View view, Drawable edge, Drawable glow) {
        setOverScrollDrawables(view, edge, glow);
    }

    public static void applyOverscrollEffect(View view, Drawable edge, Drawable glow) {
        setOverScrollDrawables(view, edge, glow);
    }
}
