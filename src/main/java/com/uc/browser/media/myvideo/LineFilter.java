package com.uc.browser.media.myvideo;

/**
 * Takes the lines of a file one by one; returning false stops the reading.
 */
interface LineFilter {
    boolean accept(String line);
}
