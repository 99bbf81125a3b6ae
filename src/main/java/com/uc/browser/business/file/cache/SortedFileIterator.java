package com.uc.browser.business.file.cache;

import com.uc.browser.business.scan.model.ResultItem;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Iterates a sorted copy of the last directory listing in dataCache.children for group 100 views.
 * The constructor copies the list into an array and sorts it with Arrays.sort, which uses
 * ResultItem's natural ordering; a null listing gives an empty iterator.
 */
final class SortedFileIterator implements Iterator {
	final FileDataManager owner;
	private int index;
	private int count;
	private ResultItem[] entries;

	/**
	 * Call only after hasNext returns true; past the end the array access throws.
	 */
	@Override
	public final Object next() {
		ResultItem element = this.entries[this.index];
		++this.index;
		return element;
	}

	public SortedFileIterator(FileDataManager owner) {
		this.owner = owner;
		this.index = 0;
		this.count = 0;
		List resultList = owner.dataCache.children;
		if (resultList != null) {
			this.count = resultList.size();
			this.entries = new ResultItem[this.count];
			int i = 0;
			Iterator iter = resultList.iterator();
			while (iter.hasNext()) {
				Object element = iter.next();
				this.entries[i] = (ResultItem)element;
				i++;
			}

			Arrays.sort(this.entries);
		}
	}

	@Override
	public final boolean hasNext() {
		return this.index < this.count;
	}

	@Override
	public final void remove() {
	}
}
