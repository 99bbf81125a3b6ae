/*
 * Declares querying, removal by position, task posting, item listing and clearing for a file
 * index.
 */
package com.uc.browser.business.file.cache;

import java.util.Iterator;
import java.util.List;

public interface FileIndex {

	Iterator query(String string, int i, int j);

	void removeAt(int i);

	void post(Runnable runnable);

	List getItems();

	void clear();
}
