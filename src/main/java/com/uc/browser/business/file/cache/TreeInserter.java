/*
 * Files one scanned file into the cache tree, under its type's category node and a folder node
 * below that. The given root must be a DirNode whose children include a DirNode with the file's
 * type. The folder node is found by the hash of the first element that FilePathUtils.splitPath
 * returns, and it is created when missing. Nothing is added when the root is not a DirNode or when
 * no category child matches the type.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.scan.model.DirNode;
import com.uc.browser.business.scan.model.FileInfo;
import com.uc.browser.business.scan.model.ScanEntry;

import java.util.Iterator;
import java.util.List;

public final class TreeInserter implements EntryProcessor {
    @Override
    public final void process(ScanEntry scanEntry, FileInfo fileInfo) {
        ScanEntry entry = new ScanEntry();
        entry.modified = fileInfo.modified;
        entry.setPath(fileInfo.path);
        entry.size = fileInfo.size;
        entry.type = fileInfo.type;
        Byte type = fileInfo.type;
        String path = fileInfo.path;
        long modified = fileInfo.modified;
        String[] splitPath = FilePathUtils.splitPath(path);
        // With no split result the folder is the empty string, so all such files share one folder
        // node.
        String folder = (splitPath == null || splitPath.length <= 0) ? "" : splitPath[0];
        int hashCode = folder.hashCode();
        if (scanEntry instanceof DirNode) {
            List list = ((DirNode) scanEntry).children;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ScanEntry category = (ScanEntry) list.get(i);
                    if (category != null && category.type == type.byteValue() && (category instanceof DirNode)) {
                        List categoryChildren = ((DirNode) category).children;
                        if (categoryChildren == null || categoryChildren.size() == 0) {
                            DirNode dirNode = new DirNode();
                            dirNode.setPath(folder);
                            dirNode.type = type.byteValue();
                            // A folder node takes the modification time of the file that created
                            // it; later files do not update it.
                            dirNode.modified = modified;
                            ((DirNode) category).addChild(dirNode);
                            dirNode.addChild(entry);
                        } else {
                            Iterator it = categoryChildren.iterator();
                            while (it.hasNext()) {
                                ScanEntry existing = (ScanEntry) it.next();
                                // DirNode.setPath sets parentHash to the hash of the whole folder
                                // string, so this compares against folder.hashCode().
                                if (existing != null && hashCode == existing.parentHash) {
                                    if (existing instanceof DirNode) {
                                        ((DirNode) existing).addChild(entry);
                                    }
                                    // The return ends the whole method, so once a folder matches,
                                    // no later category of the same type is visited.
                                    return;
                                }
                            }
                            // No folder node matched, so a new one is made with this file's time
                            // and added to the category.
                            DirNode newDirNode = new DirNode();
                            newDirNode.setPath(folder);
                            newDirNode.type = type.byteValue();
                            newDirNode.modified = modified;
                            ((DirNode) category).addChild(newDirNode);
                            newDirNode.addChild(entry);
                        }
                    }
                }
            }
        }
    }
}
