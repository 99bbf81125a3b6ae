package com.uc.browser.business.control;

/** The background task that reports the build through the control server client. */
public final class ControlServerRequest implements Runnable {
    final ControlServerClient client;
    final String packageName;

    public ControlServerRequest(ControlServerClient client, String packageName) {
        this.client = client;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        client.report(packageName);
    }
}
