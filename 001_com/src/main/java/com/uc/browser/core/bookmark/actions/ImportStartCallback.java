package com.uc.browser.core.bookmark.actions;

public class ImportStartCallback {
}
