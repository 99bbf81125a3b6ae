package com.uc.browser.media.constant;

/**
 * Keys of the parameter maps the media messages carry. Names that senders and receivers use for
 * the same entry share one value.
 */
public final class MediaKeys {
    private MediaKeys() {
    }

    public static final String SOURCE_URL = "source_url";
    public static final String KEY_URL = SOURCE_URL;
    public static final String PAGE_URL = SOURCE_URL;
    public static final String url = SOURCE_URL;
    public static final String TITLE = "title";
    public static final String KEY_TITLE = TITLE;
    public static final String COURSE_NO = "course_no";
    public static final String KEY_EVENT_TYPE = COURSE_NO;
    public static final String UID = "uid";
    public static final String KEY_ID = UID;
    public static final String CALLBACK = "callback";
    public static final String KEY_CALLBACK = CALLBACK;
    /** The episode index of a sniffed video. */
    public static final String DURATION = "index";
    public static final String INDEX = DURATION;
    /** The source id of a sniffed video. */
    public static final String WIDTH = "src";
    public static final String SRC = WIDTH;
    /** The video id of a sniffed video. */
    public static final String HEIGHT = "video_id";
    public static final String VIDEO_ID = HEIGHT;
    public static final String VIDEO_URLS = "uri_list";
    public static final String URI_LIST = VIDEO_URLS;
    public static final String VIDEO_URL = "video_url";
    public static final String URL = VIDEO_URL;
    public static final String SOURCE_TYPE = "source_type";
    public static final String SOURCE = SOURCE_TYPE;
    public static final String COVER_URL = "cover_url";
    public static final String AUTO_PLAY = "auto_play";
    public static final String IS_LOCAL = "is_local";
    public static final String REQUEST_METHOD = "request_method";
    public static final String style = "style";
}
