/*
 * Loading indicator: a square icon centered near the top, a one-line tip text centered below it,
 * and a themed nine-patch background behind both. The constructor loads the rotate animation into
 * rotateAnimation but does not start it. iconView, tipView and the animation are public fields.
 * updateTheme applies the text color, icon and background, and it can be called again to pick up
 * new theme resources.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class ProgressingView extends FrameLayout {
	public Animation rotateAnimation = null;
	public TextView tipView = null;
	public ImageView iconView = null;
	
	public ProgressingView(Context context) {
		super(context);
		rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_progress);
		
		Context context2 = getContext();
		ThemeManager.getInstance().getResources();
		int rotateIconHeight = (int)ThemeResources.getDimension(R.dimen.progressing_rotate_icon_height);
		int top_margin = (int)ThemeResources.getDimension(R.dimen.progressing_rotate_icon_top_margin);
		int text_size = (int)ThemeResources.getDimension(R.dimen.progressing_text_tip_text_size);
		int text_top_margin = (int)ThemeResources.getDimension(R.dimen.progressing_text_tip_top_margin);
		iconView = new ImageView(context2);
		// The icon is a square whose side is progressing_rotate_icon_height.
		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(rotateIconHeight,rotateIconHeight);
		iconParams.topMargin = top_margin;
		iconParams.gravity = Gravity.CENTER_HORIZONTAL;
		iconView.setLayoutParams(iconParams);
		
		tipView = new TextView(context2);
		FrameLayout.LayoutParams textTipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The tip sits below the icon: icon height + icon top margin + gap, for example 40 + 20 +
		// 8 = 68 px.
		textTipParams.topMargin = rotateIconHeight + top_margin + text_top_margin;
		textTipParams.gravity = Gravity.CENTER_HORIZONTAL;
		tipView.setLayoutParams(textTipParams);
		
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX,text_size);
		tipView.setSingleLine();
		
		// Both children are FrameLayout children placed only by their top margins and horizontal
		// centering.
		addView(iconView);
		addView(tipView);
		updateTheme();
	}
	
	public final void updateTheme() {
		ThemeManager.getInstance().getResources();
		tipView.setTextColor(ThemeResources.getColor("progressing_text_color"));
		Drawable icon = ThemeResources.getDrawable("bookmark_loading.png");
		// The icon is set as the ImageView's background, so it is stretched to fill the square
		// icon bounds.
		iconView.setBackgroundDrawable(icon);
		Drawable bg = ThemeResources.getDrawable("bookmark_loading_bg.9.png");
		setBackgroundDrawable(bg);
	}
}
