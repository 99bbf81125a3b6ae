/*
 * Watches cookie changes for one tracked host and notifies that host's listeners. cookiePair holds
 * the tracked host and the cookie last seen for it. onCookieUpdated reads the current cookie for a
 * url of that host and, when it differs, calls onChanged on each listener registered under the
 * host in listenerMap, then stores the new value. resetListeners calls onReset on the listeners of
 * every host. The shared instance is created on the first request.
 */
package com.uc.browser.webwindow;

import android.util.Pair;

import com.MelvaLor.model.CookieManagerAdpater;
import com.uc.base.net.url.UrlInfo;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class CookieCacheManager
{

    private CookieCacheManager()
    {
    }

    public static CookieCacheManager getInstance()
    {
        if (instance == null)
        {
            instance = new CookieCacheManager();
        }
        return instance;
    }

    final void onCookieUpdated(String url)
    {
        // Does nothing until both cookiePair and listenerMap are set, or when the url is empty.
        if (cookiePair != null && !StringUtil.isEmpty(url) && listenerMap != null)
        {
            String host = null;
            try
            {
                host = new UrlInfo(url).host;
            }
            catch (Exception e)
            {
               // A url that cannot be parsed leaves host null, and the check below then skips the
               // update.
               ErrorReporter.logException();
            }
            // Only the host in cookiePair.first is followed; cookies of other hosts are ignored.
            if (!StringUtil.isEmpty(host) && host.equals(cookiePair.first))
            {
                String cookie = CookieManagerAdpater.getInstance().getCookie(url);
                // Listeners fire only on a real change, so the same cookie reported twice notifies
                // only once.
                if (!StringUtil.isEqual(cookie, (String)cookiePair.second))
                {
                    List listeners = (List)listenerMap.get(host);
                    List list = null;
                    if (listeners != null)
                    {
                        int size = listeners.size();
                        if (size > 0)
                        {
                            int capacity = size;
                            // Listeners are copied into a new list with null entries dropped, so a
                            // listener that changes the registered list from its callback does not
                            // disturb this loop.
                            list = new ArrayList<CookieListener>(capacity);
                            Iterator iterator = listeners.iterator();
                            while (iterator.hasNext())
                            {
                                CookieListener cookieListener = (CookieListener)iterator.next();
                                if (cookieListener != null)
                                {
                                    list.add(cookieListener);
                                }
                            }

                        }
                    }
                    if (list != null)
                    {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext())
                        {
                            CookieListener cookieListener = (CookieListener)iterator.next();
                            cookieListener.onChanged();
                        }
                    }
                    // The pair is replaced only after notifying, and the stored cookie becomes the
                    // baseline for the next comparison.
                    cookiePair = new Pair(host, cookie);
                }
            }
        }
    }

    public final void resetListeners()
    {
        if (listenerMap != null)
        {
            Iterator entries = listenerMap.entrySet().iterator();
            // Loops over every host entry; the break ends the loop once the entries run out.
            do
            {
                if (!entries.hasNext())
                {
                    break;
                }

                Entry entry = (Entry)entries.next();
                List listeners = (List)entry.getValue();
                List list = null;
                if (listeners != null)
                {
                    int size = listeners.size();
                    if ( size > 0)
                    {
                        // This is the same copy as in onCookieUpdated: nulls are dropped, and
                        // callbacks are free to change the original list.
                        list = new ArrayList(size);
                        for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
                        {

                            CookieListener cookieListener = (CookieListener)iterator.next();
                            if (cookieListener != null)
                            {
                                list.add(cookieListener);
                            }
                        }

                    }
                }
                if (list != null)
                {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext())
                    {
                         CookieListener cookieListener = (CookieListener)iterator.next();
                        cookieListener.onReset();
                    }

                }
            } while (true);
        }
    }

    private static CookieCacheManager instance;
    /**
     * Maps a host to its list of CookieListener objects; null lists and null listeners in it are
     * skipped.
     */
    public Map listenerMap;
    Pair cookiePair;
}
