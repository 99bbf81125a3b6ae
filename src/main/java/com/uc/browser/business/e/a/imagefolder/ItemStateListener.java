/*
 * Callback for a row view whose image load state changes between two ImageLoadState values.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.view.View;

public interface ItemStateListener
{

    public void onStateChanged(View viewHolder, ImageLoadState oldLoadState, ImageLoadState newLoadState);
}
