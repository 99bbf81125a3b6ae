/*
 * Plain holder of a task's id, scan type, file path and URL, with no behavior.
 */
package com.uc.browser.core.download;

final class TaskSpec {
    int taskId;
    int scanType;
    String filePath;
    String url;
}
