package com.MelvaLor.uc;

import com.MelvaLor.Public.Interface.IStateChangeDispatcher;
import com.MelvaLor.webkit.UCMobileWebKit;

/**
 * Hands the shell's state changes to the engine. Type 2 tells whether the app is on top (a
 * Boolean): the engine resumes or pauses its work. The last data of each type is kept.
 */
public final class StateChangeDispatcher implements IStateChangeDispatcher {
    static final int TYPE_FOREGROUND = 2;
    private static final StateChangeDispatcher sInstance = new StateChangeDispatcher();
    private final java.util.HashMap<Integer, Object> lastStates = new java.util.HashMap<Integer, Object>();

    private StateChangeDispatcher() {
    }

    public static StateChangeDispatcher getInstance() {
        return sInstance;
    }

    @Override
    public void onStateChanged(int type, Object data) {
        synchronized (lastStates) {
            lastStates.put(type, data);
        }
        // An engine that is not made yet (UCMobileWebKit.init has not run) has no work to resume.
        UCMobileWebKit webKit = UCMobileWebKit.getInstance();
        if (type == TYPE_FOREGROUND && data instanceof Boolean && webKit != null) {
            if ((Boolean) data) {
                webKit.onResume();
            } else {
                webKit.onPause();
            }
        }
    }

    /** The data of the last change of the type, or null. */
    public Object getLastState(int type) {
        synchronized (lastStates) {
            return lastStates.get(type);
        }
    }
}
