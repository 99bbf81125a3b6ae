package com.uc.framework.ui.widget.dialog;

/**
 * A click interceptor under the name the upgrade dialogs give it.
 */
public interface OnDialogButtonClickListener extends ClickInterceptor {
}
