/*
 * Reuse pool whose subclass supplies create and isReusable; recycled objects queue in a list and
 * obtain hands them out oldest first.
 */
package com.uc.browser.core.bookmark;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ObjectPool {
    ArrayList pool;

    public ObjectPool()
    {
        pool = null;
        pool = new ArrayList();
    }

    public abstract Object create();
    public abstract boolean isReusable(Object obj);

    public final void recycle(Object item) {
        if(item != null)
            pool.add(item);
    }
    
    /**
     * Unlike recycle, nulls in the collection are not filtered out.
     */
    public final void recycleAll(Collection collection) {
        pool.addAll(collection);
    }

    public final Object obtain() {
        Object item = null;
        // The loop starts from null and fetches objects until isReusable accepts one. Rejected
        // pooled objects are dropped, and new ones are created once the pool is empty.
        while(!isReusable(item))
        {
            if(pool.size() != 0)
                item = pool.remove(0);
            else
                item = create();
        }

        return item;
    }

}
