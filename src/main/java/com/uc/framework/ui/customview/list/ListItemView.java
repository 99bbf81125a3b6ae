/*
 * Draws a list row on a canvas in three steps: left icon, right icon, then up to two ellipsized
 * text lines in the width left between them, centred vertically. Several fields have a second
 * name; a size or margin under the second name wins when it is above 0. Every setter that changes
 * what is drawn calls callInvalidate. The icon rectangles are filled while drawing, so areaAt
 * finds the icons where the last draw put them.
 */
package com.uc.framework.ui.customview.list;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.uc.framework.ui.customview.BaseView;

/**
 * A row of a list: an icon on the left, a title over a description, and an icon on the right.
 * The colours are pairs, [0] for the normal state and [1] for pressed or selected. The row has
 * two areas for clicks: 0 the right icon, 1 the left icon; a click elsewhere is the list's, which
 * opens the row.
 */
public class ListItemView extends BaseView {
    public static final int AREA_RIGHT_ICON = 0;
    public static final int AREA_LEFT_ICON = 1;

    public String primaryText = "";
    public String secondaryText = "";
    public int primaryTextSize = 18;
    public int secondaryTextSize = 14;
    /** The text sizes under the names the history rows use; 0 keeps the ones above. */
    public int titleTextSize;
    public int descTextSize;
    /** The title, and the address the row stands for. */
    public String title = "";
    public String url = "";
    /** The row's position in its list. */
    public int position;
    public int[] primaryTextColors = {0xFF000000, 0xFF000000};
    public int[] secondaryTextColors = {0xFF808080, 0xFF808080};
    /** The same colours under the names the history rows use. */
    public int[] titleColors = this.primaryTextColors;
    public int[] descColors = this.secondaryTextColors;
    public Drawable leftIcon;
    public Drawable rightIcon;
    public int iconWidth;
    public int iconHeight;
    /**
     * Set only through setIconSize with icon 1; 0 uses the drawable's own size.
     */
    private int rightIconWidth;
    private int rightIconHeight;
    public int iconMarginLeft;
    public int iconMarginRight;
    /** The margins under the names the history rows use; 0 keeps the ones above. */
    public int leftIconMarginLeft;
    public int leftIconMarginRight;
    public int rightIconMarginLeft;
    /** 0 shows the left icon, anything else hides it. */
    public int iconMode;
    protected boolean longClickable = true;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected final Rect leftIconRect = new Rect();
    protected final Rect rightIconRect = new Rect();

    public ListItemView() {
    }

    public void setPrimaryText(String text) {
        // Null is stored as an empty string, so ellipsize and drawText always get text and an
        // empty line takes no height.
        this.primaryText = text != null ? text : "";
        callInvalidate();
    }

    public void setSecondaryText(String text) {
        this.secondaryText = text != null ? text : "";
        callInvalidate();
    }

    /**
     * title is set first; the navigation row subclass overrides setPrimaryText and also copies the
     * text into url.
     */
    public final void setTitle(String text) {
        this.title = text != null ? text : "";
        setPrimaryText(text);
    }

    /** The address of the row, shown under the title. */
    public final void setUrl(String url) {
        // Goes through setSecondaryText, so a history row also stores the text as its key.
        this.url = url != null ? url : "";
        setSecondaryText(url);
    }

    private int primarySize() {
        // The alias wins only when above 0: titleTextSize 0 with primaryTextSize 18 gives 18.
        return this.titleTextSize > 0 ? this.titleTextSize : this.primaryTextSize;
    }

    private int secondarySize() {
        return this.descTextSize > 0 ? this.descTextSize : this.secondaryTextSize;
    }

    /** The description of a row is its address. */
    public final void setDescription(String text) {
        setUrl(text);
    }

    public final void setIcon(Drawable icon) {
        this.leftIcon = icon;
        callInvalidate();
    }

    public final void setLeftIcon(Drawable icon) {
        setIcon(icon);
    }

    public final void setRightIcon(Drawable icon) {
        this.rightIcon = icon;
        callInvalidate();
    }

    public final void setIconMode(int mode) {
        this.iconMode = mode;
        callInvalidate();
    }

    public final void setIconVisibility(int visibility) {
        // Visibility is used as the mode, so View.VISIBLE (0) shows the icon and INVISIBLE or GONE
        // hide it.
        setIconMode(visibility);
    }

    /** The size of icon (0 the left one, 1 the right one). */
    public final void setIconSize(int icon, int width, int height) {
        // Any icon number other than 0 or 1 is ignored.
        if (icon == 0) {
            this.iconWidth = width;
            this.iconHeight = height;
        } else if (icon == 1) {
            this.rightIconWidth = width;
            this.rightIconHeight = height;
        }
    }

    public final void setLongClickable(boolean longClickable) {
        this.longClickable = longClickable;
    }

    public final boolean isLongClickable() {
        return this.longClickable;
    }

