/*
 * Callbacks through which BannerController records a banner show and reports stat tags.
 */
package com.uc.browser.promotion;

public interface PromotionStats
{
    void recordShowTime();

    void reportStat(String tag);
}
