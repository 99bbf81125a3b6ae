/*
 * Retries every task id in the given list through the controller, passing false each time, so a
 * whole batch can run as one Runnable.
 */
package com.uc.browser.core.download.service;

import java.util.List;

final class BatchRetryRunnable implements Runnable {
    final List taskIds;
    final DownloadServiceController controller;

    BatchRetryRunnable(DownloadServiceController controller, List list) {
        this.controller = controller;
        taskIds = list;
    }

    @Override
    public final void run() {
        for (Integer taskId : (List<Integer>) taskIds) {
            controller.retryTask(taskId.intValue(), false);
        }
    }
}
