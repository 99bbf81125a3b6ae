/*
 * Custom ImageView that draws a small page preview: a background in backgroundColor, then in
 * contentColor one big block with four narrower bars stacked below it. onSizeChanged loads sizes
 * from dimension resources, using the _for_animation set with inset, more rounded shapes when
 * mNightMode is set, and records the padded area. onDraw only uses those cached values. A dark
 * overlay is added when the IsNightMode setting is on, and postInvalidate makes the next draw
 * first fill the view with transparent paint.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public class WebPageThemeIconView extends ImageView {
    private float mRectSplit;
    private float mBigRectWidth;
    private float mBigRectHeight;
    private float mSmallRectHeight;
    private float mContentTop;
    private float mContentWidth;
    private float mContentLeft;
    private float mInset;
    private float mCornerRadius;
    /**
     * Set by postInvalidate and cleared after one draw, so the transparent fill happens once per
     * request.
     */
    private boolean mClearBackground = false;
    public int backgroundColor;
    public int contentColor;
    /**
     * Widths of the four bars in drawing order; the array length sets how many bars are drawn and
     * enters the content height.
     */
    private float[] mSmallRectWidths;
    private RectF mDrawRect = new RectF();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private Paint mPaint = new Paint(1);
    /**
     * Read in onSizeChanged, so changing it only alters the sizes after the next size change.
     */
    boolean mNightMode = false;
    private Rect mPaddingRect = new Rect();
    private float mContentHeight;

    public WebPageThemeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.mNightMode) {
            ThemeManager.getInstance().getTheme();
            this.mRectSplit = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_rect_split_for_animation);
            this.mBigRectWidth = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_big_rect_width_for_animation);
            this.mBigRectHeight = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_big_rect_height_for_animation);
            this.mSmallRectHeight = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_rect_split_for_animation);
            this.mSmallRectWidths = new float[4];
            this.mSmallRectWidths[0] = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_small_rect_width1_for_animation);
            this.mSmallRectWidths[1] = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_small_rect_width2_for_animation);
            this.mSmallRectWidths[2] = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_small_rect_width3_for_animation);
            this.mSmallRectWidths[3] = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_small_rect_width4_for_animation);
            this.mInset = ThemeResources.getDimension(R.dimen.webpage_theme_one_dp);
            this.mCornerRadius = 3.0f;
            this.mContentWidth = this.mSmallRectWidths[0];
            // Content height is four bar heights plus the block height plus four gaps; e.g. bars
            // 4, block 20, gap 2 give 4*4 + 20 + 2*4 = 44.
            this.mContentHeight = this.mSmallRectHeight * this.mSmallRectWidths.length + this.mBigRectHeight + this.mRectSplit * this.mSmallRectWidths.length;
            // Centered horizontally on the first bar's width; e.g. a 100-wide view with width 60
            // gives left 20.
            this.mContentLeft = (getWidth() - this.mContentWidth) / 2.0f;
            // Top comes from a fixed dimension here rather than from vertical centering.
            this.mContentTop = ThemeResources.getDimension(R.dimen.webpage_theme_content_top_for_animation);
        } else {
            ThemeManager.getInstance().getTheme();
            this.mRectSplit = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_rect_split);
            this.mBigRectWidth = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_big_rect_width);
            this.mBigRectHeight = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_big_rect_height);
            this.mSmallRectHeight = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_small_rect_height);
            this.mSmallRectWidths = new float[4];
            this.mSmallRectWidths[0] = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_small_rect_width1);
            this.mSmallRectWidths[1] = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_small_rect_width2);
            this.mSmallRectWidths[2] = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_small_rect_width3);
            this.mSmallRectWidths[3] = ThemeResources.getDimension(R.dimen.webpage_theme_icon_view_small_rect_width4);
            this.mInset = 0.0f;
            this.mCornerRadius = 1.0f;
            // In this branch the second bar's width is used for centering.
            this.mContentWidth = this.mSmallRectWidths[1];
            this.mContentHeight = this.mSmallRectHeight * this.mSmallRectWidths.length + this.mBigRectHeight + this.mRectSplit * this.mSmallRectWidths.length;
            this.mContentLeft = (getWidth() - this.mContentWidth) / 2.0f;
            // Centered vertically; e.g. height 80 and content 44 give top 18.
            this.mContentTop = (getHeight() - this.mContentHeight) / 2.0f;
        }
        // Padded area in view coordinates, filled as the background in onDraw.
        this.mPaddingRect.left = getPaddingLeft();
        this.mPaddingRect.right = getWidth() - getPaddingRight();
        this.mPaddingRect.top = getPaddingTop();
        this.mPaddingRect.bottom = getHeight() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mClearBackground) {
            // Color 0 is fully transparent.
            this.mPaint.setColor(0);
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.mPaint);
            this.mClearBackground = false;
        }
        this.mPaint.setColor(this.backgroundColor);
        if (this.mNightMode) {
            this.mDrawRect.left = (float) this.mPaddingRect.left;
            this.mDrawRect.top = (float) this.mPaddingRect.top;
            // Right and bottom are pulled in by mInset, which is zero outside mNightMode.
            this.mDrawRect.right = ((float) this.mPaddingRect.right) - this.mInset;
            this.mDrawRect.bottom = ((float) this.mPaddingRect.bottom) - this.mInset;
            canvas.drawRoundRect(this.mDrawRect, this.mCornerRadius, this.mCornerRadius, this.mPaint);
        } else {
            canvas.drawRect((float) this.mPaddingRect.left, (float) this.mPaddingRect.top, (float) this.mPaddingRect.right, (float) this.mPaddingRect.bottom, this.mPaint);
        }
        this.mPaint.setColor(this.contentColor);
        this.mDrawRect.left = this.mContentLeft;
        this.mDrawRect.top = this.mContentTop;
        // Every shape starts at mContentLeft, so all are left-aligned, and each has mInset taken
        // off its right and bottom edges.
        this.mDrawRect.right = (this.mDrawRect.left + this.mBigRectWidth) - this.mInset;
        this.mDrawRect.bottom = (this.mDrawRect.top + this.mBigRectHeight) - this.mInset;
        canvas.drawRoundRect(this.mDrawRect, this.mCornerRadius, this.mCornerRadius, this.mPaint);
        for (int i = 0; i < this.mSmallRectWidths.length; i++) {
            // Each bar starts mRectSplit below the previous shape's bottom, which already lost
            // mInset; e.g. block bottom 38 and gap 2 put the first bar's top at 40.
            this.mDrawRect.top = this.mDrawRect.bottom + this.mRectSplit;
            this.mDrawRect.right = (this.mDrawRect.left + this.mSmallRectWidths[i]) - this.mInset;
            this.mDrawRect.bottom = (this.mDrawRect.top + this.mSmallRectHeight) - this.mInset;
            canvas.drawRoundRect(this.mDrawRect, this.mCornerRadius, this.mCornerRadius, this.mPaint);
        }
        if (SettingModel.getBooleanValueByKey("IsNightMode")) {
            // Integer.MIN_VALUE is 0x80000000, black at about half alpha, drawn over the whole
            // view.
            this.mPaint.setColor(Integer.MIN_VALUE);
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.mPaint);
        }
    }

    @Override
    public void postInvalidate() {
        super.postInvalidate();
        // The flag is set after the superclass call; postInvalidate only schedules a redraw, so
        // the next onDraw still sees it.
        this.mClearBackground = true;
    }
}
