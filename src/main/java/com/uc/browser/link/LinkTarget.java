package com.uc.browser.link;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A request to open something in the browser, from another app, a push message or an add-on:
 * where it points (url), what kind of request it is (type, subType), how it was asked for
 * (openMode), its window flags and its parameters.
 */
public class LinkTarget {
    /** Window flags (see hasFlag). */
    public static final int FLAG_NEW_WINDOW = 1;
    public static final int FLAG_FIND_OPEN_URL = 2;
    public static final int FLAG_CURRENT_WINDOW = 4;
    public static final int FLAG_KEEP_ENTRY_MODE = 8;
    public static final int FLAG_USE_CURRENT = 32;
    public static final int FLAG_REUSE_AT_LIMIT = 64;

    public String url;
    /** 0: open a page; other values name the other requests the controller handles. */
    public int type;
    public int subType;
    /** 0: normal, 1: from outside the browser, 2: from an add-on. */
    public int openMode;
    public int flags;
    public boolean loadInNewWindow;
    /** Counted when the request is handled, when set. */
    public String statsKey;
    public HashMap params = new HashMap();
    public HashMap extras;
    /** Names and values of the form posted with the request. */
    public List paramKeys = new ArrayList();
    public List paramValues = new ArrayList();

    public final boolean hasFlag(int flag) {
        return (this.flags & flag) != 0;
    }
}
