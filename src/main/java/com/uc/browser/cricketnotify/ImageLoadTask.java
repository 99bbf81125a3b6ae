/*
 * Downloads both team flag bitmaps named in MatchInfo into that same object, unless a failure
 * already set loadFailed.
 */
package com.uc.browser.cricketnotify;

import android.graphics.Bitmap;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.DoodleImageLoader;

final class ImageLoadTask implements Runnable {
    final CricketBackgroundService service;

    ImageLoadTask(CricketBackgroundService cricketBackgroundService) {
        this.service = cricketBackgroundService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!CricketBackgroundService.loadFailed) {
            Bitmap flag;
            // Both loads share one try, so if team A's flag throws, team B's is not attempted;
            // catching Throwable also covers errors such as OutOfMemoryError.
            try {
                flag = DoodleImageLoader.loadBitmap(this.service.matchInfo.teamAFlagUrl);
                this.service.matchInfo.teamAFlag = flag;
                flag = DoodleImageLoader.loadBitmap(this.service.matchInfo.teamBFlagUrl);
                this.service.matchInfo.teamBFlag = flag;
            } catch (Throwable th) {
                CricketBackgroundService.loadFailed = true;
                ErrorReporter.logUnexpectedException();
            }
        }
    }
}
