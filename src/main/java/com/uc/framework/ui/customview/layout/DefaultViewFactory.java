package com.uc.framework.ui.customview.layout;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.widget.TextButton;

/**
 * Makes a TextButton of each view of the layout, with its id, padding, background (an
 * ImageView's image) and, for a TextView, its text, size, colour and gravity; the rows look the
 * views up by id and cast them to the label types.
 */
public class DefaultViewFactory extends LayoutSource {
    public DefaultViewFactory(ViewGroup layout) {
        super(layout);
    }

    @Override
    protected BaseView createView(View source) {
        TextButton view = new TextButton();
        if (source instanceof TextView) {
            TextView textView = (TextView) source;
            CharSequence text = textView.getText();
            view.setText(text != null ? text.toString() : "");
            view.setTextSize(textView.getTextSize());
            view.textColor = textView.getCurrentTextColor();
            view.focusedTextColor = view.textColor;
            view.gravity = textView.getGravity();
            view.singleLine = textView.getMaxLines() == 1 || textView.getEllipsize() == TextUtils.TruncateAt.END;
        }
        if (source instanceof ImageView && ((ImageView) source).getDrawable() != null) {
            view.setBackgroundDrawable(((ImageView) source).getDrawable());
        } else if (source.getBackground() != null) {
            view.setBackgroundDrawable(source.getBackground());
        }
        view.setClikable(source.isClickable());
        view.setViewID(source.getId());
        view.setPadding(source.getPaddingLeft(), source.getPaddingTop(), source.getPaddingRight(), source.getPaddingBottom());
        if (source.getVisibility() != View.VISIBLE) {
            view.setVisibility((byte) source.getVisibility());
        }
        return view;
    }
}
