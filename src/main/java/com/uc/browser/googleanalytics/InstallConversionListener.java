/*
 * Turns AppsFlyer install conversion data into a channel value ending in @af and stores it at most
 * once. Only data whose is_fb is "true" (ignoring case) is used. The value is written only when
 * ReferrerStore holds no channel yet; after writing, the saved flag is set and SettingModel and
 * ChannelUpdater are told.
 */
package com.uc.browser.googleanalytics;

import android.content.Context;

import com.MelvaLor.model.SettingModel;
import com.uc.business.channel.ChannelUpdater;

import java.util.Map;

public final class InstallConversionListener implements com.appsflyer.a_2 {
    /**
     * Handed to ReferrerStore before each write, because the store writes through whatever context
     * it was last given.
     */
    final Context context;

    public InstallConversionListener(Context context) {
        this.context = context;
    }

    @Override
    public final void a(Map map) {
        String channel;
        if (map != null) {
            new StringBuilder("install conversion data loaded:").append(map.toString());
            String isFacebook = (String) map.get("is_fb");
            if ("true".equalsIgnoreCase(isFacebook)) {
                // The Organic match is case-sensitive. Non-organic data uses agency, or the
                // campaign prefix when agency is empty or missing.
                if ("Organic".equals((String) map.get("af_status"))) {
                    channel = "aforganic@af";
                } else {
                    String agency = (String) map.get("agency");
                    if (ValueChecks.isEmptyOrNull(agency)) {
                        String campaign = (String) map.get("campaign");
                        if (ValueChecks.isEmptyOrNull(campaign)) {
                            return;
                        }
                        // Splits once, at the first - or _. For example, campaign ag1_summer gives
                        // ag1 and so channel ag1@af. A campaign with no separator returns without
                        // storing anything.
                        String[] split = campaign.split("-|_", 2);
                        if (split.length <= 1) {
                            return;
                        }
                        agency = split[0];
                    }
                    channel = agency + "@af";
                }
                Context appContext = this.context;
                ReferrerStore instance = ReferrerStore.getInstance();
                instance.context = appContext;
                // A channel that is already stored, such as one written by the referrer broadcast,
                // is never replaced here.
                if (!instance.hasChannel()) {
                    instance.putValue("ch", channel);
                    instance.setFlag("issaved");
                    SettingModel.checkCh(appContext);
                    ChannelUpdater.getInstance().onChannelChanged();
                }
            }
        }
    }
}
