package com.uc.browser;

import com.uc.base.util.assistant.ErrorReporter;

/**
 * Loads a native library once per process; a library that can't be loaded is reported and
 * counted (LoadFailureStats), and the caller is told.
 */
public final class NativeLibraryLoader {
    public NativeLibraryLoader() {
    }

    public static synchronized boolean load(NativeLibrary library) {
        if (library.loaded) {
            return true;
        }
        try {
            System.loadLibrary(library.libraryName);
            library.loaded = true;
        } catch (Throwable e) {
            ErrorReporter.report();
            LoadFailureStats.record(e, library.libraryName);
        }
        return library.loaded;
    }
}
