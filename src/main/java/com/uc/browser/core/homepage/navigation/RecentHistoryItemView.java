/*
 * A single history row: a one-line title, ellipsized at the end, with the site icon as its left
 * compound drawable, and a dashed line drawn along the bottom edge. RecentHistoryListView recycles
 * these rows, so url and iconKey travel with the row and are read back on click and on icon
 * updates.
 */
package com.uc.browser.core.homepage.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.Theme;
import com.uc.framework.resources.ThemeDrawable;
import com.uc.framework.theme.ThemeManager;

public final class RecentHistoryItemView extends LinearLayout {
    private Drawable icon;
    /**
     * Edge length of the square icon bounds; -1 until the constructor reads the theme size.
     */
    private int iconSize;
    /**
     * Key that onAllIconsUpdate uses to look up a newer icon path for this row.
     */
    String iconKey;
    private Paint mDashPaint;
    private boolean mHasDivider;
    String url;
    TextView titleView;

    public RecentHistoryItemView(Context context) {
        super(context);
        this.iconSize = -1;
        this.mDashPaint = new Paint();
        this.mHasDivider = true;
        this.setOrientation(LinearLayout.HORIZONTAL);
        ThemeManager.getInstance().getTheme();
        this.iconSize = ((int)Theme.getDimension(R.dimen.inter_most_recent_visited_item_icon_size));

        this.mDashPaint.setStyle(Paint.Style.STROKE);
        // Paint's default stroke width of 0 draws a hairline. The pattern draws 1 px on and 2 px
        // off, offset by 1.
        this.mDashPaint.setPathEffect(new DashPathEffect(new float[] {1, 2, 1, 2}, 1F));

        int horizontalMargins = (int)Theme.getDimension(R.dimen.inter_most_recent_visited_item_margin_horizontal);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(horizontalMargins, 0, horizontalMargins, 0);
        this.titleView = new TextView(context);
        this.addView(this.titleView, params);
        int textSize = (int)Theme.getDimension(R.dimen.inter_most_recent_visited_item_text_size);
        int drawablePadding = (int)Theme.getDimension(R.dimen.inter_most_recent_visited_item_compound_drawable_padding);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        this.titleView.setCompoundDrawablePadding(drawablePadding);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setGravity(Gravity.CENTER_VERTICAL);
        this.titleView.setSingleLine(true);
        this.applyTheme();
    }

    /**
     * Only a non-null drawable is bounded to iconSize, themed and shown. Null only clears the
     * stored reference, so applyTheme stops re-applying it.
     */
    public final void setIcon(Drawable drawable) {
        this.icon = drawable;
        if(this.icon != null) {
            this.icon.setBounds(0, 0, this.iconSize, this.iconSize);
            ThemeManager.getInstance().getTheme().transformDrawable(this.icon);
            this.titleView.setCompoundDrawables(this.icon, null, null, null);
        }
    }

    public final void setTitle(String title) {
        this.titleView.setText(title);
    }

    /**
     * Runs from the constructor and again from RecentHistoryFoldingItem.refresh. The background
     * resource must be a ThemeDrawable, or the cast throws.
     */
    final void applyTheme() {
        Theme theme = ThemeManager.getInstance().getTheme();
        this.titleView.setTextColor(Theme.getColor("inter_most_recent_history_item_textcolor"));
        this.mDashPaint.setColor(Theme.getColor("homepage_most_recent_history_item_dottedline_color"));
        if(this.icon != null) {
            theme.transformDrawable(this.icon);
            this.titleView.setCompoundDrawables(this.icon, null, null, null);
        }
        ThemeDrawable bg = (ThemeDrawable)Theme.getDrawable("most_recent_history_navigationbar_item_bg.xml");
        this.setBackgroundDrawable(bg);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after super.draw, so the dashes sit over the background and children, on the last
        // pixel row at height - 1.
        if(this.mHasDivider) {
            canvas.drawLine(0, this.getHeight() - 1, this.getWidth(), this.getHeight() - 1, this.mDashPaint);
        }
    }
}
