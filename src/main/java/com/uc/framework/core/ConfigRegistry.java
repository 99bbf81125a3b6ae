package com.uc.framework.core;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.uc.framework.ComponentFactory;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.service.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows which controller handles each message id, model notification type and notification id,
 * and creates a controller through the factory the first time one of them needs it. A created
 * controller is registered with the dispatcher for all of its message ids.
 */
public class ConfigRegistry {
    public FrameworkContext frameworkContext;
    public ComponentFactory controllerFactory;
    /** Model notification type to the entry of the controller that listens to it. */
    public final SparseArray<ListenerEntry> entries = new SparseArray<ListenerEntry>();

    private final SparseIntArray messageOwners = new SparseIntArray();
    private final SparseArray<List<Integer>> observerIds = new SparseArray<List<Integer>>();
    private final SparseArray<List<ConfigEntry>> controllerEntries = new SparseArray<List<ConfigEntry>>();
    private final SparseArray<AbstractHandler> controllers = new SparseArray<AbstractHandler>();
    /** Controllers being made; a message one of them sends to itself meanwhile finds none. */
    private final List<Integer> creating = new ArrayList<Integer>();

    public synchronized void addEntry(ConfigEntry entry) {
        List<ConfigEntry> list = controllerEntries.get(entry.controllerId);
        if (list == null) {
            list = new ArrayList<ConfigEntry>();
            controllerEntries.put(entry.controllerId, list);
        }
        list.add(entry);
        if (entry.messageIds != null) {
            for (int id : entry.messageIds) {
                messageOwners.put(id, entry.controllerId);
            }
        }
        if (entry.modelTypes != null && entry instanceof ListenerEntry) {
            for (int type : entry.modelTypes) {
                entries.put(type, (ListenerEntry) entry);
            }
        }
        if (entry.notificationIds != null) {
            for (byte id : entry.notificationIds) {
                List<Integer> owners = observerIds.get(id);
                if (owners == null) {
                    owners = new ArrayList<Integer>();
                    observerIds.put(id, owners);
                }
                if (!owners.contains(entry.controllerId)) {
                    owners.add(entry.controllerId);
                }
            }
        }
        // A controller that already exists takes its new message ids at once.
        AbstractHandler existing = controllers.get(entry.controllerId);
        if (existing != null && entry.messageIds != null) {
            registerMessages(existing, entry.messageIds);
        }
    }

    public void add(ConfigEntry entry) {
        addEntry(entry);
    }

    public AbstractHandler getHandler(ConfigEntry entry) {
        return entry == null ? null : getController(entry.controllerId);
    }

    /** The controller that handles the message id, created if needed; null if none is known. */
    public AbstractHandler getHandlerForMessage(int messageId) {
        int controllerId;
        synchronized (this) {
            controllerId = messageOwners.get(messageId, -1);
        }
        return controllerId < 0 ? null : getController(controllerId);
    }

    /** Creates the controllers that observe the id and registers them with the center. */
    public void prepareObservers(NotificationCenter center, int notificationId) {
        List<Integer> owners;
        synchronized (this) {
            List<Integer> list = observerIds.get(notificationId);
            if (list == null) {
                return;
            }
            owners = new ArrayList<Integer>(list);
        }
        for (Integer controllerId : owners) {
            AbstractHandler handler = getController(controllerId);
            if (handler != null) {
                center.register(handler, notificationId);
            }
        }
    }

    public AbstractHandler getController(int controllerId) {
        AbstractHandler handler;
        List<ConfigEntry> list;
        synchronized (this) {
            handler = controllers.get(controllerId);
            if (handler != null || controllerFactory == null || creating.contains(controllerId)) {
                return handler;
            }
            creating.add(controllerId);
            try {
                handler = controllerFactory.create(controllerId, frameworkContext);
            } finally {
                creating.remove(Integer.valueOf(controllerId));
            }
            if (handler == null) {
                return null;
            }
            controllers.put(controllerId, handler);
            list = controllerEntries.get(controllerId);
            list = list == null ? new ArrayList<ConfigEntry>() : new ArrayList<ConfigEntry>(list);
        }
        for (ConfigEntry entry : list) {
            if (entry.messageIds != null) {
                registerMessages(handler, entry.messageIds);
            }
        }
        for (ConfigEntry entry : list) {
            if (entry.linkedId > 0) {
                getController(entry.linkedId);
            }
        }
        return handler;
    }

    private void registerMessages(AbstractHandler handler, int[] messageIds) {
        ServiceRegistry dispatcher = handler.mDispatcher;
        if (dispatcher == null && frameworkContext != null) {
            dispatcher = frameworkContext.serviceRegistry;
        }
        if (dispatcher == null) {
            return;
        }
        for (int id : messageIds) {
            dispatcher.registerMessage(id, handler);
        }
    }
}
