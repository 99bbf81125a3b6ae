package com.uc.browser.media.myvideo.manager;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.system.NetworkUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.PrefStore;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.browser.media.myvideo.data.CloudPlayData;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cloud-play data loaded from the shared store when the manager is constructed.
 */
public final class CloudPlayManager {
    PrefStore store = null;
    CloudPlayData cloudPlayData = null;
    private List tasks = new ArrayList();

    public CloudPlayManager() {
        this.store = PrefStore.getInstance();
        this.cloudPlayData = new CloudPlayData();
        this.store.load("my_video", "cloud_play", this.cloudPlayData);
    }

    /**
     * filePath supplies the filename parameter and url the url parameter, both url-encoded. The base
     * url comes from cloud config, with a built-in default when that value is empty. gcid and cid
     * are always sent empty, and filesize is always 0.
     */
    public static String buildCloudPlayUrl(String filePath, String url) {
        String baseUrl = CloudConfig.getValue("xunlei_cloud_play_url");
        if (StringUtil.isEmpty(baseUrl)) {
            baseUrl = "http://ci.vod.xunlei.com/query_url";
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(baseUrl.trim());
        stringBuffer.append("?");
        stringBuffer.append("url=").append(MyVideoUtils.urlEncode(url));
        stringBuffer.append("&gcid=");
        stringBuffer.append("&cid=");
        stringBuffer.append("&filesize=0");
        stringBuffer.append("&filename=").append(MyVideoUtils.urlEncode(StringUtil.getFileName(filePath)));
        // "&ip=" is appended before the address lookup. If the lookup throws, the error is
        // reported and the parameter stays empty, as in "...&ip=&vod_type=0".
        try {
            stringBuffer.append("&ip=").append(NetworkUtil.getIpAddress());
        } catch (Exception e) {
            ErrorReporter.report();
        }
        stringBuffer.append("&vod_type=0");
        return stringBuffer.toString();
    }
}
