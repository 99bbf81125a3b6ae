package com.uc.base.debug.tools;

/** How the debug tools run: with the debug output, or tracing as well. */
public enum DebugMode {
    DEBUG,
    TRACE
}
