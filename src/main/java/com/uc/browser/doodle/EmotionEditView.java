/*
 * Share edit view for emotion doodles: a bitmap shown through an EmotionDoodleImageView, with an
 * emotion icon, an editable caption and a logo laid along its bottom. init builds the children,
 * adds the logo, refreshes and hides the content. showDoodle then stores the bitmap's aspect
 * ratio, gives the themed drawable to the image view, and fills the icon and caption from the
 * DoodleItem. The image view's resizeToAspect uses that ratio to size both views, then schedules
 * showContent to reveal the content.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.browser.business.share.ShareEditView;
import com.uc.browser.business.share.doodle.DoodleFileManager;
import com.uc.browser.business.share.doodle.DoodleImageView;
import com.uc.browser.business.share.doodle.DoodleItem;
import com.uc.browser.business.share.doodle.TextLengthLimiter;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

public final class EmotionEditView extends ShareEditView
{
    /**
     * The logo is null until init creates it, and onShow and onHide dereference it.
     */
    protected ImageView adLogo;
    /**
     * Vertical column holding the caption row; init also adds the logo to it.
     */
    protected LinearLayout contentLayout;

    // Lets helpers in this package reach the inherited visibility setter
    static void showContent(EmotionEditView view)
    {
        // RefreshDoodleTask calls this after a resize to undo the 4 that init passes.
        view.setContentVisible(0);
    }

    public EmotionEditView(Context context)
    {
        super(context);
    }

    @Override
    public final void showDoodle(BitmapDrawable bitmapdrawable, DoodleItem doodleitem, Intent intent)
    {
        // The intent is stored even when no drawable is given.
        super.intent = intent;
        if(bitmapdrawable != null)
        {
            Bitmap bitmap = bitmapdrawable.getBitmap();
            // A missing or zero-sized bitmap leaves the earlier aspectRatio in place. Example:
            // 1200x800 gives 800/1200 ≈ 0.667.
            if(bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0)
            {
                // Ratio of the shorter side to the longer one
                if(bitmap.getWidth() > bitmap.getHeight())
                    super.aspectRatio = (1.0F * (float)bitmap.getHeight()) / (float)bitmap.getWidth();
                else
                    super.aspectRatio = (1.0F * (float)bitmap.getWidth()) / (float)bitmap.getHeight();
            }
            // A new BitmapDrawable built on this view's resources is the one the theme transforms,
            // not the caller's drawable.
            super.doodleDrawable = new BitmapDrawable(getResources(), bitmap);
            ThemeManager.getInstance().getTheme().transformDrawable(super.doodleDrawable);
            super.imageView.setDoodleDrawable(super.doodleDrawable);
        }
        super.shareData = doodleitem;
        ThemeManager.getInstance().getTheme();
        if(super.shareData != null)
        {
            emotionIcon.setImageDrawable(Theme.getDrawable(super.shareData.imageName));
            // If a stored style path is found it becomes the caption text. Otherwise the item's
            // own text is used and the item is registered with DoodleFileManager.
            String text = DoodleFileManager.getStylePath(super.shareData);
            if(text == null)
            {
                text = super.shareData.text;
                DoodleFileManager.registerStyle(super.shareData);
            }
            editText.setText(text);
            int textLength = editText.getText().length();
            // The cursor moves to the end now and again 100 ms later through SetSelectionTask.
            editText.setSelection(textLength);
            postDelayed(new SetSelectionTask(this, textLength), 100L);
        }
    }

    @Override
    protected final void buildViews()
    {
        ThemeManager.getInstance().getTheme();
        // Bottom-aligned row with the emotion icon on the left and the content column beside it.
        buttonRow = new LinearLayout(getContext());
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.BOTTOM;
        addView(buttonRow, rowParams);
        int i = (int)Theme.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_width);
        int j = (int)Theme.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_height);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(i, j);
        emotionIcon = new ImageView(getContext());
        layoutparams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        // Negative margins equal to the icon offset push the icon out past the row's left and
        // bottom edges.
        layoutparams.leftMargin = -(int)Theme.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_offset);
        layoutparams.bottomMargin = -(int)Theme.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_offset);
        buttonRow.addView(emotionIcon, layoutparams);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // The content column is as tall as the icon, j.
        layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, j);
        buttonRow.addView(contentLayout, layoutparams);
        LinearLayout editLayout = new LinearLayout(getContext());
        editLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // A height of 0 with weight 1 lets the caption row take the column's height left over
        // after the logo.
        layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutparams.weight = 1.0F;
        contentLayout.addView(editLayout, layoutparams);
        editText = new EditText(getContext());
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.getDimension(R.dimen.share_doodle_emotion_edit_textsize));
        editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        editText.setMinEms(3);
        // The limiter caps the caption at three lines and shows a toast at the limit. It is
        // configured before it is attached as a text watcher.
        TextLengthLimiter limiter = new TextLengthLimiter(editText);
        limiter.showToastOnLimit = true;
        limiter.maxLines = 3;
        Theme.getDimension(R.dimen.intl_share_doodle_common_edit_parent_height);
        editText.addTextChangedListener(limiter);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        editLayout.addView(editText, editParams);
        // i and j are reused here for the column's top gap and bottom padding.
        i = (int)Theme.getDimension(R.dimen.intl_share_doodle_common_edit_top_gap);
        j = (int)Theme.getDimension(R.dimen.image_upload_ad_logo_margin);
        contentLayout.setPadding(0, i, 0, j);
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams()
    {
        ThemeManager.getInstance().getTheme();
        // Wrap-content and top-centred, between the theme's top and bottom margins.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutparams.setMargins(0, (int)Theme.getDimension(R.dimen.share_doodle_view_marginTop), 0, (int)Theme.getDimension(R.dimen.share_doodle_view_marginBottom));
        return layoutparams;
    }

    @Override
    public final DoodleImageView createImageView()
    {
        return new EmotionDoodleImageView(this, getContext());
    }

    @Override
    @Deprecated
    public final void loadDoodle(DoodleItem doodleitem, Intent intent)
    {
    }

    @Override
    public final void onHide()
    {
        // The logo is hidden before the parent class handles the hide.
        adLogo.setVisibility(View.INVISIBLE);
        super.onHide();
    }

    @Override
    public final void onShow()
    {
        adLogo.setVisibility(View.VISIBLE);
        super.onShow();
    }

    @Override
    public final Rect getBoundsRect()
    {
        ThemeManager.getInstance().getTheme();
        Rect rect = new Rect();
        // If no part of the view is visible on screen, the rectangle is built from its layout
        // position instead. Example: left 0, right 600, top 0, bottom 400, with margin 16 and
        // offset 40, gives (20, 16, 610, 416).
        if(!getGlobalVisibleRect(rect))
        {
            int marginTop = (int)Theme.getDimension(R.dimen.share_doodle_view_marginTop);
            int iconOffset = (int)Theme.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_offset);
            rect.left = getLeft() + iconOffset / 2;
            rect.right = iconOffset / 4 + getRight();
            rect.top = getTop() + marginTop;
            rect.bottom = marginTop + getBottom();
        }
        return rect;
    }

    @Override
    protected final void init()
    {
        // buildViews must run first, because the logo goes into contentLayout, which buildViews
        // creates.
        buildViews();
        ThemeManager.getInstance().getTheme();
        adLogo = new ImageView(getContext());
        adLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        adLogo.setImageDrawable(Theme.getDrawable("image_upload_doodle_logo.png"));
        // Width -2 is WRAP_CONTENT.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-2, (int)Theme.getDimension(R.dimen.image_upload_ad_logo_height));
        layoutparams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        int i = (int)Theme.getDimension(R.dimen.image_upload_ad_logo_margin);
        layoutparams.setMargins(0, i, i, 0);
        contentLayout.addView(adLogo, layoutparams);
        // The logo starts hidden; onShow reveals it.
        adLogo.setVisibility(View.INVISIBLE);
        onRefresh();
        // The content starts hidden and becomes visible through RefreshDoodleTask once the image
        // view has resized.
        setContentVisible(4);
    }
}
