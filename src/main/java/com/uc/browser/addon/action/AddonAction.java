package com.uc.browser.addon.action;

import com.uc.browser.link.LinkTarget;

/**
 * A request of an add-on to the browser: open a link (message 1569) or manage one of its scripts
 * (message 1570); the script's name and source travel in params.
 */
public class AddonAction extends LinkTarget {
    public AddonAction() {
        this.openMode = 2;
    }
}
