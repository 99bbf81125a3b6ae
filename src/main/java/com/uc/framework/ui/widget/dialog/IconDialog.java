package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * A dialog that lists items, each an icon and a text. A click on an item reaches the dialog's
 * click interceptor with the item's id, as a button click does.
 */
public class IconDialog extends RollDialogBuilder {

    public IconDialog(Context context) {
        super(context);
    }

    /** The height of an item row: a button's height, as the last dialog built read it. */
    public static int getItemHeight() {
        return buttonHeight;
    }

    public final IconDialog addItem(String text, final String iconName, int id, ViewGroup.LayoutParams params) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setId(id);
        item.setOnClickListener(this);
        item.setOnTouchListener(this);
        final ImageView icon = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = contentLeftPadding;
        item.addView(icon, iconParams);
        final TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        item.addView(label);
        components.add(new Refreshable() {
            @Override
            public void refresh() {
                icon.setImageDrawable(ThemeResources.getDrawable(iconName));
                label.setTextColor(ThemeResources.getColor("dialog_text_color"));
            }
        });
        addViewWithLayout(item, new LinearLayout.LayoutParams(params));
        return this;
    }

    /** A click on an item is offered to the interceptor, then closes the dialog. */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v instanceof LinearLayout && v.getId() != View.NO_ID && clickInterceptor == null) {
            dismiss();
        }
    }
}
