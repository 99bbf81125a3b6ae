package com.uc.browser.business.adfilter;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The names of the ads blocked in a page view while it was not on screen, kept until the view is
 * shown and its banner tells of them. Views are held weakly.
 */
public final class TrafficHandler {
    /** WeakReference to a view, to the ArrayList of ad names blocked in it. */
    public final HashMap adRecords = new HashMap();

    /** Hands out the names stored for the view and forgets them; null when there are none. */
    public final ArrayList getBlockedAds(View view) {
        ArrayList found = null;
        Iterator it = adRecords.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            View tracked = (View) ((WeakReference) entry.getKey()).get();
            if (tracked == null) {
                it.remove();
            } else if (tracked == view) {
                found = (ArrayList) entry.getValue();
                it.remove();
            }
        }
        return found;
    }
}
