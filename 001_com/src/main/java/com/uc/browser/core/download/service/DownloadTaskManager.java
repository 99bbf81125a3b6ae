package com.uc.browser.core.download.service;

public class DownloadTaskManager {
}
