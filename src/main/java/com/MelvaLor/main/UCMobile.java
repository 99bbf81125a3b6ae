/*
 * Launcher activity that records startup timing, hands the intent to AppStartHelper, routes it to
 * the main browser, barcode scan or file manager, and then always finishes itself. An intent that
 * fails BrowserController.isValidIntent is cleared first, so later steps see null. A background
 * launch skips the splash and all routing.
 */
package com.MelvaLor.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import com.uc.AppConfig;
import com.uc.application.quicksearch.SearchStats;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.config.ChannelConfig;
import com.uc.base.util.timing.StartupStep;
import com.uc.base.util.timing.StartupTimeline;
import com.uc.base.util.timing.TimingTracker;
import com.uc.browser.BrowserController;
import com.uc.browser.ExternalIntentHandler;
import com.uc.browser.InnerUCMobile;
import com.uc.browser.business.picview.PicViewHelper;
import com.uc.browser.splashscreen.StartupSplashRecorder;
import com.uc.browser.stats.AppStartHelper;
import com.uc.framework.ActivityEx;

public class UCMobile extends ActivityEx {
    public void onCreate(Bundle savedInstanceState) {
        StartupTimeline.getInstance().mark(StartupStep.BeforeUcmobileCreate);
        long uptimeMillis = SystemClock.uptimeMillis();
        SearchStats.getInstance().sessionStartTime = uptimeMillis;
        super.onCreate(savedInstanceState);
        BrowserController controller = BrowserController.getInstance();
        // True on the first launch in this process; it gates the timing reset and the splash, and
        // is reused below for the barcode check.
        boolean flag = !AppConfig.hasLaunched;
        if(flag) {
            TimingTracker.reset();
            TimingTracker.init();
        }

        if(BrowserController.isValidIntent(this.getIntent())) {
            new AppStartHelper();
            AppStartHelper.start(this, this.getIntent());
        }
        else {
            // The invalid intent is cleared so AppStartHelper and the routing below see null
            // instead.
            this.setIntent(null);
            new AppStartHelper();
            AppStartHelper.start(this, this.getIntent());
        }
        TimingTracker.touch();
        if(!(ChannelConfig.isBackgroundLaunch)) {
            if(flag) {
                StartupSplashRecorder.show(this.getApplicationContext(), ChannelConfig.splashType);
            }

            PicViewHelper.handleIntent(this, this.getIntent());
            if(!(ExternalIntentHandler.isIntercepted())) {
                Intent intent = this.getIntent();
                ExternalIntentHandler.process(intent);
                // Barcode scan is chosen only when the controller has an activity, is ready, and
                // the intent has tp "UCM_OPENURL" and openurl "ext%3Abarcode"; a null intent
                // always falls through to false.
                if(intent == null || (controller.activity == null) || !(controller.ready) || !"UCM_OPENURL".equals(intent.getStringExtra("tp")) || !"ext%3Abarcode".equals(intent.getStringExtra("openurl"))) {
                    flag = false;
                }
                else {
                    flag = true;
                }

                if(!flag) {
                    // The same test with openurl "ext%3Afile_management" selects the file manager
                    // instead.
                    boolean openFileManager = intent == null || (controller.activity == null) || !(controller.ready) || !"UCM_OPENURL".equals(intent.getStringExtra("tp")) || !"ext%3Afile_management".equals(intent.getStringExtra("openurl")) ?
                            false : true;

                    if(!openFileManager) {
                        this.startActivity(new Intent(this, InnerUCMobile.class));
                    }
                    else {
                        Message message = Message.obtain();
                        // Posted to the controller with arg1 1 and no delay, in place of starting
                        // InnerUCMobile.
                        message.what = 1121;
                        message.arg1 = 1;
                        controller.mDispatcher.sendMessage(message, 0L);
                    }
                }
                else {
                    SystemHelper.getInstance().startBarcodeScan(controller.mContext, true, false, true);
                }
            }
        }
        TimingTracker.touch();
        // The activity finishes on every path, whatever was launched above.
        this.finish();
    }

    /**
     * Back presses are ignored, because the activity closes itself in onCreate.
     */
    public void onBackPressed() {
    }
}
