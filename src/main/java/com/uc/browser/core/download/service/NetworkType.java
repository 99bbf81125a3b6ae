/*
 * The network kinds the download service tracks: none, Wi-Fi or mobile.
 */
package com.uc.browser.core.download.service;

enum NetworkType {
    NONE,
    WIFI,
    MOBILE
}
