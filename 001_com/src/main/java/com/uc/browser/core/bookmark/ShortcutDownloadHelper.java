package com.uc.browser.core.bookmark;

public class ShortcutDownloadHelper {
}
