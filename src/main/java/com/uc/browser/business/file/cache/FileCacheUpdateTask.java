/*
 * Mirrors a rename in the cached category tree on the worker thread. It classifies the old and new
 * paths and removes the old file name from the folder found for the old parent. When a processor
 * exists for the new type and the target still exists, it passes a FileInfo built from the target
 * to that processor against the manager's rootNode. If the old folder became empty it queues its
 * removal, then posts FileCacheDoneTask so tree listeners refresh.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.scan.model.CategoryTree;
import com.uc.browser.business.scan.model.DirNode;
import com.uc.browser.business.scan.model.FileInfo;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.scan.model.ScanEntry;

import java.io.File;

final class FileCacheUpdateTask implements Runnable{
	final FileDataManager manager;
	final String path;
	final String targetPath;

	FileCacheUpdateTask(FileDataManager manager, String fromPath, String toPath) {
		this.manager = manager;
		this.path = fromPath;
		this.targetPath = toPath;
	}

	@Override
	public final void run() {
		
		String[] pathPair = FilePathUtils.splitPath(this.path);
		if (pathPair != null) {
			// A path that splitPath cannot split into parent and name ends the task without
			// posting the refresh.
			if (pathPair.length < 2) {
				return;
			}

			String parent = pathPair[0];
			String fileName = pathPair[1];
			TypeRegistry clf = new DefaultClassifier();
			byte fromType = clf.resolveType(this.path);
			// A classifier result of 0 becomes 10 for both paths, so each lookup uses a nonzero
			// type.
			if (fromType == 0) {
				fromType = 10;
			}

			byte toType = clf.resolveType(this.targetPath);
			if (toType == 0) {
				toType = 10;
			}

			int hash = CategoryTree.pathForType(fromType, parent, false).hashCode();
			ScanEntry entry = this.manager.dataCache.findLastByType(fromType);
			ScanEntry node = CategoryTree.findNode(hash, fromType, entry);
			if (node != null && node instanceof DirNode) {
				DirNode dir = (DirNode) node;
				dir.removeByName(fileName);
			}

			EntryProcessor processor = clf.getProcessor(toType);
			if (processor != null) {
				File targetFile = new File(this.targetPath);
				if (!targetFile.exists()) {
					// A target that no longer exists returns here: the old name is already
					// removed, but the empty-folder check and the refresh post are skipped.
					return;
				}
				
				FileInfo info = new FileInfo();
				info.path = this.targetPath;
				info.modified = targetFile.lastModified();
				info.size = targetFile.length();
				info.type = toType;
				processor.process(this.manager.rootNode, info);
			}

			if (node != null && node instanceof DirNode) {
				DirNode dir = (DirNode) node;				
				// Only folders whose parent hash is not a known category hash are queued; pinned
				// is set so FileMetaUpdateTask removes the folder's whole path from its parent.
				if (dir.childCount() == 0 && !CategoryTree.isKnownHash(dir.parentHash)) {
					ResultItem entry2 = new ResultItem();
					entry2.name = dir.getPath();
					entry2.pinned = true;
					entry2.kind = fromType;
					this.manager.updateEntry(entry2);
				}
			}

			this.manager.handler.post(new FileCacheDoneTask(this));
		}
	}
}
