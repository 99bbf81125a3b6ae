package com.uc.framework.ui.widget.toolbar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * An item of a tool bar: an icon, a text, or both, under an id that the bar's listener gets on a
 * click. itemWidth 0 shares the bar's width evenly with the other items; a positive itemWidth is
 * the item's own width in pixels.
 */
public class ToolBarEvent extends ToolBarItem {
    /** The size of an item's text, in sp. */
    static final int TEXT_SIZE_SP = 12;
    public final int id;
    public final int itemId;
    public int itemWidth;
    /** The icon's theme file, without ".png"; null for a text item. */
    public String iconName;
    /** The view that shows the icon. */
    public View iconView;
    private TextView textView;
    private String textColorName = "toolbar_item_text_color_selector.xml";

    /** A text item (the icon is optional). */
    public ToolBarEvent(Context context, int id, String iconName, String text) {
        super(context);
        this.id = id;
        this.itemId = id;
        this.iconName = iconName;
        if (iconName != null) {
            setIconView(new ImageView(context));
        }
        setText(text);
        refreshTheme();
    }

    /** An icon item. */
    public ToolBarEvent(Context context, int id, String iconName, boolean clickable) {
        this(context, id, iconName, (String) null);
        setClickable(clickable);
    }

    /** An item that shows the given view as its icon. */
    public ToolBarEvent(Context context, int id, View iconView) {
        this(context, id, null, (String) null);
        setIconView(iconView);
    }

    protected final void setIconView(View view) {
        if (iconView != null) {
            removeView(iconView);
        }
        iconView = view;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(view, params);
    }

    public void setText(String text) {
        if (text == null) {
            if (textView != null) {
                textView.setText(null);
            }
            return;
        }
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(textView, params);
            applyTextColor();
        }
        textView.setText(text);
    }

    public final void setTitle(String text) {
        setText(text);
    }

    public final CharSequence getText() {
        return textView != null ? textView.getText() : null;
    }

    /** The theme selector that colours the text by state. */
    public final void setTextColorName(String name) {
        textColorName = name;
        applyTextColor();
    }

    public final void setTextColorSelector(String name) {
        setTextColorName(name);
    }

    private void applyTextColor() {
        if (textView != null && textColorName != null) {
            textView.setTextColor(ThemeResources.getColorStateList(textColorName));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (iconView != null) {
            iconView.setEnabled(enabled);
        }
        if (textView != null) {
            textView.setEnabled(enabled);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (textView != null) {
            textView.setSelected(selected);
        }
    }

    /** Reloads the icon and the text colour from the current theme. */
    public void refreshTheme() {
        if (iconName != null && iconView instanceof ImageView) {
            ((ImageView) iconView).setImageDrawable(ThemeResources.getDrawable(iconName + ".png"));
        }
        applyTextColor();
        setBackgroundDrawable(ThemeResources.getDrawable("toolbar_item_bg_selector.xml"));
    }
}
