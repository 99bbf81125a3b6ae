package com.uc.base.module;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Links the windows with the background modules (such as module 1, the bookmark sync): windows
 * register as listeners of a module's events and send it commands; a module registers the
 * handler of its commands and posts its events with notify.
 */
public final class ModuleDispatcher {
    /** Runs the commands sent to one module. */
    public interface CommandHandler {
        void onCommand(int module, int command);
    }

    private static final ModuleDispatcher instance = new ModuleDispatcher();

    private final SparseArray<ArrayList<ModuleListener>> listeners = new SparseArray<ArrayList<ModuleListener>>();
    private final SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();

    private ModuleDispatcher() {
    }

    public static ModuleDispatcher getInstance() {
        return instance;
    }

    public synchronized void register(int module, ModuleListener listener) {
        ArrayList<ModuleListener> list = listeners.get(module);
        if (list == null) {
            list = new ArrayList<ModuleListener>();
            listeners.put(module, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregister(int module, ModuleListener listener) {
        ArrayList<ModuleListener> list = listeners.get(module);
        if (list != null) {
            list.remove(listener);
        }
    }

    public synchronized void setCommandHandler(int module, CommandHandler handler) {
        handlers.put(module, handler);
    }

    /** Hands the command to the module; false when no module of that number is there. */
    public boolean sendCommand(int module, int command) {
        CommandHandler handler;
        synchronized (this) {
            handler = handlers.get(module);
        }
        if (handler == null) {
            return false;
        }
        handler.onCommand(module, command);
        return true;
    }

    /** Tells the listeners of the module about an event. */
    public void notify(int module, int action, Object data) {
        ArrayList<ModuleListener> copy;
        synchronized (this) {
            ArrayList<ModuleListener> list = listeners.get(module);
            copy = list == null ? new ArrayList<ModuleListener>() : new ArrayList<ModuleListener>(list);
        }
        for (ModuleListener listener : copy) {
            listener.onNotify(module, action, data);
        }
    }
}
