/*
 * Builds the promotion handler for a type constant: 1 gives CricketPromotion, 2 gives
 * FootballPromotion, and any other value gives null, so callers must pass one of the two
 * constants.
 */
package com.uc.browser.promotion;

import com.uc.framework.core.AbstractHandler;

public final class PromotionFactory
{
    public static final int CRICKET_PROMOTION = 1;
    public static final int FOOTBALL_PROMOTION = 2;

    public static MessageDispatcher createHandler(AbstractHandler handler, final int type)
    {
        MessageDispatcher promotion = null;

        switch (type) {
            case CRICKET_PROMOTION:
                promotion = new CricketPromotion(handler);
                break;

            case FOOTBALL_PROMOTION:
                promotion = new FootballPromotion(handler);
                break;
            default:
                break;
        }

        return promotion;
    }
}
