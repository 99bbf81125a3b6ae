/*
 * Builds the content of a dialog shown after a successful push registration. It is a scroll view
 * filling its viewport, holding a vertical, horizontally centred column with a themed message
 * above a themed image. The views are built once in the constructor. onThemeChanged recolours the
 * text and swaps the image background, and it is called at the end of construction so a new view
 * starts with the current theme's look.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.DialogItem;

final class RegisterSuccessView implements DialogItem {
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private TextView messageView;
    private ImageView imageView;

    public RegisterSuccessView(Context context) {
        ThemeManager.getInstance().getTheme();
        this.scrollView = new ScrollView(context);
        this.scrollView.setVerticalFadingEdgeEnabled(false);
        this.scrollView.setHorizontalFadingEdgeEnabled(false);
        // setFillViewport stretches the column to the scroll view's height even when its content
        // is shorter.
        this.scrollView.setFillViewport(true);

        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        // FrameLayout params are used because the column's parent is the ScrollView, which extends
        // FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT);
        this.contentLayout.setLayoutParams(params);
        this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        this.messageView = new TextView(context);
        this.messageView.setText(ThemeResources.getString(2673));
        // The text size is given in raw pixels from the themed dimension, truncated to an int.
        this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                     (int) ThemeResources.getDimension(R.dimen.dialog_item_text_size));

        // This value becomes the bottom margin under the message, so it sets the gap between the
        // text and the image.
        int bmpPadding = (int) ThemeResources.getDimension(R.dimen.fb_push_register_success_dialog_text_padding_bottom);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = bmpPadding;

        this.imageView = new ImageView(context);
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        imgLayoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.fb_push_register_success_dialog_img_padding_bottom);
        // The message is added before the image, so it sits above it in the vertical column.
        this.contentLayout.addView(messageView, lp);
        this.contentLayout.addView(imageView, imgLayoutParams);
        this.scrollView.addView(this.contentLayout);

        onThemeChanged();
    }

    @Override
    public final void onThemeChanged() {
        ThemeManager.getInstance().getTheme();
        this.messageView.setTextColor(ThemeResources.getColor("dialog_text_color"));
        this.imageView.setBackgroundDrawable(ThemeResources.getDrawable("fb_register_success_dlg_img.png"));
    }

    @Override
    public final View getView() {
        return this.scrollView;
    }

}
