/*
 * A runnable identified by a positive id and run after a delay.
 */
package com.uc.browser.media.mediaplayer;

public interface DelayedTask
{

	public abstract int getId();

	public abstract Runnable getTask();

	public abstract int getDelay();
}
