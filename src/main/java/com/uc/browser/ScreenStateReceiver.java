/*
 * Receives screen on and off broadcasts, with all handling placed between starting and reporting a
 * timer. On screen off it tells the loaded web core the screen is locked, sends two dispatcher
 * messages and posts a lock-state event with FALSE. On screen on it unlocks the core and posts
 * TRUE.
 */
package com.uc.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.uc.AppConfig;
import com.uc.base.util.stats.PaControl;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

final class ScreenStateReceiver extends BroadcastReceiver {
    final BrowserController owner;

    ScreenStateReceiver(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent returns before the timer starts, so no timer is left open.
        if (intent == null) {
            return;
        }

        PaControl.endTimer("c4812");

        String action = intent.getAction();

        // equals is called on the constant, so a null action matches neither branch, and the timer
        // is still started and reported.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (AppConfig.sCoreLoaded) {
                CoreFactory.getUCMobileWebKit().onScreenLock();
            }

            owner.mDispatcher.sendMessage(1602, 180000L);
            owner.mDispatcher.sendMessage(1530, 0L);
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.SCREEN_LOCK_STATE, Boolean.FALSE));
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (AppConfig.sCoreLoaded) {
                CoreFactory.getUCMobileWebKit().onScreenUnLock();
            }

            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.SCREEN_LOCK_STATE, Boolean.TRUE));
        }

        PaControl.reportTimer("c4812");
    }
}
