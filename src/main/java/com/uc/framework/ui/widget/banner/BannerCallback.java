/*
 * Hooks the host supplies: BannerManager calls canHide on show, canShow on dismiss and
 * onBannerRemoved from hideAll.
 */
package com.uc.framework.ui.widget.banner;

import android.view.View;

/**
 * Banner相关回调
 *
 */
public interface BannerCallback {
    public void onBannerRemoved(View bannerView);

    public boolean canShow(View bannerView);

    public boolean canHide(View bannerView);
}
