package com.MelvaLor.uc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.MelvaLor.Public.Interface.IUcSensorManager;

import java.util.ArrayList;

/**
 * The sensors that pages listen to (orientation, motion), registered through the engine so that
 * the shell can stop them all at once when it leaves.
 */
public final class UcSensorManager implements IUcSensorManager {
    private static final UcSensorManager sInstance = new UcSensorManager();
    private final ArrayList<SensorEventListener> listeners = new ArrayList<SensorEventListener>();
    private SensorManager sensorManager;

    private UcSensorManager() {
    }

    public static UcSensorManager getInstance() {
        return sInstance;
    }

    /** Starts delivering sensorType's events to listener; false when the device lacks it. */
    public synchronized boolean registerSensorListener(Context context, SensorEventListener listener, int sensorType, int rate) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        }
        Sensor sensor = sensorManager != null ? sensorManager.getDefaultSensor(sensorType) : null;
        if (sensor == null || !sensorManager.registerListener(listener, sensor, rate)) {
            return false;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        return true;
    }

    @Override
    public synchronized void unregisterAllSensorListener() {
        if (sensorManager != null) {
            for (SensorEventListener listener : listeners) {
                sensorManager.unregisterListener(listener);
            }
        }
        listeners.clear();
    }
}
