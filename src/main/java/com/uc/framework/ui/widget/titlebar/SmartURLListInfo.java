/*
 * A plain record for one smart URL suggestion: display text, title, URL to visit, id, type, index,
 * right-button text and link, left icon path, and source and match codes. It also holds groups of
 * integer code constants and a factory that returns an empty instance.
 */
package com.uc.framework.ui.widget.titlebar;

public class SmartURLListInfo {
    /**
     * The category codes run from 1 to 20; none of them is 0.
     */
    public static final int TYPE_SERVERDATA_WEBSITE_PHONE = 1;
    public static final int TYPE_SERVERDATA_WEBSITE_PC = 2;
    public static final int TYPE_SERVERDATA_SOFTWARE = 3;
    public static final int TYPE_SERVERDATA_GAME = 4;
    public static final int TYPE_SERVERDATA_NOVEL = 5;
    public static final int TYPE_SERVERDATA_VIDEO = 6;
    public static final int TYPE_SERVERDATA_MUSIC = 7;
    public static final int TYPE_SERVERDATA_TOPIC = 8;
    public static final int TYPE_SERVERDATA_ADVERTISEMENT = 9;
    public static final int TYPE_SERVERDATA_TOOL = 10;
    public static final int TYPE_SERVERDATA_LOTTERY = 11;
    public static final int TYPE_SERVERDATA_WEATHER = 12;
    public static final int TYPE_SERVERDATA_AUTO = 13;
    public static final int TYPE_SERVERDATA_STOCK = 14;
    public static final int TYPE_SERVERDATA_REALESTATE = 15;
    public static final int TYPE_SERVERDATA_TOURIST = 16;
    public static final int TYPE_SERVERDATA_RECIPE = 17;
    public static final int TYPE_SERVERDATA_MUSIC_2 = 18;
    public static final int TYPE_SERVERDATA_WIKI = 19;
    public static final int TYPE_SERVERDATA_SHOPING = 20;
    /**
     * The source codes 0 and 1 and the match codes 0 to 3 overlap the category codes in value, so
     * a number only has meaning next to the field it is stored in.
     */
    public static final int TYPE_DATA_SOURCE_FROM_LOCAL = 0;
    public static final int TYPE_DATA_SOURCE_FROM_WEB = 1;
    public static final int MATCH_TYPE_FUZZY_MATCH = 0;
    public static final int MATCH_TYPE_URL_MATCH = 1;
    public static final int MATCH_TYPE_TITLE_MATCH = 2;
    public static final int MATCH_TYPE_OPTION_MATCH = 3;
    /**
     * SmartUrlItemView shows this as the bottom line, and also as the top line when mTitle is
     * empty.
     */
    public String mShowContent;
    public String mTitle;
    public String mVisitURL;
    public int mID;
    public int mItemType;
    public int mIndex;
    public String mRightBtnUrl;
    public String mRightBtnText;
    /**
     * The name of a theme drawable; when it is empty, SmartUrlItemView falls back to its default
     * website icon.
     */
    public String mLeftDrawablePath;
    public int mDataSourceType;
    public int mMatchType;

    public static SmartURLListInfo getSmartUrlItemObject() {
        return new SmartURLListInfo();
    }

}
