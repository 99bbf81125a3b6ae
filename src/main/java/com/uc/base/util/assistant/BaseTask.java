package com.uc.base.util.assistant;

/**
 * A task that runs with a value computed before it (set by the work that runs first).
 */
public abstract class BaseTask implements Runnable {
    public Object value;
}
