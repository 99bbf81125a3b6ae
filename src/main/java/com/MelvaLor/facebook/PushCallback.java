/*
 * A unit of push work that FacebookPushManager runs with a Context, either in the background or on
 * the calling thread.
 */
package com.MelvaLor.facebook;

import android.content.Context;

interface PushCallback {
    void onReady(Context context);
}
