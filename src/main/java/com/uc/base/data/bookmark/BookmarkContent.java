package com.uc.base.data.bookmark;

/**
 * One bookmark or folder as the bookmark store keeps it.
 */
public class BookmarkContent {
    /** States of a stored bookmark. */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_ADDED = 1;
    public static final int STATE_DELETED = 2;

    public String url;
    public String title;
    public int property;
    public int subProperty;
    public int parentId;
    public String deviceType;
    public int orderIndex;
    public int type;
    public long createTime;
    public String path;
    private int state;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
