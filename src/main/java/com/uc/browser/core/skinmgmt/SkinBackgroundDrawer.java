/*
 * Paints skin backgrounds into any canvas region, using static state that every caller shares. In
 * custom-skin mode it fills the region with a solid colour and/or a full-screen gradient.
 * Otherwise it scales a slice of BitmapScaler.sharedBitmap into the target rect and lays the
 * gradient over it when one is set. The part argument chooses which bounds helper fills the shared
 * cropRect, mapping a screen region to source coordinates. For parts 0 and 3 under an immersive
 * status bar, it then paints a strip across the top: black, a caller-set colour, or a theme
 * colour, in that order of precedence.
 */
package com.uc.browser.core.skinmgmt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.theme.ThemeUtils;

public final class SkinBackgroundDrawer {
    /**
     * Created on first use as an opaque black fill (-16777216 is 0xFF000000 as an Android ARGB
     * int), and used only while blackBackground is true.
     */
    private static Paint blackPaint;
    private static boolean blackBackground;
    /**
     * Zero means no solid fill. draw skips the colour pass when the value is 0, so a fully
     * transparent colour can never act as a fill.
     */
    private static int backgroundColor = 0;
    /**
     * Scratch rect reused by every draw call instead of allocating one each time. A part value
     * outside 0..3 leaves whatever the previous call stored in it.
     */
    private static final Rect cropRect = new Rect();
    private static Paint customStatusBarPaint;
    private static boolean customSkinEnabled = false;
    /**
     * Scratch bounds, always reset to the full screen size before the gradient is drawn.
     */
    private static final Rect drawBounds = new Rect();
    private static ColorGradientDrawable skinDrawable;
    /**
     * Set only by setStatusBarColor and never cleared here, so draw derives the theme status bar
     * colour at most once; later colours come only from explicit setStatusBarColor calls.
     */
    private static boolean statusBarColorSet;
    private static Paint statusBarPaint;
    private static boolean useCustomStatusBar;

    public static boolean hasSkin() {
        // True in custom mode even when no colour or gradient has been set yet, so a true result
        // does not guarantee that draw paints anything.
        return customSkinEnabled || BitmapScaler.sharedBitmap != null;
    }

    static void setCustomSkinEnabled(boolean enabled) {
        // Turning custom mode off also drops the colour and the gradient, so switching it back on
        // needs new setBackgroundColor and setSkinDrawable calls.
        customSkinEnabled = enabled;
        if (!customSkinEnabled) {
            backgroundColor = 0;
            skinDrawable = null;
        }
    }

    static void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    static void setSkinDrawable(int[] colors, float[] positions) {
        skinDrawable = new ColorGradientDrawable(colors, positions);
    }

    public static void draw(Canvas canvas, Rect rect, int part) {
        // A null paint makes drawBitmap use default bitmap drawing.
        draw(canvas, rect, part, null);
    }

