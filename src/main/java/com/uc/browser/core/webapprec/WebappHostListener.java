package com.uc.browser.core.webapprec;

import android.os.Message;

import com.uc.base.util.text.StringUtil;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.usdata.manager.UsItemChangeListener;
import com.uc.usdata.model.UsItem;

import java.util.Vector;

/**
 * Hands the us-data server's "webapp_hosts" item to the web-app recommendation as message 1716:
 * one record a line (hosts|url|title|icon[|type|downloadUrl|statsTag]), the last line the reset
 * flag ("1" forgets the hosts' stored records).
 */
public final class WebappHostListener implements UsItemChangeListener {
    @Override
    public final void onUsItemChange(UsItem item) {
        if (item == null || !"webapp_hosts".equals(item.getKey()) || item.data == null) {
            return;
        }
        Vector lines = new Vector();
        for (String line : StringUtil.decode(item.data).split("\r?\n")) {
            if (line.trim().length() > 0) {
                lines.add(line.trim());
            }
        }
        Message message = Message.obtain();
        message.what = 1716;
        message.obj = lines;
        MessagePackerController.getInstance().sendMessage(message);
    }
}
