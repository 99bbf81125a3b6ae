/*
 * Builds the search box's data from the built-in ENGINES table and three kinds of preference: the
 * default category's name, one chosen engine name per category (key "default_engine_" plus the
 * category name) and the history as newline-separated lines. Categories can be looked up by name
 * or tag, but only names are stored. Reading falls back to defaults wherever nothing is stored, so
 * resetting just removes keys. Search URLs come from the chosen engine's template with the
 * URL-encoded words in place of %s.
 */
package com.MelvaLor.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;
import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.ui.widget.titlebar.SearchCategory;
import com.uc.framework.ui.widget.titlebar.SearchEngineData;
import com.uc.framework.ui.widget.titlebar.SuperSearchData;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The search box's categories and engines, the user's choice of default category and of each
 * category's engine, and the recent search texts. The engines are built in; the choices and the
 * history are kept in the "super_search" preferences file.
 */
public final class SuperSearchModel {
    private static final String FILE = "super_search";
    private static final String KEY_CATEGORY = "default_category";
    private static final String KEY_ENGINE = "default_engine_";
    private static final String KEY_HISTORY = "history";
    /**
     * Cap applied by addSearchText; older entries past it are dropped from the end.
     */
    private static final int MAX_HISTORY = 10;

    /** {category name, tag, {engine name, search URL with %s for the words, icon name}...}. */
    private static final String[][][] ENGINES = {
        {{"Web", SuperSearchData.SEARCH_TAG_WEB},
            {"Google", "https://www.google.com/search?q=%s", "search_engine_google"},
            {"Bing", "https://www.bing.com/search?q=%s", "search_engine_bing"},
            {"Yahoo", "https://search.yahoo.com/search?p=%s", "search_engine_yahoo"}},
        {{"News", SuperSearchData.SEARCH_TAG_NEWS},
            {"Google", "https://news.google.com/search?q=%s", "search_engine_google"}},
        {{"Image", SuperSearchData.SEARCH_TAG_IMAGE},
            {"Google", "https://www.google.com/search?tbm=isch&q=%s", "search_engine_google"}},
        {{"Video", SuperSearchData.SEARCH_TAG_VIDEO},
            {"YouTube", "https://m.youtube.com/results?search_query=%s", "search_engine_youtube"}},
    };

    private SuperSearchModel() {
    }

    private static SharedPreferences prefs(Context context) {
        // A null context falls back to the application context; with neither, null is returned and
        // each caller uses defaults or does nothing.
        Context c = context != null ? context : AppContextHolder.getAppContext();
        return c != null ? c.getSharedPreferences(FILE, Context.MODE_PRIVATE) : null;
    }

    /** The categories with their engines and defaults, and the search history. */
    public static SuperSearchData getSuperSearchData(Context context) {
        SharedPreferences prefs = prefs(context);
        SuperSearchData data = SuperSearchData.getSuperSearchDataObject();
        data.mSearchCategoryList = new ArrayList();
        for (String[][] category : ENGINES) {
            SearchCategory cate = new SearchCategory();
            cate.mName = category[0][0];
            cate.mSearchTag = category[0][1];
            cate.mSearchEngineList = new ArrayList();
            for (int i = 1; i < category.length; i++) {
                SearchEngineData engine = SearchEngineData.getSearchEngineDataObject();
                engine.mName = category[i][0];
                engine.mHref = category[i][1];
                engine.mIconPath = category[i][2];
                cate.mSearchEngineList.add(engine);
            }
            String chosen = prefs != null ? prefs.getString(KEY_ENGINE + cate.mName, null) : null;
            // A stored engine name is used as it stands, even if no engine of the category has it;
            // without one, the first engine listed is the default.
            cate.mDefaultSearchEngineName = chosen != null ? chosen : category[1][0];
            data.mSearchCategoryList.add(cate);
        }
        data.mDefaultSearchCategoryName = prefs != null
                ? prefs.getString(KEY_CATEGORY, SuperSearchData.SMARTURL_DEFAULT_SEARCH_CATEGORY_NAME)
                : SuperSearchData.SMARTURL_DEFAULT_SEARCH_CATEGORY_NAME;
        data.mSearchHistoryList = getHistory(prefs);
        return data;
    }

    /** The search page for text on the chosen engine of the category with the given tag. */
    public static String generateSearchUrlBySearchTag(String text, String tag) {
        String[][] category = findCategory(tag);
        // An unknown or null tag searches with the first category of the table.
        if (category == null) {
            category = ENGINES[0];
        }
        SharedPreferences prefs = prefs(null);
        String chosen = prefs != null ? prefs.getString(KEY_ENGINE + category[0][0], null) : null;
        // Starts from the first engine and switches only when an engine's name equals the stored
        // choice exactly, so an unmatched choice keeps the first engine.
        String href = category[1][1];
        for (int i = 1; i < category.length; i++) {
            if (category[i][0].equals(chosen)) {
                href = category[i][1];
            }
        }
        String words;
        try {
            words = URLEncoder.encode(text != null ? text : "", "UTF-8");
        } catch (Exception e) {
            words = text;
        }
        return href.replace("%s", words);
    }

