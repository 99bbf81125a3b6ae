/*
 * Supplies the download service itself as the Context to code that takes a ContextProvider.
 */
package com.uc.browser.core.download.service;

import android.content.Context;

final class ServiceContextProvider implements ContextProvider {
    final RemoteDownloadService service;

    ServiceContextProvider(RemoteDownloadService remoteDownloadService) {
        this.service = remoteDownloadService;
    }

    public final Context getContext() {
        return this.service;
    }
}
