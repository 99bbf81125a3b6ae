/*
 * Keeps the owner's backgroundShown flag in step with the background animation. Start and repeat
 * mark it shown and attach the overlay drawable if the overlay is showing. Cancel and end mark it
 * hidden and detach the drawable unless the overlay is still showing.
 */
package com.uc.browser.doodle;

import com.uc.framework.animation.Animator;

final class BackgroundAnimatorListener
    implements Animator.AnimatorListener
{
    final AlbumSelectorWindow owner;

    BackgroundAnimatorListener(AlbumSelectorWindow albumselectorwindow)
    {
        owner = albumselectorwindow;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
        // Cancel gets the same handling as end, so an interrupted animation leaves the same state
        // as a finished one.
        owner.backgroundShown = false;
        if(!owner.overlayShown)
            owner.overlayLayout.setBackgroundDrawable(null);
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        owner.backgroundShown = false;
        if(!owner.overlayShown)
            owner.overlayLayout.setBackgroundDrawable(null);
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
        owner.backgroundShown = true;
        if(owner.overlayShown)
            owner.overlayLayout.setBackgroundDrawable(owner.overlayBg);
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
        owner.backgroundShown = true;
        if(owner.overlayShown)
            owner.overlayLayout.setBackgroundDrawable(owner.overlayBg);
    }
}
