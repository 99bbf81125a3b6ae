package com.uc.framework.ui.widget.titlebar.action;

import android.content.Context;
import android.view.View;

/**
 * A title bar's action area (see BaseActionView) under the name the search title bar gives it.
 */
public class ActionView extends BaseActionView {
    public ActionView(Context context, View.OnClickListener clickListener) {
        super(context, clickListener);
    }
}
