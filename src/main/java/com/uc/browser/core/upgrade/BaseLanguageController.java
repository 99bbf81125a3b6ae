package com.uc.browser.core.upgrade;

import android.content.Context;
import android.os.Message;

import com.uc.framework.PanelManager;
import com.uc.framework.service.ServiceRegistry;

/** A handler of the upgrade messages that the upgrade manager hands on by id. */
public abstract class BaseLanguageController {
    public final Context context;
    public final ServiceRegistry dispatcher;
    public final PanelManager panelManager;

    protected BaseLanguageController(Context context, ServiceRegistry dispatcher, PanelManager panelManager) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.panelManager = panelManager;
    }

    public abstract void handleMessage(Message msg);
}
