/*
 * Posted task that hands its category item view to the static CategoryItemView.refreshView when it
 * runs.
 */
package com.uc.framework.ui.widget.titlebar;

final class RefreshRunnable implements Runnable {
    final CategoryItemView owner;

    RefreshRunnable(CategoryItemView categoryItemView) {
        this.owner = categoryItemView;
    }

    @Override
    public final void run() {
        CategoryItemView.refreshView(this.owner);
    }
}
