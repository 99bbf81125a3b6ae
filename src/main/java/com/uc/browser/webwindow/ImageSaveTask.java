/*
 * Fetches one url over HttpURLConnection and streams it into target in 8 KB chunks, creating
 * missing parent folders first. Any exception is reported, and the partly written file is deleted.
 */
package com.uc.browser.webwindow;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image of a page into a file, off the UI thread (WebViewAdapter.saveImage). A
 * failed download leaves no partial file.
 */
final class ImageSaveTask implements Runnable {
    /**
     * Connect and read timeouts in milliseconds, 15 s each.
     */
    static final int TIMEOUT = 15000;
    final String url;
    final File target;

    ImageSaveTask(String url, File target) {
        this.url = url;
        this.target = target;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        // Set only after the last chunk is written; while it stays false, the finally block
        // deletes target.
        boolean done = false;
        try {
            File dir = this.target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(this.url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            in = connection.getInputStream();
            out = new FileOutputStream(this.target);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; a 0 return would also end the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            done = true;
        } catch (Exception e) {
            ErrorReporter.report();
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            // The connection is released after both streams are closed, whether or not the copy
            // worked.
            if (connection != null) {
                connection.disconnect();
            }
            if (!done) {
                this.target.delete();
            }
        }
    }
}
