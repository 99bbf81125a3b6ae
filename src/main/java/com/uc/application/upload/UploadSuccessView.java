/*
 * Shows a themed, clickable success image in a horizontal bar, reapplying its background, padding
 * and image whenever a THEME_CHANGED notification arrives, and passing clicks to clickListener
 * when one is set.
 */
package com.uc.application.upload;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * The UI shown after uploading task has successfully finished.
 */
public final class UploadSuccessView extends LinearLayout implements View.OnClickListener, NotificationObserver {

	/**
	 * Taken once when the class is loaded, so every instance of this view carries the same id.
	 */
	public static int viewId = FeatureFlags.nextViewId();
	
	private ImageView imageView = null;
	
	// Listener for the user-click event
	UploadClickListener clickListener;
	
	public UploadSuccessView(Context context) {
		super(context);
		NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
		
		setOrientation(LinearLayout.HORIZONTAL);
		// The shared id lets this view be looked up by viewId.
		setId(viewId);

		// Image view
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,	LayoutParams.WRAP_CONTENT);
		imageView = new ImageView(context);
		imageView.setLayoutParams(layoutParams);		
		
		// Runs after imageView is created, since it sets that view's drawable; later theme changes
		// call it again through notify.
		applyTheme();
		
		this.setOnClickListener(this);
		this.addView(imageView);
	}
	
	private void applyTheme() {
		ThemeManager.getInstance().getTheme();
		
		this.setBackgroundDrawable(ThemeResources.getDrawable("fb_uploading_bg.9.png", true));
		int padding = (int) ThemeResources.getDimension(R.dimen.facebook_uploading_padding);
		this.setPadding(padding, padding, padding, padding);
		
		imageView.setImageDrawable(ThemeResources.getDrawable("fb_upload_success.png"));
	}

	public void notify(NotificationEvent notification) {
		if (notification.id == com.uc.framework.NotificationIds.THEME_CHANGED) {
			applyTheme();
		}
	}

	public void onClick(View v) {
		// A click is dropped when no listener has been set.
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}
}
