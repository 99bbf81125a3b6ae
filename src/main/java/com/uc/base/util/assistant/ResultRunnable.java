package com.uc.base.util.assistant;

/**
 * A task that is run with the result of the work done before it.
 */
public abstract class ResultRunnable implements Runnable {
    /** Set by whoever runs the task, before run(). */
    public Object result;
}
