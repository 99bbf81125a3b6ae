package com.uc.browser.doodle;

import com.uc.framework.WindowEventListener;

/**
 * Marker interface that adds nothing to WindowEventListener.
 */
public interface PhotoSelectorCallbackBase extends WindowEventListener {
}
