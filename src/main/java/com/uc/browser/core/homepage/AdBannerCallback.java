/*
 * Host hooks for the ad banner: reporting whether ads exist and opening clicked URLs.
 */
package com.uc.browser.core.homepage;

public interface AdBannerCallback {

    public void openUrl(String url);

    public boolean hasAd();
}