    /** Finds a category by its name or its tag, ignoring case. */
    private static String[][] findCategory(String nameOrTag) {
        for (String[][] category : ENGINES) {
            // A null argument matches nothing, since equalsIgnoreCase(null) is false, so callers
            // get null.
            if (category[0][0].equalsIgnoreCase(nameOrTag) || category[0][1].equalsIgnoreCase(nameOrTag)) {
                return category;
            }
        }
        return null;
    }

    public static void setDefaultCategoryName(String nameOrTag) {
        String[][] category = findCategory(nameOrTag);
        SharedPreferences prefs = prefs(null);
        // Compares against the stored name or the same fallback that getSuperSearchData uses, so
        // listeners hear SEARCH_TYPE only when the visible default really changes.
        if (category != null && prefs != null && !category[0][0].equals(
                prefs.getString(KEY_CATEGORY, SuperSearchData.SMARTURL_DEFAULT_SEARCH_CATEGORY_NAME))) {
            // The category's name is stored even when a tag was passed, because readers look it up
            // by name.
            prefs.edit().putString(KEY_CATEGORY, category[0][0]).apply();
            // The categories changed: the search box rebuilds them at its next opening.
            ModelAgent.getInstance().onNotify(ModelAgentDef.SEARCH_TYPE, 1, null);
        }
    }

    public static void setDefaultEngineName(String categoryNameOrTag, String engineName) {
        String[][] category = findCategory(categoryNameOrTag);
        SharedPreferences prefs = prefs(null);
        // The engine name is not checked against the category's engines;
        // generateSearchUrlBySearchTag then falls back to the first engine.
        if (category != null && prefs != null && engineName != null) {
            prefs.edit().putString(KEY_ENGINE + category[0][0], engineName).apply();
        }
    }

    /** Back to the Web category and each category's first engine. */
    public static void resetSelectedCategoryAndEngines() {
        SharedPreferences prefs = prefs(null);
        if (prefs == null) {
            return;
        }
        // Removing the keys is enough: readers fall back to SMARTURL_DEFAULT_SEARCH_CATEGORY_NAME
        // and each category's first engine.
        SharedPreferences.Editor editor = prefs.edit().remove(KEY_CATEGORY);
        for (String[][] category : ENGINES) {
            editor.remove(KEY_ENGINE + category[0][0]);
        }
        editor.apply();
    }

    /** Puts text first in the history, once. */
    public static void addSearchText(String text) {
        SharedPreferences prefs = prefs(null);
        if (prefs == null || text == null || text.trim().length() == 0) {
            return;
        }
        // Example: history [x, y] and addSearchText("y") gives [y, x]; the match is exact and
        // case-sensitive, and the text is kept untrimmed.
        ArrayList history = getHistory(prefs);
        history.remove(text);
        history.add(0, text);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        putHistory(prefs, history);
    }

    /** The history texts that contain word (ignoring case), latest first; all of them for no word. */
    public static List<String> generateListByWord(String word) {
        ArrayList<String> list = new ArrayList<String>();
        // Trimmed and lower-cased once so each item needs only one lowercase contains check; an
        // empty or null word keeps every item.
        String w = word != null ? word.trim().toLowerCase() : "";
        for (Object item : getHistory(prefs(null))) {
            String text = (String) item;
            if (w.length() == 0 || text.toLowerCase().contains(w)) {
                list.add(text);
            }
        }
        return list;
    }

    public static void deleteSingleHistory(String text) {
        SharedPreferences prefs = prefs(null);
        if (prefs == null) {
            return;
        }
        ArrayList history = getHistory(prefs);
        // The file is rewritten only when the text was found.
        if (history.remove(text)) {
            putHistory(prefs, history);
        }
    }

    private static ArrayList getHistory(SharedPreferences prefs) {
        ArrayList history = new ArrayList();
        String stored = prefs != null ? prefs.getString(KEY_HISTORY, "") : "";
        // Blank lines, including the one after the final '\n', are skipped, so an empty or missing
        // value gives an empty list.
        for (String item : stored.split("\n")) {
            if (item.trim().length() != 0) {
                history.add(item);
            }
        }
        return history;
    }

    private static void putHistory(SharedPreferences prefs, ArrayList history) {
        StringBuilder sb = new StringBuilder();
        for (Object item : history) {
            // Newlines inside a text become spaces so each item stays on one line; example [x, y]
            // is stored as "x\ny\n".
            sb.append(((String) item).replace('\n', ' ')).append('\n');
        }
        prefs.edit().putString(KEY_HISTORY, sb.toString()).apply();
    }
}
