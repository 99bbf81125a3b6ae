/*
 * Two action constants; the enum holds no fields or methods.
 */
package com.uc.browser.core.download;

public enum XunleiAction {
    // 添加到迅雷下载列表
    DOWNLOAD_WITH_XUNLEI,
    // 使用迅雷播放
    PLAY_WITH_XUNLEI
}
