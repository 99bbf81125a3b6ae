/*
 * Builds one row of the album list: a fixed square box showing an album cover with two thin colour
 * bars under it, a text column with the album name and count, and a check image at the right edge.
 * The constructor builds the whole view tree from theme dimensions and colours, so callers only
 * fill nameView, countView and checkView and call loadImage with a cover path. loadImage hands the
 * file path to the shared ImageLoader. The loader fills the image view asynchronously, using
 * display options that each row builds on its first call and keeps afterwards.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.uc.framework.image.widget.BaseImageView;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class AlbumItemView extends LinearLayout {
    /**
     * Built lazily on the first loadImage call and then reused for every later load into this row.
     */
    protected DisplayImageOptions options;

    private ImageView imageView;

    TextView nameView;

    TextView countView;

    ImageView checkView;

    public AlbumItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ThemeManager.getInstance().getTheme();
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        // The cover box is square (contentSize by contentSize) and gets the same margin on the
        // left and right, and the same margin on the top and bottom.
        int contentSize = (int) ThemeResources.getDimension(R.dimen.image_upload_albumitem_content_height);
        int marginTop = (int) ThemeResources.getDimension(R.dimen.image_upload_albumlist_item_margin_top);
        int marginLeft = (int) ThemeResources.getDimension(R.dimen.image_upload_albumlist_item_margin_left);
        android.widget.LinearLayout.LayoutParams contentParams = new android.widget.LinearLayout.LayoutParams(contentSize, contentSize);
        contentParams.setMargins(marginLeft, marginTop, marginLeft, marginTop);
        addView(contentLayout, contentParams);
        // Weight 1 lets the image take whatever height is left in the box after the two bars below
        // it are laid out.
        android.widget.LinearLayout.LayoutParams imageParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.weight = 1.0F;
        imageView = new BaseImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Placeholder shown until loadImage replaces it.
        imageView.setImageDrawable(ThemeResources.getDrawable("image_upload_picture_loading.png"));
        contentLayout.addView(imageView, imageParams);
        // size is the bar height here; it is reused below for the name text size.
        int borderWidth = (int) ThemeResources.getDimension(R.dimen.image_upload_albumitem_content_border_width);
        int size = (int) ThemeResources.getDimension(R.dimen.image_upload_albumitem_content_border_height);
        int borderColor = ThemeResources.getColor("image_upload_album_list_item_border_color");
        android.widget.LinearLayout.LayoutParams borderParams = new android.widget.LinearLayout.LayoutParams(borderWidth, size);
        // The top margin equals the bar's own height, so the gap above each bar is as tall as the
        // bar.
        borderParams.setMargins(0, size, 0, 0);
        TextView border = new TextView(getContext(), null, 0);
        border.setBackgroundColor(borderColor);
        contentLayout.addView(border, borderParams);
        // The second bar reuses the same height, colour and top margin, with its own width.
        int secondBorderWidth = (int) ThemeResources.getDimension(R.dimen.image_upload_albumitem_content_second_border_width);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(secondBorderWidth, size);
        params.setMargins(0, size, 0, 0);
        TextView secondBorder = new TextView(getContext(), null, 0);
        secondBorder.setBackgroundColor(borderColor);
        contentLayout.addView(secondBorder, params);
        // Width 0 with weight 1 makes the text column fill all space between the cover box and the
        // check image.
        android.widget.LinearLayout.LayoutParams textLayoutParams = new android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        textLayoutParams.weight = 1.0F;
        LinearLayout textLayout = new LinearLayout(getContext());
        textLayout.setOrientation(VERTICAL);
        textLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        addView(textLayout, textLayoutParams);
        int dimen = (int) ThemeResources.getDimension(R.dimen.image_upload_albumlist_item_margin_vertical);
        // size is reassigned from bar height to the name text size, applied in pixels.
        size = (int) ThemeResources.getDimension(R.dimen.image_upload_albumlist_item_name_text_size);
        int value = ThemeResources.getColor("image_upload_album_list_item_name_color");
        params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, dimen);
        nameView = new TextView(getContext(), null, 0);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        nameView.setTextColor(value);
        textLayout.addView(nameView, params);
        // dimen is reused for the count text size; the count shares the name colour held in value.
        dimen = (int) ThemeResources.getDimension(R.dimen.image_upload_albumlist_item_count_text_size);
        countView = new TextView(getContext(), null, 0);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
        countView.setTextColor(value);
        textLayout.addView(countView);
        android.widget.LinearLayout.LayoutParams checkParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        // value is reused again, now as the check image's right margin.
        value = (int) ThemeResources.getDimension(R.dimen.image_upload_albumlist_item_check_margin_right);
        checkParams.rightMargin = value;
        // Starts with no drawable, so the row shows no check mark until one is set on checkView.
        checkView = new ImageView(getContext());
        addView(checkView, checkParams);
    }

    public final void loadImage(String path) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        String uri = "file://" + path;
        if (options == null) {
            ThemeManager.getInstance().getTheme();
            // Loading and failure placeholders, an in-memory cache, a reset before each load so a
            // reused row does not keep showing its previous cover, power-of-two subsampling and
            // RGB_565 bitmaps.
            options = new DisplayImageOptions.Builder().showImageOnLoading(ThemeResources.getDrawable("image_upload_picture_loading.png"))
                    .showImageOnFail(ThemeResources.getDrawable("image_upload_picture_loadfailed.png")).cacheInMemory(true).resetViewBeforeLoading(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        imageLoader.displayImage(uri, imageView, options);
    }
}
