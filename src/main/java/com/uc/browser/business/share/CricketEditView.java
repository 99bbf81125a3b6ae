/*
 * Builds a doodle-share editing screen in which a speech-bubble text box and an emotion icon sit
 * over an image, above a themed strip along the bottom. The constructor stacks four layers in
 * order: a full-size image view, a bottom background strip, and an initially invisible text
 * container whose right-aligned row holds a two-line EditText followed by the icon. loadDoodle and
 * bindDoodle fill the box either from the stored style text or from shareData.text, then move the
 * cursor to the end. resizeWidth widens the container and shows it 20 ms later through
 * DelayedShowRunnable. onRefresh applies every themed colour, drawable and padding.
 */
package com.uc.browser.business.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.browser.business.share.doodle.DoodleFileManager;
import com.uc.browser.business.share.doodle.DoodleImageView;
import com.uc.browser.business.share.doodle.DoodleItem;
import com.uc.browser.business.share.doodle.DoodleView;
import com.uc.browser.business.share.doodle.TextLengthLimiter;
import com.uc.framework.theme.CompositeDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ThemeDrawables;

public final class CricketEditView extends DoodleView {
    private View backgroundView;
    private ImageView emotionIcon;
    /**
     * Package-private so that DelayedShowRunnable can make it visible.
     */
    FrameLayout textContainer;
    /**
     * Package-private so that DelayedCricketSelectRunnable can move its selection.
     */
    EditText editText;
    private LinearLayout textRow;

