package com.uc.browser.core.plugin.model;

import com.uc.browser.core.upgrade.task.PluginDownloadRequest;
import com.uc.browser.webwindow.ShellWebView;

/**
 * A plugin that a page needs: the page, the content type, where the plugin is downloaded from
 * (when known), and whether it installs without asking.
 */
public final class PluginInstallInfo extends PluginDownloadRequest {
    public ShellWebView webView;
    public String mimeType;
    public String url;
    public int source;
    public boolean autoInstall;
}
