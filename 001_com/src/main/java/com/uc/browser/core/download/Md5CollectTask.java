package com.uc.browser.core.download;

public class Md5CollectTask {
}
