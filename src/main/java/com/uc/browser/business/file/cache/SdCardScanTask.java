/*
 * Walks the directory tree under the scanner's root path breadth first, holding the
 * FileDataManager data cache lock for the whole run. The favorite paths from the media query are
 * stored first. ScanFileFilter does the per-file work as each directory is listed, so this class
 * only collects subdirectories into a FIFO queue. The walk stops when the queue empties, when
 * state leaves 1 or when the filter throws. The done task is posted only if state is still 1.
 */
package com.uc.browser.business.file.cache;

import android.text.TextUtils;

import com.uc.base.util.assistant.ErrorReporter;

import java.io.File;
import java.io.FileFilter;
import java.util.LinkedList;
import java.util.List;

final class SdCardScanTask implements Runnable {
    final List files;
    final SdCardScanner scanner;

    SdCardScanTask(SdCardScanner sdCardScanner, List list) {
        this.scanner = sdCardScanner;
        this.files = list;
    }

    @Override
    public final void run() {
        synchronized (FileDataManager.getInstance().dataCache) {
            FileDataManager.getInstance().setFavoritePaths(this.files);
            SdCardScanner sdCardScanner = this.scanner;
            try {
                if (!TextUtils.isEmpty(sdCardScanner.rootPath)) {
                    File file = new File(sdCardScanner.rootPath);
                    if (file.exists() && file.isDirectory()) {
                        // The filter queues the files it accepts and throws StopScanException once the scan is cancelled
                        FileFilter scanFileFilter = new ScanFileFilter(sdCardScanner);
                        LinkedList linkedList = new LinkedList();
                        // A missing, non-directory or empty root path means nothing is walked, but
                        // the done task is still posted below.
                        File[] listFiles = file.listFiles(scanFileFilter);
                        if (listFiles != null) {
                            for (File child : listFiles) {
                                if (child.isDirectory()) {
                                    linkedList.add(child);
                                }
                            }
                            // State is rechecked before each directory, so a cancel also stops the
                            // walk between directories, not only inside one through the filter.
                            while (!linkedList.isEmpty() && sdCardScanner.state == 1) {
                                File dir = (File) linkedList.removeFirst();
                                // A queued directory may have been removed since it was listed; it
                                // is skipped then, and so is one whose listing returns null.
                                if (dir.isDirectory()) {
                                    File[] dirFiles = dir.listFiles(scanFileFilter);
                                    if (dirFiles != null) {
                                        for (File child : dirFiles) {
                                            if (child.isDirectory()) {
                                                linkedList.add(child);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (StopScanException e) {
                // scan was cancelled
            } catch (Exception e) {
                ErrorReporter.logException();
            }
            // After a cancel, no ScanDoneTask is posted and onStop is not called from here. After
            // any other exception, state is still 1, so the done task is posted and the scan ends
            // as finished.
            if (this.scanner.state == 1) {
                this.scanner.poster.postAfterQueued(this.scanner.handler, new ScanDoneTask(this));
            }
        }
    }
}
