/*
 * Called with the index of the tapped chooser row; PositionChoiceWindow implements it.
 */
package com.uc.browser.core.bookmark;

public interface PositionSelectListener {
    public abstract void onPositionSelected(int index);

}
