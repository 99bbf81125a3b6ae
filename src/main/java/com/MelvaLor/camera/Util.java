package com.MelvaLor.camera;

import android.hardware.Camera;

/**
 * Camera helpers of the engine (pages that ask for the camera).
 */
public final class Util {
    private Util() {
    }

    /** How many cameras the device has; 0 when they cannot be counted. */
    public static int cameraCount() {
        try {
            return Camera.getNumberOfCameras();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