    @Override
    protected int getContentHeight() {
        // Height of one text line, plus a second when there is secondary text, but never less than
        // iconHeight (0 while unset).
        this.paint.setTextSize(primarySize());
        int height = (int) (this.paint.getFontMetrics().bottom - this.paint.getFontMetrics().top);
        if (!TextUtils.isEmpty(this.secondaryText)) {
            this.paint.setTextSize(secondarySize());
            height += (int) (this.paint.getFontMetrics().bottom - this.paint.getFontMetrics().top);
        }
        return Math.max(height, this.iconHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any state other than normal, such as pressed or selected, takes the second colour of
        // each pair.
        int colorIndex = getState() == STATE_NORMAL ? 0 : 1;
        int left = this.paddingLeft;
        int right = getWidth() - this.paddingRight;
        int centerY = getHeight() / 2;
        if (this.leftIcon != null && this.iconMode == 0) {
            // A Drawable with no intrinsic size reports -1, so it is clamped to 0.
            int w = this.iconWidth > 0 ? this.iconWidth : Math.max(0, this.leftIcon.getIntrinsicWidth());
            int h = this.iconHeight > 0 ? this.iconHeight : Math.max(0, this.leftIcon.getIntrinsicHeight());
            left += this.leftIconMarginLeft > 0 ? this.leftIconMarginLeft : this.iconMarginLeft;
            // Centred on the row: row height 60 and icon height 24 give top 18 and bottom 42.
            this.leftIconRect.set(left, centerY - h / 2, left + w, centerY - h / 2 + h);
            this.leftIcon.setBounds(this.leftIconRect);
            this.leftIcon.draw(canvas);
            left += w + (this.leftIconMarginRight > 0 ? this.leftIconMarginRight : this.iconMarginRight);
        } else {
            // Emptied so areaAt cannot hit an icon that is no longer drawn.
            this.leftIconRect.setEmpty();
        }
        if (this.rightIcon != null) {
            int w = this.rightIconWidth > 0 ? this.rightIconWidth : Math.max(0, this.rightIcon.getIntrinsicWidth());
            int h = this.rightIconHeight > 0 ? this.rightIconHeight : Math.max(0, this.rightIcon.getIntrinsicHeight());
            this.rightIconRect.set(right - w, centerY - h / 2, right, centerY - h / 2 + h);
            this.rightIcon.setBounds(this.rightIconRect);
            this.rightIcon.draw(canvas);
            // The gap before the right icon falls back to iconMarginLeft when rightIconMarginLeft
            // is 0.
            right -= w + (this.rightIconMarginLeft > 0 ? this.rightIconMarginLeft : this.iconMarginLeft);
        } else {
            this.rightIconRect.setEmpty();
        }
        // Icons wider than the row leave 0, so the text ellipsizes to nothing instead of getting a
        // negative width.
        int width = Math.max(0, right - left);
        boolean twoLines = !TextUtils.isEmpty(this.secondaryText);
        this.paint.setTextSize(primarySize());
        Paint.FontMetrics primary = this.paint.getFontMetrics();
        float primaryHeight = primary.bottom - primary.top;
        float secondaryHeight = 0;
        if (twoLines) {
            this.paint.setTextSize(secondarySize());
            Paint.FontMetrics secondary = this.paint.getFontMetrics();
            secondaryHeight = secondary.bottom - secondary.top;
        }
        // Both lines are centred as one block: row 60, line heights 24 and 18 give top 9;
        // subtracting the negative ascent top turns it into a baseline.
        float top = (getHeight() - primaryHeight - secondaryHeight) / 2f;
        this.paint.setTextSize(primarySize());
        this.paint.setColor(this.primaryTextColors[colorIndex]);
        canvas.drawText(TextUtils.ellipsize(this.primaryText, this.paint, width, TextUtils.TruncateAt.END).toString(),
                left, top - primary.top, this.paint);
        if (twoLines) {
            this.paint.setTextSize(secondarySize());
            this.paint.setColor(this.secondaryTextColors[colorIndex]);
            Paint.FontMetrics secondary = this.paint.getFontMetrics();
            // The second baseline sits one full first-line height below the block's top.
            canvas.drawText(TextUtils.ellipsize(this.secondaryText, this.paint, width, TextUtils.TruncateAt.END).toString(),
                    left, top + primaryHeight - secondary.top, this.paint);
        }
    }

    @Override
    protected int areaAt(int x) {
        // The right icon is tested first, so it wins where the two rectangles overlap; -1 leaves
        // the click to the list.
        if (hitTest(AREA_RIGHT_ICON, this.rightIconRect.isEmpty() ? null : this.rightIconRect, x)) {
            return AREA_RIGHT_ICON;
        }
        if (hitTest(AREA_LEFT_ICON, this.leftIconRect.isEmpty() ? null : this.leftIconRect, x)) {
            return AREA_LEFT_ICON;
        }
        return -1;
    }
}
