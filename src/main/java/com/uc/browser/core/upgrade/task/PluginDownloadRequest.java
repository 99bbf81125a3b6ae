package com.uc.browser.core.upgrade.task;

/** A request for a plugin, named by its plugin id. */
public class PluginDownloadRequest extends DownloadTaskRequest {
    public static final String PRODUCT = "plugin";

    public PluginDownloadRequest() {
        super(PRODUCT);
    }
}
