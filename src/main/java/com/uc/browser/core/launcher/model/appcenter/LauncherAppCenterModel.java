/*
 * Holds the launcher's app center cards in one static list, which init fills from a JSON array and
 * saveApps writes back. Callers look cards up by id or url. Every method that reads the list holds
 * the class lock. getAppList returns a new list, so callers can iterate it without the lock,
 * though they share the card objects. saveApps does nothing before init has run.
 */
package com.uc.browser.core.launcher.model.appcenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.business.appcenter.AppCenterCard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app center cards of the launcher, kept as JSON (id, name, url) in the "launcher_appcenter"
 * preferences file. init() reads them at start; saveApps() writes them back.
 */
public final class LauncherAppCenterModel {
    static final String FILE = "launcher_appcenter";
    static final String KEY_APPS = "apps";

    private static final ArrayList<AppCenterCard> apps = new ArrayList<AppCenterCard>();
    private static boolean loaded;

    private LauncherAppCenterModel() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? context.getSharedPreferences(FILE, Context.MODE_PRIVATE) : null;
    }

    public static synchronized void init() {
        apps.clear();
        SharedPreferences prefs = prefs();
        // A missing context or key reads as "[]", which is an empty list.
        String stored = prefs != null ? prefs.getString(KEY_APPS, "[]") : "[]";
        // If any element is not an object, getJSONObject throws, and the catch empties the list,
        // so a bad store loads nothing rather than part of it.
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AppCenterCard card = new AppCenterCard();
                // A missing id becomes 0. Missing name and url stay null because of the null
                // fallback.
                card.appId = object.optInt("id");
                card.name = object.optString("name", null);
                card.url = object.optString("url", null);
                apps.add(card);
            }
        } catch (JSONException e) {
            // An unreadable store starts empty.
            apps.clear();
        }
        loaded = true;
    }

    public static synchronized void saveApps() {
        SharedPreferences prefs = prefs();
        if (!loaded || prefs == null) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (AppCenterCard card : apps) {
                JSONObject object = new JSONObject();
                // org.json's put with a null value removes the key. A null name or url is
                // therefore left out and reads back as null.
                object.put("id", card.appId);
                object.put("name", card.name);
                object.put("url", card.url);
                array.put(object);
            }
        } catch (JSONException e) {
            // Leaving here keeps whatever was stored before.
            return;
        }
        prefs.edit().putString(KEY_APPS, array.toString()).apply();
    }

    /** A copy of the cards, in their order. */
    public static synchronized ArrayList<AppCenterCard> getAppList() {
        // Only the list is new; changing a card in it changes the stored card.
        return new ArrayList<AppCenterCard>(apps);
    }

    public static synchronized AppCenterCard getAppById(int appId) {
        for (AppCenterCard card : apps) {
            // The first card with a matching id wins; later cards with the same id are never
            // returned.
            if (card.appId == appId) {
                return card;
            }
        }
        return null;
    }

    /**
     * Takes the lock through getAppById.
     */
    public static AppCenterCard getCardById(int appId) {
        return getAppById(appId);
    }

    public static synchronized boolean containsUrl(String url) {
        if (url == null) {
            return false;
        }
        for (AppCenterCard card : apps) {
            // This order of the equals call also works for cards whose url is null.
            if (url.equals(card.url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same answer as containsUrl.
     */
    public static boolean containsApp(String url) {
        return containsUrl(url);
    }
}
