package com.uc.framework.ui.widget.panel;

import android.content.Context;

import com.uc.framework.BasePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel of items: those shown, and those waiting to be added.
 */
public class ItemPanel extends BasePanel {
    public final List<Object> items = new ArrayList<Object>();
    public final List<Object> pendingItems = new ArrayList<Object>();

    public ItemPanel(Context context) {
        super(context);
    }
}
