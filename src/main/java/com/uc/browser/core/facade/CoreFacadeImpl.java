/*
 * Supplies the core's one data service: when Services.init calls registerServices, the message
 * center, built on the app context, is registered under its name.
 */
package com.uc.browser.core.facade;

import com.uc.base.data.service.ServiceManager;
import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.core.messagemanagement.MsgCenterService;

/** The browser's core facade: offers the message center ("service_msgcenter"). */
public final class CoreFacadeImpl extends CoreFacade {
    @Override
    protected void registerServices(ServiceManager manager) {
        manager.register(MsgCenterService.NAME, new MsgCenterService(AppContextHolder.getAppContext()));
    }
}
