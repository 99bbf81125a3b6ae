package com.uc.business.manager;

import android.os.Handler;
import android.os.Looper;

import com.uc.business.BusinessResult;
import com.uc.business.BusinessResultListener;
import com.uc.business.BusinessTypes;

import java.util.ArrayList;

/**
 * Runs business requests and tells the listeners of the request's type how it went, on the main
 * thread. The business server is not part of this build, so a request ends with
 * CODE_UNAVAILABLE.
 */
public final class BusinessManager {
    private static final BusinessManager INSTANCE = new BusinessManager();

    public final ArrayList<BusinessResultListener> primaryListeners = new ArrayList<BusinessResultListener>();
    public final ArrayList<BusinessResultListener> secondaryListeners = new ArrayList<BusinessResultListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BusinessManager() {
    }

    public static BusinessManager getInstance() {
        return INSTANCE;
    }

    public void addListener(int type, BusinessResultListener listener) {
        ArrayList<BusinessResultListener> list = listenersOf(type);
        if (list != null && listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(int type, BusinessResultListener listener) {
        ArrayList<BusinessResultListener> list = listenersOf(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    private ArrayList<BusinessResultListener> listenersOf(int type) {
        if (type == BusinessTypes.PRIMARY) {
            return primaryListeners;
        }
        if (type == BusinessTypes.SECONDARY) {
            return secondaryListeners;
        }
        return null;
    }

    public void request(int type) {
        dispatch(new BusinessResult(type, BusinessResult.CODE_UNAVAILABLE));
    }

    /** Delivers the result to the listeners of its type on the main thread. */
    public void dispatch(final BusinessResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<BusinessResultListener> list = listenersOf(result.type);
                if (list == null) {
                    return;
                }
                // Copied: a listener may remove itself while it is told.
                for (BusinessResultListener l : new ArrayList<BusinessResultListener>(list)) {
                    l.onBusinessResult(result);
                }
            }
        });
    }
}
