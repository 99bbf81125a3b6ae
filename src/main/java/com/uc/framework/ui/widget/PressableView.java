package com.uc.framework.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeResources;

/**
 * A clickable view around a content view (getContentView, placed by getContentLayoutParams). While
 * pressed a mask of the theme's colour covers it; a theme change reaches onThemeChanged.
 */
public abstract class PressableView extends FrameLayout implements NotificationObserver {
    private boolean contentAdded;
    private int maskColor;
    private ColorStateList maskColors;

    public PressableView(Context context) {
        super(context);
        setWillNotDraw(false);
        maskColor = ThemeResources.getColor("banner_click_mask_color");
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
        // A content made on request is made and added now, so that the subclass's constructor can style it.
        ensureContent();
    }

    public abstract View getContentView();

    /** Centred at its own size. */
    public FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    private void ensureContent() {
        if (!contentAdded) {
            View content = getContentView();
            if (content != null) {
                addView(content, getContentLayoutParams());
                contentAdded = true;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        ensureContent();
        super.onAttachedToWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureContent();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        View content = getContentView();
        if (content != null) {
            content.setEnabled(enabled);
        }
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isPressed()) {
            canvas.drawColor(maskColors != null ? maskColors.getColorForState(getDrawableState(), maskColor) : maskColor);
        }
    }

    /** The mask's colour for each state (the pressed one shows). */
    public void setMaskColor(ColorStateList colors) {
        maskColors = colors;
        invalidate();
    }

    /** Reloads the mask colour; subclasses reload their content first. */
    protected void onThemeChanged() {
        maskColor = ThemeResources.getColor("banner_click_mask_color");
        invalidate();
    }

    @Override
    public void notify(NotificationEvent event) {
        if (event.id == NotificationIds.THEME_CHANGED) {
            onThemeChanged();
        }
    }
}
