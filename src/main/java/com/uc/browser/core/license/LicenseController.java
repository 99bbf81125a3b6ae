package com.uc.browser.core.license;

import android.app.Activity;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.OverlayLayer;
import com.uc.framework.core.FrameworkContext;

/**
 * Controller 46: the licence. 1132 answers whether the licence is still due (not yet agreed),
 * 1334 hands in the callback to tell on agreement, 1335 shows the licence window, 1134 answers
 * that window. Only the user's agreement is stored and moves the start on; declining leaves.
 */
public final class LicenseController extends EmptyWindowListener implements LicenseWindow.Listener {
    static final String FLAG_AGREED = SettingFlags.FLAG_LICENSE_AGREEMENT_IS_ACCEPTED;

    LicenseCallback callback;
    LicenseWindow window;

    public LicenseController(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    /** True until the user has agreed to the licence. */
    public static boolean isDue() {
        return !SettingFlags.getFlag(FLAG_AGREED);
    }

    @Override
    public void handleMessage(Message msg) {
        handleMessageSync(msg);
    }

    @Override
    public Object handleMessageSync(Message msg) {
        switch (msg.what) {
            case 1132:
                return Boolean.valueOf(isDue());
            case 1134:
                return this.window;
            case 1334:
                if (msg.obj instanceof LicenseCallback) {
                    this.callback = (LicenseCallback) msg.obj;
                }
                return null;
            case 1335:
                showWindow();
                return null;
            case 1336:
                // The start has moved on past the licence: the window goes once agreed.
                if (!isDue()) {
                    closeWindow();
                }
                return null;
            default:
                return null;
        }
    }

    private void showWindow() {
        if (this.window != null || this.mWindowMgr == null) {
            return;
        }
        // Shown over every window, since the start may not have built the main window yet.
        this.window = new LicenseWindow(this.mContext, this, this);
        this.mWindowMgr.addOverlay(this.window);
        this.mWindowMgr.setOverlayLayerVisibility(View.VISIBLE);
        this.window.requestFocus();
    }

    private void closeWindow() {
        if (this.window != null && this.mWindowMgr != null) {
            this.mWindowMgr.removeOverlay(this.window);
            OverlayLayer layer = this.mWindowMgr.getOverlayLayer();
            if (layer != null && layer.getChildCount() == 0) {
                layer.setVisibility(View.INVISIBLE);
            }
        }
        this.window = null;
    }

    @Override
    public void onAgree() {
        SettingFlags.setFlag(FLAG_AGREED, true, true);
        closeWindow();
        LicenseCallback pending = this.callback;
        this.callback = null;
        // Clears the start's licence wait (pending flag 2).
        this.mDispatcher.sendMessageSync(1338);
        if (pending != null) {
            pending.onLicenseResult();
        }
    }

    @Override
    public void onDecline() {
        this.callback = null;
        closeWindow();
        // The next start asks a new controller, built on that start's windows.
        this.mDispatcher.unregister(this);
        if (this.mContext instanceof Activity) {
            ((Activity) this.mContext).finish();
        }
    }

    /** The licence window takes every key, so none reaches the browser behind it. */
    @Override
    public boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        super.onWindowKeyEvent(keyCode, event);
        return true;
    }

    /** Back on the licence window declines; it never moves the start on. */
    @Override
    protected boolean onWindowBackKeyEvent() {
        if (this.window != null) {
            onDecline();
            return true;
        }
        return super.onWindowBackKeyEvent();
    }
}
