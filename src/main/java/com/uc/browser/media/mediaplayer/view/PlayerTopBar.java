/*
 * Builds the horizontal player header and routes taps on its back button and two menu items
 * through one shared click listener. That listener gets the tapped view and tells views apart by
 * id. The two menu items are created once in the constructor but are never added directly.
 * Instead, setMenuItemChecked keeps the list of checked ids, buildMenuItems turns it into an
 * ordered list of item views, and the layouter places them in menuContainer. The title, first menu
 * item, status icon, network icon and time views are public fields. setMenuItemTextColor recolors
 * an item by id whether or not it is currently shown.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;
import com.uc.browser.media.mediaplayer.event.PlayerActionListener;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Player header: back button, divider, marquee title, menu items, status icon, network icon and
 * time.
 */
public final class PlayerTopBar extends LinearLayout {
    /**
     * Set only in the constructor and not read elsewhere in this class. Package access leaves it
     * readable by TopBarClickListener, which is in the same package and is built with this bar.
     */
    PlayerActionListener eventDispatcher;
    private ImageView backButton;
    public TextView titleView;
    private LinearLayout menuContainer;
    public MinWidthTextView firstMenuItem;
    private MinWidthTextView secondMenuItem;
    public NetTypeImageView statusIcon;
    public NetworkIcon networkIcon;
    public TextView timeText;
    /**
     * Initialized with the field, before the constructor body runs, so it already exists when the
     * views below are wired to it. One instance serves the back button and both menu items.
     */
    private View.OnClickListener clickListener = new TopBarClickListener(this);
    /**
     * Not a view itself. It keeps a reference to menuContainer and receives the item list through
     * setItems, along with the divider drawable and params assigned in the constructor.
     */
    private BarItemLayouter menuDivider;
    /**
     * Ids (11, 12) of the menu items currently shown, without duplicates.
     */
    private List selectedIndices;

