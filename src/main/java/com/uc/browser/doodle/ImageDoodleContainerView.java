/*
 * Doodle view for plain images. showDoodle records the intent and item. For a bitmap with nonzero
 * size, it also stores the short-to-long side ratio and hands the theme-transformed drawable to an
 * ImageDoodleImageView, which uses the ratio to size itself and this view. The layout params place
 * the view top-centred between the theme's margins. onShow and onHide only pass through, and
 * loadDoodle does nothing.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.uc.browser.business.share.doodle.DoodleImageView;
import com.uc.browser.business.share.doodle.DoodleItem;
import com.uc.browser.business.share.doodle.DoodleView;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

public final class ImageDoodleContainerView extends DoodleView
{
    public ImageDoodleContainerView(Context context)
    {
        super(context);
    }

    @Override
    public final void showDoodle(BitmapDrawable bitmapdrawable, DoodleItem doodleitem, Intent intent)
    {
        super.intent = intent;
        // shareData is set even when the drawable or bitmap is missing.
        super.shareData = doodleitem;
        if(bitmapdrawable != null)
        {
            Bitmap bitmap = bitmapdrawable.getBitmap();
            if(bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0)
            {
                // Ratio of the shorter side to the longer one
                if(bitmap.getWidth() > bitmap.getHeight())
                    super.aspectRatio = (1.0F * (float)bitmap.getHeight()) / (float)bitmap.getWidth();
                else
                    super.aspectRatio = (1.0F * (float)bitmap.getWidth()) / (float)bitmap.getHeight();
                // Unlike EmotionEditView, the caller's drawable is stored and transformed
                // directly, and only for a bitmap with nonzero size. Otherwise the image view
                // keeps its earlier drawable. Example: 600x900 gives a ratio of about 0.667.
                super.doodleDrawable = bitmapdrawable;
                ThemeManager.getInstance().getTheme().transformDrawable(super.doodleDrawable);
                super.imageView.setDoodleDrawable(super.doodleDrawable);
            }
        }
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams()
    {
        ThemeManager.getInstance().getTheme();
        // Same placement as EmotionEditView: wrap-content, top-centred, with the theme's top and
        // bottom margins.
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutparams.setMargins(0, (int)Theme.getDimension(R.dimen.share_doodle_view_marginTop), 0, (int)Theme.getDimension(R.dimen.share_doodle_view_marginBottom));
        return layoutparams;
    }

    @Override
    public final DoodleImageView createImageView()
    {
        return new ImageDoodleImageView(this, getContext());
    }

    @Override
    public final void onShow()
    {
        super.onShow();
    }

    @Override
    public final void onHide()
    {
        super.onHide();
    }

    @Override
    @Deprecated
    public final void loadDoodle(DoodleItem doodleitem, Intent intent)
    {
    }
}