    public static void draw(Canvas canvas, Rect rect, int part, Paint paint) {
        // With a null canvas or rect nothing is drawn, the status bar strip included.
        if (canvas != null && rect != null) {
            if (customSkinEnabled) {
                // In custom mode with neither colour nor gradient, the background stays untouched,
                // but the status bar strip below can still be painted.
                if (backgroundColor != 0 || skinDrawable != null) {
                    if (backgroundColor != 0) {
                        canvas.save();
                        // drawColor floods the whole clip, so clipping first keeps the fill inside
                        // rect; save/restore undoes the clip afterwards.
                        canvas.clipRect(rect);
                        canvas.drawColor(backgroundColor);
                        canvas.restore();
                    }
                    if (skinDrawable != null) {
                        // Parts 1 and 2 pass the target height so their crop regions are exactly
                        // as tall as the rect being painted.
                        switch (part) {
                            case 0:
                                setStatusBarBounds(cropRect);
                                break;
                            case 1:
                                setTopBarBounds(cropRect, rect.height());
                                break;
                            case 2:
                                setBottomBarBounds(cropRect, rect.height());
                                break;
                            case 3:
                                setFullBounds(cropRect);
                                break;
                        }
                        canvas.save();
                        canvas.clipRect(rect);
                        // The gradient is laid out over the full screen; shifting it up by
                        // cropRect.top brings the band that starts at that screen row to the top
                        // of the canvas, where the clip to rect keeps only that band.
                        canvas.translate(0.0f, (float) (-cropRect.top));
                        drawBounds.set(0, 0, ScreenMetrics.width, ScreenMetrics.height);
                        skinDrawable.setBounds(drawBounds);
                        skinDrawable.draw(canvas);
                        canvas.restore();
                    }
                }
            } else {
                // Outside custom mode nothing is drawn without a shared bitmap, apart from the
                // status bar strip.
                Bitmap bitmap = BitmapScaler.sharedBitmap;
                if (bitmap != null) {
                    switch (part) {
                        case 0:
                            setStatusBarBounds(cropRect);
                            break;
                        case 1:
                            setTopBarBounds(cropRect, rect.height());
                            break;
                        case 2:
                            setBottomBarBounds(cropRect, rect.height());
                            break;
                        case 3:
                            setFullBounds(cropRect);
                            break;
                    }
                    canvas.save();
                    // Scales the cropRect slice of the bitmap to fill rect. For example, a
                    // 540-wide bitmap on a 1080-wide screen yields a half-size source slice that
                    // is stretched two-fold into rect.
                    canvas.drawBitmap(bitmap, cropRect, rect, paint);
                    canvas.restore();
                    // The gradient, when set, is drawn over the bitmap with the same
                    // translate-and-clip scheme as in custom mode.
                    if (skinDrawable != null) {
                        canvas.save();
                        canvas.clipRect(rect);
                        canvas.translate(0.0f, (float) (-cropRect.top));
                        drawBounds.set(0, 0, ScreenMetrics.width, ScreenMetrics.height);
                        skinDrawable.setBounds(drawBounds);
                        skinDrawable.draw(canvas);
                        canvas.restore();
                    }
                }
            }
            // Paint the area behind the status bar.
            if (SystemUtil.isImmersiveStatusBar() && (part == 3 || part == 0)) {
                // The strip is always full screen width and as tall as the system status bar.
                int statusBarHeight = SystemUtil.getStatusBarHeight(AppContextHolder.getContext());
                // blackBackground outranks useCustomStatusBar, which outranks the theme colour;
                // only one of the three is drawn.
                if (blackBackground) {
                    float width = ScreenMetrics.width;
                    float height = statusBarHeight;
                    if (blackPaint == null) {
                        blackPaint = new Paint();
                        blackPaint.setColor(-16777216);
                        blackPaint.setStyle(Paint.Style.FILL);
                    }
                    canvas.drawRect(0.0f, 0.0f, width, height, blackPaint);
                } else if (useCustomStatusBar) {
                    canvas.drawRect(0.0f, 0.0f, (float) ScreenMetrics.width, (float) statusBarHeight, getCustomStatusBarPaint());
                } else {
                    ThemeResources theme = ThemeManager.getInstance().getCurrentTheme();
                    // No strip is drawn when there is no theme, when the theme type is 2, or in
                    // full screen.
                    if (theme != null && theme.getThemeType() != 2 && !SystemUtil.isFullScreen()) {
                        if (!statusBarColorSet) {
                            // Black is the default; the theme's fake status bar colour is used
                            // only when the system supports status bar colouring and the theme is
                            // custom or of type 1.
                            int color = -16777216;
                            if (SystemUtil.supportsStatusBarColor() && (ThemeUtils.isCustomTheme(theme.getThemeId()) || theme.getThemeType() == 1)) {
                                color = ThemeResources.getColor("custom_fake_statusbar_background_color");
                            }
                            // Going through setStatusBarColor raises statusBarColorSet, so later
                            // draws reuse this paint without looking up the theme again.
                            setStatusBarColor(color);
                        }
                        canvas.drawRect(0.0f, 0.0f, (float) ScreenMetrics.width, (float) statusBarHeight, getStatusBarPaint());
                    }
                }
            }
        }
    }

    public static void setUseCustomStatusBar(boolean useCustom) {
        useCustomStatusBar = useCustom;
    }

    public static void setCustomStatusBarColor(int color) {
        // The paint is created if needed, so a colour can be set before the first draw.
        getCustomStatusBarPaint().setColor(color);
    }

