package com.uc.framework;

/**
 * What a request to open a url carries through the dispatcher (message 1154 and its kind): the
 * url and how and where it is to be opened.
 */
public class PanelMessageData {
    public String url;
    /** How the url was asked for (9 a phone number, 20, 22, ...); the loader picks by it. */
    public int openType;
    /** Where the request comes from (1 a bookmark, 11, 29 a search, ...). */
    public int source;
    public int openFrom;
    /** Open in a new browser window. */
    public boolean newWindow;
    /** Open without bringing it to the front. */
    public boolean background;
    /** Make the window that opens the url the current one. */
    public boolean activate;
    /** Reuse the current window when it is blank. */
    public boolean reuseBlankWindow;
    /** Give up when no more windows may be opened. */
    public boolean checkWindowLimit;
    public boolean showAnimation;
    public boolean fromExternal;
    public boolean fromUser;
    public boolean fromPlayer;
    public String referrer;
    public boolean sendReferrer;
    /** Data to load in place of the url, with its type and encoding. */
    public String content;
    public String mimeType;
    public String encoding;
    /** The window to load into; null for the current one. */
    public Object targetWindow;
    public int windowType;
    public int type;
    public String text;
    public int channel;
    public boolean isAdd;
    public boolean useUrl;
    public boolean confirm;
    public boolean enabled;
    public boolean forceLoad;
    public boolean addToHistory = true;
}
