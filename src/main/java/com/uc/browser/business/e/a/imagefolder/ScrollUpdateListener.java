/*
 * Turns each animation frame's fraction into a sideways offset and scrolls the row there; with
 * scrollRange 52, a fraction of 0.5 gives scrollX 26.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.framework.animation.ValueAnimator;

final class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final ListItemView item;

	ScrollUpdateListener(ListItemView listItemView)
	{
		item = listItemView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator)
	{
		float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
		item.scrollX = (int) (scale * item.scrollRange);
		item.scrollTo(item.scrollX, 0);
	}
}
