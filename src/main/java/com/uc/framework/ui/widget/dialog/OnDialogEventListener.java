package com.uc.framework.ui.widget.dialog;

/**
 * A lifecycle listener under the name the upgrade dialogs give it.
 */
public interface OnDialogEventListener extends LifecycleListener {
}
