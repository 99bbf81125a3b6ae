/*
 * Blank header row for the one-item sections. It holds only an empty FrameLayout with full width
 * and a themed height, and that child sets how tall the gap is. It has no text and no tag, so
 * MessageListAdapter sets no title on it.
 */
package com.uc.browser.core.messagemanagement;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class EmptyTitleView extends FrameLayout {
    private FrameLayout frameLayout;

    public EmptyTitleView(Context context) {
        super(context);

        if (frameLayout == null) {
            Context context2 = getContext();
            frameLayout = new FrameLayout(context2);
        }

        FrameLayout frameLayout = this.frameLayout;
        ThemeManager.getInstance().getTheme();
        int height = (int) ThemeResources.getDimension(R.dimen.setting_msg_empty_title_height);

        addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
