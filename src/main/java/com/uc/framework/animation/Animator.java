/*
 * Base of the framework's animators. Subclasses implement the playback calls and fire the
 * callbacks of the listeners kept in one package-visible list, which ValueAnimator reads when it
 * relays the platform's events.
 */
package com.uc.framework.animation;

import java.util.ArrayList;

/**
 * The base of the framework's animators: start, cancel and end, and the listeners told of them.
 */
public abstract class Animator {
    public interface AnimatorListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    final ArrayList<AnimatorListener> listeners = new ArrayList<AnimatorListener>();

    public void addListener(AnimatorListener listener) {
        // A null listener or one already added is ignored, so each listener is told of an event
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AnimatorListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    /**
     * Hands back the live list, not a copy, so changes made through it change who is told.
     */
    public ArrayList<AnimatorListener> getListeners() {
        return listeners;
    }

    public abstract void start();

    public abstract void cancel();

    public abstract void end();

    public abstract boolean isRunning();

    public abstract Animator setDuration(long duration);

    public abstract long getDuration();

    public abstract void setStartDelay(long delay);

    public abstract void setInterpolator(android.animation.TimeInterpolator interpolator);
}
