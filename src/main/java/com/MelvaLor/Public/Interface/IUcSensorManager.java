package com.MelvaLor.Public.Interface;

/**
 * The engine's sensor listeners (for pages that ask for device motion).
 */
public interface IUcSensorManager {
    void unregisterAllSensorListener();
}
