package com.uc.framework.ui.widget.dialog;

/**
 * Set on a dialog to hear touches of its views.
 */
interface TouchListener {
}
