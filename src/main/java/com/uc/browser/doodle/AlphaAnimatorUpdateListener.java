/*
 * Applies each frame of the owner's background animator as the overlay drawable's alpha.
 */
package com.uc.browser.doodle;

import com.uc.framework.animation.ValueAnimator;

final class AlphaAnimatorUpdateListener
    implements ValueAnimator.AnimatorUpdateListener
{
    final AlbumSelectorWindow owner;

    AlphaAnimatorUpdateListener(AlbumSelectorWindow albumselectorwindow)
    {
        owner = albumselectorwindow;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        // Updates from a null animator or from any other animator are ignored.
        if(valueanimator != null && valueanimator == owner.bgAnimator)
        {
            int alpha = (Integer)valueanimator.getAnimatedValue();
            owner.overlayBg.setAlpha(alpha);
            // invalidateSelf makes the drawable redraw with its new alpha.
            owner.overlayBg.invalidateSelf();
        }
    }
}
