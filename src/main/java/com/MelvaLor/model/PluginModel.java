package com.MelvaLor.model;

import android.content.Context;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;
import com.uc.base.system.app.AppContextHolder;

import java.util.HashMap;

/**
 * The page plugins the browser knows: each id with its MIME type and the app that provides it.
 * verifyPlugin registers the page (client) that asks for a plugin and answers it through the
 * model listeners (PLUGIN_TYPE, code 1, {clientId, pluginId, "4", pluginId, detail, state}):
 * state 0 when the plugin's app is installed, 1 when it is not (PluginHandler then offers to install it).
 */
public final class PluginModel {
    /** {plugin id, MIME type, providing package}. */
    private static final String[][] PLUGINS = {
        {"adbfs10", "application/x-shockwave-flash", "com.adobe.flashplayer"},
        {"wtamsfslite", "application/futuresplash", "com.adobe.flashplayer"},
        {"bdvideo", "application/x-bdvideo", "com.baidu.video"},
        {"qvod", "application/x-qvod", "com.qvod.player"},
    };

    private static final HashMap<String, Object> sClients = new HashMap<String, Object>();
    private static int sNextClient;

    private PluginModel() {
    }

    private static String[] byMime(String mimeType) {
        if (mimeType != null) {
            for (String[] plugin : PLUGINS) {
                if (plugin[1].equalsIgnoreCase(mimeType.trim())) {
                    return plugin;
                }
            }
        }
        return null;
    }

    private static String[] byId(String pluginId) {
        if (pluginId != null) {
            for (String[] plugin : PLUGINS) {
                if (plugin[0].equalsIgnoreCase(pluginId)) {
                    return plugin;
                }
            }
        }
        return null;
    }

    /** The plugin id for the MIME type, or "" when no plugin handles it. */
    public static String getPluginIdByMimeType(String mimeType) {
        String[] plugin = byMime(mimeType);
        return plugin != null ? plugin[0] : "";
    }

    public static String getMimeTypeByPluginId(String pluginId) {
        String[] plugin = byId(pluginId);
        return plugin != null ? plugin[1] : "";
    }

    public static boolean isFlashPlugin(String mimeType) {
        String id = getPluginIdByMimeType(mimeType);
        return "adbfs10".equals(id) || "wtamsfslite".equals(id);
    }

    public static boolean isBaiduVideoPlugin(String mimeType) {
        return "bdvideo".equals(getPluginIdByMimeType(mimeType));
    }

    public static boolean isQvodPlugin(String mimeType) {
        return "qvod".equals(getPluginIdByMimeType(mimeType));
    }

    /** Plugins run unless the user turned them off ("EnablePlugin" "0") or the host is barred. */
    public static boolean checkEnablePlugin(String pluginId, String host) {
        if (byId(pluginId) == null || "0".equals(SettingModel.getValueByKey("EnablePlugin"))) {
            return false;
        }
        return AccessControlMgr.getAccessible("ResPluginBlackList", host) != 0;
    }

    /** Registers client and answers it; returns the client's id. */
    public static String verifyPlugin(Object client, String pluginId, String source, String detail) {
        String clientId;
        synchronized (sClients) {
            clientId = "plugin_client_" + (++sNextClient);
            sClients.put(clientId, client);
        }
        String[] plugin = byId(pluginId);
        int state = plugin != null && isInstalled(plugin[2]) ? 0 : 1;
        ModelAgent.getInstance().onNotify(ModelAgentDef.PLUGIN_TYPE, 1,
                new Object[] {clientId, pluginId, "4", pluginId, detail, String.valueOf(state)});
        return clientId;
    }

    public static Object findClient(String clientId) {
        synchronized (sClients) {
            return sClients.get(clientId);
        }
    }

    public static void removeClient(String clientId) {
        synchronized (sClients) {
            sClients.remove(clientId);
        }
    }

    /** The script that adapts video pages for the video plugin (a cloud-delivered parameter). */
    public static String getBaiduVideoJS(String url) {
        return SettingModel.getCDParam("bdvideo_js");
    }

    private static boolean isInstalled(String packageName) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
