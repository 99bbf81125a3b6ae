/*
 * A dialog block whose content is one centered, themed text view that fills the block. getButton
 * creates the view on first request, and getView goes through getButton, so both return the same
 * instance.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.theme.widget.ThemeTextView;

/**
 * 以文字按钮为内容的对话框块
 */
public final class DialogButtonBlock extends BaseDialogBlock {

    /**
     * 按钮
     */
    private ThemeTextView buttonView;
    
    @Override
    public final View getView() {
        return getButton();
    }

    public DialogButtonBlock(Context context, DialogBlockOwner owner) {
        super(context, false, owner);
    }

    public final ThemeTextView getButton() {
        if (this.buttonView == null) {
            this.buttonView = new ThemeTextView(getContext());
            this.buttonView.setGravity(Gravity.CENTER);
            // The themed dimension is cut to whole pixels before it is used as a pixel text size.
            this.buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((int) ThemeResources.getDimension((int) R.dimen.dialog_block_button_text_size)));
            this.buttonView.setTextColorKey("dialog_block_button_default_text_color");
        }
        return this.buttonView;
    }
    
    
    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
