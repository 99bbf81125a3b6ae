/*
 * Supplies the item list that FileListAdapter reads for its count, items and rows.
 */
package com.uc.browser.business.e.a.imagefolder;

import java.util.List;

public interface ItemDataSource
{
	List getItems2();
}
