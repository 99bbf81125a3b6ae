/*
 * Builds a clickable horizontal bar holding a vertical column, with an arrow image above a
 * bottom-line image, followed by a fixed-width, right-aligned percentage text. Drawables, padding
 * and text color come from the current theme and are applied again whenever a THEME_CHANGED
 * notification arrives. Clicks on the bar are passed to clickListener when one is set.
 */
package com.uc.application.upload;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * The UI showing the uploading progress.
 */
public final class UploadProgressView extends LinearLayout implements View.OnClickListener, NotificationObserver {
	// Image view with arrow icon in it
	ImageView arrowView = null;
	// Text showing current uploading percentage.
	TextView percentView = null;
	// Image view with bottom line in it
	private ImageView bottomLineView = null;
	
	// Listener for the user-click event
	UploadClickListener clickListener;
	
	public UploadProgressView(Context context) {
		super(context);
		NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);		
		setOrientation(LinearLayout.HORIZONTAL);

		ThemeManager.getInstance().getTheme();
		int padding = (int) ThemeResources.getDimension(R.dimen.facebook_uploading_padding);
		int percentWidth = (int) ThemeResources.getDimension(R.dimen.facebook_uploading_percent_width);
		int arrowMarginBottom = (int) ThemeResources.getDimension(R.dimen.facebook_uploading_arrow_margin_bottom);
		// applyTheme sets this same padding again, so a theme change refreshes it as well.
		this.setPadding(padding, padding, padding, padding);
		
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		bottomLineView = new ImageView(context);
		arrowView = new ImageView(context);
		
		// Arrow ImageView
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The bottom margin keeps a gap between the arrow and the line image added below it in the
		// same column.
		layoutParams.setMargins(0, 0, 0, arrowMarginBottom);
		arrowView.setLayoutParams(layoutParams);
		
		container.addView(arrowView);
		container.addView(bottomLineView);
		addView(container);

		// Percent TextView
		layoutParams = new LinearLayout.LayoutParams(percentWidth, LayoutParams.FILL_PARENT);
		// The text gets a fixed width of percentWidth and fills the bar's height; right gravity
		// puts its text against the right edge of that width.
		percentView = new TextView(context, null, 0);
		percentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.facebook_uploading_percent_font_size));
		percentView.setGravity(Gravity.RIGHT);

		// Must run after all three child views exist, because it sets a drawable or color on each
		// of them.
		applyTheme();
		
		this.setOnClickListener(this);
		
		// Added after the column, so the percentage sits to its right in the horizontal bar.
		addView(percentView, layoutParams);
	}
	
	private void applyTheme() {
		ThemeManager.getInstance().getTheme();

		this.setBackgroundDrawable(ThemeResources.getDrawable("fb_uploading_bg.9.png", true));
		int padding = (int) ThemeResources.getDimension(R.dimen.facebook_uploading_padding);
		this.setPadding(padding, padding, padding, padding);
		
		bottomLineView.setImageDrawable(ThemeResources.getDrawable("fb_uploading_bottomline.png"));
		arrowView.setImageDrawable(ThemeResources.getDrawable("fb_uploading_arrow.png"));
		percentView.setTextColor(ThemeResources.getColor("facebook_upload_floatingview_percent"));
	}
	
	public void notify(NotificationEvent notification) {
		// Other notification ids are ignored.
		if (notification.id == com.uc.framework.NotificationIds.THEME_CHANGED) {
			applyTheme();
		}
	}

	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(v);
		}
	}
}
