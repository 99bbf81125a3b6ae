/*
 * Receives actions as an int code with a code-dependent parameter, such as a Bundle or ResultItem.
 */
package com.uc.browser.business.filemanager;

import com.uc.browser.business.scan.model.ResultItem;

/**
 * 文件动作事件回调
 */

public interface FileActionCallback {

	public void onItemSelected(ResultItem item);

	public void onAction(int action, Object param);

	public void notifyChanged();
}
