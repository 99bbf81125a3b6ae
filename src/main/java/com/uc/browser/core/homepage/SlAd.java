/*
 * Process-wide holder for home-page ad settings. It listens for parameter changes that update the
 * rotation seconds, the banner-close value and the tibanner value, and for business results.
 * getAdItem reads the ad list from the "sl_ad_1300" parameter. Values stay -1 until their
 * parameter arrives, and AdBannerView keeps its default interval while the time is -1.
 */
package com.uc.browser.core.homepage;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.business.BusinessResult;
import com.uc.business.BusinessResultListener;
import com.uc.business.ucparam.UcParamChangeListener;
import com.uc.business.ucparam.UcParamChangeType;
import com.uc.business.ucparam.UcParamReader;

import java.util.List;

/**
 * 首页定时更换广告类
 */
public class SlAd implements BusinessResultListener, UcParamChangeListener {

    /**
     * Created eagerly, so getInstance always returns this same object.
     */
    private static SlAd mInstance = new SlAd();
    private long mSlAdTime = -1L;
    private long mSlAdTibanner = -1L;
    private int mBannerClose = -1;

    private SlAd() {
        super();
    }

    /**
     * 获取广告时间
     * 以秒为单位
     */
    public long getSlAdTime() {
        return mSlAdTime;
    }

    public long getSlAdTibanner() {
        return mSlAdTibanner;
    }

    public int getBannerClose() {
        return mBannerClose;
    }

    public static SlAd getInstance() {
        return mInstance;
    }

    /**
     * 获取广告数据
     */
    public List getAdItem() {
        // Each call builds a fresh list, so each item gets the extra link once per call.
        HomepageAdList data = new HomepageAdList();
        //首页广告
        if (UcParamReader.read("sl_ad_1300", data)) {
            List<AdItem> items = data.items;
            for (AdItem item : items) {
                List links = item.getLinks();
                // Appends a link built from the item's own name, URL and logo to the end of its
                // links, so every returned item has at least that link.
                AdLink link = new AdLink();
                link.setTitle(item.getAdName());
                link.setAdUrl(item.getAdUrl());
                link.setAdLogo(item.getAdLogo());
                link.setLogoName(item.getLogoName());
                links.add(link);
            }
            return items;
        }
        // Returns null when the parameter cannot be read, so callers must handle null.
        return null;
    }

    @Override
    public boolean onUcParamChange(UcParamChangeType param, String key, String value) {

        if ("sl_ad_time".equals(key)) {
            mSlAdTime = Long.parseLong(value);
            // Storing a new time also sends notification 20/2 through ModelAgent.
            ModelAgent.getInstance().onNotify(20, 2, null);
        } else if ("banner_close".equals(key)) {
            int close = Integer.parseInt(value);
            // Values outside 1 to 1000 become 30. For example, "0" or "1500" give 30, while "45"
            // stays 45.
            if (close <= 0 || close > 1000) {
                close = 30;
            }
            mBannerClose = close;
        } else if ("sl_ad_tibanner".equals(key)) {
            mSlAdTibanner = Long.parseLong(value);
        }
        // Returns false whichever key matched.
        return false;
    }

    @Override
    public void onBusinessResult(BusinessResult task) {
        // Only a non-null result with code 0 sends notification 20/1.
        if ((null != task) && (0 == task.code)) {
            ModelAgent.getInstance().onNotify(20, 1, null);
        }
    }
}
