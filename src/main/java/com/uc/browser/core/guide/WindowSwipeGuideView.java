/*
 * Hint bubble with an arrow above a line of text, right-aligned and vertically centred.
 * updateVisibility decides what happens. The first time neither guideShown nor the stored setting
 * flag is set, it slides the bubble in and records both flags. After 2000 ms on the main-thread
 * handler, HideSwipeGuideRunnable slides it out. In every other case the view is set to GONE. Both
 * animations keep their end state through setFillAfter, because the view stays VISIBLE after
 * sliding out.
 */
package com.uc.browser.core.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class WindowSwipeGuideView extends LinearLayout {

    private boolean guideShown;
    private ImageView arrowView;
    LinearLayout contentLayout;
    Animation slideAnimation;
    private TextView guideText;
    private Handler handler;

    /**
     * Relies on the slideAnimation set in updateVisibility, which posts the runnable that calls
     * this; cancelling first stops a slide-in that is still running.
     */
    static void playHideAnimation(WindowSwipeGuideView view) {
        view.slideAnimation.cancel();
        view.slideAnimation = AnimationUtils.loadAnimation(view.mContext, R.anim.window_swipe_guide_out);
        // Fill-after holds the slid-out position, because the view is not set to GONE here.
        view.slideAnimation.setFillAfter(true);
        view.contentLayout.startAnimation(view.slideAnimation);
    }

	public WindowSwipeGuideView(final Context context) {
		super(context);
		final ThemeManager themeManager = ThemeManager.getInstance();
		themeManager.getTheme();
		this.setGravity(Gravity.CENTER_VERTICAL);
		(this.contentLayout = new LinearLayout(context)).setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.arrowView = new ImageView(context);
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.window_swipe_guide_right_margin);
		this.contentLayout.addView(this.arrowView, layoutParams);
		(this.guideText = new TextView(context)).setGravity(Gravity.RIGHT);
        this.guideText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.window_swipe_guide_text_size));
        this.guideText.setText(ThemeResources.getString(2648));
		final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.topMargin = (int) ThemeResources.getDimension(R.dimen.window_swipe_guide_text_top_margin);
        layoutParams2.leftMargin = (int) ThemeResources.getDimension(R.dimen.window_swipe_guide_left_margin);
        layoutParams2.rightMargin = (int) ThemeResources.getDimension(R.dimen.window_swipe_guide_right_margin);
		this.contentLayout.addView(this.guideText, layoutParams2);
		// -2 is WRAP_CONTENT, so the bubble is as wide as its arrow and text but has a fixed
		// themed height.
		this.addView(this.contentLayout, -2, (int) ThemeResources.getDimension(R.dimen.window_swipe_guide_height));
		final ThemeManager themeManager2 = ThemeManager.getInstance();
		themeManager2.getTheme();
        this.contentLayout.setBackgroundDrawable(ThemeResources.getDrawable("window_swipe_guide_bg.9.png"));
		this.arrowView.setImageDrawable(ThemeResources.getDrawable("window_swipe_guide_arrow.png"));
        this.guideText.setTextColor(ThemeResources.getColor("window_swipe_guide_text_color"));
		// A main-looper handler, so the delayed hide runs on the UI thread.
		this.handler = new NamedHandler(this.getClass().getName(), Looper.getMainLooper());
	}

	public final void updateVisibility() {
        // Shown only once: skip if already shown in this view or recorded in the settings.
        boolean replay = !guideShown && !SettingFlags.getFlag("41397544817c64895c7c065167b223f5");
		if (replay) {
			this.setVisibility(View.VISIBLE);
            this.slideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.window_swipe_guide_in);
            this.slideAnimation.setFillAfter(true);
            this.contentLayout.startAnimation(this.slideAnimation);
            guideShown = true;
			SettingFlags.setFlag("41397544817c64895c7c065167b223f5", true);
			// After the hide, a later updateVisibility call takes the else branch and sets GONE.
			this.handler.postDelayed(new HideSwipeGuideRunnable(this), 2000L);
		} else if (this.getVisibility() != 8) {
			this.setVisibility(View.GONE);
		}
	}
}
