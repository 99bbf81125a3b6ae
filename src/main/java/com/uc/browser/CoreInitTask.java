/*
 * Runnable that initializes the native web core from the core library path and marks it loaded. On
 * any failure it reports the error, posts the failure callback to the main thread and records a
 * load failure.
 */
package com.uc.browser;

import android.os.Looper;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.uc.AppConfig;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.framework.NamedHandler;

final class CoreInitTask implements Runnable {
    final BrowserController owner;

    CoreInitTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            boolean bsuc = CoreFactory.initUCMobileWebkitCoreSo(AppContextHolder.getContext(), CoreLibPath.get());
            // A false return is turned into a Throwable so it takes the same failure path as a
            // thrown error.
            if (!bsuc)
                throw new Throwable("load success but init fail.");
            AppConfig.sCoreLoaded = true;
        } catch (Throwable e) {
            ErrorReporter.report();
            NamedHandler mCoreInitFailHandler = new NamedHandler("cohandler", Looper.getMainLooper());
            mCoreInitFailHandler.post(new CoreInitFailTask(this));
            LoadFailureStats.record(e, "libCoreSo");
        }

        // The owner's semaphore is released after both outcomes, so a thread waiting on it is
        // unblocked even when initialization fails.
        owner.semaphore.release();
    }
}
