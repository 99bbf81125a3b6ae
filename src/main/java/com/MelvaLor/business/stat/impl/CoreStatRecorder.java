package com.MelvaLor.business.stat.impl;

import com.MelvaLor.Public.Interface.ICoreStat;
import com.MelvaLor.business.stat.GenericStatRecorder;

/**
 * The engine's statistics events (CoreFactory.getCoreStat): each event is written with its
 * argument and values to the generic statistics.
 */
public final class CoreStatRecorder implements ICoreStat {
    private static final CoreStatRecorder sInstance = new CoreStatRecorder();

    private CoreStatRecorder() {
    }

    public static CoreStatRecorder getInstance() {
        return sInstance;
    }

    @Override
    public void onEvent(String event, int arg, long value1, long value2) {
        GenericStatRecorder.record(event, arg + ";" + value1 + ";" + value2);
    }
}
