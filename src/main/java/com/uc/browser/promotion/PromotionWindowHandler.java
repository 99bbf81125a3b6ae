/*
 * Framework handler that owns one cricket and one football promotion and forwards message 1828 to
 * both as id 1. Each promotion then applies its own window, site, switch and interval checks, so
 * either, both or neither may start a banner. Other messages are ignored, and synchronous ones go
 * to the base class.
 */
package com.uc.browser.promotion;

import android.os.Message;

import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;

public final class PromotionWindowHandler extends AbstractHandler
{
    MessageDispatcher cricketPromotion;
    MessageDispatcher footballPromotion;

    public PromotionWindowHandler(FrameworkContext framework)
    {
        super(framework);
        cricketPromotion = PromotionFactory.createHandler(this, PromotionFactory.CRICKET_PROMOTION);
        footballPromotion = PromotionFactory.createHandler(this, PromotionFactory.FOOTBALL_PROMOTION);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1828:
                this.cricketPromotion.dispatchMessage(1, msg);
                this.footballPromotion.dispatchMessage(1, msg);
                break;
        }
    }

    @Override
    public final Object handleMessageSync(Message msg)
    {
        return super.handleMessageSync(msg);
    }
}
