package com.uc.framework.ui.widget.dialog;

/**
 * Told when a shown dialog's layout changes (the screen turned or resized). By default the
 * change closes the content: onDismiss.
 */
public interface ContentChangeListener {

    default void onContentChanged() {
        onDismiss();
    }

    default void onDismiss() {
    }
}
