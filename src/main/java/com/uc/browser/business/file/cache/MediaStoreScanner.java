/*
 * Synchronously asks the service registry for a list of media file paths and files each one that
 * still exists into the cache tree. For each path it normalizes the string, reads length and
 * modification time, resolves a type through a DefaultClassifier and hands a FileInfo to that
 * type's processor. The listener's onStart is called once per processed file. SdCardScanner calls
 * queryMediaPaths on its own thread before it starts the disk walk, and it shares the same cache
 * tree and listener.
 */
package com.uc.browser.business.file.cache;

import android.content.Context;
import android.os.Message;

import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.scan.model.FileInfo;
import com.uc.browser.business.scan.model.ScanEntry;
import com.uc.framework.service.ServiceRegistry;

import java.io.File;
import java.util.List;

public final class MediaStoreScanner implements ScanControl {
    private int state = 0;
    private ScanEntry cache;
    private ScanListener listener;
    private TypeRegistry classifier;

    public MediaStoreScanner(ScanEntry scanEntry, ScanListener scanListener) {
        this.cache = scanEntry;
        this.listener = scanListener;
        this.classifier = new DefaultClassifier();
    }

    @Override
    public final void start(Context context, ServiceRegistry serviceRegistry) {
    }

    @Override
    public final void setCallback(ServiceRegistry serviceRegistry) {
    }

    @Override
    public final void cancel() {
        this.state = 0;
    }

    @Override
    public final int getStatus() {
        return this.state;
    }

    public final List queryMediaPaths(ServiceRegistry serviceRegistry) {
        Message message = new Message();
        message.what = 1204;
        Object result = serviceRegistry.sendMessageSync(message);
        // Any reply that is not a List, including null, gives null; null is returned as is and
        // nothing is added to the cache.
        List list = (result == null || !(result instanceof List)) ? null : (List) result;
        if (list != null) {
            // Elements are cast to String, so a list holding any other element type throws
            // ClassCastException here.
            for (String rawPath : (List<String>) list) {
                String path = FilePathUtils.normalizePath(rawPath);
                File file = new File(path);
                // Paths that no longer exist on disk are skipped without notice.
                if (file.exists()) {
                    long length = file.length();
                    long lastModified = file.lastModified();
                    Byte resolveType = this.classifier.resolveType(path);
                    // A resolved type of 0 becomes type 8, so unclassified files still get a
                    // processor lookup; CategoryTree files type 8 under root/ucother.
                    if (resolveType.byteValue() == (byte) 0) {
                        resolveType = Byte.valueOf((byte) 8);
                    }
                    EntryProcessor processor = this.classifier.getProcessor(resolveType.byteValue());
                    // A type with no processor is skipped and does not count toward onStart.
                    if (processor != null) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.path = path;
                        fileInfo.size = length;
                        fileInfo.modified = lastModified;
                        fileInfo.type = resolveType.byteValue();
                        processor.process(this.cache, fileInfo);
                        this.listener.onStart();
                    }
                }
            }
        }
        // Returns the raw, unnormalized list; SdCardScanTask later stores it as the favorite
        // paths.
        return list;
    }
}
