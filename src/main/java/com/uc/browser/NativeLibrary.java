package com.uc.browser;

/**
 * The browser's own native libraries, with whether this process has loaded them.
 */
public enum NativeLibrary {
    BROWSERSHELL_UC("BrowserShell_UC");

    /** The name System.loadLibrary takes ("lib" and ".so" left out). */
    public final String libraryName;
    public volatile boolean loaded;

    NativeLibrary(String libraryName) {
        this.libraryName = libraryName;
    }
}
