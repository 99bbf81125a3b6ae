package com.uc.base.module;

/** Told of the events of a module (for instance module 1, the bookmark sync). */
public interface ModuleListener {
    void onNotify(int module, int action, Object data);
}
