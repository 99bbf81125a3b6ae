/*
 * Shows a centred card holding a title and a try-now button, and closes itself through the host.
 * The button confirms the guide with 115. A tap outside the card, made more than clickIntervalMs
 * after construction, shrinks the content to 10%. When that animation ends, a posted
 * GuideEventRunnable dismisses with 115. A window state change of 2 plays the matching grow
 * animation, and a configuration change while getOrientation reports 2 dismisses at once.
 */
package com.uc.browser.core.guide;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.ThemeDrawables;
import com.uc.framework.BaseWindowEventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class TransparentWebGuideView extends GuideBaseView implements View.OnClickListener, Animation.AnimationListener {
	Button tryNowButton;

    private long animDuration;

    RelativeLayout guideContainer;

    private long lastTouchTime;

    /**
     * Minimum milliseconds after lastTouchTime before an ACTION_UP may start the close animation.
     */
    private int clickIntervalMs;

	public TransparentWebGuideView(final Context context, final BaseWindowEventListener listener) {
		super(context, listener);
        this.animDuration = 200L;
		this.lastTouchTime = 0L;
		this.clickIntervalMs = 1000;
		final ThemeManager tm = ThemeManager.getInstance();
        tm.getTheme();
		// The title spans the card width minus themed side margins and wraps to at most two lines.
		final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.transparent_web_bg_guide_title_left_margin);
		layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.transparent_web_bg_guide_title_right_margin);
		layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.transparent_web_bg_guide_title_top_margin);
		final TextView textTitle = new TextView(this.getContext());
		textTitle.setLayoutParams(layoutParams);
		textTitle.setSingleLine(false);
		textTitle.setText(ThemeResources.getString(2747));
		textTitle.setGravity(Gravity.TOP | Gravity.LEFT);
		textTitle.setMaxLines(2);
		textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
		textTitle.setTextColor(ThemeResources.getColor("transparent_web_bg_title_color"));
		final int int1 = (int) ThemeResources.getDimension(R.dimen.transparent_web_bg_guide_trynow_width);
		final int int2 = (int) ThemeResources.getDimension(R.dimen.transparent_web_bg_guide_trynow_height);
		final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(int1, int2);
		// Rules 14 and 12 are RelativeLayout.CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM, which pin
		// the button to the bottom centre of the card.
		layoutParams2.addRule(14);
		layoutParams2.addRule(12);
		layoutParams2.bottomMargin = (int) ThemeResources.getDimension(R.dimen.transparent_web_bg_guide_trynow_bottom_margin);
		final Drawable transparent_web_bg_guide_tips_try_btn_selector = ThemeResources
                .getDrawable("transparent_web_bg_guide_tips_try_btn_selector.xml");
		(this.tryNowButton = new Button(this.getContext())).setLayoutParams(layoutParams2);
		this.tryNowButton.setBackgroundDrawable(transparent_web_bg_guide_tips_try_btn_selector);
        // This replaces the TOP|LEFT gravity set above, so the title ends up centred.
        textTitle.setGravity(Gravity.CENTER);
		this.tryNowButton.setText(ThemeResources.getString(2746));
		this.tryNowButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
		this.tryNowButton.setTextColor(ThemeResources.getColor("transparent_web_bg_try_now_color"));
		this.tryNowButton.setOnClickListener(this);
		final Drawable bg = ThemeDrawables.getDrawable("transparent_web_bg_guide_tips.png");
		final int int3 = (int) ThemeResources.getDimension(R.dimen.transparent_web_bg_guide_height);
		final int int4 = (int) ThemeResources.getDimension(R.dimen.transparent_web_bg_guide_width);
		this.guideContainer = new RelativeLayout(this.getContext());
		final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(int4, int3);
		// Rule 13 is CENTER_IN_PARENT, so the fixed-size card sits in the middle of the
		// full-screen layout built below.
		layoutParams3.addRule(13);
		this.guideContainer.setLayoutParams(layoutParams3);
		// This click listener makes the card consume touches inside it, and onClick ignores the
		// card, so only taps outside the card reach onTouchEvent.
		this.guideContainer.setOnClickListener(this);
		this.guideContainer.setBackgroundDrawable(bg);
		this.guideContainer.addView(textTitle);
		this.guideContainer.addView(this.tryNowButton);
		final RelativeLayout relativeLayout = new RelativeLayout(this.getContext());
		relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		relativeLayout.addView(this.guideContainer);
		super.contentLayer.addView(relativeLayout);
        // Starts the clickIntervalMs window when the view is built, not when it is shown.
        lastTouchTime = System.currentTimeMillis();
	}

	@Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
		// Shrink away only once the guide has been visible longer than the click interval.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP && (System.currentTimeMillis() - this.lastTouchTime > clickIntervalMs ? 0 : 1) == 0) {
			// Example: an ACTION_UP 600 ms after construction does nothing, while one at 1500 ms
			// starts this 200 ms shrink.
			final AnimationSet set = new AnimationSet(false);
			// Pivot type 1 is Animation.RELATIVE_TO_SELF, and with 0.5 on both axes the content
			// shrinks toward its centre.
			final ScaleAnimation animation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, 1, 0.5f, 1, 0.5f);
			animation.setDuration(this.animDuration);
			// The listener lets onAnimationEnd post the dismissal only after the shrink has
			// played.
			animation.setAnimationListener(this);
			set.addAnimation(animation);
			super.contentLayer.startAnimation(set);
		}
		// Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
		// coming here, so the ACTION_UP is seen.
		return true;
	}

	@Override
	public final void onClick(final View view) {
		if (view == this.tryNowButton) {
            StatsModel.addCustomStats("knbgd_lr02");
            // Confirms rather than dismisses, with the same 115 that GuideEventRunnable passes to
            // dismissGuide.
            super.host.confirmGuide(115);
		}
	}

	@Override
	public final void onConfigurationChanged(final Configuration configuration) {
		// Any configuration change while getOrientation reports 2 closes the guide with no
		// animation.
		if (FeatureFlags.getOrientation() == 2) {
            this.postHostShown();
		}
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
        // Reached only for the shrink, the one animation given this listener.
        this.postHostShown();
	}

	@Override
	protected final void onWindowStateChange(final byte animationFlag) {
        super.onWindowStateChange(animationFlag);
		// Only flag 2 grows the content from 10% to full size; this animation has no listener, so
		// finishing it does not dismiss.
		if (animationFlag == 2) {
			final AnimationSet set = new AnimationSet(false);
			final ScaleAnimation animation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, 1, 0.5f, 1, 0.5f);
			animation.setDuration(this.animDuration);
			set.addAnimation(animation);
			super.contentLayer.startAnimation(set);
		}
	}

	private void postHostShown() {
		// Posting defers the dismissal to a later message-loop turn, outside the animation or
		// configuration callback; GuideEventRunnable reads host again when it runs.
		if (super.host != null) {
			this.post(new GuideEventRunnable(this));
		}
	}
}