    public PlayerTopBar(Context context, PlayerActionListener eventDispatcher) {
        super(context);
        this.eventDispatcher = eventDispatcher;
        // Starts empty, so menuContainer holds no items until the first id is checked.
        this.selectedIndices = new ArrayList();
        ThemeManager.getInstance().getTheme();
        int backSize = (int) Theme.getDimension(R.dimen.player_back_img_size);
        int backLeftMargin = (int) Theme.getDimension(R.dimen.player_back_image_left_margin);
        int backRightMargin = (int) Theme.getDimension(R.dimen.player_back_image_right_margin);
        int labelSize = (int) Theme.getDimension(R.dimen.player_top_bar_label_size);
        int timeRightMargin = (int) Theme.getDimension(R.dimen.player_top_bar_time_right_margin);
        Theme.getDimension(R.dimen.player_top_bar_time_width);
        int labelMargin = (int) Theme.getDimension(R.dimen.player_top_bar_label_margin);
        int backDividerHeight = (int) Theme.getDimension(R.dimen.player_top_bar_back_divider_height);
        // 0 is horizontal.
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundDrawable(ThemeResources.getDrawable("top_bar_background.png"));
        Drawable backDrawable = ThemeResources.getDrawable("player_top_back.png");
        this.backButton = new ImageView(context);
        this.backButton.setImageDrawable(backDrawable);
        // Square back icon, backSize pixels on each side.
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(backSize, backSize);
        backParams.setMargins(backLeftMargin, 0, backRightMargin, 0);
        backParams.gravity = Gravity.CENTER;
        this.addView(this.backButton, backParams);
        // The view id is what TopBarClickListener sends to the player, so 1 identifies back.
        this.backButton.setId(1);
        this.backButton.setOnClickListener(this.clickListener);
        View backDivider = new View(context);
        backDivider.setBackgroundDrawable(ThemeResources.getDrawable("player_top_back_divider.png"));
        // Divider between the back button and the title, 2 pixels wide and backDividerHeight tall.
        LinearLayout.LayoutParams backDividerParams = new LinearLayout.LayoutParams(2, backDividerHeight);
        backDividerParams.gravity = Gravity.CENTER;
        this.addView(backDivider, backDividerParams);
        int menuTextSize = (int) Theme.getDimension(R.dimen.player_top_title_menu_text_size);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The title reuses the back button's margins instead of reading its own dimensions.
        titleParams.setMargins(backLeftMargin, 0, backRightMargin, 0);
        titleParams.gravity = Gravity.CENTER;
        // Weight 1 lets the title take the leftover width and pushes the remaining items to the
        // right edge.
        titleParams.weight = 1.0F;
        this.titleView = new TextView(context);
        // The theme dimension is applied as a pixel size, not as sp.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        this.titleView.setTextColor(Theme.getColor("player_label_text_color"));
        this.titleView.setSingleLine();
        // The marquee scrolls only while the view is focused, hence the focus settings and the
        // request in onAttachedToWindow.
        this.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // After six passes the marquee stops scrolling.
        this.titleView.setMarqueeRepeatLimit(6);
        this.titleView.setFocusable(true);
        this.titleView.setFocusableInTouchMode(true);
        this.addView(this.titleView, titleParams);
        this.menuContainer = new LinearLayout(context);
        // Wraps its content, so its width follows whichever menu items setItems has placed in it.
        this.addView(this.menuContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        int menuWidth = (int) Theme.getDimension(R.dimen.player_menu_width);
        int menuPadding = (int) Theme.getDimension(R.dimen.player_menu_padding);
        // A single LayoutParams object is shared by both menu items, so editing its fields later
        // would change both.
        LinearLayout.LayoutParams menuItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        menuItemParams.gravity = Gravity.CENTER;
        // The menu divider is 1 pixel wide and as tall as the menu text size.
        LinearLayout.LayoutParams menuDividerParams = new LinearLayout.LayoutParams(1, menuTextSize);
        menuDividerParams.gravity = Gravity.CENTER;
        // No text is set on the first item here, unlike the second.
        this.firstMenuItem = new MinWidthTextView(context);
        this.firstMenuItem.setPadding(menuPadding, 0, menuPadding, 0);
        this.firstMenuItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        this.firstMenuItem.setTextColor(Theme.getColor("player_menu_text_color"));
        // 11 and 12 are the ids matched in buildMenuItems and setMenuItemTextColor.
        this.firstMenuItem.setId(11);
        this.firstMenuItem.setOnClickListener(this.clickListener);
        // The minimum width keeps each item at least menuWidth wide even with a short label.
        this.firstMenuItem.setMinWidth(menuWidth);
        this.firstMenuItem.setLayoutParams(menuItemParams);
        this.secondMenuItem = new MinWidthTextView(context);
        this.secondMenuItem.setText(Theme.getString(1660));
        this.secondMenuItem.setPadding(menuPadding, 0, menuPadding, 0);
        this.secondMenuItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
        this.secondMenuItem.setTextColor(Theme.getColor("player_menu_text_color"));
        this.secondMenuItem.setId(12);
        this.secondMenuItem.setOnClickListener(this.clickListener);
        this.secondMenuItem.setMinWidth(menuWidth);
        this.secondMenuItem.setLayoutParams(menuItemParams);
        // Menu items reach menuContainer only through setItems on this object, called whenever the
        // checked set changes.
        this.menuDivider = new BarItemLayouter(context, this.menuContainer);
        this.menuDivider.dividerDrawable = ThemeResources.getDrawable("player_bar_divider.png");
        this.menuDivider.dividerParams = menuDividerParams;
        this.menuDivider.showDivider = true;
        this.statusIcon = new NetTypeImageView(context);
        // The status and network icons are the same labelSize square with labelMargin on both
        // sides.
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(labelSize, labelSize);
        statusParams.setMargins(labelMargin, 0, labelMargin, 0);
        statusParams.gravity = Gravity.CENTER;
        this.addView(this.statusIcon, statusParams);
        this.networkIcon = new NetworkIcon(context);
        LinearLayout.LayoutParams networkParams = new LinearLayout.LayoutParams(labelSize, labelSize);
        networkParams.setMargins(labelMargin, 0, labelMargin, 0);
        networkParams.gravity = Gravity.CENTER;
        this.addView(this.networkIcon, networkParams);
        this.timeText = new TextView(context);
        this.timeText.setTextColor(Theme.getColor("player_label_text_color"));
        this.timeText.setGravity(Gravity.CENTER);
        this.timeText.setSingleLine();
        // The time label is as tall as the icons, and its width follows its text. Its right margin
        // is timeRightMargin instead of labelMargin.
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, labelSize);
        timeParams.setMargins(labelMargin, 0, timeRightMargin, 0);
        timeParams.gravity = Gravity.CENTER;
        this.addView(this.timeText, timeParams);
    }

