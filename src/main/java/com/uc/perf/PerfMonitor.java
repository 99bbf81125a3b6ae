/*
 * Times every message the main looper runs by installing a Printer as its message log. A line
 * starting ">>>>>" records the start times and posts a delayed stuck report to the watchdog
 * thread; the matching "<<<<<" line cancels that report, builds a MessageInfo and hands it to the
 * message listeners. The watchdog thread exists only once addLogListener has accepted a listener,
 * so start() alone gives timings but no stuck reports. Listener lists, time marks and tracked
 * views are guarded by the monitor's own lock, and the per-message fields are written by the
 * printer on the main thread.
 */
package com.uc.perf;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;
import android.view.View;
import android.view.ViewTreeObserver;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Watches the main thread. While started it times each message the main looper runs (through the
 * looper's message log) and tells the frame handlers; a watchdog thread reports to the log
 * listeners, with the main thread's stack, when a message runs longer than STUCK_MS. It also keeps
 * named time marks and counts the frames drawn by tracked views.
 */
public final class PerfMonitor {
    /**
     * The report is posted once per message start, so a message that runs far past this limit is
     * still reported only once.
     */
    static final long STUCK_MS = 2000L;

    private final ArrayList<LooperMessageListener> messageListeners = new ArrayList<LooperMessageListener>();
    private final ArrayList<LogListener> logListeners = new ArrayList<LogListener>();
    private final HashMap<String, Long> marks = new HashMap<String, Long>();
    private final HashMap<String, FrameCounter> views = new HashMap<String, FrameCounter>();
    private boolean basicMode;
    private String dumpFile;
    private boolean started;
    private Handler watchdog;

    // State of the message being run, touched on the main thread only.
    private long dispatchStart;
    private long dispatchCpuStart;
    private long lastFinish;
    private String currentLine;

    private final Runnable stuckReport = new Runnable() {
        @Override
        public void run() {
            // Runs on the watchdog thread, so the stack is the main thread's at this moment,
            // showing where it is stuck now rather than where the message began.
            StringBuilder sb = new StringBuilder("main thread stuck over ").append(STUCK_MS)
                    .append(" ms running ").append(currentLine).append('\n');
            for (StackTraceElement e : Looper.getMainLooper().getThread().getStackTrace()) {
                sb.append("\tat ").append(e).append('\n');
            }
            String log = sb.toString();
            for (LogListener l : copy(logListeners)) {
                l.onLog(log);
            }
            dump(log);
        }
    };

    private final Printer printer = new Printer() {
        @Override
        public void println(String line) {
            if (line.startsWith(">>>>>")) {
                onDispatchStart(line);
            } else if (line.startsWith("<<<<<")) {
                onDispatchEnd();
            }
        }
    };

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // Setting the looper's message logging replaces any Printer already there; stop() clears
        // it with null.
        Looper.getMainLooper().setMessageLogging(printer);
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        Looper.getMainLooper().setMessageLogging(null);
        if (watchdog != null) {
            // Drops a pending report so that a message still running at stop time is not reported
            // afterwards.
            watchdog.removeCallbacks(stuckReport);
        }
    }

    /** Basic mode also writes every timed message to the dump file, when one is set. */
    public void enableBasicMode() {
        basicMode = true;
    }

    public void setDumpFile(String path) {
        dumpFile = path;
    }

    /** The listener hears when the thread with the given id, the main thread, gets stuck. */
    public synchronized void addLogListener(Context context, LogListener listener, long threadId) {
        // A null listener, or one for any thread other than the main thread, is dropped without
        // notice; the context is not used.
        if (listener == null || threadId != Looper.getMainLooper().getThread().getId()) {
            return;
        }
        // The watchdog thread is made on the first accepted listener and is not ended by stop().
        if (watchdog == null) {
            HandlerThread thread = new HandlerThread("PerfWatchdog");
            thread.start();
            watchdog = new Handler(thread.getLooper());
        }
        if (!logListeners.contains(listener)) {
            logListeners.add(listener);
        }
    }

    public synchronized void addMessageHandler(LooperMessageListener handler) {
        if (handler != null && !messageListeners.contains(handler)) {
            messageListeners.add(handler);
        }
    }

    public synchronized void markTime(String key) {
        // Marking the same key again overwrites the earlier mark.
        marks.put(key, SystemClock.uptimeMillis());
    }

    /** Milliseconds since markTime(key); -1 when the key was never marked. */
    public synchronized long getElapsedTime(String key) {
        Long mark = marks.get(key);
        // Example: marked at uptime 1000, asked at 1450, the answer is 450.
        return mark == null ? -1L : SystemClock.uptimeMillis() - mark;
    }

    /** Starts counting the frames that the view draws. */
    public void trackView(String key, View view) {
        if (key == null || view == null) {
            return;
        }
        FrameCounter counter = new FrameCounter(view);
        FrameCounter old;
        synchronized (this) {
            old = views.put(key, counter);
        }
        // Replacing a key detaches the previous counter, so the earlier view stops counting.
        if (old != null) {
            old.detach();
        }
        view.getViewTreeObserver().addOnPreDrawListener(counter);
    }

    /** Frames a second the view has drawn since trackView; tracking ends. 0 for an unknown key. */
    public int getFrameRate(String key) {
        FrameCounter counter;
        synchronized (this) {
            counter = views.remove(key);
        }
        if (counter == null) {
            return 0;
        }
        counter.detach();
        long elapsed = SystemClock.uptimeMillis() - counter.start;
        // Example: 90 frames over 1500 ms give 90 * 1000 / 1500 = 60. The check on elapsed avoids
        // dividing by zero.
        return elapsed <= 0 ? 0 : (int) (counter.frames * 1000L / elapsed);
    }

    private void onDispatchStart(String line) {
        dispatchStart = SystemClock.uptimeMillis();
        // Wall time and thread CPU time are both taken, so a message's run time can be compared
        // with the CPU it used.
        dispatchCpuStart = SystemClock.currentThreadTimeMillis();
        currentLine = line;
        Handler w = watchdog;
        if (w != null) {
            w.postDelayed(stuckReport, STUCK_MS);
        }
    }

    private void onDispatchEnd() {
        // An end line with no start seen, such as when start() is called during a message, is
        // ignored.
        if (currentLine == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        Handler w = watchdog;
        if (w != null) {
            w.removeCallbacks(stuckReport);
        }
        // The gap between the previous message's end and this start, 0 for the first. Example:
        // last finished at 5000, this began at 5012, so the wait is 12.
        long wait = lastFinish == 0 ? 0 : Math.max(0, dispatchStart - lastFinish);
        MessageInfo info = new MessageInfo(targetOf(currentLine), callbackOf(currentLine), wait,
                now - dispatchStart, SystemClock.currentThreadTimeMillis() - dispatchCpuStart);
        lastFinish = now;
        // Clearing the line makes a stray end line be ignored until the next start.
        currentLine = null;
        for (LooperMessageListener h : copy(messageListeners)) {
            h.onMessage(info);
        }
        if (basicMode) {
            // Written only when a dump file is also set, since dump() returns without a path.
            dump("tg=" + info.getTarget() + ",cb=" + info.getCallback() + ",wt=" + info.getWaitTime()
                    + ",rt=" + info.getRunTime() + ",ct=" + info.getCpuTime() + "\n");
        }
    }

    // ">>>>> Dispatching to Handler (android.view.Choreographer$FrameHandler) {id} callback: what"
    private static String targetOf(String line) {
        // Takes the text between the first '(' and the next ')'. In the sample above this is
        // "android.view.Choreographer$FrameHandler", and it is "" when either bracket is missing.
        int open = line.indexOf('(');
        int close = open < 0 ? -1 : line.indexOf(')', open);
        return close > open ? line.substring(open + 1, close) : "";
    }

    private static String callbackOf(String line) {
        // Takes the text after the first '}', trimmed and cut at its last ':'. The sample gives
        // "callback: what", which becomes "callback".
        int brace = line.indexOf('}');
        String rest = brace < 0 ? "" : line.substring(brace + 1).trim();
        int colon = rest.lastIndexOf(':');
        return colon < 0 ? rest : rest.substring(0, colon).trim();
    }

    /**
     * The snapshot is taken under the monitor's lock, so it cannot race the add methods, and
     * listeners run outside the lock.
     */
    private synchronized <T> ArrayList<T> copy(ArrayList<T> list) {
        return new ArrayList<T>(list);
    }

    private void dump(String text) {
        String path = dumpFile;
        if (path == null) {
            return;
        }
        FileWriter writer = null;
        try {
            // Opens in append mode and closes after each write, so successive reports pile up in
            // one file.
            writer = new FileWriter(path, true);
            writer.write(text);
        } catch (IOException e) {
            // The dump is best effort; the monitor goes on without it.
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static final class FrameCounter implements ViewTreeObserver.OnPreDrawListener {
        final View view;
        /**
         * Fixed at construction, so the rate counts from the trackView call.
         */
        final long start = SystemClock.uptimeMillis();
        int frames;

        FrameCounter(View view) {
            this.view = view;
        }

        @Override
        public boolean onPreDraw() {
            frames++;
            // Returning true lets the draw go ahead; only the count is added.
            return true;
        }

        void detach() {
            ViewTreeObserver observer = view.getViewTreeObserver();
            // Removing from an observer that is no longer alive throws IllegalStateException, so a
            // dead observer is skipped.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            }
        }
    }
}
