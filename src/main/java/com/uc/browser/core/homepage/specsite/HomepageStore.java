package com.uc.browser.core.homepage.specsite;

import java.util.HashMap;

/**
 * The homepage's site data as its controller sees it: tells the listener when the data was loaded
 * (SiteEvent.REFRESH) or one card changed (SiteEvent.CHANGED), and keeps in cardStore the cards
 * that are refreshed from their update url.
 */
public final class HomepageStore {
    public SiteActions listener;
    public final CardStore cardStore = new CardStore(this);

    public HomepageStore() {
        HomepageDataManager.getInstance().store = this;
    }

    final void notifyListener(int event, String arg) {
        if (listener != null) {
            listener.onSiteEvent(event, arg);
        }
    }

    /** The cards registered for updates, by key, and the cache their requests go through. */
    public static final class CardStore {
        private final HomepageStore owner;
        private final HashMap cards = new HashMap();
        public final ResponseCache responseCache = new ResponseCache(this);

        CardStore(HomepageStore owner) {
            this.owner = owner;
        }

        public final void registerCard(HomepageCardData card) {
            if (card != null && card.key != null) {
                cards.put(card.key, card);
            }
        }

        public final void unregisterCard(HomepageCardData card) {
            if (card != null && card.key != null) {
                cards.remove(card.key);
            }
        }

        /** A registered card got new content: it is kept, saved and reported as changed. */
        final void onCardUpdated(String key, String html, String etag) {
            HomepageCardData card = (HomepageCardData) cards.get(key);
            if (card == null) {
                return;
            }
            card.htmlContent = html;
            if (etag != null) {
                card.etag = etag;
            }
            if (card.baseUrl == null) {
                card.baseUrl = card.url;
            }
            HomepageDataManager.getInstance().save();
            owner.notifyListener(SiteEvent.CHANGED, key);
        }
    }
}
