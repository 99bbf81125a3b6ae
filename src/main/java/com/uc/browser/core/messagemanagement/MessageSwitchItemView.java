/*
 * One switchable settings row. Its views nest as a padded outer frame, then a frame with the line
 * background, then a clickable content layout with the cell background. Inside that are the icon
 * box on the left, the switch image on the right and a row layout between them. MessageListAdapter
 * adds the title and description to the row layout and sets the switch and icon, and a click on
 * the content layout flips the switch and calls the SwitchChangeListener. The backgrounds depend
 * on the CellType fixed at construction and are reapplied on theme changes, together with the
 * switch image and text colours.
 */
package com.uc.browser.core.messagemanagement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class MessageSwitchItemView extends FrameLayout implements NotificationObserver {
    private ImageView switchButton;
    private TextView titleView;
    private TextView descriptionView;
    private LinearLayout iconLayout;
    private CellType cellType;
    /**
     * Current switch state, false until setSwitchOn changes it; SwitchItemClickListener reads it
     * to toggle.
     */
    boolean switchOn;
    /**
     * Receives the new state after each click; MessageListAdapter passes its MessageListView here.
     */
    SwitchChangeListener listener;
    private FrameLayout containerLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout rowLayout;
    private View backgroundView;
    /**
     * Icon shown by applyIconBitmap. MessageListAdapter sets it to a rounded copy of the item's
     * icon, or to null.
     */
    Bitmap iconBitmap;

    public MessageSwitchItemView(Context context, SwitchChangeListener aListener, CellType cellType) {
        super(context);
        // cellType must be one of the four cell kinds before updateTheme runs below; otherwise no
        // background name is chosen.
        this.cellType = cellType;
        this.listener = aListener;
        ThemeManager.getInstance().getTheme();

        int lr = (int) ThemeResources.getDimension(R.dimen.message_management_list_view_left_or_rigth_spacing);
        // This horizontal padding uses the same spacing GroupTitleView uses for its side margins.
        setPadding(lr, 0, lr, 0);
        addView(getContainer());

        // getContainer returns the same frame added above, so the content layout goes inside it.
        getContainer().addView(getContentLayout(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout relativeLayout = getContentLayout();
        LinearLayout linearLayout = getIconLayout();
        ThemeManager.getInstance().getTheme();

        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_view_width),
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_view_height));
        iconParams.setMargins(
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_left_margin),
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_top_margin),
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_right_margin),
                (int) ThemeResources.getDimension(R.dimen.message_management_icon_container_bottom_margin)
        );
        // The icon box sits at the content layout's top left, with a fixed themed size and
        // margins.
        relativeLayout.addView(linearLayout, iconParams);

        relativeLayout = getContentLayout();
        ViewGroup viewGroup = getRowLayout();
        ThemeManager.getInstance().getTheme();

        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) ThemeResources.getDimension(R.dimen.message_management_item_view_height));
        // The row layout spans from the icon box's right edge to the switch's left edge; the ids
        // in these rules are the ones set in getIconLayout and getSwitchButton.
        rowParams.addRule(RelativeLayout.RIGHT_OF, MessageSwitchItemView.VIEW_ID_ICON_CONTAINER_LAYOUT);
        rowParams.addRule(RelativeLayout.LEFT_OF, MessageSwitchItemView.VIEW_ID_SWITCH_BUTTON);
        rowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(viewGroup, rowParams);

        relativeLayout = getContentLayout();
        ImageView imageView = getSwitchButton();
        ThemeManager.getInstance().getTheme();

        RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        switchParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.message_management_switch_button_right_margin);
        switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        switchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(imageView, switchParams);

        // Applies the switch image, icon, text colours and backgrounds once now; after this, only
        // theme changes reapply them.
        updateTheme();
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
    }

    private FrameLayout getContainer() {
        if (containerLayout == null) {
            containerLayout = new FrameLayout(getContext());
        }

        return containerLayout;
    }

    private RelativeLayout getContentLayout() {
        if (contentLayout == null) {
            contentLayout = new RelativeLayout(getContext());
            // The whole content layout is the click target, not just the switch image.
            contentLayout.setOnClickListener(new SwitchItemClickListener(this));
        }

        return contentLayout;
    }

    private View getBackgroundView() {
        if (backgroundView == null) {
            backgroundView = new View(getContext());
        }

        return backgroundView;
    }

    /**
     * The icon box draws the themed icon frame as its background and holds backgroundView, which
     * shows the item's icon, at its top centre.
     */
    private LinearLayout getIconLayout() {
        if (iconLayout == null) {
            iconLayout = new LinearLayout(getContext());
            
            LinearLayout linearLayout = iconLayout;
            View view = getBackgroundView();
            ThemeManager.getInstance().getTheme();
            
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.message_management_icon_view_width),
                    (int) ThemeResources.getDimension(R.dimen.message_management_icon_view_height));
            layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.message_management_icon_view_top_margin);
            
            linearLayout.addView(view, layoutParams);
            iconLayout.setId(10001);
            iconLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }

        return iconLayout;
    }

    private ImageView getSwitchButton() {
        if (switchButton == null) {
            switchButton = new ImageView(getContext());
            switchButton.setId(10002);
        }

        return switchButton;
    }

    /**
     * Starts empty; MessageListAdapter adds the title and description to it while binding.
     */
    final ViewGroup getRowLayout() {
        if (rowLayout == null) {
            rowLayout = new RelativeLayout(getContext());

            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        }
        return rowLayout;
    }

    final TextView getTitleView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            // 10003 is the id that MessageListAdapter's layout rule places the description below.
            titleView.setId(10003);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            ThemeManager.getInstance().getTheme();

            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) ThemeResources.getDimension(R.dimen.message_management_detail_block_name_text_size));
        }
        return titleView;
    }

    final TextView getDescriptionView() {
        if (descriptionView == null) {
            descriptionView = new TextView(getContext());
            descriptionView.setId(10004);
            descriptionView.setGravity(Gravity.CENTER_VERTICAL);
            ThemeManager.getInstance().getTheme();

            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) ThemeResources.getDimension(R.dimen.message_management_detail_block_description_text_size));
        }
        return descriptionView;
    }

    /**
     * Changing the state here does not call the listener; only a click through
     * SwitchItemClickListener does.
     */
    public final void setSwitchOn(boolean on) {
        // Skips the image update when the state is unchanged, so setting the current state again
        // does nothing.
        if (switchOn != on) {
            switchOn = on;

            updateSwitchImage();
        }
    }

    private void updateSwitchImage() {
        ThemeManager.getInstance().getTheme();
        String background = switchOn ? "combox_choose.png" : "combox.png";
        getSwitchButton().setImageDrawable(ThemeResources.getDrawable(background));
    }

    /**
     * Re-reads all themed resources; it is called from the constructor and on each theme-change
     * notification.
     */
    private void updateTheme() {
        String frameBackgroundName= null;
        ThemeManager.getInstance().getTheme();
        updateSwitchImage();

        getIconLayout().setBackgroundDrawable(ThemeResources.getDrawable("app_icon_bg.png"));
        applyIconBitmap();

        getTitleView().setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
        getDescriptionView().setTextColor(ThemeResources.getColor("setting_item_summary_color"));

        String backgroundName = null;
        // Only the four cell kinds have backgrounds. Any other kind reaches UCAssert.fail and
        // leaves both names null.
        switch (cellType) {
            case CellHeader:
                backgroundName = "item_top_background.xml";
                frameBackgroundName = "item_top_line_frame_background.xml";
                break;

            case CellMiddle:
                backgroundName = "item_middle_background.xml";
                frameBackgroundName = "item_middle_line_frame_background.xml";
                break;

            case CellOnlyOne:
                backgroundName = "item_single_background.xml";
                frameBackgroundName = "item_single_line_frame_background.xml";
                break;

            case CellFooter:
                backgroundName = "item_bottom_background.xml";
                frameBackgroundName = "item_bottom_line_frame_background.xml";
                break;

            default:
                UCAssert.fail();
                break;
        }

        ThemeManager.getInstance().getTheme();
        // The content layout takes the cell background and the outer container takes the line
        // frame.
        getContentLayout().setBackgroundDrawable(ThemeResources.getDrawable(backgroundName));
        getContainer().setBackgroundDrawable(ThemeResources.getDrawable(frameBackgroundName));
    }

    @Override
    public final void notify(NotificationEvent notification) {
        if (NotificationIds.THEME_CHANGED == notification.id) {
            updateTheme();
        }
    }

    /**
     * Clears the icon while iconBitmap is null. Each call wraps the bitmap in a new drawable.
     */
    final void applyIconBitmap() {
        if (iconBitmap != null) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), iconBitmap);
            ThemeManager.getInstance().getTheme().applyDrawable(bitmapDrawable);

            getBackgroundView().setBackgroundDrawable(bitmapDrawable);
        } else {
            getBackgroundView().setBackgroundDrawable(null);
        }
    }
    
    /**
     * These match the literal ids set in getIconLayout and getSwitchButton, which the row layout's
     * position rules point to.
     */
    private static final int VIEW_ID_ICON_CONTAINER_LAYOUT = 10001;
    private static final int VIEW_ID_SWITCH_BUTTON         = 10002;
}
