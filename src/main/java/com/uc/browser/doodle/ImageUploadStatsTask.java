/*
 * Runs in the background to report statistics about a chosen image: its size in kilobytes, its
 * pixel width and height, and the elapsed time passed in, all sent as one stat event.
 */
package com.uc.browser.doodle;

import android.graphics.BitmapFactory;

import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;

import java.io.File;

final class ImageUploadStatsTask implements Runnable {
    final long elapsedMillis;
    final FileChooserController owner;
    final String filePath;

    ImageUploadStatsTask(FileChooserController fileChooserController, String filePath, long elapsedMillis) {
        this.owner = fileChooserController;
        this.filePath = filePath;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, which fills outWidth and outHeight without allocating the
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(this.filePath, options);
        File file = new File(this.filePath);
        // Nothing is reported when the file does not exist.
        if (file.exists()) {
            // Integer division truncates, so 1536 bytes give 1.
            long sizeKb = file.length() / 1024;
            long width = (long) options.outWidth;
            long height = (long) options.outHeight;
            long elapsed = this.elapsedMillis;
            StatManager.stat("nbusi", new StatEvent().put("ev_ct", "img_upload").put("ev_ac", "choose").put("_fs", String.valueOf(sizeKb)).put("_fw", String.valueOf(width)).put("_fh", String.valueOf(height)).put("_st", String.valueOf(elapsed)), "mem");
        }
    }
}
