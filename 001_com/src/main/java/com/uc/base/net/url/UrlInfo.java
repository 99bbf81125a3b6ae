package com.uc.base.net.url;

public class UrlInfo {
}