    public static void setStatusBarColor(int color) {
        // An explicit call here also stops draw from replacing this colour with the theme-derived
        // one.
        getStatusBarPaint().setColor(color);
        statusBarColorSet = true;
    }

    private static Paint getCustomStatusBarPaint() {
        // Created on first use with a fill style; its colour stays at the Paint default until
        // setCustomStatusBarColor is called.
        if (customStatusBarPaint == null) {
            customStatusBarPaint = new Paint();
            customStatusBarPaint.setStyle(Paint.Style.FILL);
        }
        return customStatusBarPaint;
    }

    private static Paint getStatusBarPaint() {
        if (statusBarPaint == null) {
            statusBarPaint = new Paint();
            statusBarPaint.setStyle(Paint.Style.FILL);
        }
        return statusBarPaint;
    }

    public static void setBlackBackground(boolean value) {
        blackBackground = value;
    }

    private static void setStatusBarBounds(Rect bounds) {
        if (customSkinEnabled) {
            // Custom mode works in screen coordinates: the region runs from the toolbar's top edge
            // to the bottom of the screen. For example, a 1920 screen with a 120 toolbar gives
            // rows 1800 to 1920.
            bounds.set(0, ScreenMetrics.height - FeatureFlags.getToolbarHeight(AppContextHolder.getContext()), ScreenMetrics.width, ScreenMetrics.height);
        } else {
            Bitmap bitmap = BitmapScaler.sharedBitmap;
            if (bitmap != null) {
                // Bitmap mode maps the same screen row into the bitmap by the width ratio and runs
                // to the bitmap's bottom. For example, 1800 × (540/1080) gives a top of 900.
                bounds.set(0, (int) (((float) (ScreenMetrics.height - FeatureFlags.getToolbarHeight(AppContextHolder.getContext()))) * (((float) bitmap.getWidth()) / ((float) ScreenMetrics.width))), bitmap.getWidth(), bitmap.getHeight());
            }
        }
    }

    private static void setFullBounds(Rect bounds) {
        if (customSkinEnabled) {
            // The full screen in custom mode, or the whole bitmap otherwise, so part 3 stretches
            // the entire image over rect.
            bounds.set(0, 0, ScreenMetrics.width, ScreenMetrics.height);
        } else {
            Bitmap bitmap = BitmapScaler.sharedBitmap;
            if (bitmap != null) {
                bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        }
    }

    private static void setTopBarBounds(Rect bounds, int screenHeight) {
        if (customSkinEnabled) {
            int top = ScreenMetrics.height - FeatureFlags.getToolbarHeight(AppContextHolder.getContext());
            // Starts at the toolbar's top edge and spans the target height, so it can run past the
            // screen bottom if the rect is taller than the toolbar.
            bounds.set(0, top, ScreenMetrics.width, top + screenHeight);
        } else {
            Bitmap bitmap = BitmapScaler.sharedBitmap;
            if (bitmap != null) {
                float scale = ((float) bitmap.getWidth()) / ((float) ScreenMetrics.width);
                int top = (int) (((float) (ScreenMetrics.height - FeatureFlags.getToolbarHeight(AppContextHolder.getContext()))) * scale);
                // With a bitmap width of 540, a screen of 1080×1920, a toolbar of 120 and a rect
                // height of 100: the scale is 0.5, the top is 900 and the bottom is 900 + 50 =
                // 950.
                bounds.set(0, top, bitmap.getWidth(), ((int) (((float) screenHeight) * scale)) + top);
            }
        }
    }

    private static void setBottomBarBounds(Rect bounds, int screenHeight) {
        if (customSkinEnabled) {
            int bottom = ScreenMetrics.height;
            // Bottom-anchored: the last screenHeight rows of the screen.
            bounds.set(0, bottom - screenHeight, ScreenMetrics.width, bottom);
        } else {
            Bitmap bitmap = BitmapScaler.sharedBitmap;
            if (bitmap != null) {
                float scale = ((float) bitmap.getWidth()) / ((float) ScreenMetrics.width);
                int bottom = bitmap.getHeight();
                // With a scale of 0.5, a bitmap height of 960 and a rect height of 100, the crop
                // spans rows 910 to 960 of the bitmap.
                bounds.set(0, bottom - ((int) (scale * ((float) screenHeight))), bitmap.getWidth(), bottom);
            }
        }
    }
}
