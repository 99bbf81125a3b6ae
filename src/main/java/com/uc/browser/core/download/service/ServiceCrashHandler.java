/*
 * Uncaught-exception handler for the download service. It first sets a remote flag through the
 * service, reporting any failure so that the crash path goes on. It then passes the exception to
 * the handler it replaced.
 */
package com.uc.browser.core.download.service;

import com.uc.base.util.assistant.ErrorReporter;

final class ServiceCrashHandler implements Thread.UncaughtExceptionHandler {
    final Thread.UncaughtExceptionHandler previousHandler;
    final RemoteDownloadService service;

    ServiceCrashHandler(RemoteDownloadService remoteDownloadService, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.service = remoteDownloadService;
        this.previousHandler = uncaughtExceptionHandler;
    }

    public final void uncaughtException(Thread thread, Throwable th) {
        try {
            RemoteDownloadService.setRemoteFlag(this.service, "a9736f43a707e505752a47d13de42bac");
        } catch (Exception e) {
            ErrorReporter.onException();
        }
        // When there was no previous handler, handling ends here without the default crash
        // behaviour.
        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(thread, th);
        }
    }
}
