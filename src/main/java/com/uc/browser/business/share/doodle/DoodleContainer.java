/*
 * Lays one DoodleView over a bottom ad strip. initViews builds the strip, a full-width FrameLayout
 * centering a single-line, end-ellipsized TextView, and leaves it invisible. setDoodleView swaps
 * in a doodle view and styles the strip and the doodle through applyTheme. show and hide toggle
 * the strip and forward onShow and onHide to the doodle. applyTheme reads color, logo and
 * background from the doodle's shareData group and falls back to theme resources.
 */
package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * 涂鸦视图容器，提供底部广告条区和涂鸦子视图区。
 */
public class DoodleContainer extends FrameLayout {

    /**
     * Null until setDoodleView runs; each method here that reads it checks for null first.
     */
    public DoodleView doodleView;
    protected TextView adText;
    protected FrameLayout adContainer;

    public DoodleContainer(Context context) {
        super(context);
        initViews();
    }

    protected void initViews() {
        ThemeManager.getInstance().getTheme();
        adContainer = new FrameLayout(getContext());
        int dimension = (int) ThemeResources.getDimension(R.dimen.share_doodle_ad_text_height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, dimension);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The strip is added first, so a doodle view added later draws over it where they overlap.
        addView(adContainer, layoutParams);
        adText = new TextView(getContext());
        adText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.share_doodle_ad_text_size1));
        adText.setText(ThemeResources.getString(2703));
        adText.setSingleLine();
        adText.setEllipsize(TextUtils.TruncateAt.END);
        adText.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER;
        adContainer.addView(adText, layoutParams2);
        // INVISIBLE keeps the strip's layout space; only show() makes it visible.
        adContainer.setVisibility(View.INVISIBLE);
    }

    public void setDoodleView(DoodleView v) {
        // A null view is ignored. The new view is detached from any former parent first, because
        // addView throws for a child that already has one.
        if (v != null) {
            removeDoodleView();
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            doodleView = v;
            FrameLayout.LayoutParams params = doodleView.createLayoutParams();
            addView(doodleView, params);
            // Called after addView, so on SDK 9 and below applyTheme can cast and edit the layout
            // params the view now carries.
            applyTheme();
        }
    }

    public Rect getDoodleBounds() {
        Rect rect = new Rect();
        // 描边矩形在涂鸦显示区域的基础上向内收缩。
        int topAdjust = (doodleView != null ? doodleView.createLayoutParams().topMargin : 0) + 2;
        rect.set(0, 0, getWidth(), getHeight());
        if (doodleView != null) {
            // Left and right come from the doodle's getBoundsRect. Its bottom is stretched to the
            // container's height, and its top is replaced below.
            rect.set(doodleView.getBoundsRect());
            rect.bottom = getHeight();
        }
        rect.top = topAdjust;
        rect.bottom -= 2;
        rect.left++;
        rect.right--;
        return rect;
    }

    protected void removeDoodleView() {
        // Removes only the first DoodleView child found and leaves the doodleView field unchanged.
        // removeViewInLayout requests no layout; the addView in setDoodleView does that
        // afterwards.
        int n = getChildCount();
        DoodleView target = null;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child instanceof DoodleView) {
                target = (DoodleView) child;
                break;
            }
        }
        if (target != null) {
            removeViewInLayout(target);
        }
    }

    public void show() {
        adContainer.setVisibility(View.VISIBLE);
        if (doodleView != null) {
            doodleView.onShow();
        }
    }

    public void hide() {
        adContainer.setVisibility(View.INVISIBLE);
        if (doodleView != null) {
            doodleView.onHide();
        }
    }

    public void applyTheme() {
        if (doodleView != null) {
            ThemeManager.getInstance().getTheme();
            DoodleView doodle = doodleView;
            int textColor;
            // A group adTextColor of 0 counts as unset and falls back to the theme color, so fully
            // transparent black cannot be chosen.
            if (doodle.shareData == null || (textColor = doodle.shareData.group.adTextColor) == 0) {
                ThemeManager.getInstance().getTheme();
                textColor = ThemeResources.getColor("share_doodle_window_bg_color");
            }
            adText.setTextColor(textColor);
            adText.setCompoundDrawablePadding(
                (int) ThemeResources.getDimension(R.dimen.share_doodle_ad_text_paddingLeft));
            Drawable logo;
            // Without shareData or a group logo, the theme's logo image is drawn before the text.
            if (doodle.shareData == null || (logo = doodle.shareData.group.logo) == null) {
                ThemeManager.getInstance().getTheme();
                logo = ThemeResources.getDrawable("share_doodle_uc_logo.png");
            }
            adText.setCompoundDrawablesWithIntrinsicBounds(logo, null, null, null);
            DoodleGroup doodleGroup = doodle.shareData != null ? doodle.shareData.group : null;
            Drawable bg = doodleGroup != null ? doodleGroup.adDrawable : null;
            // A transparent ColorDrawable replaces any background left by an earlier doodle.
            if (bg != null) {
                adContainer.setBackgroundDrawable(bg);
            } else {
                adContainer.setBackgroundDrawable(new ColorDrawable(0));
            }
            // The subclass refreshes after the strip is styled.
            doodle.onRefresh();
            // On SDK 9 and below the themed top and bottom margins are written again into the
            // doodle's current params.
            if (Build.VERSION.SDK_INT <= 9) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) doodle.getLayoutParams();
                params.setMargins(0, (int) ThemeResources.getDimension(
                    R.dimen.share_doodle_view_marginTop),
                    0,
                    (int) ThemeResources.getDimension(R.dimen.share_doodle_view_marginBottom));
                doodle.requestLayout();
            }
        }
    }
}
