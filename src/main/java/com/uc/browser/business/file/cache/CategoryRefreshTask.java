/*
 * Removes one item, by name, from two fixed folders of the cached category tree: the node whose
 * path hash matches "root/document" under type 5, then the one matching "root/image" under type 4.
 * Each search starts from the last node findLastByType returns for that type.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.scan.model.CategoryTree;
import com.uc.browser.business.scan.model.DirNode;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.scan.model.ScanEntry;

public final class CategoryRefreshTask implements Runnable{
	final FileDataManager manager;
    final ResultItem entry;
    public CategoryRefreshTask(FileDataManager manager, ResultItem entry) {
    	this.manager = manager;
        this.entry = entry;
    }

    @Override
    public final void run() {
        String name = this.entry.name;
        ScanEntry rootNode = this.manager.dataCache.findLastByType((byte)5);
        int hashCode = "root/document".hashCode();

        ScanEntry node = CategoryTree.findNode(hashCode, (byte)5, rootNode);
        // findNode may return null or a plain entry; the instanceof check skips both, leaving the
        // tree unchanged.
        if (node instanceof DirNode) {
            ((DirNode)node).removeByName(name);
        }

        rootNode = this.manager.dataCache.findLastByType((byte)4);
        hashCode = "root/image".hashCode();
        node = CategoryTree.findNode(hashCode, (byte)4, rootNode);
        if (node instanceof DirNode) {
            ((DirNode)node).removeByName(name);
        }
    }
}
