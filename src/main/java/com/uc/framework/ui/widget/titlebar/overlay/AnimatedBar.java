package com.uc.framework.ui.widget.titlebar.overlay;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeResources;

/**
 * A bar that slides in under the title bar over a dimming mask: barView holds the mask
 * (maskView) and the bar's content (contentLayout). The title bar keeps its animations here.
 */
public class AnimatedBar {
    public final Context context;
    public final FrameLayout barView;
    public final View maskView;
    public final LinearLayout contentLayout;
    public Animation showAnimation;
    public Animation showFadeAnimation;
    public Animation hideAnimation;
    public Animation fadeAnimation;
    /** The bar is shown (or sliding in). */
    public boolean shown;
    /** Content was put into contentLayout. */
    public boolean hasContent;

    public AnimatedBar(Context context) {
        this.context = context;
        barView = new FrameLayout(context);
        maskView = new View(context);
        maskView.setBackgroundColor(ThemeResources.getColor("titlebar_overlay_mask_color"));
        barView.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        barView.addView(contentLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        barView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return barView.getVisibility() == View.VISIBLE;
    }

    /** Places the content just below the title bar's bottom edge. */
    public void setTopPadding(int top) {
        contentLayout.setPadding(contentLayout.getPaddingLeft(), top, contentLayout.getPaddingRight(),
                contentLayout.getPaddingBottom());
    }
}
