package com.uc.browser.core.upgrade.task;

/**
 * A request to the upgrade module: which product (module) to check, for which language or plugin,
 * and how (type), on behalf of which client.
 */
public class DownloadTaskRequest {
    /** Who asks: the country the answer is for. */
    public static final class Client {
        public String countryCode;
    }

    public String productName;
    public String language;
    public String pluginId;
    public int type;
    public final Client client = new Client();

    public DownloadTaskRequest() {
    }

    protected DownloadTaskRequest(String productName) {
        this.productName = productName;
    }
}
