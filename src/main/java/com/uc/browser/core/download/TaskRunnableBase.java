/*
 * Runnable base carrying a finished flag and a retry count, starting at false and zero.
 */
package com.uc.browser.core.download;

abstract class TaskRunnableBase implements Runnable {
    public boolean finished = false;
    public int retryCount = 0;
}
