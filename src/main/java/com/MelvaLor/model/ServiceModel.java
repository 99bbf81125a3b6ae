package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgentDef;
import com.MelvaLor.jnibridge.ModelAgentListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The service parameters that servers hand to the browser (response headers, the proxy server's
 * list) and the pages built from them. They are kept with the cloud-delivered parameters
 * (SettingModel.getAllCDParamHashMap).
 */
public final class ServiceModel {
    static final String KEY_DOWNLOAD_PAGE_TITLE = "dl_page_title";
    static final String KEY_DOWNLOAD_PAGE_URL = "dl_page_url";
    static final String KEY_LP_DOWNLOAD_URL = "lp_dl_url";

    private static ModelAgentListener sListener;

    private ServiceModel() {
    }

    public static void setModelAgentListener(ModelAgentListener listener) {
        sListener = listener;
    }

    /** Parameters that came in response headers. */
    public static void setUploadCDParamData(HashMap params) {
        if (params != null && !params.isEmpty()) {
            SettingModel.setCDParams(params);
            notifyListener(1, params);
        }
    }

    /** The proxy server's list: "key=value" strings, or {key, value} pairs. */
    public static void saveParamFromFoxyServer(Vector items) {
        if (items == null) {
            return;
        }
        HashMap params = new HashMap();
        for (Object item : items) {
            if (item instanceof String) {
                String text = (String) item;
                int eq = text.indexOf('=');
                if (eq > 0) {
                    params.put(text.substring(0, eq).trim(), text.substring(eq + 1).trim());
                }
            } else if (item instanceof String[] && ((String[]) item).length >= 2) {
                params.put(((String[]) item)[0], ((String[]) item)[1]);
            } else if (item instanceof Map) {
                params.putAll((Map) item);
            }
        }
        if (!params.isEmpty()) {
            SettingModel.setCDParams(params);
            notifyListener(2, params);
        }
    }

    /** A page finished loading: the service work that waits for it may run now. */
    public static void doEventAfterFinishLoading() {
        StatsModel.addCustomStats("page_finished");
        notifyListener(3, null);
    }

    public static String getDownloadPageTitle() {
        return SettingModel.getCDParam(KEY_DOWNLOAD_PAGE_TITLE);
    }

    public static String getDownloadPageUrl() {
        return SettingModel.getCDParam(KEY_DOWNLOAD_PAGE_URL);
    }

    public static String getLpDownloadUrl() {
        return SettingModel.getCDParam(KEY_LP_DOWNLOAD_URL);
    }

    private static void notifyListener(int code, Object data) {
        ModelAgentListener listener = sListener;
        if (listener != null) {
            listener.onNotify(ModelAgentDef.SERVICE_TYPE, code, data);
        }
    }
}
