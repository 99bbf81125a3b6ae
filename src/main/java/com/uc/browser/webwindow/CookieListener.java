/*
 * Callbacks from CookieCacheManager: onChanged when the tracked host's cookie changes, and onReset
 * from resetListeners.
 */
package com.uc.browser.webwindow;

public interface CookieListener
{

    public abstract void onChanged();

    public abstract void onReset();
}
