/*
 * Record of one icon request: where to fetch the icon, where it is stored, which message answers
 * the requester, and whether this entry is the one actually downloading.
 */
package com.uc.browser.core.download;

final class SilentIconEntry {
    int id;
    int callbackWhat;
    String url;
    String taskUrl;
    String title;
    String filePath;
    String fileName;
    boolean downloading;
    final SilentIconManager manager;
    
    SilentIconEntry(SilentIconManager silentIconManager) {
        manager = silentIconManager;
    }
}