    /**
     * Checking a present id or unchecking an absent one does nothing, so the menu is rebuilt only
     * on a real change.
     */
    public final void setMenuItemChecked(int id, boolean checked) {
        // For example, checking 12 and then 11 leaves the list as [12, 11]. buildMenuItems sorts
        // it to [11, 12], so the menu shows firstMenuItem before secondMenuItem.
        if (checked) {
            // id is boxed here, so the match is by value against the stored Integers.
            if (this.selectedIndices.contains(id)) {
                return;
            }

            // Any int is accepted and stored. An id other than 11 or 12 stays in the list but adds
            // no view.
            this.selectedIndices.add(Integer.valueOf(id));
            // The whole item list is rebuilt and handed over on every change, never patched.
            this.menuDivider.setItems(this.buildMenuItems(this.selectedIndices));
        } else if (this.selectedIndices.contains(id)) {
            // Boxed on purpose: remove(int) would remove by index rather than by value.
            this.selectedIndices.remove(Integer.valueOf(id));
            // Removing the last id leaves the list empty, so buildMenuItems returns null and
            // setItems receives null, not an empty list.
            this.menuDivider.setItems(this.buildMenuItems(this.selectedIndices));
        }
    }

    /**
     * Sorts the given list in place, so 11 always comes before 12 whatever the check order.
     * Unknown ids are skipped. A null or empty list gives null.
     */
    private ArrayList buildMenuItems(List ids) {
        ArrayList menuItems;
        if (ids != null && ids.size() != 0) {
            // This sorts the caller's list itself. Because the caller passes selectedIndices, the
            // field stays in ascending order.
            Collections.sort(ids);
            menuItems = new ArrayList();
            int size = ids.size();

            for (int i = 0; i < size; ++i) {
                MinWidthTextView menuItem;
                // Unboxing requires every element to be a non-null Integer.
                switch ((Integer) ids.get(i)) {
                    case 11:
                        menuItem = this.firstMenuItem;
                        break;
                    case 12:
                        menuItem = this.secondMenuItem;
                        break;
                    // For example, an id of 13 that was checked earlier maps to no view and is
                    // dropped here.
                    default:
                        menuItem = null;
                        break;
                }

                if (menuItem != null) {
                    menuItems.add(menuItem);
                }
            }
        } else {
            menuItems = null;
        }

        // Holds only views for 11 and 12, at most one each, because duplicates never enter
        // selectedIndices.
        return menuItems;
    }

    /**
     * Ids other than 11 and 12 are ignored.
     */
    public final void setMenuItemTextColor(int id, int color) {
        // Stays null for any id other than 11 and 12, which makes the call a no-op.
        MinWidthTextView menuItem = null;
        switch (id) {
            case 11:
                menuItem = this.firstMenuItem;
                break;
            case 12:
                menuItem = this.secondMenuItem;
                break;
            default:
                break;
        }

        // The color is set on the view even when the item is not in the menu, so it still shows
        // once the item is added later.
        if (menuItem != null && menuItem instanceof TextView) {
            ((TextView) menuItem).setTextColor(color);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        // The superclass runs first, and the focus request then follows once the bar is attached.
        super.onAttachedToWindow();
        // Gives the title focus so its marquee runs.
        this.titleView.requestFocus();
    }
}
