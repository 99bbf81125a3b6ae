package com.uc.browser.business.share.doodle;

/**
 * Listener held by TextLengthLimiter.
 */
public interface DoodleTextListener {
}
