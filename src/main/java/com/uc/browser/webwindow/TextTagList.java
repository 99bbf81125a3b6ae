package com.uc.browser.webwindow;

import java.util.ArrayList;

/** The tagged words found in a stretch of the page's text (message 1560), in page order. */
public final class TextTagList extends ArrayList<String> {
}
