/*
 * Title-bar action button: a horizontal layout holding a themed icon and a title that starts
 * hidden. A touch down gives a pressed look, and an up or cancel posts an ActionItemResetTask to
 * restore it. setEnabled fades the icon and switches the title to the disabled color.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class ActionItemView extends LinearLayout {
    public TextView title;
    ImageView icon;
    
    public ActionItemView(Context context) {
        super(context);

        ThemeManager.getInstance().getTheme();

        icon = new ImageView(mContext);

        ThemeManager.getInstance().getTheme();
        int iconPadding = (int) ThemeResources.getDimension(R.dimen.titlebar_action_item_padding);
        icon.setPadding(iconPadding, 0, iconPadding, 0);

        title = new TextView(mContext);
        title.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources
                .getDimension(R.dimen.defaultwindow_title_text_size));
        int paddingRight = (int) ThemeResources.getDimension(R.dimen.titlebar_title_text_padding);
        title.setPadding(0, 0, paddingRight, 0);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        // The title stays GONE, taking no space, until a caller makes the public title field
        // visible.
        title.setVisibility(View.GONE);
        
        addView(icon);
        addView(title);
        // Runs last so both child views exist before colors and the icon drawable are applied.
        applyTheme();
    }

    /**
     * Sets only the normal title color and the icon drawable; icon alpha left by a press or by
     * setEnabled stays as it is.
     */
    final void applyTheme() {
        ThemeManager.getInstance().getTheme();
        title.setTextColor(ThemeResources
                .getColor("inter_defaultwindow_title_text_color"));
        icon.setImageDrawable(ThemeResources.getDrawable("title_back.png"));
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final boolean ret = super.onTouchEvent(event);
        if (!isEnabled()) {
            return ret;
        }
        final int action = event.getAction();
        // Only down, up and cancel change the look; a move keeps the look the down set.
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            setPressedState(true);
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Restoring is posted rather than done inline, so the pressed look lasts until the
            // queued task runs after this event is handled.
            post(new ActionItemResetTask(this));
            break;
        }
        return ret;
    }
    
    final void setPressedState(boolean pressed) {
        // Disabled views keep the setEnabled look; for example, disabling during a press leaves
        // the icon at alpha 90 when the posted reset runs.
        if (!isEnabled()) {
            return;
        }
        if (icon != null) {
            if (pressed) {
                icon.setAlpha(128);
            } else {
                icon.setAlpha(255);
            }
        }

        ThemeManager.getInstance().getTheme();
        if (title != null) {
            if (pressed) {
                title.setTextColor(ThemeResources
                        .getColor("inter_defaultwindow_title_text_pressed_color"));
            } else {
                title.setTextColor(ThemeResources
                        .getColor("inter_defaultwindow_title_text_color"));
            }
        }
    }
    
    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Enabling sets full alpha 255 and the normal title color, replacing whatever a press or
        // the disabled state left.
        if (icon != null) {
            if (enabled) {
                icon.setAlpha(255);
            } else {
                icon.setAlpha(90);
            }
        }

        ThemeManager.getInstance().getTheme();
        if (title != null) {
            if (enabled) {
                title.setTextColor(ThemeResources
                        .getColor("inter_defaultwindow_title_text_color"));
            } else {
                title.setTextColor(ThemeResources
                        .getColor("inter_defaultwindow_title_text_disable_color"));
            }
        }

    }    
}
