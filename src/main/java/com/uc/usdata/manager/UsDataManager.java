package com.uc.usdata.manager;

import com.MelvaLor.model.ServiceModel;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.temp.IoUtils;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.usdata.model.UsItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.zip.CRC32;

/**
 * Syncs the data items of the us-data server ("lp_navi", "specsites_rule", "event_banner", ...): each
 * registered key is fetched from the address in the cloud parameter "usdata_server_url" (none is built
 * in), at address/key, and handed as a UsItem to the key's listeners on the main thread; they store
 * and apply it. An empty answer withdraws the item (hash "00000000"); a key that the server does not
 * hold, or a server out of reach, changes nothing. The manager keeps two items itself, "key=value"
 * lines each: "cp_param", the cloud parameters (ConfigManager), and "cd_param", the parameters that
 * SettingModel.getCDParam reads (the resource lists). Once an update's items are handed on, REFRESH_REQUESTED
 * is posted.
 */
public final class UsDataManager implements UsItemChangeListener {
    private static final int TIMEOUT = 15000;
    private static final UsDataManager INSTANCE = new UsDataManager();
    private final LinkedHashMap<String, ArrayList<UsItemChangeListener>> listeners =
            new LinkedHashMap<String, ArrayList<UsItemChangeListener>>();

    private UsDataManager() {
        register("cp_param", this);
        register("cd_param", this);
    }

    public static UsDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String key, UsItemChangeListener listener) {
        ArrayList<UsItemChangeListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<UsItemChangeListener>();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Fetches every registered key in the background. */
    public void update() {
        final String server = CloudConfig.getValue("usdata_server_url");
        if (server == null || server.length() == 0) {
            return;
        }
        final ArrayList<String> keys;
        synchronized (this) {
            keys = new ArrayList<String>(listeners.keySet());
        }
        final ArrayList<UsItem> items = new ArrayList<UsItem>();
        BackgroundTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (String key : keys) {
                    byte[] data = fetch(server + "/" + key);
                    if (data != null) {
                        items.add(new UsItem(key, hash(data), data.length > 0 ? data : null, 1));
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                for (UsItem item : items) {
                    notifyListeners(item);
                }
                // The cloud parameters are in (langcheck_switch among them): the browser checks its language pack (1861).
                NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.REFRESH_REQUESTED));
            }
        });
    }

    @Override
    public void onUsItemChange(UsItem item) {
        if (item.data == null) {
            return;
        }
        Vector lines = new Vector(Arrays.asList(StringUtil.decode(item.data).split("\r?\n")));
        if ("cd_param".equals(item.getKey())) {
            ServiceModel.saveParamFromFoxyServer(lines);
            return;
        }
        for (Object line : lines) {
            int eq = ((String) line).indexOf('=');
            if (eq > 0) {
                ConfigManager.getInstance().setParam(((String) line).substring(0, eq).trim(),
                        ((String) line).substring(eq + 1).trim());
            }
        }
    }

    void notifyListeners(UsItem item) {
        ArrayList<UsItemChangeListener> list;
        synchronized (this) {
            list = listeners.get(item.getKey());
            list = list != null ? new ArrayList<UsItemChangeListener>(list) : new ArrayList<UsItemChangeListener>();
        }
        for (UsItemChangeListener listener : list) {
            listener.onUsItemChange(item);
        }
    }

    /** The item's content hash: eight hex digits, "00000000" for an empty (withdrawn) item. */
    static String hash(byte[] data) {
        if (data.length == 0) {
            return UsItem.REMOVED_HASH;
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        return String.format("%08x", crc.getValue());
    }

    /** The answer's body; null when the server does not hold the key or can't be reached. */
    private static byte[] fetch(String address) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
