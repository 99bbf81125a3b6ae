package com.uc.browser.business.file.cache;

import com.uc.browser.business.scan.model.DirNode;
import com.uc.browser.business.scan.model.FileInfo;
import com.uc.browser.business.scan.model.ScanEntry;

import java.util.List;

/**
 * Adds the scanned file to the first child directory of the root whose type matches the file's
 * type.
 */
public final class NodeUpdater implements EntryProcessor {

	@Override
	public final void process(ScanEntry scanentry, FileInfo fileinfo) {
		byte byte0;
		String s;
		ScanEntry scanentry1;
		byte0 = fileinfo.type;
		s = fileinfo.path;
		long l = fileinfo.size;
		long l1 = fileinfo.modified;
		ScanEntry scanentry2 = new ScanEntry();
		scanentry2.modified = l1;
		scanentry2.setPath(s);
		scanentry2.size = l;
		scanentry2.type = byte0;
		// Only a directory root with a child list can take the entry. Any other root drops it
		// silently.
		if (!(scanentry instanceof DirNode))
			return;
		List list = ((DirNode)scanentry).children;
		if (list == null)
			return;

		// add the new entry to the first child directory node of the same type
		int i = 0;
        int j = list.size();
        do
        {
            if(i >= j)
                break;
            scanentry1 = (ScanEntry)list.get(i);
            // Null children and non-directory children are skipped. The loop stops at the first
            // match, so no other child of the same type gets the entry.
            if(scanentry1 != null && scanentry1.type == byte0 && (scanentry1 instanceof DirNode)) {
                ((DirNode)scanentry1).addChild(scanentry2);
                break;
            }
            i++;
        } while(true);
	}
}
