/*
 * Controllers are kept in one SparseArray keyed by message id and guarded by this instance's lock.
 * Every asynchronous overload ends in enqueue, which queues a Message on a handler bound to the
 * main looper. The controller for an asynchronous message is looked up only when the message is
 * delivered. Every synchronous overload ends in sendMessageSync, which looks up the controller and
 * calls it on the caller's own thread. Names do not tell the two kinds apart: dispatch(Message),
 * dispatchMessage(int, int, int), postMessageWithArgs and b are synchronous, while dispatch(int,
 * long), dispatchMessage(int, int, int, Object) and a are asynchronous.
 */
package com.uc.framework.service;

import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.uc.framework.NamedHandler;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.ConfigRegistry;

/**
 * The dispatcher: carries numbered messages to the controllers that handle them. A controller
 * registers the ids it handles; an id that no live controller has registered is looked up in the
 * config registry, which creates its controller. Sends run later on the main thread and reach
 * handleMessage; sync sends run at once and return what handleMessageSync returns.
 */
public class ServiceRegistry {
    /**
     * May stay null; getHandler then finds only the ids that controllers registered themselves.
     */
    public ConfigRegistry configRegistry;
    /** Message ids named when the environment is built (1722, 1477). */
    public int[] messageIds;

    private final SparseArray<AbstractHandler> handlers = new SparseArray<AbstractHandler>();
    private final NamedHandler mainHandler = new NamedHandler("ServiceRegistry", Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The lookup happens at delivery, so a controller registered after the send but before
            // delivery still gets the message. An id with no controller at that point is dropped
            // without notice.
            AbstractHandler target = getHandler(msg.what);
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    };

    public synchronized void registerMessage(int id, AbstractHandler handler) {
        // A later registration for the same id replaces the earlier controller, so an id has at
        // most one controller.
        handlers.put(id, handler);
    }

    public synchronized void unregisterMessage(int id) {
        handlers.remove(id);
    }

    /** Removes every id the handler registered. */
    public synchronized void unregister(AbstractHandler handler) {
        // The loop walks from the end because removeAt shifts later entries down. For example,
        // with size 3 and the handler at indexes 1 and 2, i=2 and then i=1 are removed and no
        // entry is skipped.
        for (int i = handlers.size() - 1; i >= 0; i--) {
            if (handlers.valueAt(i) == handler) {
                handlers.removeAt(i);
            }
        }
    }

    public synchronized boolean hasHandler(int id) {
        // Unlike getHandler, this never asks the config registry, so an id that the registry could
        // create a controller for still reports false.
        return handlers.get(id) != null;
    }

    /** The controller registered for the id; created through the config registry if needed. */
    public AbstractHandler getHandler(int id) {
        AbstractHandler handler;
        synchronized (this) {
            handler = handlers.get(id);
        }
        // The lock is released while the config registry runs, so registrations from other threads
        // can proceed meanwhile. The second read finds a controller only if that call registered
        // one for this id.
        if (handler == null && configRegistry != null) {
            configRegistry.getHandlerForMessage(id);
            synchronized (this) {
                handler = handlers.get(id);
            }
        }
        return handler;
    }

    private static Message obtain(int what, int arg1, int arg2, Object obj) {
        // Message.obtain takes a message from the platform's pool; every field is set here because
        // a pooled message may carry old values.
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        return msg;
    }

    // ---- async: reach handleMessage on the main thread ----

    /** The caller may reuse its message: a copy goes. */
    public void sendMessage(Message msg, long delay) {
        // The copy is queued, not msg itself, so the caller keeps ownership of msg and may change
        // or recycle it once this returns.
        enqueue(Message.obtain(msg), delay);
    }

    private void enqueue(Message msg, long delay) {
        // The delay is in milliseconds from now; Handler treats a negative delay as zero.
        mainHandler.sendMessageDelayed(msg, delay);
    }

    public void sendMessage(Message msg) {
        sendMessage(msg, 0L);
    }

    public void sendMessage(int what) {
        enqueue(obtain(what, 0, 0, null), 0L);
    }

    public void sendMessage(int what, long delay) {
        enqueue(obtain(what, 0, 0, null), delay);
    }

    public void sendMessage(int what, Object obj) {
        enqueue(obtain(what, 0, 0, obj), 0L);
    }

    public void sendMessage(int what, int arg1, int arg2) {
        enqueue(obtain(what, arg1, arg2, null), 0L);
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        enqueue(obtain(what, arg1, arg2, obj), 0L);
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj, long delay) {
        enqueue(obtain(what, arg1, arg2, obj), delay);
    }

    public void sendMessageDelayed(Message msg, long delay) {
        sendMessage(msg, delay);
    }

    public void sendMessageDelayed(int what, long delay) {
        sendMessage(what, delay);
    }

    public void sendMessageDelayed(int what, int arg1, int arg2, long delay) {
        enqueue(obtain(what, arg1, arg2, null), delay);
    }

    public void sendMessageDelayed(int what, int arg1, int arg2, Object obj, long delay) {
        enqueue(obtain(what, arg1, arg2, obj), delay);
    }

    public void sendEmptyMessage(int what) {
        sendMessage(what, 0L);
    }

