/*
 * Base for grid tile views: the constructor adds the subclass's container with its layout params,
 * runs onInit and registers for theme-change notifications. Each such notification runs onInit
 * again, so subclasses reapply their themed drawables there.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

public abstract class SkinItemBase extends FrameLayout
	implements NotificationObserver {
	
	protected ViewGroup container;
	final SelectionPanel panel;
	
	protected abstract void setGravity(int i);
	protected abstract FrameLayout.LayoutParams createLayoutParams();
	
	public SkinItemBase(SelectionPanel skingridpage, Context context) {
		super(context);
		panel = skingridpage;
		// getContainer and createLayoutParams run here, before any subclass field is assigned, so
		// their overrides cannot rely on those fields being set.
		addView(getContainer(), createLayoutParams());
		onInit();
		NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
	}
	
	public void setInnerPadding(int i) {
		// Pads all four sides equally with the same value.
		setPadding(i, i, i, i);
	}
	
	public void setItemPadding(int i) {
		// Goes through setInnerPadding, so a subclass override of it applies here too.
		setInnerPadding(i);
	}

	protected void onInit() {}
	
	protected ViewGroup getContainer() {
		if(container == null)
			container = new FrameLayout(getContext());
		return container; 
	}
	
	@Override
	public void notify(NotificationEvent notificationevent) {
		if(NotificationIds.THEME_CHANGED == notificationevent.id)
			onInit();
	}
	
	public final Animation createRotateAnimation() {
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.multiwindowlist_icon_rotate);
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}
}
