package com.uc.framework.ui.widget;

import android.content.Context;

/**
 * A block whose pressed mask has round corners.
 */
public class RoundedItemContainer extends BaseDialogBlock {
    public RoundedItemContainer(Context context, boolean roundRect, DialogBlockOwner style) {
        super(context, roundRect, style);
    }
}
