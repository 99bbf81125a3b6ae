/*
 * Keeps objects in several key-indexed maps. Animators are held strongly. Windows are held through
 * WeakReference, so this cache does not keep them alive. There are also request entries and a
 * two-way link between ids and the URL that groups them. reset and isEnabled only touch the depth
 * counter; no map is cleared by them.
 */
package com.uc.browser.core.download;

import com.uc.base.util.text.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects stored under string keys, held strongly or weakly, with per-key requests and optional
 * group membership. Null or empty keys never match.
 */
public final class NamedObjectCache {

    int nextRequestId;
    Map animators;
    Map windows;
    Map requests;
    /**
     * idsByUrl maps a URL to the list of ids under it, and urlsById holds the reverse: one URL per
     * id.
     */
    Map idsByUrl;
    Map urlsById;
    Map md5ByPath;
    ArrayList scanRecords;
    private int depth;

    public NamedObjectCache() {
        this.nextRequestId = 1;
        this.animators = new HashMap();
        this.windows = new HashMap();
        this.requests = new HashMap();
        this.idsByUrl = new HashMap();
        this.urlsById = new HashMap();
        this.md5ByPath = new HashMap();
        this.scanRecords = new ArrayList();
        this.depth = 0;
    }

    public final void reset() {
        depth++;
    }

    public final boolean isEnabled() {
        // True until reset has been called twice.
        return depth < 2;
    }

    public final Object getAnimator(String key) {
        Object animator;
        if (StringUtil.isEmpty(key)) {
            animator = null;
        } else {
            animator = animators.get(key);
        }
        return animator;
    }

    /**
     * Scans every windows entry and compares referents by identity, returning the first matching
     * key. A collected reference yields null and so never matches. If one window sits under two
     * keys, which key is returned depends on HashMap order.
     */
    public final String findRequestId(Object window) {
        String requestId = null;
        if (window != null) {
            for (Object item : windows.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String key = (String) entry.getKey();
                WeakReference weakReference = (WeakReference) entry.getValue();
                if (weakReference != null && weakReference.get() == window) {
                    requestId = key;
                    return requestId;
                }
            }
        }
        return requestId;
    }

    /**
     * Returns null for an empty key, an unknown key, or a window that has already been collected.
     */
    public final Object getWindow(String key) {
        Object window;
        if (StringUtil.isEmpty(key)) {
            window = null;
        } else {
            WeakReference weakReference = (WeakReference) windows.get(key);
            if (weakReference == null) {
                window = null;
            } else {
                window = weakReference.get();
            }
        }
        return window;
    }

    /**
     * Removes the key from the strong, weak, group and requests maps; md5ByPath and scanRecords are left
     * as they are.
     */
    public final void remove(String key) {
        if (!StringUtil.isEmpty(key)) {
            animators.remove(key);
        }
        if (!StringUtil.isEmpty(key)) {
            windows.remove(key);
        }
        if (!StringUtil.isEmpty(key)) {
            List ids;
            String url;
            if (StringUtil.isEmpty(key)) {
                url = null;
            } else {
                url = (String) urlsById.get(key);
            }
            // Example: with idsByUrl {u: [a, b]}, remove("a") leaves [b], and a later remove("b")
            // empties the list and drops u. If no URL or no list is found, urlsById keeps the key.
            if (!StringUtil.isEmpty(url)) {
                ids = (List) idsByUrl.get(url);
                if (ids != null) {
                    ids.remove(key);
                    // Empty idsByUrl are dropped, so idsByUrl never holds an empty list.
                    if (ids.isEmpty()) {
                        idsByUrl.remove(url);
                    }
                    urlsById.remove(key);
                }
            }
        }
        if (!StringUtil.isEmpty(key)) {
            requests.remove(key);
        }
    }
}
