package com.uc.framework.ui.widget.dialog;

/**
 * Hears the clicks of a dialog's buttons and items before the dialog acts on them. The callers
 * name the callback in several ways; each name hands on to the next, so an implementation
 * overrides the one it uses. Returning true stops the dialog's own handling (its dismiss).
 */
public interface ClickInterceptor {

    default boolean onInterceptClick(BaseDialog dialog, int id) {
        return onButtonClick(dialog, id);
    }

    default boolean onButtonClick(BaseDialog dialog, int id) {
        return onDialogButton(dialog, id);
    }

    default boolean onDialogButton(BaseDialog dialog, int id) {
        return onDialogClick(dialog, id);
    }

    default boolean onDialogClick(BaseDialog dialog, int id) {
        return onDialogButtonClick(dialog, id);
    }

    default boolean onDialogButtonClick(BaseDialog dialog, int id) {
        return onClick(dialog, id);
    }

    default boolean onClick(BaseDialog dialog, int id) {
        return onItemClick(dialog, id);
    }

    default boolean onItemClick(BaseDialog dialog, int id) {
        return onMenuItemClick(dialog, id);
    }

    default boolean onMenuItemClick(BaseDialog dialog, int id) {
        return intercept(dialog, id);
    }

    default boolean intercept(BaseDialog dialog, int id) {
        return false;
    }
}
