package com.uc.browser.core.download;

/** Why a download request did not become a task. */
public enum CreateTaskResult {
    CREATE_TASK_FAIL_NO_STORAGE,
    CREATE_TASK_FAIL
}