    public void sendEmptyMessage(int what, long delay) {
        sendMessage(what, delay);
    }

    public void sendEmptyMessageDelayed(int what, long delay) {
        sendMessage(what, delay);
    }

    public void sendMessageWithArgs(int what, int arg1, int arg2) {
        sendMessage(what, arg1, arg2);
    }

    public void sendMessageWithArgs(int what, int arg1, int arg2, Object obj) {
        sendMessage(what, arg1, arg2, obj);
    }

    public void postMessage(Message msg) {
        sendMessage(msg, 0L);
    }

    public void postMessage(Message msg, long delay) {
        sendMessage(msg, delay);
    }

    public void postMessage(int what, int arg1, int arg2, Object obj) {
        sendMessage(what, arg1, arg2, obj);
    }

    public void postMessageDelayed(int what, long delay) {
        sendMessage(what, delay);
    }

    public void postEmptyMessage(int what, long delay) {
        sendMessage(what, delay);
    }

    public void postMessageWithObject(int what, int arg1, int arg2, Object obj) {
        sendMessage(what, arg1, arg2, obj);
    }

    public void dispatchMessage(int what, long delay) {
        sendMessage(what, delay);
    }

    public void dispatchMessage(Message msg, long delay) {
        sendMessage(msg, delay);
    }

    /** Posted: its senders (the settings' check for update and language pack) reach handleMessage. */
    public void dispatchMessage(int what, int arg1, int arg2, Object obj) {
        sendMessage(what, arg1, arg2, obj);
    }

    public void dispatchEmpty(int what, long delay) {
        sendMessage(what, delay);
    }

    public void dispatch(int what, long delay) {
        sendMessage(what, delay);
    }

    public void dispatch(Message msg, long delay) {
        sendMessage(msg, delay);
    }

    public void a(int what) {
        sendMessage(what, 0L);
    }

    public void a(int what, long delay) {
        sendMessage(what, delay);
    }

    public void a(Message msg, long delay) {
        sendMessage(msg, delay);
    }

    public void a(int what, int arg1, int arg2, Object obj) {
        sendMessage(what, arg1, arg2, obj);
    }

    public void removeMessages(int what) {
        // Only messages with this id that are still waiting in the main-thread queue are removed.
        // Messages already delivered, and synchronous calls, are not affected.
        mainHandler.removeMessages(what);
    }

    public void removeMessage(int what) {
        removeMessages(what);
    }

    // ---- sync: reach handleMessageSync at once and return its result ----

    public Object sendMessageSync(Message msg) {
        AbstractHandler target = getHandler(msg.what);
        // The controller runs on the calling thread, not the main thread. Null comes back both
        // when no controller exists and when the controller itself answers null, so callers cannot
        // tell those two cases apart.
        return target != null ? target.handleMessageSync(msg) : null;
    }

    public Object sendMessageSync(int what) {
        return sendMessageSync(obtain(what, 0, 0, null));
    }

    public Object sendMessageSync(int what, Object obj) {
        return sendMessageSync(obtain(what, 0, 0, obj));
    }

    public Object sendMessageSync(int what, int arg1, int arg2) {
        return sendMessageSync(obtain(what, arg1, arg2, null));
    }

    public Object sendMessageSync(int what, int arg1, int arg2, Object obj) {
        return sendMessageSync(obtain(what, arg1, arg2, obj));
    }

    /** A synchronous query: the answer of the handler of what. */
    public Object querySync(int what, int arg1, int arg2, Object obj) {
        // Passes its arguments unchanged and runs on the calling thread like the other synchronous
        // sends.
        return sendMessageSync(what, arg1, arg2, obj);
    }

    public Object sendSyncMessage(int what) {
        return sendMessageSync(what);
    }

    public Object sendEmptyMessageSync(int what) {
        return sendMessageSync(what);
    }

    public Object dispatch(Message msg) {
        // Unlike dispatch(Message, long) above, this overload is synchronous and returns the
        // controller's answer.
        return sendMessageSync(msg);
    }

    public Object dispatch(int what) {
        return sendMessageSync(what);
    }

    public Object dispatch(int what, Object obj) {
        return sendMessageSync(what, obj);
    }

    public Object dispatch(int what, int arg1, int arg2, Object obj) {
        return sendMessageSync(what, arg1, arg2, obj);
    }

    public Object dispatchSync(int what) {
        return sendMessageSync(what);
    }

    public Object dispatchSync(Message msg) {
        return sendMessageSync(msg);
    }

    public Object dispatchMessage(int what, int arg1, int arg2) {
        // Synchronous, unlike the four-argument dispatchMessage above, which queues its message.
        return sendMessageSync(what, arg1, arg2);
    }

    public Object postMessageWithArgs(int what, int arg1, int arg2) {
        // Despite the post name, the controller is called at once and its result returned.
        return sendMessageSync(what, arg1, arg2);
    }

    public Object b(int what) {
        return sendMessageSync(what);
    }

    public Object b(Message msg) {
        // Like every b overload, this runs synchronously; the a overloads queue their messages
        // instead.
        return sendMessageSync(msg);
    }

    public Object b(int what, int arg1, int arg2, Object obj) {
        return sendMessageSync(what, arg1, arg2, obj);
    }
}
