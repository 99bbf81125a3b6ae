package com.uc.framework.core;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;

import com.MelvaLor.jnibridge.ModelAgentListener;
import com.uc.framework.AbstractContainer;
import com.uc.framework.DeviceManager;
import com.uc.framework.FacilityManager;
import com.uc.framework.PanelManager;
import com.uc.framework.WindowStackManager;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.ui.widget.contextmenu.ContextMenuManager;

/**
 * The base of every controller. It takes what the FrameworkContext hands it (context, window
 * stack, device manager, panel manager, dispatcher), registers the message ids it handles with the
 * dispatcher, and receives messages, model notifications and notifications.
 */
public abstract class AbstractHandler implements NotificationObserver, ModelAgentListener {
    public Context mContext;
    public WindowStackManager mWindowMgr;
    public DeviceManager mDeviceMgr;
    public PanelManager mPanelManager;
    public ServiceRegistry mDispatcher;
    /** The environment this controller stands on, for what it makes on the same one. */
    public FrameworkContext mEnvironment;

    public AbstractHandler(FrameworkContext frameworkContext) {
        if (frameworkContext != null) {
            setEnvironment(frameworkContext);
        }
    }

    public void setEnvironment(FrameworkContext frameworkContext) {
        this.mEnvironment = frameworkContext;
        this.mContext = frameworkContext.context;
        this.mWindowMgr = frameworkContext.windowManager;
        this.mDeviceMgr = frameworkContext.deviceManager;
        this.mPanelManager = frameworkContext.panelManager;
        if (frameworkContext.serviceRegistry != null) {
            this.mDispatcher = frameworkContext.serviceRegistry;
        }
    }

    /** Makes this controller the one that the message id reaches. */
    public void registerMessage(int id) {
        mDispatcher.registerMessage(id, this);
    }

    public void unregisterFromMsgDispatcher() {
        if (mDispatcher != null) {
            mDispatcher.unregister(this);
        }
    }

    public void handleMessage(Message msg) {
    }

    public Object handleMessageSync(Message msg) {
        return null;
    }

    /** A model notification (ModelAgent) of a type this controller is registered for. */
    @Override
    public void onNotify(int type, int code, Object data) {
    }

    @Override
    public void notify(NotificationEvent event) {
    }

    /** A window state that the stack hands on (AbstractWindow.STATE_*); subclasses that follow it override this. */
    public void onWindowStateChange(byte state) {
    }

    /** The window asks to leave: the top window is popped. */
    public void onWindowExitEvent(boolean animated) {
        if (mWindowMgr != null) {
            mWindowMgr.popWindow(animated);
        }
    }

    /**
     * A key the window did not use; back (4) on key-up goes to onWindowBackKeyEvent, and when that
     * does not take it, the window exits.
     */
    public boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (!onWindowBackKeyEvent()) {
                onWindowExitEvent(true);
            }
            return true;
        }
        return false;
    }

    protected boolean onWindowBackKeyEvent() {
        onWindowExitEvent(true);
        return true;
    }

    /** The context menu manager that all controllers share. */
    public ContextMenuManager getContextMenuManager() {
        return FacilityManager.getContextMenuManager();
    }

    public AbstractContainer getCurrentWindow() {
        return mWindowMgr != null ? mWindowMgr.getCurrentWindow() : null;
    }

    public void sendMessage(Message msg) {
        mDispatcher.sendMessage(msg);
    }

    public void sendMessage(int what) {
        mDispatcher.sendMessage(what);
    }

    public void sendMessage(int what, int arg1, int arg2) {
        mDispatcher.sendMessage(what, arg1, arg2);
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        mDispatcher.sendMessage(what, arg1, arg2, obj);
    }

    public Object sendMessageSync(Message msg) {
        return mDispatcher.sendMessageSync(msg);
    }

    public Object sendMessageSync(int what) {
        return mDispatcher.sendMessageSync(what);
    }

    public Object sendMessageSync(int what, Object obj) {
        return mDispatcher.sendMessageSync(what, obj);
    }

    public Object sendMessageSync(int what, int arg1, int arg2, Object obj) {
        return mDispatcher.sendMessageSync(what, arg1, arg2, obj);
    }
}
