package com.uc.framework.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * A switch shown as an icon over a label. The owner draws the icon (iconView) for each state; the
 * view keeps whether it is on and shows it as its selected state.
 */
public class ToggleButton extends LinearLayout {
    public final ImageView iconView;
    public final TextView labelView;
    private boolean checked;

    public ToggleButton(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelView.setTextColor(ThemeResources.getColor("dialog_text_color"));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public void setToggled(boolean toggled) {
        setChecked(toggled);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setText(CharSequence text) {
        labelView.setText(text);
    }

    public void setLabel(CharSequence text) {
        setText(text);
    }
}
