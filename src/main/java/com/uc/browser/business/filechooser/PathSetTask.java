/*
 * Runnable that action 18 hands to the confirm dialog; when run, it points the window's bundle at
 * the stored path and reconfigures the window through onAction(0).
 */
package com.uc.browser.business.filechooser;

import android.os.Bundle;

final class PathSetTask implements Runnable {
    PathSetTask(FileChooseController fileChooseController, String path) {
        this.controller = fileChooseController;
        this.path = path;
    }

    final FileChooseController controller;
    final String path;

    @Override
    public final void run() {
        Bundle bundle = this.controller.getWindow().bundle;
        bundle.putString("browsePath", this.path);
        this.controller.onAction(0, bundle);
    }
}
