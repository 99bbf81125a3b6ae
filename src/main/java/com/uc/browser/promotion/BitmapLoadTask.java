/*
 * Loads up to three bitmaps by key into the results array shared with BannerShowTask.
 */
package com.uc.browser.promotion;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.DoodleImageLoader;

final class BitmapLoadTask implements Runnable
{
    final BannerController owner;
    final String titleKey;
    final String buttonKey;
    final String iconKey;
    final Object[] results;

    /**
     * The third argument goes to slot 0 and the fourth to slot 1; BannerController passes its icon
     * key third and its description image key fourth.
     */
    BitmapLoadTask(BannerController owner, Object[] results, String iconKey, String titleKey, String buttonKey)
    {
        this.owner = owner;
        this.results = results;
        this.iconKey = iconKey;
        this.titleKey = titleKey;
        this.buttonKey = buttonKey;
    }

    @Override
    public final void run()
    {
        try
        {
            this.results[0] = DoodleImageLoader.loadBitmap(this.iconKey);
            this.results[1] = DoodleImageLoader.loadBitmap(titleKey);
            if (owner.hasBigImage())
            {
                this.results[2] = DoodleImageLoader.loadBitmap(buttonKey);
            }
        }
        catch (Throwable e)
        {
            ErrorReporter.logCaughtException();
        }
    }
}
