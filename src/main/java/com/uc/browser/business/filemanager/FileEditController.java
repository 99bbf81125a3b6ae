/*
 * Content that FileEditWindow drives: it takes edit commands as Messages and exposes its item
 * list.
 */
package com.uc.browser.business.filemanager;

import android.os.Message;

import java.util.List;

public interface FileEditController {
    void handleMessage(Message message);

    void setSelectionListener(SelectionListener listener);

    List getItems();
}
