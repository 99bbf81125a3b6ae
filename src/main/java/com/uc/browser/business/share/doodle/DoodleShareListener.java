/*
 * Receives the finished share intent that ShareWindow builds from a doodle.
 */
package com.uc.browser.business.share.doodle;

import android.content.Intent;

public interface DoodleShareListener {

    void onShareRequested(Intent intent);
}
