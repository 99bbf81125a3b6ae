package com.uc.browser.webwindow;

import android.text.TextUtils;
import android.view.View;

import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.toast.ToastManager;

/**
 * The buttons of a banner a link asked for (its "yestext"/"canceltext"): each shows the text the
 * link gave for that answer ("yesinfo"/"cancelinfo").
 */
final class LinkBannerClickListener implements View.OnClickListener {
    final WebWindowControllerImpl controller;
    final String confirmInfo;
    final String cancelInfo;

    LinkBannerClickListener(WebWindowControllerImpl controller, String confirmInfo, String cancelInfo) {
        this.controller = controller;
        this.confirmInfo = confirmInfo;
        this.cancelInfo = cancelInfo;
    }

    @Override
    public final void onClick(View view) {
        String info = view.getId() == BannerBase.positiveButtonId ? confirmInfo : cancelInfo;
        if (!TextUtils.isEmpty(info)) {
            ToastManager.getInstance().showToast(info, 0);
        }
    }
}
