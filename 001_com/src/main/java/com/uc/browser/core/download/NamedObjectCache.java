package com.uc.browser.core.download;

import com.uc.base.util.text.StringUtil2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects stored under string keys, held strongly or weakly, with per-key extras and optional
 * group membership. Null or empty keys never match.
 */
public final class NamedObjectCache {

    int version;
    Map strongRefs;
    Map weakRefs;
    Map extras;
    Map groups;
    Map keyToGroup;
    Map aliases;
    ArrayList history;
    private int depth;

    public NamedObjectCache() {
        this.version = 1;
        this.strongRefs = new HashMap();
        this.weakRefs = new HashMap();
        this.extras = new HashMap();
        this.groups = new HashMap();
        this.keyToGroup = new HashMap();
        this.aliases = new HashMap();
        this.history = new ArrayList();
        this.depth = 0;
    }

    public final void enter() {
        // Nothing shown here decreases depth.
        depth++;
    }

    public final boolean isShallow() {
        // True until enter has been called twice.
        return depth < 2;
    }

    public final Object get(String str) {
        Object obj;
        if (StringUtil2.isEmpty(str)) {
            obj = null;
        } else {
            obj = strongRefs.get(str);
        }
        return obj;
    }

    /**
     * Scans only the weak map in HashMap order, compares by identity, and returns the first match.
     * A cleared reference never equals a non-null object.
     */
    public final String keyOf(Object obj) {
        String str = null;
        if (obj != null) {
            for (Object item : weakRefs.entrySet()) {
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
    public final Object getWeak(String str) {
        Object obj;
        if (StringUtil2.isEmpty(str)) {
            obj = null;
        } else {
            WeakReference weakReference = (WeakReference) weakRefs.get(str);
            if (weakReference == null) {
                obj = null;
            } else {
                obj = weakReference.get();
            }
        }
        return obj;
    }

    /**
     * Removes the key from the strong, weak, group and extras maps; aliases and history are left
     * as they are.
     */
    public final void remove(String str) {
        if (!StringUtil2.isEmpty(str)) {
            strongRefs.remove(str);
        }
        if (!StringUtil2.isEmpty(str)) {
            weakRefs.remove(str);
        }
        if (!StringUtil2.isEmpty(str)) {
            List list;
            String str2;
            if (StringUtil2.isEmpty(str)) {
                str2 = null;
            } else {
                str2 = (String) keyToGroup.get(str);
            }
            if (!StringUtil2.isEmpty(str2)) {
                list = (List) groups.get(str2);
                if (list != null) {
                    // The String argument selects List.remove(Object), not removal by index.
                    list.remove(str);
                    // Empty groups are dropped, so groups never holds an empty list.
                    if (list.isEmpty()) {
                        groups.remove(str2);
                    }
                    keyToGroup.remove(str);
                }
            }
        }
        if (!StringUtil2.isEmpty(str)) {
            extras.remove(str);
        }
    }
}
