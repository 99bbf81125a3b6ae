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
        // Nothing shown here decreases depth.
        depth++;
    }

    public final boolean isEnabled() {
        // True until reset has been called twice.
        return depth < 2;
    }

    public final Object getAnimator(String str) {
        Object obj;
        if (StringUtil.isEmpty(str)) {
            obj = null;
        } else {
            obj = animators.get(str);
        }
        return obj;
    }

    /**
     * Scans only the weak map in HashMap order, compares by identity, and returns the first match.
     * A cleared reference never equals a non-null object.
     */
    public final String findRequestId(Object obj) {
        String str = null;
        if (obj != null) {
            for (Object item : windows.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                String str2 = (String) entry.getKey();
                WeakReference weakReference = (WeakReference) entry.getValue();
                if (weakReference != null && weakReference.get() == obj) {
                    str = str2;
                    return str;
                }
            }
        }
        return str;
    }

    /**
     * Returns null for an empty key, an unknown key, or a referent that has been collected.
     */
    public final Object getWindow(String str) {
        Object obj;
        if (StringUtil.isEmpty(str)) {
            obj = null;
        } else {
            WeakReference weakReference = (WeakReference) windows.get(str);
            if (weakReference == null) {
                obj = null;
            } else {
                obj = weakReference.get();
            }
        }
        return obj;
    }

    /**
     * Removes the key from the strong, weak, group and requests maps; md5ByPath and scanRecords are left
     * as they are.
     */
    public final void remove(String str) {
        if (!StringUtil.isEmpty(str)) {
            animators.remove(str);
        }
        if (!StringUtil.isEmpty(str)) {
            windows.remove(str);
        }
        if (!StringUtil.isEmpty(str)) {
            List list;
            String str2;
            if (StringUtil.isEmpty(str)) {
                str2 = null;
            } else {
                str2 = (String) urlsById.get(str);
            }
            if (!StringUtil.isEmpty(str2)) {
                list = (List) idsByUrl.get(str2);
                if (list != null) {
                    // The String argument selects List.remove(Object), not removal by index.
                    list.remove(str);
                    // Empty idsByUrl are dropped, so idsByUrl never holds an empty list.
                    if (list.isEmpty()) {
                        idsByUrl.remove(str2);
                    }
                    urlsById.remove(str);
                }
            }
        }
        if (!StringUtil.isEmpty(str)) {
            requests.remove(str);
        }
    }
}
