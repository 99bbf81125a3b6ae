package com.MelvaLor.media;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The threads that resolve media addresses: two at a time, the rest queued. */
final class ResolveExecutor {
    final ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    ResolveExecutor() {
        pool.allowCoreThreadTimeOut(true);
    }
}
