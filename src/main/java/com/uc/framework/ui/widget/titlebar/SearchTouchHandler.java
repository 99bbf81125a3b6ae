package com.uc.framework.ui.widget.titlebar;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.TouchEventHandler;
import com.uc.framework.ui.widget.panel.popup.PopupPanel;

final class SearchTouchHandler implements TouchEventHandler {
    final SuperSearchInputView inputView;

    SearchTouchHandler(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }

    /**
     * A touch on the left icon opens the panel and one on the right icon clears the text. Any
     * other touch hides the panel or shows the input, and returns false so the edit text still
     * gets it.
     */
    @Override
    public final boolean handleTouch(MotionEvent motionEvent) {
        Drawable[] drawableArr = this.inputView.searchInput.drawables;
        String text = this.inputView.searchInput.getInputText();
        Rect clearIconRect = new Rect();
        int[] location = new int[2];
        // The location is needed because clearIconRect is built in screen coordinates. It stays
        // empty and matches nothing when there is no right drawable or no text.
        this.inputView.searchInput.getLocationOnScreen(location);
        // Hit area of the right icon, in screen coordinates, only while there is text
        if (!(drawableArr == null || drawableArr.length <= 2 || drawableArr[2] == null || text == null || text.length() <= 0)) {
            // The hit area starts the icon's intrinsic width left of the right padding and runs to
            // the full measured width, so the padding also counts.
            clearIconRect.left = location[0] + (this.inputView.searchInput.getMeasuredWidth() - this.inputView.searchInput.getPaddingRight())
                    - this.inputView.rightIcon.getIntrinsicWidth();
            clearIconRect.right = this.inputView.searchInput.getMeasuredWidth() + location[0];
            clearIconRect.top = location[1];
            clearIconRect.bottom = this.inputView.searchInput.getMeasuredHeight() + location[1];
        }
        // Hit area of the left icon, widened by the text padding
        Rect leftIconRect = new Rect();
        // leftIconRect uses the drawable's own bounds in view coordinates, so it is tested against
        // the raw event position. With no left icon it stays empty.
        if (this.inputView.leftIcon != null) {
            leftIconRect.set(this.inputView.leftIcon.getBounds());
            ThemeManager.getInstance().getThemeResources();
            leftIconRect.right += (int) ThemeResources.getDimension(R.dimen.address_input_text_padding_intl);
        }
        if (leftIconRect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
            // The panel is created on the first touch of the left icon, whatever the action.
            if (this.inputView.panel == null) {
                this.inputView.initPanel();
            }
            // Other events inside the icon are consumed without further effect.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (!this.inputView.panel.showing) {
                    if (this.inputView.callback == null) {
                        return true;
                    }
                    SearchBoxCallback searchCallback = this.inputView.callback;
                    int selectedIndex = this.inputView.selectedIndex;
                    searchCallback.hidePanel();
                    int height = this.inputView.anchorView.getHeight();
                    this.inputView.panel.position = new Point(0, height);
                    this.inputView.panel.show();
                    PopupPanel popupPanel = this.inputView.panel;
                    // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the panel fits its content but
                    // is never larger than the screen.
                    popupPanel.measure(View.MeasureSpec.makeMeasureSpec(ScreenMetrics.width, Integer.MIN_VALUE),
                            View.MeasureSpec.makeMeasureSpec(ScreenMetrics.height, Integer.MIN_VALUE));
                    popupPanel.layout(0, 0, popupPanel.getMeasuredWidth(), popupPanel.getMeasuredHeight());
                } else {
                    // A second tap on the icon closes the panel again.
                    this.inputView.hidePanel();
                }
            }
            return true;
        } else if (clearIconRect.contains(location[0] + ((int) motionEvent.getX()), location[1] + ((int) motionEvent.getY()))) {
            // Text is cleared only on UP or CANCEL after a DOWN inside the icon has set
            // touchDown. Every other event there is consumed.
            if (!this.inputView.touchDown || !(motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.inputView.touchDown = true;
                }
                return true;
            } else {
                this.inputView.touchDown = false;
                this.inputView.searchInput.setInputText("", false);
                return true;
            }
        } else if (this.inputView.isPanelVisible()) {
            this.inputView.hidePanel();
            return false;
        } else if (this.inputView.inputLocked) {
            return false;
        } else {
            this.inputView.showInput();
            this.inputView.searchInput.editText.setCursorVisible(true);
            return false;
        }
    }
}
