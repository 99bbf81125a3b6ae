/*
 * Builds the common doodle-share editor: a bottom-anchored row holding an emotion icon and an
 * EditText that overlap through negative margins. init builds the views and hides the row.
 * resizeWidth lets the superclass resize, then shows the row again 20 ms later through
 * DelayedHideRunnable. loadDoodle and bindDoodle fill the text from the stored style text or
 * shareData.text and move the cursor to the end. onRefresh applies themed colours, backgrounds,
 * padding and the icon image. init, buildViews, loadDoodle, onShow and onHide are not final, so
 * subclasses can override them.
 */
package com.uc.browser.business.share;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.browser.business.share.doodle.DoodleFileManager;
import com.uc.browser.business.share.doodle.DoodleItem;
import com.uc.browser.business.share.doodle.DoodleView;
import com.uc.browser.business.share.doodle.TextLengthLimiter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public class ShareEditView extends DoodleView {
    public EditText editText;
    public ImageView emotionIcon;
    public LinearLayout buttonRow;

    public ShareEditView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        buildViews();
        // 4 is View.INVISIBLE, so the row and icon stay hidden until resizeWidth's delayed
        // runnable sets them to 0 (VISIBLE).
        setContentVisible(4);
    }

    protected void buildViews() {
        ThemeManager.getInstance().getTheme();
        this.buttonRow = new LinearLayout(getContext());
        FrameLayout.LayoutParams linearLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParam.gravity = Gravity.BOTTOM;
        addView(this.buttonRow, linearLayoutParam);
        int iconWidth = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_width);
        int iconHeight = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_height);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
        rightParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rightParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_common_edit_icon_right_gap);
        this.emotionIcon = new ImageView(getContext());
        // 3 is the value of Gravity.LEFT, so the icon ends up bottom-left.
        rightParams.gravity = Gravity.BOTTOM | 3;
        // The negative left and bottom margins push the icon past the row's left and bottom edges
        // by the offset.
        rightParams.leftMargin = -((int) ThemeResources.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_offset));
        rightParams.bottomMargin = -((int) ThemeResources.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_offset));
        this.buttonRow.addView(this.emotionIcon, rightParams);
        this.editText = new EditText(getContext());
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.share_doodle_emotion_edit_textsize));
        this.editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.editText.setMinEms(3);
        // Limits the text to 3 lines through the listener and shows a toast when the limit is hit.
        // The EditText itself has no setMaxLines here.
        TextLengthLimiter textLengthAdapter = new TextLengthLimiter(this.editText);
        textLengthAdapter.showToastOnLimit = true;
        textLengthAdapter.maxLines = 3;
        ThemeResources.getDimension(R.dimen.intl_share_doodle_common_edit_parent_height);
        this.editText.addTextChangedListener(textLengthAdapter);
        // A new params object, so the icon's margins do not carry over to the EditText.
        rightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 16 is Gravity.CENTER_VERTICAL.
        rightParams.gravity = 16 | Gravity.LEFT;
        rightParams.topMargin = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_common_edit_top_gap);
        // The negative left margin pulls the EditText back over the icon by the same offset the
        // icon uses.
        rightParams.leftMargin = -((int) ThemeResources.getDimension(R.dimen.intl_share_doodle_common_edit_emotion_icon_offset));
        this.buttonRow.addView(this.editText, rightParams);
    }

    public final void setContentVisible(int visible) {
        // The value must be a View visibility constant, and it is applied to both the row and the
        // icon.
        this.buttonRow.setVisibility(visible);
        this.emotionIcon.setVisibility(visible);
    }

    @Override
    public void loadDoodle(DoodleItem doodleItem, Intent intent) {
        super.loadDoodle(doodleItem, intent);
        ThemeManager.getInstance().getTheme();
        if (this.shareData != null) {
            this.emotionIcon.setImageDrawable(ThemeResources.getDrawable(this.shareData.imageName));
            String styleText = DoodleFileManager.getStylePath(this.shareData);
            if (styleText == null) {
                styleText = this.shareData.text;
                DoodleFileManager.registerStyle(this.shareData);
            }
            this.editText.setText(styleText);
            int length = this.editText.getText().length();
            this.editText.setSelection(length);
            postDelayed(new DelayedEditSelectRunnable(this, length), 100);
        }
    }

    @Override
    public final void bindDoodle(DoodleItem doodleItem, Intent intent) {
        // Fills the text without the delayed reselection. The cursor moves only when the text is
        // non-empty, and exceptions from setSelection are ignored.
        super.bindDoodle(doodleItem, intent);
        ThemeManager.getInstance().getTheme();
        if (this.shareData != null) {
            this.emotionIcon.setImageDrawable(ThemeResources.getDrawable(this.shareData.imageName));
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
    protected final void resizeWidth(int x, int y, int delta) {
        super.resizeWidth(x, y, delta);
        // Runs after the superclass resize so the row reappears once the new layout is in place.
        postDelayed(new DelayedHideRunnable(this), 20);
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
        ThemeManager.getInstance().getTheme();
        this.editText.setTextColor(ThemeResources.getColor("intl_share_doodle_common_text_color"));
        this.editText.setBackgroundDrawable(ThemeResources.getDrawable("intl_share_doodle_txt_bg.9.png"));
        int paddingLR = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_common_edit_lr_padding);
        int paddingTB = (int) ThemeResources.getDimension(R.dimen.intl_share_doodle_common_edit_tb_padding);
        // The left padding adds both values. For example, lr 12 and tb 8 give left 20, top 8,
        // right 12 and bottom 8.
        this.editText.setPadding(paddingLR + paddingTB, paddingTB, paddingLR, paddingTB);
        if (this.shareData != null) {
            this.emotionIcon.setImageDrawable(ThemeResources.getDrawable(this.shareData.imageName));
        }
        // The border drawable goes on this whole view, not on the EditText.
        setBackgroundDrawable(ThemeResources.getDrawable("intl_share_doodle_content_border.xml"));
    }

    @Override
    public final String getDoodleText() {
        return this.editText.getText().toString();
    }

    @Override
    public void onShow() {
        this.editText.setCursorVisible(false);
    }

    @Override
    public void onHide() {
        this.editText.setCursorVisible(true);
    }
}
