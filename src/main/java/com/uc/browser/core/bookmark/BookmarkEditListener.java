package com.uc.browser.core.bookmark;

import com.uc.framework.WindowEventListener;

import java.util.Set;

/** What the bookmark form asks of its controller. */
public interface BookmarkEditListener extends WindowEventListener {
    /** The form's save button: read the fields and apply the chosen targets. */
    void onSaveRequested();

    /** Saves the page to each ShortcutTarget of targets. */
    void applyTargets(Set targets);

    /** Hides the soft keyboard of the form. */
    void dismissInput();

    /** The title field took the focus. */
    void onTitleFocused();
}
