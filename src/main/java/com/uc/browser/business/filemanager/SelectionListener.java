/*
 * Told whenever the checked state of listed items may have changed.
 */
package com.uc.browser.business.filemanager;

/**
 * 选择监听接口
 */
public interface SelectionListener {
	public void onSelectionChanged();
}
