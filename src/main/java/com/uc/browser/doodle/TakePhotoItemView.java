/*
 * Grid cell for taking a new photo instead of showing one: a centered camera icon stacked above a
 * text label. initViews builds both views. setItem keeps the bound ImageItem and sets the themed
 * icon and label color again. refreshTheme sets the label color on top of the parent's theme
 * handling.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.image.ImageViewEx;

public final class TakePhotoItemView extends PhotoItemView {
    protected ImageViewEx cameraIconView;
    protected ImageItem boundItem;
    protected TextView label;
    public TakePhotoItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.cameraIconView = new ImageViewEx(this.getContext());
        this.cameraIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getTheme();
        this.addView(this.cameraIconView, param);
        // The label must exist before refreshTheme runs at the end of initViews, since
        // refreshTheme sets its color.
        this.label = new TextView(this.getContext(), null, 0);
        this.label.setText(ThemeResources.getString(2743));
        this.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.image_upload_photo_item_textsize));
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only a top margin is set, which spaces the label below the icon.
        param.setMargins(0, (int)ThemeResources.getDimension(R.dimen.image_upload_photo_item_marginbottom), 0, 0);
        this.label.setVisibility(View.VISIBLE);
        this.addView(this.label, param);
        this.refreshTheme();
    }

    @Override
    public final void setItem(ImageItem item) {
        // The item's fields are not read; the cell looks the same for every camera entry.
        this.boundItem = item;
        ThemeManager.getInstance().getTheme();
        // This class sets the icon drawable only here; initViews leaves the icon view empty.
        this.cameraIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Drawable drawable = ThemeResources.getDrawable("image_upload_picture_camera.png");
        this.cameraIconView.setImageDrawable(drawable);
        int color = ThemeResources.getColor("image_upload_photo_take_photo_text_color");
        this.label.setTextColor(color);
    }

    @Override
    public final void refreshTheme() {
        super.refreshTheme();
        ThemeManager.getInstance().getTheme();
        int color = ThemeResources.getColor("image_upload_photo_take_photo_text_color");
        this.label.setTextColor(color);
    }
}
