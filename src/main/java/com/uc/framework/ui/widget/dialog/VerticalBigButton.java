/*
 * A dialog block whose content is a centred TextView with a themed text size, filling its parent
 * frame. On refresh, after the base refresh, it reapplies the text colour, using the highlight
 * colour when highlighted is set.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.BaseDialogBlock;

public final class VerticalBigButton extends BaseDialogBlock {

    /**
     * Package-visible and read only by updateTextColor, so a change shows only after the next
     * updateTextColor or refresh.
     */
    boolean highlighted = false;

    @Override
    public final View createView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ThemeResources.getDimension(R.dimen.vertical_dialog_big_button_text_size));
        return textView;
    }

    public VerticalBigButton(Context context) {
        super(context);
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
    }

    final void updateTextColor() {
        ((TextView) getContentView()).setTextColor(highlighted ? ThemeResources
                .getColor("vertical_dialog_big_button_highlight_text_color") : ThemeResources
                .getColor("vertical_dialog_big_button_text_color"));
    }

    @Override
    protected final void refresh() {
        super.refresh();
        updateTextColor();
    }
}
