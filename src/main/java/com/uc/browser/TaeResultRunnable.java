package com.uc.browser;

import android.content.Intent;
import android.os.Bundle;

import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * Runs once the TAE dex is loaded: hands the result of its sign-in activity (request codes
 * 10 to 13) to the web windows as TAOBAO_LOGIN_RESULT, the extras of the result plus its codes.
 */
final class TaeResultRunnable implements Runnable {
    final BrowserController owner;
    final int requestCode;
    final int resultCode;
    final Intent data;

    TaeResultRunnable(BrowserController owner, int requestCode, int resultCode, Intent data) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void run() {
        Bundle bundle = this.data != null && this.data.getExtras() != null ? new Bundle(this.data.getExtras()) : new Bundle();
        bundle.putInt("request_code", this.requestCode);
        bundle.putInt("result_code", this.resultCode);
        NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.TAOBAO_LOGIN_RESULT, bundle));
    }
}
