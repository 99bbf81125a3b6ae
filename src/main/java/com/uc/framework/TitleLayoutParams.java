package com.uc.framework;

import android.view.ViewGroup;

/**
 * Where a child sits in a window's base layer: type 1 is the content, 2 the title bar at the top,
 * 3 the tool bar at the bottom. The height is the bar's height, or -1 to fill.
 */
public class TitleLayoutParams extends ViewGroup.MarginLayoutParams {
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_TOOLBAR = 3;

    public int type = TYPE_CONTENT;

    public TitleLayoutParams(int height) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public TitleLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        if (source instanceof TitleLayoutParams) {
            this.type = ((TitleLayoutParams) source).type;
        }
    }
}
