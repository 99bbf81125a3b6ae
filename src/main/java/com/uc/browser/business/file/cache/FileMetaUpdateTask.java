/*
 * Removes one ResultItem from the cached category tree on the worker thread. The folder node is
 * found by hashing the tree path built from the item's kind, parent directory and pinned flag; a
 * pinned item is removed by full path, any other by bare file name. If that empties a folder whose
 * parent hash is not known, the same item is rewritten to name that folder and requeued through
 * updateEntry.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.scan.model.CategoryTree;
import com.uc.browser.business.scan.model.DirNode;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.scan.model.ScanEntry;

final class FileMetaUpdateTask implements Runnable{
	final FileDataManager manager;
    final ResultItem entry;

    FileMetaUpdateTask(FileDataManager manager, ResultItem entry) {
    	this.manager = manager;
        this.entry = entry;
    }

    @Override
	public final void run() {
        String name = this.entry.name;
        String[] pathPair = FilePathUtils.splitPath(name);
        if (pathPair != null) {
            // Names that splitPath cannot split end the task with no change.
            if (pathPair.length < 2) {
                return;
            }

            String parent = pathPair[0];
            String fileName = pathPair[1];
            int originHash = CategoryTree.pathForType(this.entry.kind, parent, this.entry.pinned).hashCode();
            byte type = this.entry.kind;

            ScanEntry entry = this.manager.dataCache.findLastByType(type);
            
            ScanEntry updateNode = CategoryTree.findNode(originHash, type, entry);
            if (updateNode instanceof DirNode) {
                DirNode dir = (DirNode)updateNode;
                if (this.entry.pinned) {
                    dir.removeByName(name);
                } else {
                    dir.removeByName(fileName);
                }

                // an emptied directory is removed from its parent as well
                if (dir.childCount() == 0 && !CategoryTree.isKnownHash(dir.parentHash)) {
                    this.entry.name = dir.getPath();
                    this.entry.pinned = true;
                    this.manager.updateEntry(this.entry);
                }
            }
        }
    }
}
