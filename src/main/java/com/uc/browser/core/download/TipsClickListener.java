/*
 * Forwards a tap on the tips view to the listener's onTipsClicked. Here the listener must be
 * non-null.
 */
package com.uc.browser.core.download;

import android.view.View;

final class TipsClickListener implements android.view.View.OnClickListener 
{
    final VideoTipsView tipsView;
    final TipsActionListener actionListener;
    
    TipsClickListener(VideoTipsView tipsView, TipsActionListener actionListener) {
        this.tipsView = tipsView;
        this.actionListener = actionListener;
    }

    @Override
    public final void onClick(View v) {
        actionListener.onTipsClicked();
    }
}
