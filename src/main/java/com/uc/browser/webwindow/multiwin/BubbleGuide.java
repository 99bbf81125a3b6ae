/*
 * A FrameLayout that shows one fixed-width TextView on a themed three-part bubble background with
 * an arrow, along with a scale-in animation. The constructor sizes the label from dimension
 * resources and then calls applyStyle and initAnimation. Both of these read pivotX, which is 0
 * during construction. Calling them again after pivotX changes moves the arrow and the animation
 * pivot. hide clears the label's animation and sets the whole view to GONE.
 */
package com.uc.browser.webwindow.multiwin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.resources.BubbleDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class BubbleGuide extends FrameLayout {

    private static final Interpolator interpolator = new BubbleInterpolator();

    TextView label;

    float pivotX;

    BubbleDrawable background = null;

    Animation scaleAnimation;

    public BubbleGuide(Context context) {
        super(context);
        ThemeManager.getInstance().getCurrentTheme();
        int textSize = (int) ThemeResources.getDimension(R.dimen.ac_multiwin_gallery_bubble_guide_text_size);
        int width = (int) ThemeResources.getDimension(R.dimen.ac_multiwin_gallery_bubble_guide_width);

        // The label's width comes from a dimension resource and its height wraps the text.
        label = new TextView(mContext);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(label, new LayoutParams(width, LayoutParams.WRAP_CONTENT));

        applyStyle();
        initAnimation();
    }

    /**
     * 应用样式
     */
    final void applyStyle() {
        ThemeManager.getInstance().getCurrentTheme();
        label.setTextColor(ThemeResources.getColor("bubble_text")); // 文字色
        label.setPadding(0, 0, 0, 0);

        // 边框装饰
        final float arrowHeight = ThemeResources.getDimension(R.dimen.bubble_guide_arrow_height); //箭头高度

        // The top padding adds the arrow height so the text is not laid over the arrow area.
        float paddingTop = ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_top) + arrowHeight;
        float paddingBottom = ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_bottom);
        float paddingLeft = ThemeResources.getDimension(R.dimen.bubble_guide_normal_padding_left);
        background = new BubbleDrawable(new Drawable[]{ThemeResources.getDrawable("guide_bubble_left.9.png"), ThemeResources.getDrawable("guide_bubble_middle.9.png"), ThemeResources.getDrawable("guide_bubble_right.9.png")});
        // The background is rebuilt on each call, so the arrow follows the current pivotX.
        background.setArrowPosition(pivotX);
        setBackgroundDrawable(background);
        // The left padding value is used for both the left and right sides.
        setPadding((int) paddingLeft, (int) paddingTop, (int) paddingLeft, (int) paddingBottom);
    }

    /**
     * 初始化动画
     */
    final void initAnimation() {
        // Scales from 0 to 1 in both axes over 300 ms. Because the pivot is RELATIVE_TO_PARENT,
        // pivotX is a fraction of the parent width, and the pivot sits at the parent's top edge.
        scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_PARENT, pivotX, Animation.RELATIVE_TO_PARENT, 0.0f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setInterpolator(interpolator);
    }

    public final void hide() {
        // Clears any animation on the label only; the frame layout's own animation is left alone.
        label.clearAnimation();
        setVisibility(View.GONE);
    }
}
