package com.uc.browser.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.MelvaLor.Row.R;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.browser.business.share.doodle.DoodleImageView;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

/**
 * Sizes itself and its owning edit view to the bitmap's aspect ratio, within the screen width less
 * the themed offset.
 */
final class EmotionDoodleImageView extends DoodleImageView
{
    final EmotionEditView owner2;

    public EmotionDoodleImageView(EmotionEditView emotioneditview, Context context)
    {
        super(emotioneditview, context);
        owner2 = emotioneditview;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    protected final void resizeToAspect()
    {
        BitmapDrawable bitmapdrawable = (BitmapDrawable)getDrawable();
        if(bitmapdrawable instanceof BitmapDrawable)
        {
            BitmapDrawable drawable = (BitmapDrawable)bitmapdrawable;
            UCAssert.mustNotNull(drawable.getBitmap());
            Bitmap bitmap = drawable.getBitmap();
            if(bitmap != null)
            {
                int i = getHeight();
                int j = getWidth();
                int i1 = bitmap.getWidth();
                int j1 = bitmap.getHeight();
                ThemeManager.getInstance().getTheme();
                int offset = (int)Theme.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_offset);
                int l;
                int k1;
                // Fit to the screen width minus the icon offset on both sides
                if(i1 >= j1)
                {
                    // Example: screen width 1080 and offset 20 give a width of 1040. A ratio of
                    // 0.5 then gives a height of 520.
                    l = ScreenMetrics.width - offset * 2;
                    k1 = (int)((float)l * owner2.aspectRatio);
                } else
                {
                    // Portrait height is capped by the height a full width would need and by the
                    // grandparent's height. Example: 1040 / 0.75 gives a cap of 1386; a
                    // grandparent 1200 high gives height 1200 and width 900.
                    int l1 = (int)((float)(ScreenMetrics.width - offset * 2) / owner2.aspectRatio);
                    ViewParent parent = getParent();
                    ViewParent grandParent;
                    if(parent != null && (grandParent = parent.getParent()) != null)
                        k1 = ((ViewGroup)grandParent).getHeight();
                    else
                        k1 = i;
                    if(k1 > l1)
                        k1 = l1;
                    l = (int)((float)k1 * owner2.aspectRatio);
                    if(l > ScreenMetrics.width)
                        l = ScreenMetrics.width - offset * 2;
                }
                // A change in width or height starts a resize of both views.
                if(l - j != 0 || k1 - i != 0)
                {
                    ViewGroup.LayoutParams layoutparams = getLayoutParams();
                    if(layoutparams != null)
                    {
                        layoutparams.height = k1;
                        layoutparams.width = l;
                        requestLayout();
                    }
                    EmotionEditView editView = owner2;
                    if(j != l || i != k1)
                    {
                        ViewGroup.LayoutParams editParams = editView.getLayoutParams();
                        if(editParams != null)
                        {
                            editParams.width = l;
                            editParams.height = k1;
                            editView.requestLayout();
                        }
                        // The content is shown again 20 ms later whether or not the edit view had
                        // layout params.
                        editView.postDelayed(new RefreshDoodleTask(editView), 20L);
                    }
                }
            }
        }
    }
}
