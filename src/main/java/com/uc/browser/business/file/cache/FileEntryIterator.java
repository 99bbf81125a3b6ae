/*
 * Iterates the children of one category-tree node as ResultItem rows for group 101 views. The
 * constructor takes the child list and its size; a null or non-DirNode node yields nothing. Each
 * next converts the entry at the current index, adding file count and total size for folders.
 */
package com.uc.browser.business.file.cache;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.business.scan.model.DirNode;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.scan.model.ScanEntry;

import java.util.Iterator;
import java.util.List;

final class FileEntryIterator implements Iterator {
	final FileDataManager owner;
	private int index;
	private int size;
	private ScanEntry node;
	private List list;

	@Override
	public final Object next() {
		return this.getCurrentEntry();
	}

	public FileEntryIterator(FileDataManager owner, ScanEntry node) {
		this.owner = owner;
		this.index = 0;
		this.size = 0;
		// With a null node, list stays null and size 0, so hasNext is false at once.
		if ((this.node = node) != null) {
			DirNode dir = null;
			if (this.node instanceof DirNode) {
				dir = (DirNode) this.node;
				List children;
				if ((children = dir.children) != null) {
					this.list = children;
				}
			}

			if (this.list != null) {
				this.size = this.list.size();
			} else {
				this.size = 0;
			}

			// an empty root is rebuilt once
			if (owner.rootNode == dir && 0 == this.size) {
				// dir is null for a non-DirNode, so a null rootNode paired with a non-DirNode node
				// also triggers this rebuild.
				owner.rootNode = owner.dataCache.buildDefaultTree();
				List rootChildren;
				if ((rootChildren = ((DirNode) owner.rootNode).children) != null) {
					this.list = rootChildren;
					this.size = this.list.size();
				}
			}

		}
	}

	@Override
	public final boolean hasNext() {
		// Compares against the size read at construction, not the list's current size.
		return this.index < this.size;
	}

	/**
	 * On any failure, such as the list shrinking after size was read, the error is reported and
	 * null returned. The index still advances past the failed entry.
	 */
	private ResultItem getCurrentEntry() {
		ResultItem result = null;

		try {
			ScanEntry current = (ScanEntry) this.list.get(this.index);
			ResultItem item = new ResultItem();
			result = item;
			item.modified = current.modified;
			item.name = current.getPath();
			item.size = current.size;
			item.kind = current.type;
			item.group = 101;
			if (current instanceof DirNode) {
				DirNode dir = (DirNode) current;
				item.pinned = true;
				// For a folder, rank holds its file count and size its children's total, replacing
				// the folder entry's own size.
				item.rank = dir.countFiles(dir.children);
				item.size = dir.totalSize(dir.children);
			}

			++this.index;
		} catch (Exception e) {
			++this.index;
			ErrorReporter.report();
		}

		return result;
	}

	/**
	 * Does nothing; the tree cannot be changed through this iterator.
	 */
	@Override
	public final void remove() {
	}
}
