package com.uc.browser.core.homepage.specsite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uc.data.store.DataStore;
import com.uc.usdata.model.SpecSiteData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The homepage navigation data: the famous sites of the grid and the cards of the folding bar. It
 * is kept in the data store as "lp_navi", plain JSON:
 * {"sites":[{"type","title","url","icon"}],
 *  "cards":[{"key","type","title","subtitle","icon","url","html","baseUrl","updateUrl","etag",
 *            "storageKey","params":{name:value},"flags":[{"key","value","start","end"}]}]}
 * where "icon" is the path of an image file. loadData parses it; applyData makes it current.
 */
public final class HomepageDataManager {
    private static final String STORE_NAME = "lp_navi";
    private static HomepageDataManager instance;

    public boolean loaded;
    public ArrayList specSiteData;
    public ArrayList cardData;
    HomepageStore store;
    private ArrayList pendingSites;
    private ArrayList pendingCards;
    private JSONObject source;

    public static synchronized HomepageDataManager getInstance() {
        if (instance == null) {
            instance = new HomepageDataManager();
        }
        return instance;
    }

    /** Parses stored data; false when it cannot be read. The lists apply only with applyData. */
    public final boolean loadData(byte[] data) {
        try {
            JSONObject root = new JSONObject(new String(data, "UTF-8"));
            ArrayList sites = new ArrayList();
            JSONArray siteArray = root.optJSONArray("sites");
            for (int i = 0; siteArray != null && i < siteArray.length(); i++) {
                JSONObject o = siteArray.getJSONObject(i);
                FamousSiteInfo site = new FamousSiteInfo();
                site.type = o.optInt("type");
                site.title = o.optString("title", null);
                site.url = o.optString("url", null);
                site.bitmap = loadIcon(o.optString("icon", null));
                sites.add(site);
            }
            ArrayList cards = new ArrayList();
            JSONArray cardArray = root.optJSONArray("cards");
            for (int i = 0; cardArray != null && i < cardArray.length(); i++) {
                cards.add(parseCard(cardArray.getJSONObject(i)));
            }
            pendingSites = sites;
            pendingCards = cards;
            source = root;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Makes the parsed data current and tells the store, which reports SiteEvent.REFRESH. */
    public final void applyData() {
        if (pendingSites == null && pendingCards == null) {
            return;
        }
        specSiteData = pendingSites;
        cardData = pendingCards;
        pendingSites = null;
        pendingCards = null;
        loaded = true;
        if (store != null) {
            store.notifyListener(SiteEvent.REFRESH, null);
        }
    }

    /** Writes the current data back, with the cards' updated html and etag. */
    final void save() {
        if (source == null || cardData == null) {
            return;
        }
        try {
            JSONArray cardArray = source.optJSONArray("cards");
            for (int i = 0; cardArray != null && i < cardArray.length() && i < cardData.size(); i++) {
                JSONObject o = cardArray.getJSONObject(i);
                HomepageCardData card = (HomepageCardData) cardData.get(i);
                o.put("html", card.htmlContent);
                o.put("baseUrl", card.baseUrl);
                o.put("etag", card.etag);
            }
            DataStore.write(STORE_NAME, source.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            // The card keeps its new content in memory; only the saved copy is older.
        }
    }

    private static HomepageCardData parseCard(JSONObject o) throws JSONException {
        HomepageCardData card = new HomepageCardData();
        card.key = o.optString("key", null);
        card.type = o.optInt("type");
        card.title = o.optString("title", null);
        card.subtitle = o.optString("subtitle", null);
        card.bitmap = loadIcon(o.optString("icon", null));
        card.url = o.optString("url", null);
        card.htmlContent = o.optString("html", null);
        card.baseUrl = o.optString("baseUrl", null);
        card.updateUrl = o.optString("updateUrl", null);
        card.etag = o.optString("etag", null);
        card.storageKey = o.optString("storageKey", null);
        JSONObject params = o.optJSONObject("params");
        if (params != null) {
            card.params = new ArrayList();
            JSONArray names = params.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.getString(i);
                card.params.add(new String[]{name, params.optString(name)});
            }
        }
        JSONArray flags = o.optJSONArray("flags");
        if (flags != null) {
            card.specSites = new ArrayList();
            for (int i = 0; i < flags.length(); i++) {
                JSONObject f = flags.getJSONObject(i);
                SpecSiteData flag = new SpecSiteData();
                flag.key = f.optString("key", null);
                flag.value = f.optString("value", null);
                flag.startTime = f.optString("start", null);
                flag.endTime = f.optString("end", null);
                card.specSites.add(new SpecSiteInfo(flag));
            }
        }
        return card;
    }

    private static Bitmap loadIcon(String path) {
        return path == null || path.length() == 0 ? null : BitmapFactory.decodeFile(path);
    }
}
