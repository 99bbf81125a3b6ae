/*
 * Base state and listener bookkeeping for a download of one url into a per-url cache directory,
 * with subclasses supplying the actual transfer. Listeners are added and removed either directly
 * or through TaskExecutor jobs. They get snapshot-based callbacks on completion or failure, and
 * observer-type listeners also get source updates. The task's own monitor guards the listener
 * list, the state and the timing fields. State moves between Pause, Downloading, Completed and
 * Failed, except that State_Pause_NETWORKCHANGED is left only through resumeDownload(true).
 * Elapsed download time is summed across start and pause, and is written with the other fields to
 * config.dat when the task can resume.
 */
package com.uc.browser.media.cache;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.idn.IdnCodec;
import com.uc.browser.media.cache.download.DownloadListener;
import com.uc.browser.media.cache.download.DownloadState;
import com.uc.browser.media.cache.download.DownloadTask;
import com.uc.browser.media.cache.download.ListenerType;
import com.uc.browser.media.cache.download.TaskPool;
import com.uc.browser.media.cache.download.UrlResolver;
import com.uc.browser.media.proxy.ProxySourceInfo;

import java.io.File;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractDownloadTask implements DownloadTask {
    public static final String TAG = AbstractDownloadTask.class.getName();
    /**
     * Byte offset copied from the source info; it stays 0 when the task is built without one.
     */
    protected long keyDataPosition = 0;
    /**
     * Set by findLastListener, so it holds the first registered listener, or null once all
     * listeners are gone.
     */
    protected DownloadListener lastListener;
    /**
     * Starts at -1, meaning not yet known; removeListenerNow passes it to notifyCompleted.
     */
    protected long contentLength;
    /**
     * Milliseconds from the source's modified date, or 0 when the source has no date.
     */
    protected long lastModified;
    /**
     * Taken from the resolver in the constructor. When false, no config is saved, startDownload
     * fails and each new listener is finished at once with -5.
     */
    protected boolean resumable;
    protected final String url;
    protected SourceInfo sourceInfo = null;
    /**
     * Null unless a source info was given, in which case the resolver derives it from that source.
     */
    protected String resolvedUrl = null;
    protected String tempName;

    protected String cacheDir;
    /**
     * Cache directory path: cacheDir plus a hidden entry named from the url as encoded by
     * IdnCodec; config.dat is written inside it.
     */
    protected String filePath;
    protected File cacheFile;

    /**
     * Guarded by this; read through getState and changed through setState, setNetworkPaused and
     * resumeDownload.
     */
    private DownloadState state;

    /**
     * Raw list of DownloadListener, guarded by this. The failure and completion notifiers iterate
     * over copies of it.
     */
    protected List listeners = new LinkedList();

    protected int errorCode = 0;

    protected int priority;
    protected int attemptLimit;
    /**
     * Total milliseconds spent outside the Pause state, added up by accumulateElapsed and saved in
     * the config.
     */
    protected long elapsedTime = 0;
    private long bytesDone;
    private int lastCode = -1;
    private long lastUpdate = 0;
    /**
     * Start of the timing interval not yet added to elapsedTime.
     */
    protected long lastStartTime;
    protected UrlResolver resolver = null;

    /**
     * Must be set before removeListenerNow is called, since that method locks on it.
     */
    protected TaskPool taskPool = null;

    public AbstractDownloadTask(UrlResolver urlResolver, String url, String cacheDir, SourceInfo sourceInfo) {
        resumable = true;

        this.resolver = urlResolver;
        this.url = url;
        this.tempName = null;
        this.cacheDir = cacheDir;

        this.contentLength = -1;
        this.filePath = this.cacheDir + "/." + IdnCodec.encode(url);
        this.cacheFile = new File(this.filePath);

        this.lastStartTime = System.currentTimeMillis();
        this.resumable = this.resolver.supportsResume();

        if (sourceInfo != null) {
            this.keyDataPosition = sourceInfo.keyDataPosition;
            this.sourceInfo = sourceInfo;
            this.resolvedUrl = this.resolver.resolve(sourceInfo);
            // A non-null source must be a ProxySourceInfo, or this cast throws ClassCastException.
            Date date = ((ProxySourceInfo) sourceInfo).modifiedDate;
            this.lastModified = date != null ? date.getTime() : 0L;
        }

        // A resumable task starts in Pause only if its cache directory exists or can be created,
        // and starts Failed otherwise. A non-resumable task starts in Pause without touching the
        // disk.
        if (!resumable || this.cacheFile.exists() || this.cacheFile.mkdirs()) {
            state = DownloadState.State_Pause;
        } else {
            state = DownloadState.State_Failed;
        }
    }

    /**
     * Keeps the first element it sees and never replaces it, so this returns the first listener in
     * insertion order, or null for an empty list.
     */
    private DownloadListener findLastListener() {
        DownloadListener last = null;
        for (DownloadListener listener : (List<DownloadListener>) listeners) {
            last = last != null ? last : listener;
        }
        return last;
    }

    @Deprecated
    protected synchronized void notifyFailed(int errorCode) {
        setState(DownloadState.State_Failed);
        // Iterates over a copy so a listener that removes itself from within onFinished on this
        // thread does not cause a ConcurrentModificationException.
        for (DownloadListener listener : new LinkedList<DownloadListener>(listeners)) {
            listener.onFinished(this, errorCode);
        }
    }

    /**
     * Notifies the given list rather than the task's own. The list is copied while holding that
     * list's lock, and the copy is iterated after that lock is released but still under this
     * task's lock.
     */
    protected final synchronized void notifyListenersFailed(List list, int errorCode) {
        setState(DownloadState.State_Failed);
        List sortedList;
        synchronized (list) {
            sortedList = new LinkedList(list);
        }
        for (DownloadListener listener : (List<DownloadListener>) sortedList) {
            listener.onFinished(this, errorCode);
        }
    }

    protected final synchronized void notifyCompleted(long length) {
        // The snapshot is taken before the state change, and each listener then gets
        // onDataReceived with the full length.
        List listeners = new LinkedList<DownloadListener>(this.listeners);
        setState(DownloadState.State_Completed);
        for (DownloadListener listener : (List<DownloadListener>) listeners) {
            listener.onDataReceived(this, length);
        }
    }

    /**
     * State_Pause_NETWORKCHANGED is sticky here: while it is set every call is ignored, so Failed,
     * Completed or Downloading never replace it.
     */
    protected final synchronized void setState(DownloadState newState) {
        if (state != DownloadState.State_Pause_NETWORKCHANGED) {
            state = newState;
        }
    }

    @Override
    public final synchronized boolean isSoleListener(DownloadListener listener) {
        UCAssert.mustNotNull(listeners);
        UCAssert.mustNotNull(listener);
        // True only for a list of exactly one entry that is this listener; an empty list or one
        // with other entries gives false.
        return listeners.size() == 1 && listeners.contains(listener);
    }

    @Override
    public final synchronized void addListener(DownloadListener listener) {
        UCAssert.mustNotNull(listeners);
        UCAssert.mustNotNull(listener);
        // Adding a listener already present does nothing, so setTask and the -5 callback happen
        // once per listener.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.setTask(this);

            lastListener = findLastListener();

            // A task that cannot resume finishes each new listener immediately with error -5.
            if (!resumable) {
                listener.onFinished(this, -5);
            }
        }
    }

    @Override
    public final void addListenerAsync(DownloadListener listener) {
        // Runs later on TaskExecutor, so the listener may not yet be registered when this returns.
        TaskExecutor.execute(new AddListenerTask(this, listener));
    }

    @Override
    public final void removeListener(DownloadListener listener) {
        // Removal through this entry point is always asynchronous; removeListenerNow gives the
        // synchronous result.
        removeListenerAsync(listener);
    }

    protected boolean saveConfig() {
        boolean saved = false;

        // Returns false without writing when the task cannot resume.
        if (resumable) {
            // Folds the running interval into elapsedTime first, so the saved record includes time
            // up to now.
            accumulateElapsed();
            saved = buildRecord().save(new File(this.filePath, "config.dat"));
        }

        return saved;
    }

    protected void onListenersChanged() {
    }

    /**
     * Copies the persistent fields into a new TaskConfig; tempName comes from getTempName rather
     * than the field.
     */
    protected final TaskConfig buildRecord() {
        TaskConfig taskConfig = new TaskConfig();
        taskConfig.url = this.url;
        taskConfig.resolvedUrl = this.resolvedUrl;
        taskConfig.lastModified = this.lastModified;
        taskConfig.contentLength = this.contentLength;
        taskConfig.attemptLimit = this.attemptLimit;
        taskConfig.errorCode = this.errorCode;
        taskConfig.tempName = getTempName();
        taskConfig.priority = this.priority;
        taskConfig.elapsedTime = this.elapsedTime;
        taskConfig.keyDataPosition = this.keyDataPosition;
        return taskConfig;
    }

    @Override
    public final long getContentLength() {
        return this.contentLength;
    }

    @Override
    public final synchronized DownloadState getState() {
        return this.state;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final SourceInfo getSourceInfo() {
        return this.sourceInfo;
    }

    public final boolean isResumable() {
        return this.resumable;
    }

    public final synchronized void syncListeners() {
        for (DownloadListener listener : new LinkedList<DownloadListener>(listeners)) {
        }
    }

    /**
     * The given listener is called first, then each listener whose type is OBSERVER, so a listener
     * that is both gets the update twice.
     */
    public final synchronized void notifyUpdate(DownloadListener listener, int state, long bytes, int info) {
        if (listener != null) {
            listener.onSourceUpdate(this, state, bytes, info);
        }
        for (Object observer : this.listeners) {
            if (ListenerType.OBSERVER.equals(((DownloadListener) observer).getType())) {
                ((DownloadListener) observer).onSourceUpdate(this, state, bytes, info);
            }
        }
    }

    @Override
    public synchronized void setNetworkPaused(boolean pause) {
        // While network-paused, both pause and unpause requests are ignored; only
        // resumeDownload(true) leaves that state.
        if (state != DownloadState.State_Pause_NETWORKCHANGED) {
            // The time spent downloading so far is counted before the pause starts.
            accumulateElapsed();
            // False moves the task to plain Pause, not to Downloading.
            if (pause) {
                state = DownloadState.State_Pause_NETWORKCHANGED;
            } else {
                state = DownloadState.State_Pause;
            }
        }
    }

    @Override
    public synchronized void resumeDownload(boolean resume) {
        // A network pause is overridden only when resume is true; from any other state the task
        // moves to Downloading.
        if (state != DownloadState.State_Pause_NETWORKCHANGED || resume) {
            // The clock restarts only on entering Downloading. Resetting it while already
            // downloading would drop the interval not yet added to elapsedTime.
            if (state != DownloadState.State_Downloading) {
                this.lastStartTime = System.currentTimeMillis();
            }
            state = DownloadState.State_Downloading;
        }
    }

    @Override
    public boolean startDownload() {
        boolean ok = false;

        // setState leaves a network-paused task as it is, but the clock below restarts regardless.
        setState(DownloadState.State_Downloading);
        this.lastStartTime = System.currentTimeMillis();

        // Only a resumable task reports success; any other task ends Failed whether or not it has
        // listeners.
        if (resumable) {
            ok = true;
        } else {
            if (lastListener == null){
                setState(DownloadState.State_Failed);
            } else {
                setState(DownloadState.State_Failed);
            }
        }

        return ok;
    }

    @Override
    public final void removeListenerAsync(DownloadListener listener) {
        TaskExecutor.execute(new RemoveListenerTask(this, listener));
    }

    @Override
    public final boolean removeListenerNow(DownloadListener listener) {
        boolean task_stopped = false;
        // Locks the pool, then the task, so removing the last listener and dropping the task from
        // the pool happen as one step.
        synchronized (this.taskPool) {
            synchronized (this) {
                if (this.listeners.contains(listener)) {
                    this.listeners.remove(listener);
                    onListenerRemoved(listener);
                    listener.setTask(null);
                    listener.setTag(null);
                    // The cached listener is recomputed only if it was the one removed and others
                    // remain; the empty case clears it below.
                    if (this.lastListener == listener && !this.listeners.isEmpty()) {
                        this.lastListener = findLastListener();
                    }
                    if (!this.listeners.isEmpty()) {
                        // Remaining listeners of a finished task are told again of completion;
                        // otherwise the onListenersChanged hook runs.
                        if (isComplete()) {
                            notifyCompleted(this.contentLength);
                        } else {
                            onListenersChanged();
                        }
                    } else {
                        // With no listeners left, the task leaves the pool by url and frees its
                        // resources; only this path returns true.
                        this.taskPool.removeTask(this.url);
                        this.lastListener = null;
                        releaseResources();
                        task_stopped = true;
                    }
                }
            }
            return task_stopped;
        }
    }

    public final void accumulateElapsed() {
        // Time spent in Pause is not counted. Example: a lastStartTime of 10000 and a current time
        // of 13500 add 3500 ms and restart the interval at 13500.
        if (this.state != DownloadState.State_Pause) {
            this.elapsedTime += System.currentTimeMillis() - this.lastStartTime;
            this.lastStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public final String getResolvedUrl() {
        return this.resolvedUrl;
    }
}
