/*
 * Rewrites URLs by site rules. A singleton keeps a Bundle that maps site suffixes to replacement
 * URLs. The Bundle is loaded lazily from UsDataStore under "specsites_rule", or replaced when an
 * updated rule item arrives through onUsItemChange. matchUrl returns the replacement for the first
 * key the URL ends with, unless that key is in the disabled-sites list, which is loaded lazily
 * from a comma-separated setting flag. disableRule finds the key whose replacement equals a URL,
 * sends a message with it, and appends it to both the list and the flag; rules are loaded before
 * the disabled list so stale entries can be pruned.
 */
package com.uc.browser.core.homepage.specsite;

import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.PanelMessageData;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.usdata.manager.UsDataParser;
import com.uc.usdata.manager.UsDataStore;
import com.uc.usdata.manager.UsItemChangeListener;
import com.uc.usdata.model.UsItem;
import com.uc.usdata.model.UsRuleData;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpecSiteManager implements UsItemChangeListener {
    private static SpecSiteManager sInstance = new SpecSiteManager();
    private Bundle rules = null;
    private ArrayList disabledSites = null;

    public static SpecSiteManager getInstance() {
        return sInstance;
    }

    // Parses "key|value" pairs separated by commas into the bundle.
    private static void parseRules(String rulesText, Bundle bundle) {
        if (bundle != null && StringUtil.isNotEmpty(rulesText)) {
            String[] array = StringUtil.split(rulesText, ",");
            if (array.length > 0) {
                for (String pair : array) {
                    String[] parts = StringUtil.split(pair, "|");
                    if (parts.length >= 2 && parts[0].length() > 0 && parts[1].length() > 0) {
                        String key = parts[0];
                        String value = parts[1];
                        bundle.putString(key, value);
                    }
                }
            }
        }
    }

    /**
     * rules is always replaced with a fresh Bundle first. After a failed load or empty content it
     * is empty rather than null, so matchUrl and disableRule won't try to load again.
     */
    private void loadRules() {
        this.rules = new Bundle();
        UsRuleData ruleData = new UsRuleData();
        if (UsDataStore.load("specsites_rule", ruleData)) {
            String content = StringUtil.asString(ruleData.getContent());
            if (StringUtil.isNotEmpty(content)) {
                parseRules(content, this.rules);
            }
        }
    }

    /**
     * Entries in the flag have the form "site,". With rules loaded, a site without a non-empty
     * rule is left out, and the pruned string is written back once after the loop.
     */
    private void loadDisabledSites() {
        this.disabledSites = new ArrayList();
        String stringValue = SettingFlags.getStringValue("C77BD0828C3F422E69AB40FBB27D3A23");
        if (StringUtil.isNotEmpty(stringValue)) {
            int dropped = 0;
            for (String site : StringUtil.split(stringValue, ",")) {
                if (!StringUtil.isEmpty(site)) {
                    // When rules are still null no site can be checked, so every non-empty entry
                    // is kept.
                    if (this.rules != null) {
                        if (StringUtil.isNotEmpty(this.rules.getString(site))) {
                            this.disabledSites.add(site);
                        } else {
                            // Drop sites that no longer have a rule
                            dropped = 1;
                            // The leading comma lets the first entry match as well: for flag
                            // "a,b," with b unruled, ",a,b," becomes ",a," and then "a,".
                            stringValue = ("," + stringValue).replace("," + site + ",", ",").substring(1);
                        }
                    } else {
                        this.disabledSites.add(site);
                    }
                }
            }
            if (dropped != 0) {
                SettingFlags.setStringValue("C77BD0828C3F422E69AB40FBB27D3A23", stringValue);
            }
        }
    }

    /**
     * Only the "specsites_rule" item is handled; other keys and null items are ignored.
     */
    @Override
    public final void onUsItemChange(UsItem item) {
        if (item != null) {
            String key = item.getKey();
            if ("specsites_rule".equals(key)) {
                // An item with this marker hash only queues deletion of the stored rule and
                // returns; the in-memory rules stay as they are.
                if ("00000000".equals(item.getHash())) {
                    BackgroundTaskExecutor.post(0, new RemoveRuleTask(this, key));
                    return;
                }
                byte[] data = UsDataParser.getData(item);
                // saveFlag 1 persists the raw bytes so that a later loadRules finds them. Parsing
                // below happens whatever the flag.
                if (item.saveFlag == 1) {
                    BackgroundTaskExecutor.post(0, new SaveRuleTask(this, key, data));
                }
                UsRuleData ruleData = new UsRuleData();
                // rules is replaced only when the bytes parse; on failure the previous rules are
                // kept. disabledSites is not reloaded here.
                if (data != null && UsDataParser.parse(data, ruleData)) {
                    this.rules = new Bundle();
                    String content = StringUtil.asString(ruleData.getContent());
                    if (StringUtil.isNotEmpty(content)) {
                        parseRules(content, this.rules);
                    }
                }
            }
        }
    }

    public final String matchUrl(String url) {
        if (!StringUtil.isEmpty(url)) {
            if (this.rules == null) {
                loadRules();
            }
            if (this.rules != null && this.rules.size() != 0) {
                String matchedKey = null;
                String target = null;
                // Bundle key order is not defined, so when several keys are suffixes of url, which
                // one wins is not fixed.
                for (String key : this.rules.keySet()) {
                    if (url.endsWith(key)) {
                        target = this.rules.getString(key);
                        matchedKey = key;
                        break;
                    }
                }
                if (!StringUtil.isEmpty(matchedKey) && !StringUtil.isEmpty(target)) {
                    if (this.disabledSites == null) {
                        loadDisabledSites();
                    }
                    if (this.disabledSites != null && this.disabledSites.size() != 0) {
                        Iterator it = this.disabledSites.iterator();
                        while (it.hasNext()) {
                            // A disabled site keeps the original url
                            if (matchedKey.equals((String) it.next())) {
                                return url;
                            }
                        }
                    }
                    return target;
                }
            }
        }
        return url;
    }

    /**
     * Reverse lookup: finds the key whose replacement equals url exactly, then records that site
     * as disabled in memory and in the setting flag.
     */
    public final void disableRule(String url) {
        if (!StringUtil.isEmpty(url)) {
            if (this.rules == null) {
                loadRules();
            }
            if (this.rules != null && this.rules.size() != 0) {
                String site = null;
                for (String key : this.rules.keySet()) {
                    if (url.equals(this.rules.getString(key))) {
                        site = key;
                        break;
                    }
                }
                if (StringUtil.isNotEmpty(site) && !StringUtil.isEmpty(site)) {
                    // Message 1154 carries the site and is sent before the duplicate check, so it
                    // goes out even when the site is already disabled.
                    PanelMessageData panelMessageData = new PanelMessageData();
                    panelMessageData.url = site;
                    Message message = Message.obtain();
                    message.what = 1154;
                    message.obj = panelMessageData;
                    MessagePackerController.getInstance().sendMessage(message);
                }
                if (StringUtil.isEmpty(site)) {
                    return;
                }
                if (this.disabledSites == null) {
                    loadDisabledSites();
                }
                // An already-disabled site returns here, so neither the list nor the flag gets a
                // duplicate.
                if (this.disabledSites != null && this.disabledSites.size() > 0) {
                    Iterator it = this.disabledSites.iterator();
                    while (it.hasNext()) {
                        if (site.equals((String) it.next())) {
                            return;
                        }
                    }
                }
                if (this.disabledSites != null) {
                    this.disabledSites.add(site);
                }
                // Appends "site," in the form that loadDisabledSites splits on commas and prunes
                // by ",site,".
                SettingFlags.setStringValue("C77BD0828C3F422E69AB40FBB27D3A23",
                        SettingFlags.getStringValue("C77BD0828C3F422E69AB40FBB27D3A23", "") + site + ",");
            }
        }
    }
}
