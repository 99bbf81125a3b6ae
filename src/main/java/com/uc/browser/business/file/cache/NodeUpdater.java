/*
 * Adds a newly scanned file to a scan tree. The file becomes a ScanEntry, which is placed under
 * the first direct child directory of the root whose type equals the file's type. When the root is
 * not a DirNode, has no children list, or has no matching child, the built entry is discarded.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.scan.model.DirNode;
import com.uc.browser.business.scan.model.FileInfo;
import com.uc.browser.business.scan.model.ScanEntry;

import java.util.List;

public final class NodeUpdater implements EntryProcessor {

	@Override
	public final void process(ScanEntry root, FileInfo fileinfo) {
		byte type;
		String path;
		ScanEntry child;
		type = fileinfo.type;
		path = fileinfo.path;
		long size = fileinfo.size;
		long modified = fileinfo.modified;
		ScanEntry newEntry = new ScanEntry();
		newEntry.modified = modified;
		newEntry.setPath(path);
		newEntry.size = size;
		newEntry.type = type;
		// The entry is built before this check, so it is thrown away when the root is a plain
		// entry.
		if (!(root instanceof DirNode))
			return;
		List list = ((DirNode)root).children;
		if (list == null)
			return;

		// add the new entry to the first child directory node of the same type
		int i = 0;
        int count = list.size();
        do
        {
            if(i >= count)
                break;
            child = (ScanEntry)list.get(i);
            // Null children and non-directory children are skipped; only the first matching
            // directory receives the entry. For example, with children [file of type 2, dir of
            // type 2], the dir gets it.
            if(child != null && child.type == type && (child instanceof DirNode)) {
                ((DirNode)child).addChild(newEntry);
                break;
            }
            i++;
        } while(true);
	}
}
