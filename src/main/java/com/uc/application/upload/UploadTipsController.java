package com.uc.application.upload;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.NamedHandler;

/**
 * The tips view shown after upload success which hide itself after setup a while.
 */
public final class UploadTipsController implements Animation.AnimationListener {
	/**
	 * Used by hide() as the length of the fade-out.
	 */
	private final int fadeDuration = 500;	// Animation duration for fade out.
	private final int slideDuration = 500;
	private final int displayDuration = 5000;// Time the tips stay visible before hiding.
	
	// The container layout of the tips
	LinearLayout container;

	private NamedHandler anchorView = null; // Handler used to schedule hiding the tips
	ViewGroup parent;	// Parent view for the container view;
	int marginRight = -1;
	
	/**
	 * Builds a horizontal bubble with the light icon followed by the tip text. The container is
	 * not added to parent here.
	 */
	public UploadTipsController(Context context, ViewGroup root) {
		container = new LinearLayout(context);
		this.parent = root;
		
		ThemeManager.getInstance().getTheme();
		// Handler that later runs the delayed TipsHideTask.
		anchorView = new NamedHandler("FacebookUploadTips10086");
		
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setBackgroundDrawable(ThemeResources.getDrawable("fb_upload_tips_background.9.png"));
		container.setGravity(Gravity.CENTER_VERTICAL);	
		marginRight = (int) ThemeResources.getDimension(R.dimen.facebook_uploading_tips_margin_right);
		int tipsPadding = (int) ThemeResources.getDimension(R.dimen.facebook_uploading_tips_padding_vertical);
		int innerPadding = (int) ThemeResources.getDimension(R.dimen.facebook_uploading_tips_padding_horizontal);
		// Vertical padding goes to top and bottom, horizontal padding to left and right.
		container.setPadding(innerPadding, tipsPadding, innerPadding, tipsPadding);

		// Light image
		ImageView lightView = new ImageView(context);
		lightView.setImageDrawable(ThemeResources.getDrawable("dl_guide_light.png"));
		container.addView(lightView);
		
		// Tips textview
		TextView tipsView = new TextView(context, null, 0);
		tipsView.setTextColor(ThemeResources.getColor("dl_speedup_guide_tip_color"));
		String tips = ThemeResources.getString(2721);
		// Capping the width makes long text wrap instead of widening the bubble.
		tipsView.setMaxWidth((int) ThemeResources.getDimension(R.dimen.facebook_uploading_tips_width));
		tipsView.setText(tips);
		// The dimension is already in pixels, so COMPLEX_UNIT_PX applies it without further
		// scaling.
		tipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.download_guide_tip_font_size));
		
		LinearLayout.LayoutParams tipsLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Reuses the vertical padding as the horizontal gap around the text.
		tipsLayoutParams.setMargins(tipsPadding, 0, tipsPadding, 0);	// Set the left/right margins.
		container.addView(tipsView, tipsLayoutParams);
	}

	/**
	 * Remove the tips view
	 */
	public void hide() {
		// The container leaves parent first; the fade then runs on it. The set's duration applies
		// to its child, so alpha drops from 1 to 0 over 500 ms on an accelerating curve.
		parent.removeView(container);
		
		AlphaAnimation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
		AnimationSet fadeOutAnimSet = new AnimationSet(true);
		fadeOutAnimSet.setInterpolator(new AccelerateInterpolator());
		fadeOutAnimSet.addAnimation(fadeOutAnim);
		fadeOutAnimSet.setDuration(fadeDuration);
		
		container.startAnimation(fadeOutAnimSet);
	}
	
	public void onAnimationStart(Animation animation) {}
	
	/**
	 * Each call posts a new hide task 5000 ms later; earlier posts are not removed, so hide() can
	 * run more than once.
	 */
	public void onAnimationEnd(Animation animation) {
		// After show the view, anchorView scheduled to hide the tips after displayDuration ms
		anchorView.postDelayed(new TipsHideTask(this), displayDuration);
	}
	
	public void onAnimationRepeat(Animation animation) {}
}
