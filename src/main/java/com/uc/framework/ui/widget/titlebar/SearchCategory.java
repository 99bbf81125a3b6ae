package com.uc.framework.ui.widget.titlebar;

import java.util.ArrayList;

/**
 * A search category (web, images, ...): its name, its tag for search requests, its engines
 * (SearchEngineData) and the name of the engine chosen for it.
 */
public class SearchCategory {
    public String mName;
    public String mSearchTag;
    public ArrayList mSearchEngineList;
    public String mDefaultSearchEngineName;

    /** The chosen engine, or the first one when the chosen name matches none; null without engines. */
    public SearchEngineData getDefaultEngineData() {
        if (mSearchEngineList == null || mSearchEngineList.isEmpty()) {
            return null;
        }
        for (Object item : mSearchEngineList) {
            SearchEngineData engine = (SearchEngineData) item;
            if (engine != null && engine.mName != null && engine.mName.equals(mDefaultSearchEngineName)) {
                return engine;
            }
        }
        return (SearchEngineData) mSearchEngineList.get(0);
    }
}
