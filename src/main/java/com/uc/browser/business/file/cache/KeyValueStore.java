/*
 * Declares an integer lookup keyed by two strings and a setter taking a named file filter.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.filechooser.NamedFileFilter;

public interface KeyValueStore {

	int getValue(String string, String string1);

	void setValue(String svrName, NamedFileFilter namedFileFilter);
}
