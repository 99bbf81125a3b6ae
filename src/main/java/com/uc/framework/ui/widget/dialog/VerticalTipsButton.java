/*
 * Builds a dialog block that shows a main line over a smaller tips line, both centered in a
 * vertical container filling its parent. createView creates the two text views and keeps them in
 * mainText and tipsText. updateTextColor reads highlighted to choose each line's color. refresh
 * reruns that choice, so the colors follow the current theme.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.BaseDialogBlock;

/**
 * Centered main text with smaller tips text below it. Each has its own normal and highlight
 * colors.
 */
public final class VerticalTipsButton extends BaseDialogBlock {

    /**
     * Only updateTextColor reads this flag, so a change shows only after that method or refresh
     * runs.
     */
    boolean highlighted = false;
    TextView mainText;
    TextView tipsText;

    @Override
    public final View createView() {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);

        mainText = new TextView(getContext());
        mainText.setGravity(Gravity.CENTER);
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ThemeResources.getDimension(R.dimen.vertical_dialog_big_button_text_size));
        // Full width with gravity CENTER keeps the text centered horizontally, while the height
        // wraps so both lines stack tightly in the middle.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int topMargin = (int) getResources().getDimension(
                R.dimen.vertical_dialog_big_button_with_tips_middle_margin_top);
        // The top-margin dimension is applied as the main text's bottom margin, creating the gap
        // between the two lines.
        layoutParams.bottomMargin = topMargin;
        container.addView(mainText, layoutParams);

        tipsText = new TextView(getContext());
        tipsText.setGravity(Gravity.CENTER);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ThemeResources.getDimension(R.dimen.vertical_dialog_big_button_tips_text_size));
        // A new params object, so the tips line gets no bottom margin and sits last in the column.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        container.addView(tipsText, layoutParams);

        return container;
    }

    public VerticalTipsButton(Context context) {
        super(context);
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
    }

    final void updateTextColor() {
        // Both fields stay null until createView runs, so calling this earlier changes nothing,
        // and each view is checked separately.
        if (mainText != null) {
            mainText.setTextColor(highlighted ? ThemeResources
                    .getColor("vertical_dialog_big_button_highlight_text_color") : ThemeResources
                    .getColor("vertical_dialog_big_button_text_color"));
        }
        if (tipsText != null) {
            // Tips use separate color keys from the main text.
            tipsText.setTextColor(highlighted ? ThemeResources
                    .getColor("vertical_dialog_big_button_highlight_tips_text_color") : ThemeResources
                    .getColor("vertical_dialog_big_button_tips_text_color"));
        }
    }

    @Override
    protected final void refresh() {
        // The base refresh runs first, and then the highlight colors are applied again on top of
        // it.
        super.refresh();
        updateTextColor();
    }
}
