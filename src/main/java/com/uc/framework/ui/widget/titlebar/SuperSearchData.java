/*
 * Holds search settings: a list of search categories, the search history and the name of the
 * default category, plus constants for tags, category types and numeric operation codes.
 * searchTag2CategoryType turns a tag string into a category type. The default lookups go from the
 * category list to the chosen category, then to its default engine's icon path.
 */
package com.uc.framework.ui.widget.titlebar;

import java.util.ArrayList;

public class SuperSearchData {
    public static final String SMARTURL_DEFAULT_SEARCH_ENGINE_NAME = "Google";
    public static final String SMARTURL_DEFAULT_SEARCH_CATEGORY_NAME = "Web";
    public static final String SEARCH_TAG_WEB = "web";
    public static final String SEARCH_TAG_NOVEL = "novel";
    public static final String SEARCH_TAG_NEWS = "news";
    public static final String SEARCH_TAG_IMAGE = "image";
    public static final String SEARCH_TAG_VIDEO = "video";
    public static final String SEARCH_TAG_APP = "app";
    public static final String SEARCH_TAG_MAPS = "maps";
    public static final String SEARCH_TAG_SHOPPING = "shopping";
    public static final String SEARCH_TAG_MUSIC = "music";

    public static final int CATEGORY_TYPE_WEB = 0;
    public static final int CATEGORY_TYPE_NOVEL = 1;
    public static final int CATEGORY_TYPE_NEWS = 2;
    public static final int CATEGORY_TYPE_IMAGE = 3;
    public static final int CATEGORY_TYPE_VIDEO = 4;
    public static final int CATEGORY_TYPE_APP = 5;
    public static final int CATEGORY_TYPE_MAPS = 6;
    public static final int CATEGORY_TYPE_SHOPPING = 7;
    public static final int CATEGORY_TYPE_MUSIC = 8;

    public static final int SET_DEFAULT_SEARCHCATEGORY_NAME = 0x01;
    public static final int SET_DEFAULT_SEARCHENGINE_NAME = 0x02;
    public static final int ADD_SEARCH_HISTORY = 0x03;
    public static final int DEL_SINGLE_HISTORY = 0x04;
    public static final int RESET_CATEGORY_AND_ENGINES = 0x05;

    public String mDefaultSearchCategoryName;
    /**
     * A raw list whose elements are cast to SearchCategory. Every element must be non-null, since
     * getDefaultSearchCategory reads its mName.
     */
    public ArrayList mSearchCategoryList;
    public ArrayList mSearchHistoryList;

    /**
     * Matching is exact and case-sensitive, and null or any unknown tag gives CATEGORY_TYPE_WEB.
     * For example, "news" gives 2 but "NEWS" gives 0.
     */
    public static int searchTag2CategoryType(String tag) {
        if (tag == null || SEARCH_TAG_WEB.equals(tag)) {
            return CATEGORY_TYPE_WEB;
        } else if (SEARCH_TAG_NOVEL.equals(tag)) {
            return CATEGORY_TYPE_NOVEL;
        } else if (SEARCH_TAG_NEWS.equals(tag)) {
            return CATEGORY_TYPE_NEWS;
        } else if (SEARCH_TAG_IMAGE.equals(tag)) {
            return CATEGORY_TYPE_IMAGE;
        } else if (SEARCH_TAG_VIDEO.equals(tag)) {
            return CATEGORY_TYPE_VIDEO;
        } else if (SEARCH_TAG_APP.equals(tag)) {
            return CATEGORY_TYPE_APP;
        } else if (SEARCH_TAG_MAPS.equals(tag)) {
            return CATEGORY_TYPE_MAPS;
        } else if (SEARCH_TAG_SHOPPING.equals(tag)) {
            return CATEGORY_TYPE_SHOPPING;
        } else if (SEARCH_TAG_MUSIC.equals(tag)) {
            return CATEGORY_TYPE_MUSIC;
        }
        return CATEGORY_TYPE_WEB;
    }

    public static SuperSearchData getSuperSearchDataObject() {
        return new SuperSearchData();
    }

    /**
     * Returns null for a missing or empty list. Otherwise it returns the first category whose
     * mName equals mDefaultSearchCategoryName, or else the first entry. Example: with categories
     * Web and News and a default of "News", it returns News; with a null default no name matches,
     * so Web is returned.
     */
    public SearchCategory getDefaultSearchCategory() {
        SearchCategory cate = null;
        if (null == mSearchCategoryList || 0 == mSearchCategoryList.size()) {
            return null;
        }

        for (int i = 0; i< mSearchCategoryList.size(); ++i) {
            cate = (SearchCategory)mSearchCategoryList.get(i);
            if (null != cate.mName &&
                    cate.mName.equals(mDefaultSearchCategoryName)) {
                return cate;
            }
        }
        return (SearchCategory)mSearchCategoryList.get(0);
    }

    /**
     * Returns null when there is no category or the chosen category has no default engine.
     */
    public String getDefaultEngineIconName() {
        SearchCategory cate = getDefaultSearchCategory();
        if (null != cate) {
            SearchEngineData engine = cate.getDefaultEngineData();
            if (null != engine) {
                return engine.mIconPath;
            }
        }
        return null;
    }
}
