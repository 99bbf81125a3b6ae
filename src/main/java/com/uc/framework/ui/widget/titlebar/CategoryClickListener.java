/*
 * Click handler for a category text view. It tells that view's input view to select the category
 * at the view's index, and reads the index when the click happens.
 */
package com.uc.framework.ui.widget.titlebar;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
    final CategoryTextView categoryView;

    CategoryClickListener(CategoryTextView categoryTextView) {
        this.categoryView = categoryTextView;
    }

    @Override
    public final void onClick(View view) {
        this.categoryView.inputView.selectCategory(this.categoryView.index);
    }
}
