package com.uc.browser.core.homepage.specsite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uc.data.store.DataStore;
import com.uc.usdata.manager.UsItemChangeListener;
import com.uc.usdata.model.SpecSiteData;
import com.uc.usdata.model.UsItem;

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
 * where "icon" is the path of an image file. loadData parses it; applyData makes it current. The
 * us-data server's "lp_navi" item replaces it (onUsItemChange).
 */
public final class HomepageDataManager implements UsItemChangeListener {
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

    /** New "lp_navi" data from the server: kept (when the item says so) and shown. */
    @Override
    public final void onUsItemChange(UsItem item) {
        if (item != null && STORE_NAME.equals(item.getKey()) && item.data != null && loadData(item.data)) {
            if (item.saveFlag == 1) {
                DataStore.write(STORE_NAME, item.data);
            }
            applyData();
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

    /**
     * Adds a site to the grid (index -1, or an index past the end) or puts it in the place of the
     * site at that index; a site already listed under the url takes the new title. The change is
     * saved and shown.
     */
    public final void putSite(int index, String title, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        ArrayList sites = specSiteData != null ? new ArrayList(specSiteData) : new ArrayList();
        int listed = indexOfSite(sites, url);
        FamousSiteInfo site = listed >= 0 ? (FamousSiteInfo) sites.get(listed) : new FamousSiteInfo();
        site.title = title != null && title.length() > 0 ? title : url;
        site.url = url;
        if (listed >= 0) {
            // Edited in its place.
        } else if (index >= 0 && index < sites.size()) {
            sites.set(index, site);
        } else {
            sites.add(site);
        }
        saveSites(sites);
    }

    /** Takes the site of the url off the grid; the change is saved and shown. */
    public final void removeSite(String url) {
        ArrayList sites = specSiteData != null ? new ArrayList(specSiteData) : new ArrayList();
        int listed = indexOfSite(sites, url);
        if (listed >= 0) {
            sites.remove(listed);
            saveSites(sites);
        }
    }

    private static int indexOfSite(ArrayList sites, String url) {
        for (int i = 0; i < sites.size(); i++) {
            if (url != null && url.equals(((FamousSiteInfo) sites.get(i)).url)) {
                return i;
            }
        }
        return -1;
    }

    private void saveSites(ArrayList sites) {
        try {
            if (source == null) {
                source = new JSONObject();
            }
            // A site that was stored before keeps its other fields (its icon).
            JSONArray stored = source.optJSONArray("sites");
            JSONArray siteArray = new JSONArray();
            for (int i = 0; i < sites.size(); i++) {
                FamousSiteInfo site = (FamousSiteInfo) sites.get(i);
                JSONObject o = new JSONObject();
                for (int j = 0; stored != null && j < stored.length(); j++) {
                    if (site.url.equals(stored.getJSONObject(j).optString("url"))) {
                        o = stored.getJSONObject(j);
                    }
                }
                siteArray.put(o.put("type", site.type).put("title", site.title).put("url", site.url));
            }
            source.put("sites", siteArray);
            DataStore.write(STORE_NAME, source.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            // The grid still shows the change; only the saved copy is older.
        }
        pendingSites = sites;
        pendingCards = cardData != null ? cardData : new ArrayList();
        applyData();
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
