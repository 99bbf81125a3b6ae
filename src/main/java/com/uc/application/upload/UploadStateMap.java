/*
 * Builds the table that setState and updateProgress switch on, sized to FloatingState.values() and
 * indexed by each 1-based state minus one, giving case numbers 1 to 3.
 */
package com.uc.application.upload;

// Maps FloatingState constants to the case numbers used in switch statements
final class UploadStateMap {
    static final int[] stateOrdinalMap = new int[FloatingState.values().length];

    static {
        try {
            // A NoSuchFieldError leaves that entry at 0, which no switch case handles.
            stateOrdinalMap[FloatingState.UPLOADING - 1] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            stateOrdinalMap[FloatingState.SUCCEEDED - 1] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }

        try {
            stateOrdinalMap[FloatingState.FAILED - 1] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }

    }
}
