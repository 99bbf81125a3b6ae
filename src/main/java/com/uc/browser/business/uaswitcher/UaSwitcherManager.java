/*
 * Keeps a per-site user-agent choice (lite, mobile or desktop) for configured special sites plus a
 * catch-all other-host entry, stored as UA strings in SettingModel. The switcher window reads
 * sites and types through getSpecialSites and getUaTypes and writes choices back through
 * setUaType. Window messages open that window, count UA stats for visited pages, or show a banner
 * once per special site running in lite mode. Notifications re-check a network-keyed list file
 * and, when it has changed, switch the listed special sites to lite for the current network.
 */
package com.uc.browser.business.uaswitcher;

import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.NetworkStatus;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.config.loader.ConfigHelper;
import com.uc.app.data.StringLine;
import com.uc.app.data.StringListData;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class UaSwitcherManager extends EmptyWindowListener implements UaSwitcherHost {
    /**
     * Id under which the current window's banner builder is requested.
     */
    public static final int bannerId = FeatureFlags.getUaBannerId();
    private final String defaultHost = "google";
    /**
     * Lowercased site names from the special-site config, without the other-host entry; null until
     * first loaded, and refilled in place on each successful getSpecialSites call.
     */
    private Set specialSites = null;
    /**
     * First special site containing google, cached by resolveGoogleSite; once non-null it is not
     * re-resolved, even if the site set changes.
     */
    private String googleSite = null;
    /**
     * File text shared by isBwListChanged and loadBwList within one check, reset to null
     * afterwards so the next check reads the file again.
     */
    private String bwListContent = null;

    public UaSwitcherManager(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public final void setUaType(String key, int UATypeInCompressedPageSwitcher) {
        // Accepts only a non-empty key and a type from 0 to 2 (0 lite, 1 mobile, 2 desktop); other
        // input stores nothing.
        if (!StringUtil.isEmpty(key) && UATypeInCompressedPageSwitcher >= 0 && UATypeInCompressedPageSwitcher <= 2) {
            String uaValue = "";
            // The other-host entry has no lite choice, so its type is shifted up by one: type 0
            // reaches case 1 (mobile) and type 1 reaches case 2 (desktop).
            switch ("InterOtherHost".equals(key) ? UATypeInCompressedPageSwitcher + 1 : UATypeInCompressedPageSwitcher) {
                case 0:
                    // The lite value carries the site key; for example key google stores
                    // InterLiteUA.google, the form the banner check compares against.
                    uaValue = "InterLiteUA." + key;
                    StatsModel.addCustomStats("hehe_4");
                    break;
                case 1:
                    uaValue = "InterMobileUA";
                    StatsModel.addCustomStats("hehe_5");
                    break;
                case 2:
                    uaValue = "InterDesktopUA";
                    StatsModel.addCustomStats("hehe_6");
                    break;
            }
            SettingModel.setUATypeInUASwitcher(key, uaValue);
            // When the Facebook UA flag is off and the cloud value fblite is anything other than
            // empty or 0, facebook follows the other-host choice.
            if ("InterOtherHost".equals(key) && !SettingModel.getBooleanValueByKey("FLAG_ENABLE_FACEBOOK_UA")) {
                String value = CloudConfig.getValue("fblite");
                if (!TextUtils.isEmpty(value) && !"0".equals(value)) {
                    SettingModel.setUATypeInUASwitcher("facebook", uaValue);
                }
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
        if (message != null) {
            if (message.what == 1509) {
                openUaSwitcher();
            } else if (message.what == 1598) {
                // For a visited Facebook or Google page, lite and mobile each record their own
                // stat; desktop or an unset type records nothing.
                String url = (String) message.obj;
                if (!StringUtil.isEmpty(url)) {
                    String hostFromUrl = URLUtil.getHostFromUrl(url);
                    if (hostFromUrl.contains("facebook")) {
                        // Uses the first stored key that contains facebook, so any site key with
                        // that substring counts.
                        String facebookUaType = findUaTypeForHost("facebook");
                        if (StringUtil.isEmpty(facebookUaType) || !facebookUaType.contains("InterLiteUA")) {
                            if ("InterMobileUA".equals(facebookUaType)) {
                                StatsModel.addCustomStats("ua_mf");
                                return;
                            }
                            return;
                        }
                        StatsModel.addCustomStats("ua_lf");
                    } else if (hostFromUrl.contains("google")) {
                        String googleUaType = findUaTypeForHost("google");
                        if (StringUtil.isEmpty(googleUaType) || !googleUaType.contains("InterLiteUA")) {
                            if ("InterMobileUA".equals(googleUaType)) {
                                StatsModel.addCustomStats("ua_mg");
                                return;
                            }
                            return;
                        }
                        StatsModel.addCustomStats("ua_lg");
                    }
                }
            } else if (message.what == 1845) {
                String url = (String) message.obj;
                boolean showBanner = false;
                // A null or empty host skips the whole banner check.
                String host = URLUtil.getHostFromUrl(url);
                if (!StringUtil.isEmpty(host)) {
                    String matchedSite = null;
                    // Also guarantees specialSites is non-null, which the loop below relies on.
                    resolveGoogleSite();
                    // Records whether the resolved Google site is stored as lite, only when the
                    // host contains that site and some UA types are stored.
                    if (!(this.googleSite == null || !host.contains(this.googleSite) || this.googleSite == null)) {
                        Map uaTypes = SettingModel.getUATypesInUASwitcher();
                        if (uaTypes != null && !uaTypes.isEmpty()) {
                            String googleUaType = (String) uaTypes.get(this.googleSite);
                            if (("InterLiteUA." + this.googleSite).equals(googleUaType)) {
                                StatsModel.addCustomStats("gglite_on");
                            } else {
                                StatsModel.addCustomStats("gglite_off");
                            }
                        }
                    }
                    // Takes the first special site that is a substring of the host; set iteration
                    // order decides when several match.
                    Iterator siteIterator = this.specialSites.iterator();
                    while (true) {
                        if (!siteIterator.hasNext()) {
                            break;
                        }
                        String site = (String) siteIterator.next();
                        if (host.contains(site)) {
                            matchedSite = site;
                            break;
                        }
                    }
                    // The banner is due only once per site: the flag built from this prefix plus
                    // the site must still be false, and the site's stored type must equal its lite
                    // value, ignoring case.
                    if (StringUtil.isEmpty(matchedSite) || SettingFlags.getBoolean("4BC893A840E03E8CED39FAF8B92B5BF4_" + matchedSite, false)) {
                        showBanner = false;
                    } else {
                        Map currentUaTypes = SettingModel.getUATypesInUASwitcher();
                        showBanner = false;
                        if (currentUaTypes != null && !currentUaTypes.isEmpty()) {
                            showBanner = ("InterLiteUA." + matchedSite).equalsIgnoreCase((String) currentUaTypes.get(matchedSite));
                        }
                    }
                    if (showBanner) {
                        // The flag is set before building, so the site is not offered again even
                        // if no builder or banner results.
                        SettingFlags.setBoolean("4BC893A840E03E8CED39FAF8B92B5BF4_" + matchedSite, true);
                        BrowserWindow browserWindow = (BrowserWindow) this.mWindowMgr.getCurrentWindow();
                        BannerBuilder bannerBuilder = browserWindow.getBannerBuilder(bannerId);
                        if (bannerBuilder != null) {
                            ThemeManager.getInstance().refresh();
                            bannerBuilder.type = 2;
                            bannerBuilder.message = ThemeResources.getString(2683);
                            bannerBuilder.positiveButtonText = ThemeResources.getString(269);
                            bannerBuilder.negativeButtonText = ThemeResources.getString(2684);
                            bannerBuilder.listener = new UaBannerListener(this);
                            BannerBase banner = bannerBuilder.build();
                            if (banner != null) {
                                browserWindow.showBanner(banner, 10000);
                                StatsModel.addCustomStats("gglite_b");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads specialSites from config on first use, falling back to an empty set if loading fails,
     * then fills googleSite with the first site containing google while it is still null. With no
     * such site it stays null and is searched again on the next call.
     */
    private void resolveGoogleSite() {
        String resolved;
        String site = this.googleSite;
        if (this.specialSites == null) {
            getSpecialSites();
        }
        if (this.specialSites == null) {
            this.specialSites = new HashSet();
        }
        if (site == null) {
            Iterator it = this.specialSites.iterator();
            while (true) {
                if (!it.hasNext()) {
                    resolved = null;
                    break;
                }
                site = (String) it.next();
                if (site.contains("google")) {
                    resolved = site;
                    break;
                }
            }
        } else {
            resolved = site;
        }
        this.googleSite = resolved;
    }

    @Override
    public final List getSpecialSites() {
        List dataList;
        StringListData configResult = new StringListData();
        if (ConfigHelper.loadConfig("inter_special_site_ua_list", configResult)) {
            ArrayList<StringLine> entries = configResult.lines;
            ArrayList sites = new ArrayList();
            for (StringLine configEntry : entries) {
                if (!(configEntry == null || configEntry.getText() == null)) {
                    String text = configEntry.getText();
                    if (text.startsWith("specialua^|^")) {
                        String[] parts = text.replace("specialua^|^", "").split("\\|\\|");
                        if (parts.length == 2) {
                            for (String site : parts[0].split(",")) {
                                sites.add(site.toLowerCase(Locale.ENGLISH));
                            }
                        }
                    }
                }
            }
            if (this.specialSites == null) {
                this.specialSites = new HashSet();
            } else {
                this.specialSites.clear();
            }
            this.specialSites.addAll(sites);
            sites.add("InterOtherHost");
            dataList = sites;
        } else {
            dataList = null;
        }
        return dataList;
    }

    public final void openUaSwitcher() {
        // Pushes a new window on each call; the window reads sites and types from this manager
        // while it is being constructed.
        this.mWindowMgr.pushWindow(new UaSwitcherWindow(this.mContext, this), true);
    }

    @Override
    public final Map getUaTypes() {
        // Returns null when nothing is stored, which the window shows as every row mobile.
        // Otherwise stored strings map by substring: lite 0, mobile 1, desktop 2, and an
        // unrecognised string 0. Stored keys override the defaults and also appear when they are
        // not special sites.
        Map uaTypes = SettingModel.getUATypesInUASwitcher();
        if (uaTypes == null || uaTypes.isEmpty()) {
            return null;
        }
        HashMap result = new HashMap();
        // A site that the user has not set yet shows mobile, as every site does before any is set;
        // so does the other-host row.
        resolveGoogleSite();
        // Relies on resolveGoogleSite having just made specialSites non-null.
        for (Object site : this.specialSites) {
            result.put(site, Integer.valueOf(1));
        }
        result.put("InterOtherHost", Integer.valueOf(1));
        for (Map.Entry entry : (Set<Map.Entry>) uaTypes.entrySet()) {
            int uaType = 0;
            if (((String) entry.getValue()).contains("InterLiteUA")) {
                uaType = 0;
            } else if (((String) entry.getValue()).contains("InterMobileUA")) {
                uaType = 1;
            } else if (((String) entry.getValue()).contains("InterDesktopUA")) {
                uaType = 2;
            }
            result.put(entry.getKey(), Integer.valueOf(uaType));
        }
        return result;
    }

    /**
     * Returns the value of the first stored key that contains host as a substring, in map
     * iteration order; returns null when nothing is stored or no key matches.
     */
    private static String findUaTypeForHost(String host) {
        Map uaTypes = SettingModel.getUATypesInUASwitcher();
        if (uaTypes == null || uaTypes.isEmpty()) {
            return null;
        }
        for (Map.Entry entry : (Set<Map.Entry>) uaTypes.entrySet()) {
            if (entry != null) {
                String key = (String) entry.getKey();
                if (!StringUtil.isEmpty(key) && key.contains(host)) {
                    return (String) entry.getValue();
                }
            }
        }
        return null;
    }

    @Override
    public final void notify(NotificationEvent notificationEvent) {
        boolean shouldLoad;
        // Decides whether to apply the network list. Offline: no. On a non-mobile connection: only
        // when the file differs from the saved copy. On mobile: only when the file changed if the
        // applied flag (default true) is set, and whenever the file exists if it is not.
        if (notificationEvent.id == NotificationIds.liteUaListCheck) {
            if (!NetworkUtil.isConnected(this.mContext)) {
                shouldLoad = false;
            } else if (!NetworkUtil.isMobile(this.mContext)) {
                shouldLoad = isBwListChanged();
            } else {
                boolean liteUaApplied = SettingFlags.getBoolean("7128AD60CC32B85CEBFBD823ABE0475F", true);
                File file = new File(ConfigHelper.getConfigPath("bwlist_liteua_on"));
                if (liteUaApplied) {
                    shouldLoad = isBwListChanged();
                } else {
                    shouldLoad = file.exists();
                }
            }
            if (shouldLoad) {
                loadBwList();
            }
            // Dropping the cached text makes the next check read the file again.
            this.bwListContent = null;
        } else if (notificationEvent.id == NotificationIds.liteUaListReset) {
            // Reset clears the applied flag and the saved copy, so the next mobile check loads the
            // list whenever the file exists.
            resolveGoogleSite();
            SettingFlags.setBoolean("7128AD60CC32B85CEBFBD823ABE0475F", false);
            SettingFlags.setStringValue("73E41AF92E466430C38130A2B52FA8E8", "");
        }
    }

    /**
     * Compares the file text with the saved copy, ignoring case; a read failure is reported and
     * counts as unchanged, so nothing is loaded.
     */
    private boolean isBwListChanged() {
        boolean changed = false;
        File file = new File(ConfigHelper.getConfigPath("bwlist_liteua_on"));
        try {
            if (this.bwListContent == null) {
                this.bwListContent = FileUtil.readFile(file, 0L);
            }
            String stringValue = SettingFlags.getStringValue("73E41AF92E466430C38130A2B52FA8E8");
            if (!this.bwListContent.equalsIgnoreCase(stringValue)) {
                changed = true;
            }
        } catch (IOException e) {
            ErrorReporter.report();
        }
        return changed;
    }

    /**
     * Each line is networks|site; for example wifi,4g|google puts google under both wifi and 4g.
     * Lines that do not split into exactly two parts are skipped. Network names are lowercased but
     * site names are not, so a site is switched only if it exactly matches a lowercased special
     * site.
     */
    private void loadBwList() {
        StringListData configResult = new StringListData();
        if (ConfigHelper.loadConfig("bwlist_liteua_on", configResult)) {
            ArrayList<StringLine> entries = configResult.lines;
            HashMap sitesByNetwork = new HashMap();
            for (StringLine configEntry : entries) {
                if (!(configEntry == null || configEntry.getText() == null)) {
                    String[] parts = configEntry.getText().split("\\|");
                    if (parts.length == 2) {
                        String[] networks = parts[0].split(",");
                        String site = parts[1];
                        for (String network : networks) {
                            Set sites = (Set) sitesByNetwork.get(network.toLowerCase());
                            if (sites == null) {
                                sites = new HashSet();
                                sitesByNetwork.put(network.toLowerCase(), sites);
                            }
                            sites.add(site);
                        }
                    }
                }
            }
            NetworkStatus networkInfo = NetworkUtil.getNetworkInfo();
            if (sitesByNetwork.size() != 0) {
                // On Wi-Fi only the wifi group applies; otherwise the group named by the network
                // type applies.
                Set currentSites = networkInfo.isWifi ? (Set) sitesByNetwork.get("wifi".toLowerCase()) : (Set) sitesByNetwork.get(networkInfo.networkType.toLowerCase());
                if (currentSites != null && currentSites.size() != 0) {
                    resolveGoogleSite();
                    Iterator it = currentSites.iterator();
                    while (it.hasNext()) {
                        String site = (String) it.next();
                        // Only configured special sites are switched to lite; other listed sites
                        // are ignored.
                        if (this.specialSites.contains(site)) {
                            SettingModel.setUATypeInUASwitcher(site, "InterLiteUA." + site);
                        }
                    }
                    // Marks the list applied and saves its text, so later checks load again only
                    // after the file changes. When no group matches the current network, neither
                    // value is written, so the next check tries again.
                    SettingFlags.setBoolean("7128AD60CC32B85CEBFBD823ABE0475F", true);
                    File file = new File(ConfigHelper.getConfigPath("bwlist_liteua_on"));
                    try {
                        if (this.bwListContent == null) {
                            this.bwListContent = FileUtil.readFile(file, 0L);
                        }
                        SettingFlags.setStringValue("73E41AF92E466430C38130A2B52FA8E8", this.bwListContent);
                    } catch (IOException e) {
                        ErrorReporter.report();
                    }
                }
            }
        }
    }
}
