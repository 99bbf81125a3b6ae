/*
 * Turns a click on the tips view's close button into a call to the listener's onCloseClicked. The
 * stored tips view is kept but not read here.
 */
package com.uc.browser.core.download;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener 
{
    final VideoTipsView tipsView;
    final TipsActionListener actionListener;
    
    CloseClickListener(VideoTipsView tipsView, TipsActionListener actionListener) {
        this.tipsView = tipsView;
        this.actionListener = actionListener;
    }

    @Override
    public final void onClick(View v) {
        // With a null listener the click does nothing.
        if(actionListener != null)
                actionListener.onCloseClicked();
    }
}
