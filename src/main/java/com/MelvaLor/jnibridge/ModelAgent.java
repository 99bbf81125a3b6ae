package com.MelvaLor.jnibridge;

import android.os.Looper;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.model.SettingModel;

import java.util.Vector;

/**
 * Java side of the native models. Commands go to native code; the models' notifications come back
 * through onNotify and reach every registered listener on the main thread. Message 1 asks for
 * data, 2 runs a command and 3 hands a notification to the listeners (ModelAgentHandler).
 */
public final class ModelAgent implements ModelAgentListener {
    static final Vector gListeners = new Vector();
    private static ModelAgent sInstance;
    private final ModelAgentHandler handler;

    private ModelAgent() {
        handler = new ModelAgentHandler("ModelAgent", Looper.getMainLooper());
    }

    public static synchronized ModelAgent getInstance() {
        if (sInstance == null) {
            sInstance = new ModelAgent();
        }
        return sInstance;
    }

    /** A listener is kept once; null is ignored. */
    public static void addListener(ModelAgentListener listener) {
        if (listener != null && !gListeners.contains(listener)) {
            gListeners.add(listener);
        }
    }

    /** Posts what and its arguments to the main-thread handler. */
    void sendMessage(int what, Object[] args) {
        handler.obtainMessage(what, args).sendToTarget();
    }

    /** Called by the native models (and by the shell) to notify the listeners. */
    @Jni
    @Override
    public void onNotify(int notifierId, int dataType, Object data) {
        sendMessage(3, new Object[] {notifierId, dataType, data});
    }

    /** Runs a command of a model (type: one of ModelAgentDef) and returns its result. */
    public Object executeCommand(int type, int command, Object arg) {
        return nativeExecuteCommand(type, command, arg);
    }

    /** The cloud-delivered resource of the given name (a script, ...), empty when none came. */
    public String getCDRes(String id) {
        return SettingModel.getCDParam(id);
    }

    native Object nativeGetData(int type, Object arg);

    native Object nativeExecuteCommand(int type, int command, Object arg);
}
