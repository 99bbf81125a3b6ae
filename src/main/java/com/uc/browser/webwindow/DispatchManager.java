package com.uc.browser.webwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the loads pages ask to dispatch to the handlers registered for their type; the first
 * that takes one ends the dispatch.
 */
public final class DispatchManager {
    public interface Handler {
        boolean handle(DispatchTask task);
    }

    /** The type of the loads the web windows dispatch. */
    public static final int taskType = 0;

    private static DispatchManager instance;
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    public static synchronized DispatchManager getInstance() {
        if (instance == null) {
            instance = new DispatchManager();
        }
        return instance;
    }

    public synchronized void register(int type, Handler handler) {
        handlers.add(new Object[] {Integer.valueOf(type), handler});
    }

    /** True when a handler of the task's type took it. */
    public boolean dispatch(DispatchTask task) {
        List<Object[]> list;
        synchronized (this) {
            list = new ArrayList<Object[]>(handlers);
        }
        for (Object[] entry : list) {
            if (((Integer) entry[0]).intValue() == task.type && ((Handler) entry[1]).handle(task)) {
                return true;
            }
        }
        return false;
    }
}
