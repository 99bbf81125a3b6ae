/*
 * Image view for the emotion doodle editor that sizes itself and its EmotionEditView to the loaded
 * bitmap's shape. resizeToAspect reads the edit view's aspectRatio, which showDoodle sets to short
 * side over long side. It picks a size bounded by the screen width minus the theme's icon offset
 * on each side. When that size differs from the current one, both views get new layout params, and
 * a task posted 20 ms later makes the edit view's content visible.
 */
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

final class EmotionDoodleImageView extends DoodleImageView
{
    final EmotionEditView emotionEditView;

    public EmotionDoodleImageView(EmotionEditView emotioneditview, Context context)
    {
        super(emotioneditview, context);
        emotionEditView = emotioneditview;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    protected final void resizeToAspect()
    {
        BitmapDrawable bitmapdrawable = (BitmapDrawable)getDrawable();
        // The instanceof test is false for a null drawable, so a view with no image is left alone.
        if(bitmapdrawable instanceof BitmapDrawable)
        {
            BitmapDrawable drawable = (BitmapDrawable)bitmapdrawable;
            UCAssert.mustNotNull(drawable.getBitmap());
            Bitmap bitmap = drawable.getBitmap();
            if(bitmap != null)
            {
                // The current size is compared below with the target to decide whether a relayout
                // is needed.
                int height = getHeight();
                int width = getWidth();
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                ThemeManager.getInstance().getTheme();
                // This is the same offset that buildViews uses as a negative margin to push the
                // emotion icon past the edit view's corner.
                int offset = (int)Theme.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_offset);
                int newWidth;
                int newHeight;
                // Fit to the screen width minus the icon offset on both sides
                if(bitmapWidth >= bitmapHeight)
                {
                    // Landscape or square bitmap: with a 1080 screen and an offset of 20, the
                    // width is 1040; a ratio of 0.75 then gives a height of 780.
                    newWidth = ScreenMetrics.width - offset * 2;
                    newHeight = (int)((float)newWidth * emotionEditView.aspectRatio);
                } else
                {
                    // Portrait bitmap, where the ratio is width over height. Example: an available
                    // width of 1040 and a ratio of 0.5 give a cap of 2080. A grandparent 1200 high
                    // stays at 1200, which makes the width 600.
                    int maxHeight = (int)((float)(ScreenMetrics.width - offset * 2) / emotionEditView.aspectRatio);
                    ViewParent parent = getParent();
                    ViewParent grandParent;
                    if(parent != null && (grandParent = parent.getParent()) != null)
                        newHeight = ((ViewGroup)grandParent).getHeight();
                    else
                        newHeight = height;
                    if(newHeight > maxHeight)
                        newHeight = maxHeight;
                    newWidth = (int)((float)newHeight * emotionEditView.aspectRatio);
                    // This check is against the full screen width, while the replacement value
                    // subtracts the offsets.
                    if(newWidth > ScreenMetrics.width)
                        newWidth = ScreenMetrics.width - offset * 2;
                }
                // A change in width or height starts a resize of both views.
                if(newWidth - width != 0 || newHeight - height != 0)
                {
                    ViewGroup.LayoutParams layoutparams = getLayoutParams();
                    if(layoutparams != null)
                    {
                        layoutparams.height = newHeight;
                        layoutparams.width = newWidth;
                        requestLayout();
                    }
                    EmotionEditView editView = emotionEditView;
                    if(width != newWidth || height != newHeight)
                    {
                        ViewGroup.LayoutParams editParams = editView.getLayoutParams();
                        if(editParams != null)
                        {
                            editParams.width = newWidth;
                            editParams.height = newHeight;
                            editView.requestLayout();
                        }
                        // init hides the content by calling setContentVisible(4), and this task
                        // calls it with 0 after the resize has been requested.
                        editView.postDelayed(new RefreshDoodleTask(editView), 20L);
                    }
                }
            }
        }
    }
}
