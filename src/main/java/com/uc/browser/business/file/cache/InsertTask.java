/*
 * Runs the given processor on the scanner's root node with one file's info, then posts a StopTask
 * to the scanner's handler so the listener's onStart runs on that handler's thread.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.scan.model.FileInfo;

final class InsertTask implements Runnable {
    final EntryProcessor processor;
    final FileInfo fileInfo;
    final MediaScanner scanner;

    InsertTask(MediaScanner mediaScanner, EntryProcessor entryProcessor, FileInfo fileInfo) {
        this.scanner = mediaScanner;
        this.processor = entryProcessor;
        this.fileInfo = fileInfo;
    }

    @Override
    public final void run() {
        this.processor.process(this.scanner.rootNode, this.fileInfo);
        this.scanner.handler.post(new StopTask(this));
    }
}
