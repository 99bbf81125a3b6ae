/*
 * A LinearLayout that can be frozen: while frozen is true, it skips laying out its children and
 * reports its last measured size instead of measuring again, so its geometry stays fixed.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout{
		boolean frozen = false;

		public CustomLinearLayout(Context context, AttributeSet attrs)
		{
			super(context, attrs);
		}

		public CustomLinearLayout(Context context)
		{
			super(context);
		}

		@Override
		public void draw(Canvas canvas)
		{
			super.draw(canvas);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom)
		{
			if (!frozen)
			{
				super.onLayout(changed, left, top, right, bottom);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			if (frozen)
			{
				// onMeasure must call setMeasuredDimension. Reusing the previous values keeps the
				// frozen size, which is 0 by 0 if the view was never measured.
				setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
			}
			else
			{
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}
