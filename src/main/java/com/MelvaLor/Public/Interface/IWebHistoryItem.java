package com.MelvaLor.Public.Interface;

import android.graphics.Bitmap;

/**
 * One entry of the back/forward list.
 */
public interface IWebHistoryItem {
    String getUrl();

    String getOriginalUrl();

    String getTitle();

    Bitmap getFavicon();
}
