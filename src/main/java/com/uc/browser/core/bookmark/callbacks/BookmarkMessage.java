package com.uc.browser.core.bookmark.callbacks;

import java.util.List;

/**
 * One request to, or one result from, the bookmark task manager. A request names its callback (a
 * BookmarkCallback, a BookmarkNodeCallback or a Runnable) and the result comes back in a new
 * message with the same code.
 */
public final class BookmarkMessage {
    public Object callback;
    public long id;
    public long parentId;
    public String title;
    public String url;
    public Object data;
    public List dataList;
    /**
     * The outcome of an edit: 0 done, -2 the url is already there, -3 the name is taken; of the
     * system browser's import (request 13): 0 done, -4 all there already, -1 failed.
     */
    public int code;
    /** The outcome of the other imports, export or sync: 0 done, -1 failed, -4 nothing new. */
    public int resultCode;
}
