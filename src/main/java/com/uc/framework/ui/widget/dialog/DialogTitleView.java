/*
 * A dialog title bar holding a single-line TextView that fills the frame and is ellipsized at the
 * end, with a right margin reserved for an edit button. The text colour comes from a theme colour
 * key, and the edit button's background is the theme's edit icon. Both are reapplied when a
 * theme-change notification arrives. The text view is created lazily by ensureTitleView, so
 * setTitle and the colour methods work no matter when they are first called.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.ui.widget.BaseDialogBlock;

/**
 * Dialog title bar with an edit button.
 */
public final class DialogTitleView extends FrameLayout implements NotificationObserver {

    /**
     * Null until the constructor sets it, so the first setTitleColor call always applies a colour.
     */
    private String textColorKey;
    private TextView titleText;// Title text view
    private BaseDialogBlock editButton;

    public final BaseDialogBlock getEditButton() {
        // Created on first use; the constructor's refreshEditButton call is what first triggers
        // it.
        if (editButton == null) {
            editButton = new DialogEditButton(this, getContext());
        }
        return editButton;
    }

    public DialogTitleView(Context context) {
        super(context);
        
        // This runs before ensureTitleView below and already creates the text view through
        // updateTitleColor, so the next call returns that same instance.
        setTitleColor("vertical_dialog_title_color");
        
        TextView textView = ensureTitleView();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        int padding = (int) ThemeResources.getDimension(R.dimen.vertical_dialog_title_left_margin);
        params.leftMargin = padding;
        // Reserves room for the edit icon so the title text does not run under it; the margin is 0
        // when the icon drawable is missing.
        params.rightMargin = getEditButtonWidth();
        params.gravity = Gravity.LEFT;

        addView(textView, params);

        refreshEditButton();

        // Theme-change events reach notify, which reloads the edit icon and re-resolves the title
        // colour.
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
    }

    private TextView ensureTitleView() {
        if (null == titleText) {
            this.titleText = new TextView(getContext());
            this.titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ThemeResources.getDimension(R.dimen.dialog_title_text_size));
            this.titleText.setMaxLines(1);
            this.titleText.setEllipsize(TextUtils.TruncateAt.END);
        }

        return this.titleText;
    }

    static int getEditButtonWidth() {
        int padding = (int) ThemeResources.getDimension(R.dimen.vertical_dialog_title_left_margin);
        Drawable d = ThemeResources.getDrawable("vertical_dialog_title_edit_btn.png");
        // Example: a padding of 10 and an icon 24 px wide give 10*2+24 = 44; a missing drawable
        // gives 0, with no padding added.
        return d == null ? 0 : padding * 2 + d.getIntrinsicWidth();
    }

    private void refreshEditButton() {
        updateTitleColor();
        getEditButton().getContentView().setBackgroundDrawable(
                ThemeResources.getDrawable("vertical_dialog_title_edit_btn.png"));
    }

    public final void setTitle(String title) {
        ensureTitleView().setText(title);
    }

    @Override
    public final void notify(NotificationEvent event) {
        if (NotificationIds.THEME_CHANGED == event.id) {
            refreshEditButton();
        }
    }

    public final void setTitleColor(String key) {
        // Only a key different from the current one triggers a recolour; passing the current key
        // again does nothing.
        if (this.textColorKey == null || !this.textColorKey.equals(key)) {
            this.textColorKey = key;
            updateTitleColor();
        }
    }

    private void updateTitleColor() {
        // The colour is resolved when this runs, so calling it after a theme change picks up the
        // new theme's value for the same key.
        ensureTitleView().setTextColor(ThemeResources.getColor(this.textColorKey));
    }
}
