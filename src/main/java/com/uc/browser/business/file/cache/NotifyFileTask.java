/*
 * Queued by ScanFileFilter for each non-directory file it accepts. It runs the file's processor
 * against the SdCardScanner's cache tree, then posts a NotifyDoneTask to the scanner's handler so
 * the listener's onStart runs on that handler's thread.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.scan.model.FileInfo;

final class NotifyFileTask implements Runnable {
    final EntryProcessor processor;
    final FileInfo fileInfo;
    final ScanFileFilter filter;

    NotifyFileTask(ScanFileFilter scanFileFilter, EntryProcessor entryProcessor, FileInfo fileInfo) {
        this.filter = scanFileFilter;
        this.processor = entryProcessor;
        this.fileInfo = fileInfo;
    }

    @Override
    public final void run() {
        this.processor.process(this.filter.scanner.cache, this.fileInfo);
        this.filter.scanner.handler.post(new NotifyDoneTask(this));
    }
}
