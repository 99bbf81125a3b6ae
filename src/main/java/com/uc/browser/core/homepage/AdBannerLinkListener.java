/*
 * Click listener for the logo image of a single-link ad. It opens that link's URL through the
 * banner's callback and does nothing while the banner has no callback.
 */
package com.uc.browser.core.homepage;

import android.view.View;

final class AdBannerLinkListener implements View.OnClickListener {

    final AdBannerView owner;

    final AdLink adLink;

    AdBannerLinkListener(AdBannerView adBanner, AdLink link) {
        this.owner = adBanner;
        this.adLink = link;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.openUrl(adLink.getAdUrl());
        }
    }
}
