/*
 * Per-promotion rules that BannerController consults: enable switch, site list, last show time and
 * banner spec.
 */
package com.uc.browser.promotion;

public interface PromotionSource
{
    boolean isEnabled();

    boolean isSiteAllowed(String url);

    int getLastShowTime();

    String getBannerData();
}
