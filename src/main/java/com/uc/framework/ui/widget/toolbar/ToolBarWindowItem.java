package com.uc.framework.ui.widget.toolbar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * The windows item of the tool bar (id 30039): an icon with the number of windows over it.
 */
public class ToolBarWindowItem extends ToolBarEvent {
    public static final int ID = 30039;
    /** The icon shows the incognito windows. */
    public boolean incognito;
    /** Laid out for the landscape bar. */
    public boolean landscapeStyle;
    private final TextView countView;
    /** The number of windows the item shows. */
    public int count;

    public ToolBarWindowItem(Context context, String iconName, boolean clickable) {
        super(context, ID, iconName, clickable);
        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        countView.setTypeface(Typeface.DEFAULT_BOLD);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        countView.setTextColor(ThemeResources.getColor("toolbar_window_count_text_color"));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(countView, params);
    }

    public final void setCount(int count) {
        this.count = count;
        refreshCount();
    }

    /** Shows the number of windows again, after a passing text. */
    public final void refreshCount() {
        setCountText(String.valueOf(count));
    }

    /** The number of windows, or a passing text such as "+1". */
    public final void setCountText(String text) {
        countView.setText(text);
    }

}
