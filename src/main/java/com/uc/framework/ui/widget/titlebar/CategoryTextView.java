/*
 * A single-line, centered category label for a SuggestionGroup that hands its clicks to a
 * CategoryClickListener. It reads its SuperSearchInputView's suppressLayout flag on every measure
 * and layout pass, so changing that flag takes effect on the next pass.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class CategoryTextView extends TextView {
    private SuggestionGroup item;
    /**
     * Position given by the creator; this class only stores it.
     */
    int index;
    final SuperSearchInputView inputView;
    private ThemeResources themeResources = ThemeManager.getInstance().getThemeResources();

    public CategoryTextView(SuperSearchInputView inputView, Context context, SuggestionGroup group, int index) {
        super(context);
        this.inputView = inputView;
        this.item = group;
        this.index = index;
        // A null group leaves the view with no text.
        if (this.item != null) {
            setText(this.item.text);
        }
        // The unit is pixels, so the theme dimension is applied without further scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.search_category_item_text_size));
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        // The listener gets this view, so it can reach index and inputView.
        setOnClickListener(new CategoryClickListener(this));
    }

    /**
     * While suppressLayout is set, measuring reuses the previous size and layout is skipped. This
     * keeps the view's current geometry unchanged.
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!this.inputView.suppressLayout) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.inputView.suppressLayout) {
            // Re-reports the last measured size, which is 0 by 0 if no normal measure has run yet.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
