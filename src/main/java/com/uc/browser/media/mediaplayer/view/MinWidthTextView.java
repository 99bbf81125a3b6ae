/*
 * A centered, single-line TextView whose setMinWidth only records a width. onMeasure then widens
 * the measured width to that value and keeps the height, so 60 px of text with a 90 px minimum
 * measures 90 px wide.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class MinWidthTextView extends TextView {
	private int minWidth = 0;

	public MinWidthTextView(Context context) {
		super(context);
		setSingleLine();
		setGravity(Gravity.CENTER);
	}

	@Override
	public void setMinWidth(int minpixels) {
		minWidth = minpixels;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getMeasuredWidth() < minWidth) {
			int height = getMeasuredHeight();
			setMeasuredDimension(minWidth, height);
		}
	}
}
