package com.uc.framework.ui.widget.panel.menupanel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;

/**
 * An item of a menu panel: an icon over a title, with an optional tip mark (tipDrawable) in the
 * corner. id is the command the item stands for; key names it in the settings.
 */
public class MenuItemView extends FrameLayout {
    public int id;
    /** The id the click handlers read; the panel sets it to id, which swaps change, when the item is tapped. */
    public int itemId;
    public String key;
    /** The theme style of the item (its icon), read by init. */
    public String styleName;
    /** The tip mark shown by refreshTip; null shows none. */
    public Drawable tipDrawable;
    private String iconName;
    private final String backgroundName;
    private final ImageView iconView;
    private final TextView titleView;
    private final ImageView tipView;

    public MenuItemView(Context context, int id, String iconName, String title) {
        this(context, id, iconName, null, title, true);
    }

    /**
     * @param iconName the icon's theme file (".png" is added when it has no extension)
     * @param backgroundName the theme drawable behind the item, or null
     */
    public MenuItemView(Context context, int id, String iconName, String backgroundName, String title, boolean enabled) {
        super(context);
        this.id = id;
        this.itemId = id;
        this.iconName = iconName;
        this.backgroundName = backgroundName;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        column.addView(iconView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mainmenu_tabbar_textsize_intl));
        titleView.setText(title);
        column.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
                R.dimen.mainmenu_item_height_intl), Gravity.CENTER));
        tipView = new ImageView(context);
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setEnabled(enabled);
        init();
    }

    /** Loads the icon (from styleName when set), the colours and the background from the theme. */
    public void init() {
        String name = styleName != null ? styleName : iconName;
        if (name != null && name.length() > 0) {
            iconView.setImageDrawable(ThemeResources.getDrawable(name.indexOf('.') < 0 ? name + ".png" : name));
        } else {
            iconView.setImageDrawable(null);
        }
        titleView.setTextColor(ThemeResources.getColor("mainmenu_item_text_color"));
        if (backgroundName != null) {
            setBackgroundDrawable(ThemeResources.getDrawable(backgroundName));
        }
        refreshTip();
    }

    public void setIcon(String iconName) {
        this.iconName = iconName;
        this.styleName = null;
        init();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setText(String title) {
        setTitle(title);
    }

    /** Reloads the item's theme (as init). */
    public void refresh() {
        init();
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** Shows tipDrawable in the corner, or hides the tip when it is null. */
    public void refreshTip() {
        tipView.setImageDrawable(tipDrawable);
        tipView.setVisibility(tipDrawable != null ? VISIBLE : GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        iconView.setEnabled(enabled);
        titleView.setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.4f);
    }
}
