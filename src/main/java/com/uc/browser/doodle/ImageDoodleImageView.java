/*
 * Image view that sizes itself and its ImageDoodleContainerView to the bitmap's shape.
 * resizeToAspect reads the container's aspectRatio. A landscape or square bitmap is fitted to the
 * screen width minus 10 pixels. A portrait bitmap is fitted to its grandparent's height, capped so
 * the width stays within that span. When the result differs from the current size, it is written
 * into both views' layout params. Unlike the emotion variant, nothing is posted after the resize.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.browser.business.share.doodle.DoodleImageView;

final class ImageDoodleImageView extends DoodleImageView
{
    final ImageDoodleContainerView doodleContainer;

    public ImageDoodleImageView(ImageDoodleContainerView imagedoodlecontainerview, Context context)
    {
        super(imagedoodlecontainerview, context);
        doodleContainer = imagedoodlecontainerview;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    protected final void resizeToAspect()
    {
        BitmapDrawable bitmapdrawable = (BitmapDrawable)getDrawable();
        // The instanceof test is false for a null drawable, so nothing happens without an image.
        if(bitmapdrawable instanceof BitmapDrawable)
        {
            BitmapDrawable drawable = (BitmapDrawable)bitmapdrawable;
            UCAssert.mustNotNull(drawable.getBitmap());
            Bitmap bitmap = drawable.getBitmap();
            if(bitmap != null)
            {
                // The current size is compared below with the fitted size.
                int height = getHeight();
                int width = getWidth();
                int fitWidth;
                int fitHeight;
                // Fit to the screen width minus a fixed margin
                if(bitmap.getWidth() >= bitmap.getHeight())
                {
                    // Example: a 720 screen gives a width of 710; a ratio of 0.5 gives a height of
                    // 355.
                    fitWidth = ScreenMetrics.width - 10;
                    fitHeight = (int)((float)fitWidth * doodleContainer.aspectRatio);
                } else
                {
                    // Example: 600x800 gives a ratio of 0.75 and a cap of 710/0.75 = 946. A
                    // grandparent 1000 high is capped to 946, so the width is (int)(946 × 0.75) =
                    // 709.
                    int maxHeight = (int)((float)(ScreenMetrics.width - 10) / doodleContainer.aspectRatio);
                    ViewParent parent = getParent();
                    ViewParent grandParent;
                    if(parent != null && (grandParent = parent.getParent()) != null)
                        fitHeight = ((ViewGroup)grandParent).getHeight();
                    else
                        fitHeight = height;
                    if(fitHeight > maxHeight)
                        fitHeight = maxHeight;
                    fitWidth = (int)((float)fitHeight * doodleContainer.aspectRatio);
                    // This check is against the full screen width, while the replacement subtracts
                    // the 10-pixel margin.
                    if(fitWidth > ScreenMetrics.width)
                        fitWidth = ScreenMetrics.width - 10;
                }
                // A change in width or height starts a resize of both views.
                if(fitWidth - width != 0 || fitHeight - height != 0)
                {
                    ViewGroup.LayoutParams layoutparams = getLayoutParams();
                    if(layoutparams != null)
                    {
                        layoutparams.height = fitHeight;
                        layoutparams.width = fitWidth;
                        requestLayout();
                    }
                    ImageDoodleContainerView containerView = doodleContainer;
                    if(width != fitWidth || height != fitHeight)
                    {
                        ViewGroup.LayoutParams containerParams = containerView.getLayoutParams();
                        if(containerParams != null)
                        {
                            containerParams.width = fitWidth;
                            containerParams.height = fitHeight;
                            containerView.requestLayout();
                        }
                    }
                }
            }
        }
    }
}
