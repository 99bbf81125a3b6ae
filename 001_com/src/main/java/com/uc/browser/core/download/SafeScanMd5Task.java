package com.uc.browser.core.download;

public class SafeScanMd5Task {
}
