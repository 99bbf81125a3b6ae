package com.uc.framework;

/**
 * The controller of a TabWindow: a window listener that its tab windows report to.
 */
public interface ControllerCallback extends WindowEventListener {
}
