/*
 * Frame that hosts one DoodleView at a time inside a centred, full-size LinearLayout, padded by
 * the theme's margins and side gap. setDoodleView detaches the view from any former parent, swaps
 * it in for the current doodle child and reapplies the theme, which refreshes the doodle and
 * resets the padding. show and hide forward to the held view. getDoodleBounds returns the view's
 * bounds clamped to a non-negative top and left.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.browser.business.share.doodle.DoodleContainer;
import com.uc.browser.business.share.doodle.DoodleView;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

public final class ShareDoodleContainerView extends DoodleContainer
{
    private LinearLayout container;

    public ShareDoodleContainerView(Context context)
    {
        super(context);
        container = null;
        container = new LinearLayout(getContext());
        container.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ThemeManager.getInstance().getTheme();
        containerParams.gravity = Gravity.CENTER;
        int top = (int)Theme.getDimension(R.dimen.share_doodle_view_marginTop);
        int bottom = (int)Theme.getDimension(R.dimen.share_doodle_view_marginBottom);
        int sideGap = (int)Theme.getDimension(R.dimen.intl_share_doodle_common_edit_icon_right_gap);
        // Padding is set here as well, so the frame has the theme gaps before any doodle is held;
        // applyTheme sets it again only when one is held.
        setPadding(sideGap, top, sideGap, bottom);
        addView(container, ((ViewGroup.LayoutParams) (containerParams)));
    }

    @Override
    protected final void initViews()
    {
    }

    @Override
    public final void setDoodleView(DoodleView doodleview)
    {
        if(doodleview != null)
        {
            removeDoodleView();
            // A view can have only one parent, so it must be removed from any old one before
            // addView below.
            if(doodleview.getParent() != null)
                ((ViewGroup)doodleview.getParent()).removeView(doodleview);
            super.doodleView = doodleview;
            container.addView(super.doodleView);
            applyTheme();
        }
    }

    @Override
    protected final void removeDoodleView()
    {
        // Only the first DoodleView child is removed. removeViewInLayout skips a layout request,
        // since setDoodleView adds the new view right after.
        int childCount = container.getChildCount();
        DoodleView doodleview = null;
        // Only the first doodle child is removed
        for(int i = 0; i < childCount; i++)
        {
            View view = container.getChildAt(i);
            if(view instanceof DoodleView)
            {
                doodleview = (DoodleView)view;
                break;
            }
        }
        if(doodleview != null)
            container.removeViewInLayout(doodleview);
    }

    @Override
    public final Rect getDoodleBounds()
    {
        Rect rect = new Rect();
        // Needs a doodle view to be set, as there is no null check here. Example: (-5, -3, 300,
        // 400) becomes (0, 0, 300, 400); right and bottom are not clamped.
        rect.set(super.doodleView.getBoundsRect());
        if(rect.top < 0)
            rect.top = 0;
        if(rect.left < 0)
            rect.left = 0;
        return rect;
    }

    @Override
    public final void show()
    {
        if(super.doodleView != null)
            super.doodleView.onShow();
    }

    @Override
    public final void hide()
    {
        if(super.doodleView != null)
            super.doodleView.onHide();
    }

    @Override
    public final void applyTheme()
    {
        int top;
        // With no doodle view held, the theme padding is not reapplied.
        if(super.doodleView != null)
        {
            ThemeManager.getInstance().getTheme();
            super.doodleView.onRefresh();
            top = (int)Theme.getDimension(R.dimen.share_doodle_view_marginTop);
            int bottom = (int)Theme.getDimension(R.dimen.share_doodle_view_marginBottom);
            int sideGap = (int)Theme.getDimension(R.dimen.intl_share_doodle_common_edit_icon_right_gap);
            setPadding(sideGap, top, sideGap, bottom);
        }
    }
}
