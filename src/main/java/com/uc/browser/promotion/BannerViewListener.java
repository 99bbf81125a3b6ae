/*
 * Handles taps on a shown promotion banner for its BannerController. The positive button and the
 * description icon both open the controller's targetUrl in a new, active window through message
 * 1154 and log stat 104. The secondary button and any other id only close the banner. Every tap
 * ends by dismissing the banner, and a shown state change logs stat 123.
 */
package com.uc.browser.promotion;

import android.os.Message;

import com.uc.framework.PanelMessageData;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;
import com.uc.framework.ui.widget.banner.PromoteBanner;

final class BannerViewListener implements BannerListener
{
    final BannerController owner;

    BannerViewListener(BannerController owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onBannerButtonClick(BannerManager manager, int bannerId, int buttonId)
    {
        if (buttonId == BannerBase.positiveButtonId)
        {
            // Without a handler the URL is not opened, but the stat is still logged.
            if (owner.windowManager != null)
            {
                PanelMessageData mdt = new PanelMessageData();
                mdt.url = owner.targetUrl;
                mdt.newWindow = true;
                mdt.activate = true;
                Message msg = Message.obtain();
                msg.what = 1154;
                msg.obj = mdt;
                owner.windowManager.sendMessage(msg);
            }
            owner.logStat("lr_104_");
        }

        else if (buttonId != BannerBase.secondaryButtonId)
        {
            if (buttonId == PromoteBanner.descriptionIconId)
            {
                if (owner.windowManager != null)
                {
                    PanelMessageData mdt = new PanelMessageData();
                    mdt.url = owner.targetUrl;
                    mdt.newWindow = true;
                    mdt.activate = true;
                    Message msg = Message.obtain();
                    msg.what = 1154;
                    msg.obj = mdt;
                    owner.windowManager.sendMessage(msg);
                }
                owner.logStat("lr_104_");
            }
        }
        // This runs for every button id, including the ones that open the URL.
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onBannerStateChanged(int bannerId, boolean shown)
    {
        // Hide events are ignored.
        if (shown)
        {
            owner.logStat("lr_123_");
        }
    }
}
