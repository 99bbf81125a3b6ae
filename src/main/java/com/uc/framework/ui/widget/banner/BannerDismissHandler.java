/*
 * Performs the timed dismissal BannerManager.show schedules: a message with what 1 whose obj is a
 * banner dismisses it by id, animated, with the listener's inform flag false.
 */
package com.uc.framework.ui.widget.banner;

import android.os.Message;

import com.uc.framework.NamedHandler;

final class BannerDismissHandler extends NamedHandler {

    final BannerManager manager;

    BannerDismissHandler(BannerManager bannermanger, String tag) {
        super(tag);
        manager = bannermanger;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            BannerBase banner = (BannerBase) msg.obj;
            if (banner != null) {
                manager.dismissBanner(banner.bannerId, true, false);
            }
        }
    }
}
