/*
 * Places a banner view in the owning TabWindow's overlayContainer and takes it out again on behalf
 * of a BannerManager. canShow detaches the view from that container, canHide moves it into the
 * container docked at the bottom, and onBannerRemoved recomputes where it sits. Both checks return
 * true on every path.
 */
package com.uc.framework;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.uc.framework.ui.widget.banner.BannerCallback;

final class PopupLayerCallback implements BannerCallback {
    final TabWindow owner;
    
    PopupLayerCallback(TabWindow owner) {
        this.owner = owner;
    }
    
    @Override
    public final boolean canShow(View mask) { 
        RelativeLayout layer = owner.overlayContainer;
        if (layer != null && mask != null && mask.getParent() == layer) {
            layer.removeView(mask);
        }
        return true;
    }

    @Override
    public final boolean canHide(View mask) {
        RelativeLayout layer = owner.overlayContainer;
        if (layer != null) {
            ViewParent parent = mask.getParent();

            // A view can have only one parent, so it is taken out of any other group before
            // addView; if it is already in the overlay, nothing changes.
            if(parent != null) {
                if(parent == layer) {
                    return true;
                }
                ((ViewGroup)parent).removeView(mask);
            }
            layer.addView(mask, createLayoutParams());
        }
        return true;
    }
    
    private RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                owner.getToolBar() != null ? owner.getToolBar().getId() : RelativeLayout.TRUE);
        // When the toolbar is showing, the bottom margin equals its height, e.g. a 120 px toolbar
        // lifts the view by 120 px so it sits just above it.
        if(owner.getToolBar() != null && owner.getToolBar().isShowing()) {
            layoutParams.bottomMargin = owner.getToolBar().getHeight();
        }
        return layoutParams;
    }
    
    @Override
    public final void onBannerRemoved(View mask) { 
        mask.setLayoutParams(createLayoutParams());
    }
}
