package com.uc.framework.ui.widget.dialog;

/**
 * Set on a dialog to hear editor actions of its edit texts.
 */
interface EditorActionListener {
}
