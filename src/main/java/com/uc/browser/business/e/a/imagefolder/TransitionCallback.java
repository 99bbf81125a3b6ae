/*
 * Picks the next display mode of a FileBrowserView once a load reports its result, then switches
 * the browser to that mode. Outside FileDataManager state 1, a true result gives mode 3 and a
 * false result gives mode 4.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.file.cache.FileDataManager;

import java.util.Iterator;

final class TransitionCallback
    implements LoadCallback {

    final FileBrowserView display;
    final int transitionCondition;

    TransitionCallback(FileBrowserView filebrowserview, int condition) {
        display = filebrowserview;
        transitionCondition = condition;
    }

    @Override
    public final void onResult(boolean result) {
        int state = 0;
        // In state 1 the mode comes from LAYOUT_CONFIGS. The last entry matching mode, condition
        // and result wins; with no match state stays 0 and the assertion below fails.
        if (1 == FileDataManager.getInstance().getCurrentState()) {
            Iterator iterator = FileBrowserView.LAYOUT_CONFIGS.iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                LayoutConfig layoutconfig = (LayoutConfig) iterator.next();
                if (layoutconfig.mode == display.mode && layoutconfig.transitionCondition == transitionCondition && layoutconfig.result == result) {
                    state = layoutconfig.state;
                }
            } while (true);
        } else if (result) {
            state = 3;
        } else {
            state = 4;
        }
        UCAssert.mustOk(state != 0, (new StringBuilder()).append("currentDisplayState:").append(display.mode).append(", transCondition:").append(transitionCondition).toString());
        // If the mode is unchanged, only mode 3 acts, by calling refreshContentIfShown. If the
        // mode changes, leaving mode 3 first refreshes the content view, then the new view is
        // shown and recorded in display.mode. Example: in mode 4 outside state 1, a true result
        // gives state 3, so showView runs with 3 and the mode becomes 3.
        if (display.mode == state) {
            if (3 == state) {
                FileBrowserView.refreshContentIfShown(display);
            }
        } else {
            if (3 == display.mode) {
                display.getContentView().refresh();
            }
            FileBrowserView filebrowserview = display;
            int j = display.mode;
            FileBrowserView.showView(filebrowserview, state);
            display.mode = state;
        }
    }
}
