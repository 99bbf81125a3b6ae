/*
 * Draws one famous-site entry as an icon centred across the view, with its title under it, and
 * centres the pair vertically. onSizeChanged works out the icon and title rectangles, and
 * layoutTitle turns the title into an ellipsized string and a baseline point. onDraw then paints
 * the icon, the pressed overlay and the text. Touch events drive setPressed, which loads the
 * pressed overlay on the first press, and updateResources reapplies theme colours and drawables.
 */
package com.uc.browser.core.homepage.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class FamousSiteItemView extends View {
    Drawable icon;
    /**
     * onDraw only paints ellipsizedTitle, so layoutTitle has to run after this changes before the
     * new text appears.
     */
    String title;
    /**
     * The icon and the pressed overlay share this rectangle, so the overlay covers the icon
     * exactly.
     */
    Rect iconBounds = new Rect();
    private String ellipsizedTitle;
    private Rect titleBounds = new Rect();
    private Point titlePoint = new Point();
    private Drawable pressedDrawable;
    private int iconWidth;
    private int iconHeight;
    private int iconMarginBottom;
    private int titleHeight;
    private TextPaint titlePaint;

    public FamousSiteItemView(Context context) {
        super(context);
        ThemeManager.getInstance().getTheme();
        // These sizes are read once here; updateResources does not refresh them.
        int titleTextSize = (int) ThemeResources.getDimension(R.dimen.inter_famous_site_item_title_text_size);
        this.iconWidth = (int) ThemeResources.getDimension(R.dimen.inter_famous_site_item_icon_width);
        this.iconHeight = (int) ThemeResources.getDimension(R.dimen.inter_famous_site_item_icon_height);
        this.iconMarginBottom = (int) ThemeResources.getDimension(R.dimen.inter_famous_site_item_icon_margin_bottom);
        this.titleHeight = (int) ThemeResources.getDimension(R.dimen.inter_famous_site_item_title_bounds_height);
        this.titlePaint = new TextPaint();
        this.titlePaint.setAntiAlias(true);
        // With CENTER alignment, titlePoint.x is the horizontal middle of the drawn text and not
        // its left edge.
        this.titlePaint.setTextAlign(Paint.Align.CENTER);
        this.titlePaint.setTextSize(titleTextSize);
        updateResources();
    }

    /**
     * Refetches the title colour on every call and runs the icon through the current theme's
     * transformDrawable.
     */
    final void updateResources() {
        ThemeResources themeResources = ThemeManager.getInstance().getTheme();
        int textColor = ThemeResources.getColor("inter_famous_site_item_title_text_color");
        if (this.icon != null) {
            themeResources.transformDrawable(this.icon);
        }
        // the pressed background is only reloaded if it was already created
        if (this.pressedDrawable != null) {
            this.pressedDrawable = ThemeResources.getDrawable("famous_site_pressed_bg.fixed.9.png");
            // A newly fetched drawable comes without bounds, so the icon rectangle is applied
            // again.
            this.pressedDrawable.setBounds(this.iconBounds);
        }
        this.titlePaint.setColor(textColor);
    }

    final void layoutTitle() {
        // When the title is empty, or before the first layout gives titleBounds a width, this
        // leaves the earlier ellipsized text and point as they were.
        if (!TextUtils.isEmpty(this.title) && this.titleBounds.width() > 0) {
            CharSequence sequence = TextUtils.ellipsize(this.title, this.titlePaint, (float) this.titleBounds.width(), TextUtils.TruncateAt.END);
            this.ellipsizedTitle = sequence == null ? "" : sequence.toString();
            // ascent() is negative, so the baseline sits below the top edge; for example, top 140
            // and ascent -12 give y = 152, which puts the glyph tops at titleBounds.top.
            this.titlePoint.set(this.titleBounds.width() / 2, this.titleBounds.top - ((int) this.titlePaint.ascent()));
        }
    }

    @Override
    public final void setPressed(boolean pressed) {
        // A call with the current state does nothing, and only the icon area is redrawn because
        // that is all the overlay covers.
        if (pressed != isPressed()) {
            super.setPressed(pressed);
            // the pressed background is loaded lazily on first press
            if (pressed && this.pressedDrawable == null) {
                ThemeManager.getInstance().getTheme();
                this.pressedDrawable = ThemeResources.getDrawable("famous_site_pressed_bg.fixed.9.png");
                if (this.pressedDrawable != null) {
                    this.pressedDrawable.setBounds(this.iconBounds);
                }
            }
            invalidate(this.iconBounds);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean onTouchEvent = super.onTouchEvent(ev);
        // Per MotionEvent, 0 is down, 1 is up, 3 is cancel and 4 is outside; super runs first so
        // click handling still happens, and its result is returned.
        switch (action) {
            case 0:
                setPressed(true);
                break;
            case 1:
            case 3:
            case 4:
                setPressed(false);
                break;
        }
        return onTouchEvent;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centres icon, margin and title as one block; for example, h=200, iconHeight=100,
        // margin=10 and titleHeight=30 give top=(200-140)/2=30, and w=160 with iconWidth=100 gives
        // left=30.
        int top = (h - ((this.iconHeight + this.iconMarginBottom) + this.titleHeight)) / 2;
        int left = (w - this.iconWidth) / 2;
        this.iconBounds.set(left, top, this.iconWidth + left, this.iconHeight + top);
        if (this.icon != null) {
            this.icon.setBounds(this.iconBounds);
        }
        if (this.pressedDrawable != null) {
            this.pressedDrawable.setBounds(this.iconBounds);
        }
        int titleTop = this.iconBounds.bottom + this.iconMarginBottom;
        // The title spans the full width from x=0, which is why layoutTitle uses width/2 as the
        // centre.
        this.titleBounds.set(0, titleTop, w, this.titleHeight + titleTop);
        layoutTitle();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.icon != null) {
            this.icon.draw(canvas);
        }
        // The overlay is drawn after the icon so it lies on top, and only while the view is
        // pressed.
        if (this.pressedDrawable != null && isPressed()) {
            this.pressedDrawable.draw(canvas);
        }
        if (!TextUtils.isEmpty(this.ellipsizedTitle)) {
            canvas.drawText(this.ellipsizedTitle, (float) this.titlePoint.x, (float) this.titlePoint.y, this.titlePaint);
        }
    }
}
