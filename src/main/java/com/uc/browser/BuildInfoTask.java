/*
 * Runnable that, on API levels above 10, tags a control-server client with an architecture marker
 * ("ax86" on x86, otherwise "a"). It then queues a request carrying the app's package name on the
 * background executor.
 */
package com.uc.browser;

import android.os.Build;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.control.ControlServerClient;
import com.uc.browser.business.control.ControlServerRequest;

final class BuildInfoTask implements Runnable {
    final BrowserController owner;

    BuildInfoTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ControlServerClient uCControlServer = new ControlServerClient(owner.mContext);
        if (Build.VERSION.SDK_INT > 10) {
            String packageName = "";
            try {
                packageName = uCControlServer.context.getPackageName();
                if(ControlServerClient.isX86()) {
                    uCControlServer.archTag = "ax86";
                }
                else {
                    uCControlServer.archTag = "a";
                }
            }
            catch(Exception e) {
                // A failure is reported and swallowed; if it happened before the package name was
                // read, the name stays empty and the check below skips the request.
                ErrorReporter.report();
            }

            if(!StringUtil.isEmpty(packageName)) {
                BackgroundTaskExecutor.execute(new ControlServerRequest(uCControlServer, packageName), null, 19);
            }
        }
    }
}
