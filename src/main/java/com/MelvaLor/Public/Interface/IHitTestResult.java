package com.MelvaLor.Public.Interface;

/**
 * What is under the last touch: a type as in android.webkit.WebView.HitTestResult and its extra
 * (a url or the text).
 */
public interface IHitTestResult {
    int getType();

    String getExtra();
}
