/*
 * Builds a full-page header that starts hidden and stacks vertically. It holds a themed row with a
 * weighted title, a small spacer and a close image, and the row sits above a contentView that the
 * owner supplies. Tapping the row sends onClose to closeListener through
 * FullPageTitleClickListener. The owner runs pushAnimation or popAnimation on the bar. When push
 * ends, the callbacks reveal contentView and take focus; when pop ends, they drop focus and hide
 * the bar.
 */
package com.uc.browser.core.homepage.navigation;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.browser.IField;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

public final class FullPageTitleBar extends LinearLayout implements Animation.AnimationListener {
    /**
     * Must be assigned before pushAnimation finishes, because onAnimationEnd makes it visible
     * without a null check.
     */
    View contentView;
    private LinearLayout titleRow;
    TextView titleView;
    @IField("mCancelView")
    private ImageView closeButton;
    Animation pushAnimation;
    Animation popAnimation;

    /**
     * Receives close requests; while it is null, taps on the title row do nothing.
     */
    FullPageCloseListener closeListener;
    public FullPageTitleBar(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        // Starts GONE. Nothing in this class makes it visible, and the end of popAnimation hides
        // it again.
        this.setVisibility(View.GONE);
        ThemeManager.getInstance().getTheme();
        this.titleRow = new LinearLayout(this.mContext);
        this.titleRow.setGravity(Gravity.CENTER_VERTICAL);
        this.titleRow.setOrientation(LinearLayout.HORIZONTAL);
        int rowHeight = (int)Theme.getDimension(R.dimen.inter_full_page_title_height);
        this.titleView = new TextView(this.mContext);
        float titleSize = Theme.getDimension(R.dimen.inter_full_page_title_text_size);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        // Title and spacer share the width left after the fixed-size close image at weights 1 and
        // 0.1. For example, 330 px left over gives the title 300 px and the spacer 30 px.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.weight = 1F;
        this.titleRow.addView(this.titleView, titleParams);
        LinearLayout.LayoutParams defaultParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        defaultParams.weight = 0.1F;
        TextView defaltView = new TextView(this.mContext);
        this.titleRow.addView(defaltView, defaultParams);
        this.closeButton = new ImageView(this.mContext);
        ThemeManager.getInstance().getTheme();
        this.closeButton.setBackgroundDrawable(FeatureFlags.isHighQualityMode()
                ? Theme.getHighQualityDrawable("navigation_full_close" + ".hq.png")
                : Theme.getDrawable("navigation_full_close" + ".png"));
        int cancelSizeOrigin = (int)Theme.getDimension(R.dimen.inter_full_page_title_cancel_img);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(cancelSizeOrigin, cancelSizeOrigin);
        this.titleRow.addView(this.closeButton, cancelParams);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
        rowParams.gravity = Gravity.TOP;
        this.addView(this.titleRow, rowParams);
        // The listener sits on the whole row, so a tap on the title text also counts as a close,
        // not only a tap on the close image.
        this.titleRow.setOnClickListener(new FullPageTitleClickListener(this));

        this.applyTheme();
        // Both animations report back to this bar, and onAnimationEnd tells push from pop by
        // identity.
        if(this.pushAnimation == null) {
            this.pushAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.window_push);
            this.pushAnimation.setAnimationListener(this);
        }

        if(this.popAnimation == null) {
            this.popAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.window_pop);
            this.popAnimation.setAnimationListener(this);
        }

    }

    /**
     * Re-reads colours and padding from the current theme, so calling it again after a theme
     * change restyles the row, the title and the bar background.
     */
    final void applyTheme() {
        ThemeManager.getInstance().getTheme();
        int hint = Theme.getColor("inter_fullpage_title_bg");
        this.titleRow.setBackgroundColor(hint);
        hint = Theme.getColor("inter_fullpage_title_text_color");
        this.titleView.setTextColor(hint);
        hint = (int)Theme.getDimension(R.dimen.inter_full_page_title_lr_padding);
        this.titleRow.setPadding(hint, 0, hint, 0);
        hint = Theme.getColor("inter_fullpage_background_color");
        this.setBackgroundColor(hint);
    }

    public final boolean isShowing() {
        // True only while the bar is visible and pop is not its attached animation, so a bar that
        // is animating closed already counts as hidden.
        return this.getVisibility() == View.VISIBLE && (this.popAnimation != null && this.popAnimation == this.getAnimation() ? false : true);
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Any animation other than the two loaded here is ignored.
        if(animation == this.pushAnimation) {
            this.contentView.setVisibility(View.VISIBLE);
            this.requestFocusFromTouch();
        } else if(animation == this.popAnimation) {
            this.clearFocus();
            this.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
