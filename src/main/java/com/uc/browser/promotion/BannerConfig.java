/*
 * Holds the current banner spec strings for the two promotions, one per store key, in a single
 * instance created when the class loads. The constructor reads each key's saved rule from
 * UsDataStore and decodes its content. onUsItemChange later replaces a field when an update
 * arrives for either key, and hands cache deletes and writes to BackgroundTaskExecutor.
 * CricketPromotion and FootballPromotion read the two fields directly through getInstance.
 */
package com.uc.browser.promotion;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.text.StringUtil;
import com.uc.usdata.model.UsRuleData;
import com.uc.usdata.model.UsItem;
import com.uc.usdata.manager.UsDataParser;
import com.uc.usdata.manager.UsDataStore;
import com.uc.usdata.manager.UsItemChangeListener;

public final class BannerConfig implements UsItemChangeListener
{
    public static BannerConfig getInstance()
    {
        return INSTANCE;
    }

    private static BannerConfig INSTANCE = new BannerConfig();
    /**
     * Stays null until a saved or updated rule for its key is loaded; BannerController reads it as
     * the '|'-separated spec.
     */
    String eventBanner;
    String footballBanner;

    private BannerConfig()
    {
        eventBanner = null;
        footballBanner = null;
        eventBanner = loadBanner("event_banner");
        footballBanner = loadBanner("event_banner_football");
    }

    /**
     * Returns null when UsDataStore.load reports failure, which leaves that banner unset.
     */
    private static String loadBanner(String key)
    {
        UsRuleData playSource = new UsRuleData();
        boolean res = UsDataStore.load(key, playSource);
        if (res)
        {
            return StringUtil.decode(playSource.getContent());
        }
        else
        {
            return null;
        }
    }

    @Override
    public final void onUsItemChange(UsItem item)
    {
        if (item != null)
        {
            String key = item.getKey();
            // Updates for any other key are ignored.
            if ("event_banner".equals(key) || "event_banner_football".equals(key))
            {
                // An all-zero checksum means the item was removed, so the stored copy is dropped.
                boolean deleted = "00000000".equals(item.getHash());
                if (deleted)
                {
                    // Only the stored copy is removed here; the in-memory field keeps its current
                    // value.
                    BackgroundTaskExecutor.execute(0, new CacheRemoveTask(this, key));
                }
                else
                {
                    byte[] image = UsDataParser.getData(item);
                    if (item.saveFlag == 1)
                    {
                        BackgroundTaskExecutor.execute(0, new CacheWriteTask(this, key, image));
                    }
                    UsRuleData playSource = new UsRuleData();
                    boolean res;
                    // When the update carries no payload bytes, the rule previously stored for the
                    // key is used instead.
                    if (image != null)
                    {
                        res = UsDataParser.parse(image, playSource);
                    }
                    else
                    {
                        res = UsDataStore.load(key, playSource);
                    }
                    // If parsing or loading fails, the field keeps its previous value.
                    if (res)
                    {
                        String content = StringUtil.decode(playSource.getContent());
                        if ("event_banner".equals(key))
                        {
                            eventBanner = content;
                        }
                        else if ("event_banner_football".equals(key))
                        {
                            footballBanner = content;
                        }
                    }
                }
            }
        }
    }
}
