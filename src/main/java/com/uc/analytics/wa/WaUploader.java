/*
 * Uploads each non-empty regular file in a directory to one server URL as a raw POST body, then
 * deletes and counts each file whose request is answered with HTTP 200. uploadDir walks the
 * directory listing and hands each file to post. post opens a fresh connection for that file,
 * streams its bytes and reads the status. An I/O failure leaves the file where it is, so a later
 * call can send it again.
 */
package com.uc.analytics.wa;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the cached report files to the analytics server, one request a file, and deletes each
 * file that the server accepted.
 */
public final class WaUploader {
    /**
     * Milliseconds, used for both the connect and the read timeout, so one stalled request can
     * block for about 15 s in each phase.
     */
    private static final int TIMEOUT = 15000;

    /** The number of files sent; 0 when there is no server or nothing to send. */
    public int uploadDir(File dir, String server) {
        if (server == null || server.length() == 0 || dir == null || !dir.isDirectory()) {
            return 0;
        }
        // listFiles returns null when the directory cannot be read, hence the check below.
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        int sent = 0;
        for (File file : files) {
            // Empty files are skipped without a request and stay in the directory; the
            // short-circuit means post is reached only for non-empty regular files.
            if (file.isFile() && file.length() > 0 && post(file, server)) {
                file.delete();
                sent++;
            }
        }
        return sent;
    }

    private boolean post(File file, String server) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            conn = (HttpURLConnection) new URL(server).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            in = new FileInputStream(file);
            OutputStream out = conn.getOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.close();
            // Only 200 counts as accepted, so a 201 or 204 answer leaves the file to be sent
            // again.
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
