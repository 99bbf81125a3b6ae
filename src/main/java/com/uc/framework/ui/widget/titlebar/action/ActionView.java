package com.uc.framework.ui.widget.titlebar.action;

import android.content.Context;
import android.view.View;

/**
 * A title bar's action area (see BasePlayer) under the name the search title bar gives it.
 */
public class ActionView extends BasePlayer {
    public ActionView(Context context, View.OnClickListener clickListener) {
        super(context, clickListener);
    }
}
