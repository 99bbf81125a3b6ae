/*
 * Paints a ColorDrawable as a layout-callback overlay. drawContent draws it with the stored alpha
 * only while visible is set. It skips drawing when the theme is missing or of type 1 or 2, when
 * drawing is restricted, when no drawable is set, or when alpha is zero. onOffsetChanged sizes the
 * drawable to the reported width and height, and onViewAttached remembers the view.
 */
package com.uc.browser.core.homepage.mask.view;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.uc.base.system.SystemUtil;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.LayoutCallback;

public final class MaskDrawable implements LayoutCallback {
    public boolean visible;
    private View targetView;
    private ColorDrawable maskDrawable;
    private int alpha;

    @Override
    public final void drawContent(Canvas canvas) {
        if (this.visible) {
            Theme theme = ThemeManager.getInstance().getTheme();
            if (theme == null || theme.getThemeType() == 2 || theme.getThemeType() == 1 || SystemUtil.isDrawingRestricted() || this.maskDrawable == null || this.alpha == 0) {
                return;
            }
            // Alpha is applied on every draw, so a changed alpha field shows on the next frame.
            this.maskDrawable.setAlpha(this.alpha);
            this.maskDrawable.draw(canvas);
        }
    }

    @Override
    public final void onOffsetChanged(int width, int height) {
        // Bounds are applied only when maskDrawable has been set.
        if (this.maskDrawable != null) {
            this.maskDrawable.setBounds(0, 0, width, height);
        }
    }

    @Override
    public final void onViewAttached(View view) {
        this.targetView = view;
    }
}
