/*
 * Supplies BannerController with the rules for the football promotion and receives its stats. The
 * enable switch comes from CloudConfig, the allowed sites from an AccessControlMgr list, the spec
 * from BannerConfig's football banner, and the last show time from a SettingFlags entry that
 * recordShowTime overwrites. Stat tags get a "football" suffix. Only message id 1 is forwarded,
 * and every call returns false.
 */
package com.uc.browser.promotion;

import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.framework.core.AbstractHandler;

public final class FootballPromotion implements MessageDispatcher, PromotionSource, PromotionStats
{
    private BannerController controller;

    public FootballPromotion(AbstractHandler handler)
    {
        controller = new BannerController(handler, this);
        // The controller reports stats and show times back to this object.
        controller.listener = this;
    }

    @Override
    public final boolean dispatchMessage(int msgId, Object param)
    {
        switch (msgId)
        {
            case 1:
                controller.dispatchMessage(msgId, param);
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void recordShowTime()
    {
        SettingFlags.setIntValue("304FE6892B2669069AE9A83EB01BC7A5", SystemUtil.getCurrentTime());
    }

    @Override
    public final void reportStat(String tag)
    {
        if (tag != null)
        {
            // For example, tag "lr_103_" is recorded as "lr_103_football".
            StatsModel.addCustomStats(tag + "football");
        }
    }

    @Override
    public final boolean isEnabled()
    {
        // Any value other than 1 disables the promotion.
        return CloudConfig.getInt("promotion_switch_football") == 1;
    }

    @Override
    public final boolean isSiteAllowed(String url)
    {
        AccessControlMgr accMgr = new AccessControlMgr();
        boolean res = false;
        if (!StringUtil.isEmpty(url))
        {
            // Only a result of 0 counts as allowed; an empty URL is rejected without a lookup.
            if (accMgr.isResourceAccessible("ResCoreFootballPromotionSiteList", url) == 0)
            {
                res = true;
            }
        }
        if (!res)
        {
            new StringBuilder().append(url).append("\u4e0d\u5728\u767d\u540d\u5355\u4e2d");
        }
        return res;
    }

    @Override
    public final int getLastShowTime()
    {
        return SettingFlags.getIntValue("304FE6892B2669069AE9A83EB01BC7A5");
    }

    @Override
    public final String getBannerData()
    {
        return BannerConfig.getInstance().footballBanner;
    }
}
