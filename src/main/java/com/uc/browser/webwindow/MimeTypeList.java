package com.uc.browser.webwindow;

import java.util.ArrayList;

/**
 * The content types a web window shows itself although they are no web page (pictures, plain
 * text, media): a main document of one of them marks the window (mimeMatched).
 */
final class MimeTypeList extends ArrayList<String> {
    final WebWindowClient client;

    MimeTypeList(WebWindowClient client) {
        this.client = client;
        add("image/jpeg");
        add("image/png");
        add("image/gif");
        add("image/webp");
        add("image/bmp");
        add("text/plain");
        add("video/mp4");
        add("audio/mpeg");
    }
}
