/*
 * File filter for the SD card walk that decides which entries listFiles returns. As a side effect,
 * it queues each new non-directory file for insertion into the cache tree. Directories always pass
 * so the walk can descend into them. Hidden entries, excluded amr files, paths FileDataManager
 * reports as cached by hash code and files without a processor are rejected. Accepted files become
 * NotifyFileTask jobs on the scanner's FileTaskQueueThread.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.scan.model.FileInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.Locale;

final class ScanFileFilter implements FileFilter {
    final SdCardScanner scanner;
    private TypeRegistry classifier;

    public ScanFileFilter(SdCardScanner sdCardScanner) {
        this.scanner = sdCardScanner;
        this.classifier = new DefaultClassifier();
    }

    @Override
    public final boolean accept(File file) {
        // This check runs for every entry, so a cancel (state 0) stops the walk in the middle of a
        // directory; SdCardScanTask catches the StopScanException.
        if (this.scanner.state != 1) {
            throw new StopScanException(this.scanner);
        } else if (file.isHidden()) {
            return false;
        } else {
            if (file.isDirectory()) {
                return true;
            }
            String path = file.getPath();
            boolean excluded = false;
            Iterator iterator = this.scanner.excludedPrefixes.iterator();
            while (iterator.hasNext()) {
                String prefix = (String) iterator.next();
                // Only files ending in amr under an excluded prefix are skipped. The path is
                // lower-cased first, so a prefix that contains upper-case letters never matches.
                String lowerPath = path.toLowerCase(Locale.getDefault());
                if (lowerPath.startsWith(prefix) && lowerPath.endsWith("amr")) {
                    excluded = true;
                    break;
                }
            }
            if (excluded || FileDataManager.getInstance().isPathCached(path.hashCode())) {
                return false;
            }
            long length = file.length();
            long lastModified = file.lastModified();
            Byte resolveType = this.classifier.resolveType(path);
            EntryProcessor processor = this.classifier.getProcessor(resolveType.byteValue());
            if (processor == null) {
                return false;
            }
            FileInfo fileInfo = new FileInfo();
            fileInfo.path = path;
            fileInfo.size = length;
            fileInfo.modified = lastModified;
            fileInfo.type = resolveType.byteValue();
            this.scanner.poster.enqueue(new NotifyFileTask(this, processor, fileInfo));
            return true;
        }
    }
}
