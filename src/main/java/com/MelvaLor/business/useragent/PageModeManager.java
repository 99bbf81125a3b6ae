package com.MelvaLor.business.useragent;

import android.net.Uri;

import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.business.huc.HucHeaderManager;
import com.MelvaLor.model.SettingModel;
import com.uc.base.system.NetworkUtil;
import com.uc.base.util.device.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The page modes of the engine: the user agents by key ("fblite", ...) that the UA switcher's
 * choice of each site points at, and whether pages load through the speed (proxy) mode or in the
 * simple (read) form.
 */
public final class PageModeManager implements IUserAgent {
    private static final PageModeManager sInstance = new PageModeManager();
    private final HashMap<String, String> userAgents = new HashMap<String, String>();

    private PageModeManager() {
    }

    public static PageModeManager getInstance() {
        return sInstance;
    }

    @Override
    public synchronized void setUserAgent(String key, String userAgent) {
        if (key != null) {
            userAgents.put(key, userAgent);
        }
    }

    /**
     * The user agent that the UA switcher chose for url's site: one set for the choice's key, else
     * the system's for "InterMobileUA" and its desktop form for "InterDesktopUA"; a host that no
     * site's choice names takes the choice for other sites ("InterOtherHost"); null for the default.
     */
    @Override
    public String getUserAgent(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        Map choices = SettingModel.getUATypesInUASwitcher();
        if (host == null || choices == null) {
            return null;
        }
        boolean named = false;
        for (Object o : choices.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String site = (String) entry.getKey();
            if (site != null && site.length() != 0 && host.contains(site)) {
                named = true;
                String userAgent = userAgentOf(entry.getValue());
                if (userAgent != null) {
                    return userAgent;
                }
            }
        }
        return named ? null : userAgentOf(choices.get("InterOtherHost"));
    }

    private String userAgentOf(Object choice) {
        String userAgent;
        synchronized (this) {
            userAgent = userAgents.get(choice);
        }
        if (userAgent == null && "InterMobileUA".equals(choice)) {
            userAgent = DeviceInfo.getUserAgent(DeviceInfo.UA_MOBILE);
        } else if (userAgent == null && "InterDesktopUA".equals(choice)) {
            userAgent = DeviceInfo.getUserAgent(DeviceInfo.UA_DESKTOP);
        }
        return userAgent;
    }

    @Override
    public String getHUCStringValue(String key) {
        return HucHeaderManager.getInstance().getConfig(key);
    }

    /** Pages come through the acceleration proxy on the current network. */
    public boolean isSpeedMode() {
        return SettingModel.getBooleanValueByKey(NetworkUtil.isWifi() ? "UCProxyWifi" : "UCProxyMobileNetwork", false);
    }

    /** Pages are shown in their simple (read mode) form. */
    public boolean isSimplePage() {
        return SettingModel.getBooleanValueByKey("IsReadMode", false);
    }
}
