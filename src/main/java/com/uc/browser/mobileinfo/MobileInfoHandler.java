/*
 * Framework handler that forwards location strings from message 1325 to MobileInfoModel. On
 * notification 26 it either opens a URL taken from a Vector or initializes mobile info.
 */
package com.uc.browser.mobileinfo;

import android.os.Message;

import com.MelvaLor.model.MobileInfoModel;
import com.uc.framework.PanelMessageData;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;

import java.util.Vector;

public final class MobileInfoHandler extends AbstractHandler {
    public MobileInfoHandler(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message != null && message.what == 1325) {
            // message.obj must be non-null here, because toString is called on it directly.
            String location = message.obj.toString();
            if (location != null) {
                MobileInfoModel.handlerRealTimeUpLocation(location);
            }
        }
    }

    @Override
    public final void onNotify(int notifyId, int subType, Object data) {
        if (notifyId == 26) {
            // data must be a Vector for notification 26.
            Vector vector = (Vector) data;
            switch (subType) {
                case 1:
                    // Only the first element is used, as the URL. An empty vector is ignored. The
                    // request goes out synchronously as message 1154 with openFrom 25.
                    if (vector.size() > 0) {
                        PanelMessageData panelMessageData = new PanelMessageData();
                        panelMessageData.url = (String) vector.get(0);
                        panelMessageData.openFrom = 25;
                        mDispatcher.sendMessageSync(1154, 0, 0, panelMessageData);
                        return;
                    }
                    return;
                case 2:
                    MobileInfoModel.initMobileInfo();
                    return;
                default:
                    return;
            }
        }
    }
}