    public CricketEditView(Context context) {
        super(context);
        // The image view is built and added here directly, because createImageView in this class
        // returns null.
        this.imageView = new DoodleImageView(this, getContext());
        FrameLayout.LayoutParams imageViewLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageViewLayout.gravity = Gravity.CENTER_HORIZONTAL;
        addView(this.imageView, imageViewLayout);
        ThemeManager.getInstance().getTheme();
        this.backgroundView = new View(getContext());
        // A width of -1 is MATCH_PARENT, so the strip spans the full width, and its height comes
        // from a dimension resource.
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(-1, (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_edit_parent_height));
        backgroundParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(this.backgroundView, backgroundParams);
        ThemeManager.getInstance().getTheme();
        this.textContainer = new FrameLayout(getContext());
        // The container stays invisible until resizeWidth receives a non-zero delta and posts
        // DelayedShowRunnable.
        this.textContainer.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        containerParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(this.textContainer, containerParams);
        this.textRow = new LinearLayout(getContext());
        this.textRow.setOrientation(LinearLayout.HORIZONTAL);
        this.textRow.setGravity(Gravity.RIGHT);
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The negative bottom margin pushes the row below the container's bottom edge by the icon
        // offset, so the icon overhangs it.
        rowParams.bottomMargin = -((int) ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_edit_emotion_icon_offset));
        rowParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_edit_text_padding_right);
        this.textContainer.addView(this.textRow, rowParams);
        this.editText = new EditText(getContext());
        this.editText.setMaxLines(2);
        // The limiter is registered as a text-change listener with maxLines 2, which matches
        // setMaxLines(2) above.
        TextLengthLimiter textLengthLimiter = new TextLengthLimiter(this.editText);
        textLengthLimiter.maxLines = 2;
        this.editText.addTextChangedListener(textLengthLimiter);
        this.editText.setGravity(Gravity.CENTER_VERTICAL);
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_emotion_edit_textsize));
        int editTextWidth = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_edit_text_width);
        int editTextHeight = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_edit_text_height);
        FrameLayout.LayoutParams editTextLayoutParams = new FrameLayout.LayoutParams(editTextWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.editText.setMinHeight(editTextHeight);
        editTextLayoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_edit_text_marginBottom);
        this.textRow.addView(this.editText, editTextLayoutParams);
        this.emotionIcon = new ImageView(getContext());
        int emotionIconWidth = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_emotion_icon_width);
        int emotionIconHeight = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_emotion_icon_height);
        FrameLayout.LayoutParams emotionIconLayoutParams = new FrameLayout.LayoutParams(emotionIconWidth, emotionIconHeight);
        // 5 is the value of Gravity.RIGHT, so the icon sits at the bottom right of the row.
        emotionIconLayoutParams.gravity = Gravity.BOTTOM | 5;
        this.textRow.addView(this.emotionIcon, emotionIconLayoutParams);
    }

    @Override
    protected final DoodleImageView createImageView() {
        return null;
    }

    @Override
    public final void loadDoodle(DoodleItem doodleItem, Intent intent) {
        super.loadDoodle(doodleItem, intent);
        ThemeManager.getInstance().getTheme();
        if (this.shareData != null) {
            this.emotionIcon.setBackgroundDrawable(ThemeResources.getDrawable(this.shareData.imageName));
            // A non-null result is used as the text. On null, the default shareData.text is used
            // instead and shareData is registered with DoodleFileManager, so the next call finds a
            // stored value.
            String styleText = DoodleFileManager.getStylePath(this.shareData);
            if (styleText == null) {
                styleText = this.shareData.text;
                DoodleFileManager.registerStyle(this.shareData);
            }
            this.editText.setText(styleText);
            int length = this.editText.getText().length();
            // Puts the cursor at the end right away. For empty text the length is 0, so the cursor
            // goes to position 0.
            this.editText.setSelection(length);
            // Applies the same selection again after 100 ms. The runnable does nothing when the
            // length is 0.
            postDelayed(new DelayedCricketSelectRunnable(this, length), 100);
        }
    }

    @Override
    public final void bindDoodle(DoodleItem doodleItem, Intent intent) {
        super.bindDoodle(doodleItem, intent);
        ThemeManager.getInstance().getTheme();
        if (this.shareData != null) {
            this.emotionIcon.setBackgroundDrawable(ThemeResources.getDrawable(this.shareData.imageName));
            String styleText = DoodleFileManager.getStylePath(this.shareData);
            if (styleText == null) {
                styleText = this.shareData.text;
                DoodleFileManager.registerStyle(this.shareData);
            }
            this.editText.setText(styleText);
            int length = this.editText.getText().length();
            if (length > 0) {
                try {
                    this.editText.setSelection(length);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        ThemeManager.getInstance().getTheme();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, (int) ThemeResources.getDimension(R.dimen.share_doodle_view_marginTop), 0, (int) ThemeResources.getDimension(R.dimen.share_doodle_rm_view_marginBottom));
        return params;
    }

    @Override
    public final Rect getBoundsRect() {
        // Returns the text container's horizontal span in this view's coordinates, with top fixed
        // at 0. For example, left 40, width 200 and height 120 give (40, 0, 240, 120).
        Rect bounds = new Rect();
        bounds.left = this.textContainer.getLeft();
        bounds.right = bounds.left + this.textContainer.getWidth();
        bounds.top = 0;
        bounds.bottom = this.textContainer.getHeight();
        return bounds;
    }

    @Override
    protected final void resizeWidth(int x, int y, int delta) {
        if (delta != 0) {
            ThemeManager.getInstance().getTheme();
            int containerWidth = this.textContainer.getWidth();
            int containerHeight = this.textContainer.getHeight();
            ViewGroup.LayoutParams layoutParams = this.textContainer.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (containerWidth + delta) + (((int) ThemeResources.getDimension(R.dimen.share_doodle_rm_icon_marginHorizontal)) * 2);
                layoutParams.height = containerHeight;
                this.textContainer.requestLayout();
            }
            // This runs even when the layout params are null, so the container is shown without
            // being resized.
            postDelayed(new DelayedShowRunnable(this), 20);
        }
    }

    @Override
    public final String getDoodleText() {
        return this.editText.getText().toString();
    }

    @Override
    public final void onShow() {
        this.editText.setCursorVisible(false);
    }

    @Override
    public final void onHide() {
        this.editText.setCursorVisible(true);
    }

    @Override
    public final void onRefresh() {
        ThemeManager.getInstance().getTheme();
        this.backgroundView.setBackgroundDrawable(ThemeDrawables.getDrawable("cricket_main.png"));
        this.editText.setTextColor(ThemeResources.getColor("intl_share_doodle_common_text_color"));
        // The bubble background is made of three nine-patch pieces (left, middle, right) combined
        // at scale 1.
        CompositeDrawable popDrawable = new CompositeDrawable(new Drawable[]{ThemeResources.getDrawable("cricket_txt_pop_left.9.png"), ThemeResources.getDrawable("cricket_txt_pop_mid.9.png"), ThemeResources.getDrawable("cricket_txt_pop_right.9.png")});
        popDrawable.setScale(1.0f);
        this.editText.setBackgroundDrawable(popDrawable);
        int paddingLeft = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_edit_text_padding_left);
        int paddingRight = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_cricket_edit_text_padding_right);
        // The left padding value is also used for the top and bottom edges, and only the right
        // edge uses paddingRight.
        this.editText.setPadding(paddingLeft, paddingLeft, paddingRight, paddingLeft);
    }
}
