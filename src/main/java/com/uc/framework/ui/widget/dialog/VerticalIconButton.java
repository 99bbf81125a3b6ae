/*
 * A dialog block showing an icon followed by a title in a centred horizontal row that fills its
 * parent. The highlighted flag and iconName are package fields set from outside. refresh reapplies
 * the normal or highlight text colour and reloads the icon drawable by name from the theme. Both
 * update methods check their views for null, so they do nothing until createView has run.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.BaseDialogBlock;

public final class VerticalIconButton extends BaseDialogBlock {

    boolean highlighted = false;
    private ImageView iconView;
    TextView titleView;

    /**
     * Read only in updateIcon, so a new name appears on the next updateIcon or refresh.
     */
    String iconName;

    @Override
    public final View createView() {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        this.iconView = new ImageView(getContext());
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ThemeManager.getInstance().getCurrentTheme();
            // This right margin sets the gap between the icon and the title.
            layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.download_new_task_dialog_dlicon_right_padding);
            container.addView(this.iconView, layoutParams);
        }
        this.titleView = new TextView(getContext());
        // Uses the same text-size dimension as VerticalBigButton, so both button styles match.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ThemeResources.getDimension(R.dimen.vertical_dialog_big_button_text_size));
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            container.addView(this.titleView, layoutParams);
        }
        return container;
    }

    public VerticalIconButton(Context context) {
        super(context);
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
    }

    final void updateTextColor() {
        // titleView is assigned only in createView, so the guard skips colouring before the view
        // exists.
        if (this.titleView != null) {
            this.titleView.setTextColor(highlighted ? ThemeResources
                    .getColor("vertical_dialog_big_button_highlight_text_color") : ThemeResources
                    .getColor("vertical_dialog_big_button_text_color"));
        }
    }

    final void updateIcon() {
        if (this.iconView != null) {
            ThemeManager.getInstance().getCurrentTheme();
            Drawable d = ThemeResources.getDrawable(this.iconName);
            this.iconView.setImageDrawable(d);
        }
    }

    @Override
    protected final void refresh() {
        super.refresh();
        updateTextColor();
        // The colour and the icon are both re-resolved from the theme here, so a theme switch
        // shows after a refresh.
        updateIcon();
    }
}
