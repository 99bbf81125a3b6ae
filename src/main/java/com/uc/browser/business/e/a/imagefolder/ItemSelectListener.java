/*
 * Receives the item of a clicked ClassificationItemView.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.scan.model.ResultItem;

public interface ItemSelectListener {

	void onItemSelected(ResultItem resultitem);
}
