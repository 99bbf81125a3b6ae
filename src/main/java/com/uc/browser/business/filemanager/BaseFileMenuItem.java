/*
 * Abstract base for file-manager frames that also act as a FileActionCallback, with notifyChanged
 * left as a no-op.
 */
package com.uc.browser.business.filemanager;

import com.uc.framework.LegacyEnvironmentFrame;

public abstract class BaseFileMenuItem extends LegacyEnvironmentFrame implements FileActionCallback {
    @Override
    public void notifyChanged() {}
}
