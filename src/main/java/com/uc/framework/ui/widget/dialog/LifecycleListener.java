package com.uc.framework.ui.widget.dialog;

/**
 * Hears a dialog's life: start (9507092), hide (9507093), stop (9507094), auto dismiss (9507095)
 * and the back key (9508093). The callers name the callback in several ways; each name hands on
 * to the next, so an implementation overrides the one it uses.
 */
public interface LifecycleListener {

    default void onLifecycleEvent(BaseDialog dialog, int event) {
        onDialogEvent(dialog, event);
    }

    default void onDialogEvent(BaseDialog dialog, int event) {
        onDialogCreated(dialog, event);
    }

    default void onDialogCreated(BaseDialog dialog, int event) {
        onActionClick(dialog, event);
    }

    default void onActionClick(BaseDialog dialog, int event) {
        onAction(dialog, event);
    }

    default void onAction(BaseDialog dialog, int event) {
        onItemSelected(dialog, event);
    }

    default void onItemSelected(BaseDialog dialog, int event) {
    }
}
