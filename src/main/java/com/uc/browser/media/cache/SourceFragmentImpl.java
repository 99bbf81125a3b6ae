/*
 * Serves one byte range of a media source to a consumer through a 24576-byte buffer filled from a
 * download task. A reader takes the buffer with beforeRead, consumes bytes, then calls afterRead,
 * which advances range.start and, if anything was consumed, triggers fill through onNeedData. The
 * download callbacks onDataReceived and onSourceUpdate also call fill. On non-wifi networks, fill
 * throttles the task by how far its cache runs ahead of the read position. It then reads the next
 * chunk only once the buffer is drained, and either signals the consumer or reports an error.
 * FragmentStats collects read and fetch timings and byte counts.
 */
package com.uc.browser.media.cache;

import com.MelvaLor.Public.Interface.media.proxy.Consumer;
import com.MelvaLor.Public.Interface.media.proxy.Range;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragment;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;
import com.uc.base.system.NetworkUtil;
import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.media.cache.download.DownloadState;
import com.uc.browser.media.cache.download.DownloadTask;
import com.uc.browser.media.cache.stats.FragmentStats;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SourceFragmentImpl extends BaseFragment implements SourceFragment, FragmentCallback {
    public SourceInfo info;
    public Range range;
    /**
     * Bytes readable in the buffer when beforeRead handed it out; afterRead subtracts what is
     * left.
     */
    int remainingBefore;
    Consumer consumer;
    private Runnable dataReadyNotifier;
    /**
     * Target of onNeedData after a read; reset points it at this fragment.
     */
    private FragmentCallback owner;
    ByteBuffer buffer;
    /**
     * Scratch array the task reads into before the bytes are copied into buffer. It is the same
     * size as buffer, so one read always fits.
     */
    byte[] tempBuffer;
    /**
     * Extra reads allowed in fill after a negative result; 0 means none.
     */
    int maxAttempts;
    FragmentStats stats;

    public SourceFragmentImpl(SourceInfo sourceInfo, Range info) {
        this.buffer = ByteBuffer.allocate(24576);
        this.tempBuffer = new byte[24576];

        this.maxAttempts = 0;
        this.stats = new FragmentStats();
        this.dataReadyNotifier = new DataReadyNotifier(this);

        this.reset(sourceInfo, info);
    }

    public final void reset(SourceInfo source, Range range) {
        // Cloned so that advancing range.start in afterRead leaves the caller's Range alone.
        this.range = range.clone();
        this.info = source.clone();

        ((Buffer) this.buffer).clear().flip();

        this.owner = this;
        this.stats.attach(this);
    }

    @Override
    public final Consumer getConsumer() {
        return this.consumer;
    }

    @Override
    public final SourceFragment setConsumer(Consumer consumer) {
        this.consumer = consumer;
        return this;
    }

    @Override
    public final void open() {
    }

    @Override
    public final void close() {
    }

    @Override
    public final Range getRange() {
        return this.range;
    }

    @Override
    public final long length() {
        return this.range.length();
    }

    @Override
    public final ByteBuffer beforeRead() {
        // afterRead asserts this flag, so each afterRead must follow a beforeRead.
        this.stats.reading = true;
        this.stats.readStart = System.nanoTime();

        this.remainingBefore = this.buffer.remaining();
        return this.buffer;
    }

    @Override
    public final int afterRead() {
        // Example: 24576 remaining before and 16384 after gives 8192, which also moves range.start
        // forward by 8192.
        int amountRead = this.remainingBefore - this.buffer.remaining();

        this.range.start += (long) amountRead;

        UCAssert.mustOk(this.stats.reading);
        this.stats.reading = false;
        this.stats.readNanos += System.nanoTime() - this.stats.readStart;
        this.stats.readBytes += (long) amountRead;

        // When nothing was consumed there is no refill, since fill would return early anyway while
        // data remains.
        if (amountRead > 0 && this.owner != null) {
            this.owner.onNeedData(this);
        }

        return amountRead;
    }

    @Override
    public final boolean exhaust() {
        // range.start moves toward the end as data is consumed. A length of zero or less means fully
        // served.
        return this.range.length() <= 0;
    }

    @Override
    public final int dataSize() {
        // Unread bytes between the buffer's position and limit.
        return this.buffer.remaining();
    }

    @Override
    public final boolean empty() {
        return this.dataSize() <= 0;
    }

    @Override
    public final boolean haveData() {
        return this.dataSize() > 0;
    }

    @Override
    public final String brief() {
        return "FSF@" + this.hashCode();
    }

    @Override
    public final SourceInfo getSourceInfo() {
        return this.info;
    }

    @Override
    public final void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    private void reportError(int errCode, boolean detail) {
        if (this.consumer != null) {
            this.consumer.onSourceFragmentError(errCode, detail);
        }
    }

    @Override
    public final String toString() {
        return "FSF, range: " + this.range;
    }

    @Override
    public final void onDataReceived(DownloadTask task, long amount) {
        // Reached from notifyCompleted with the total length; zero or negative amounts are
        // ignored.
        if (amount > 0) {
            this.fill(task);

            this.stats.begin();
            this.stats.record(amount);
            this.stats.finished = true;
        }
    }

    @Override
    public final void onFinished(DownloadTask task, int errCode) {
        // A failure is reported only when the task cannot serve the current read position; data
        // already available there lets reading continue.
        if (!task.canServe(this.range.start)) {
            this.reportError(errCode, false);
        }
    }

    @Override
    public final void onSourceUpdate(DownloadTask task, int state, long amount, int info) {
        // Only updates carrying bytes are counted and trigger a fill.
        if (amount > 0) {
            this.stats.begin();
            this.stats.record(amount);

            if (state == 100) {
                this.stats.finished = true;
            } else {
                this.stats.finished = false;
            }

            this.fill(task);
        }
    }

    @Override
    public final void onNeedData(SourceFragmentImpl fragment) {
        // The shell factory must be a MediaFragmentFactory. Its taskCreator gives the task for the
        // argument's url, and that task then fills this fragment, which is the same object while
        // owner is this.
        UCAssert.mustNotNull((MediaFragmentFactory) SourceFragmentFactory.Factory.getShellFactory());
        String url = fragment.info.url;
        this.fill(((MediaFragmentFactory) SourceFragmentFactory.Factory.getShellFactory()).taskCreator.create(url));
    }

    private void fill(DownloadTask task) {
        // The task must be for the same url as the fragment.
        UCAssert.mustNotNull(task);
        UCAssert.mustNotNull(this.info);
        UCAssert.mustNotNull(this.info.url);
        UCAssert.mustOk(this.info.url.equals(task.getUrl()));

        // 非wifi网络下：缓存领先读取位置超过1M时暂停下载，不足512K时恢复下载
        if (!"wifi".equals(NetworkUtil.getNetworkType())) {
            // Example: 1200000 cached bytes with start at 100000 gives 1100000, at least 1048576,
            // so a downloading task is paused. At 400000 ahead a paused task resumes, and between
            // 524288 and 1048576 nothing changes.
            long notDownload = task.getCachedLength(this.cacheKey) - this.range.start;

            if (notDownload >= 1048576) {
                // For an AbstractDownloadTask, setNetworkPaused(false) puts the task into plain
                // Pause.
                if (DownloadState.State_Downloading.equals(task.getState()))
                    task.setNetworkPaused(false);
            } else if (notDownload <= 524288
                    && (DownloadState.State_Pause.equals(task.getState())
                    || DownloadState.State_Pause_NETWORKCHANGED.equals(task.getState())))
                task.resumeDownload(false);

        } else if (DownloadState.State_Pause.equals(task.getState())
                || DownloadState.State_Pause_NETWORKCHANGED.equals(task.getState())) {
            task.resumeDownload(false);
        }

        // Reads only into a drained buffer, so unread bytes are never overwritten, and never past
        // the end of the range.
        if (!this.empty() || this.exhaust() || task == null) {
            return;
        }

        int amountRead = 0;
        this.stats.fetching = true;
        this.stats.fetchStart = System.nanoTime();

        int maxRetry = 2;
        do {
            // 注意：最大极限的开销是2轮（如果amountRead == 0并且没有超过条件）。
            amountRead = task.read(this, this.tempBuffer, this.tempBuffer.length);
        } while (amountRead == 0 && --maxRetry > 0);

        maxRetry = this.maxAttempts;
        // Negative results get up to maxAttempts more reads. Example: with maxAttempts 2 and reads
        // of -1, -1, -1, the loop stops after two retries and the error is reported.
        while (amountRead < 0 && maxRetry > 0) {
            amountRead = task.read(this, this.tempBuffer, this.tempBuffer.length);
            maxRetry--;
        }

        if (amountRead > 0) {
            ((Buffer) this.buffer).clear();
            this.buffer.put(this.tempBuffer, 0, amountRead);
            ((Buffer) this.buffer).flip();

            if (this.consumer != null) {
                // Runs on the calling thread rather than being posted elsewhere.
                this.dataReadyNotifier.run();
            } else {
                close();
            }
        } else if (amountRead < 0) {
            // Error -5 is reported with detail true, and an unset code of 0 is reported as -1,
            // also with detail true. Any other code is passed on with detail false.
            if (task.getErrorCode() == -5) {
                reportError(-5, true);
            } else if (task.getErrorCode() == 0) {
                reportError(-1, true);
            } else {
                reportError(task.getErrorCode(), false);
            }
        }

        UCAssert.mustOk(this.stats.fetching);
        this.stats.fetching = false;
        this.stats.fetchNanos += System.nanoTime() - this.stats.fetchStart;
        // Failed reads count as zero bytes fetched.
        this.stats.fetchBytes += (long) Math.max(0, amountRead);
    }
}
