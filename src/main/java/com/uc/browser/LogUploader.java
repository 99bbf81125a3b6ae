package com.uc.browser;

import com.uc.base.util.temp.IoUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends crash and ANR logs to the log server, whose address is the cloud parameter "log_server_url"
 * (none is built in): one POST a log, the body the log itself, its target ("from") and file name
 * ("name") in the query.
 */
public final class LogUploader {
    private static final int TIMEOUT = 15000;

    private LogUploader() {
    }

    /** Returns true when the log server took the log. */
    public static boolean upload(byte[] data, String name, String from) {
        String server = CloudConfig.getValue("log_server_url");
        if (server == null || server.length() == 0 || data == null || name == null) {
            return false;
        }
        HttpURLConnection conn = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(server + (server.indexOf('?') < 0 ? '?' : '&') + "from="
                    + URLEncoder.encode(from == null ? "unknown" : from, "UTF-8") + "&name="
                    + URLEncoder.encode(name, "UTF-8")).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/plain");
            out = conn.getOutputStream();
            out.write(data);
            out.close();
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
