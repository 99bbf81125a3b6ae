package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;

/**
 * An action of a window's title bar: an icon or a text. A click reaches the title bar's callback
 * with the action's id, which its maker sets under one of the names id, itemId or actionId.
 */
public class CategoryItemView extends FrameLayout {
    public int id = -1;
    public int itemId = -1;
    public int actionId = -1;
    /** Drawn in the highlight colour. */
    public boolean highlighted;
    private String iconName;
    private final ImageView iconView;
    private final TextView textView;

    public CategoryItemView(Context context) {
        super(context);
        int padding = (int) ThemeResources.getDimension(R.dimen.titlebar_action_item_padding);
        setPadding(padding, 0, padding, 0);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        textView = new TextView(context);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.defaultwindow_title_text_size));
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        refresh();
    }

    /** The action's id, whichever name it was set under. */
    public final int getActionId() {
        if (actionId != -1) {
            return actionId;
        }
        return itemId != -1 ? itemId : id;
    }

    /** The icon's theme file. */
    public final void setIconName(String name) {
        iconName = name;
        refresh();
    }

    public final void setText(String text) {
        textView.setText(text);
        textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public final void setItemText(String text) {
        setText(text);
    }

    public final void setLabel(String text) {
        setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        iconView.setEnabled(enabled);
        textView.setEnabled(enabled);
        refresh();
    }

    /** Reloads the icon and the text colour from the theme. */
    public final void refresh() {
        iconView.setImageDrawable(iconName != null ? ThemeResources.getDrawable(iconName) : null);
        iconView.setAlpha(isEnabled() ? 255 : 128);
        String color = highlighted ? "titlebar_item_highlight_text_color" : "inter_defaultwindow_title_text_color";
        textView.setTextColor(ThemeResources.getColor(color));
        textView.setAlpha(isEnabled() ? 1.0f : 0.5f);
    }

    static void refreshView(CategoryItemView view) {
        view.refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The theme may have changed while the item was out of the window.
        post(new RefreshRunnable(this));
    }
}
