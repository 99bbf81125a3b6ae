/*
 * A plain record of a search engine's name, link and icon path; the factory returns an empty
 * instance.
 */
package com.uc.framework.ui.widget.titlebar;

public class SearchEngineData {
    public String mName;
    public String mHref;
    public String mIconPath;

    public static SearchEngineData getSearchEngineDataObject() {
        return new SearchEngineData();
    }

}
