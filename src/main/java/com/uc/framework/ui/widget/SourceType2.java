package com.uc.framework.ui.widget;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The vertical scroll area of a home page folding item's history list.
 */
public class SourceType2 extends ScrollView {
    public SourceType2(Context context) {
        super(context);
    }
}
