/*
 * Runs SettingModel.checkCh with the receiving context and then ChannelUpdater's onChannelChanged
 * on each broadcast, with PaControl timer calls under key c486 around both.
 */
package com.uc.browser.googleanalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.MelvaLor.model.SettingModel;
import com.uc.base.util.stats.PaControl;
import com.uc.business.channel.ChannelUpdater;

public class GoogleAnalyticsNotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PaControl.endTimer("c486");
        SettingModel.checkCh(context);
        ChannelUpdater.getInstance().onChannelChanged();
        PaControl.reportTimer("c486");
    }
}
