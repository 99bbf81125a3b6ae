/*
 * Edit-box content of the popup. It closes its DoodlePopup three ways: a tap that starts outside
 * contentLayout, the back key, or the cancel button. The clear button only empties input.
 */
package com.uc.browser.business.share.doodle;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 涂鸦子窗口中的模态子窗口。
 * 用做显示涂鸦文字的编辑输入框，处理几种退出的动作和时机。
 */
final class DoodlePopupView extends FrameLayout implements View.OnClickListener, DoodleTextListener {

    DoodlePopup popup;
    EditText input;
    private View clearButton;
    private TextView cancelButton;
    private LinearLayout contentLayout;
    private boolean touchOutside;

    protected DoodlePopupView() {
        super(null);
    }

    @Override
    public final void onClick(View v) {
        // Clearing keeps the popup open; only the cancel button closes it.
        if (v == clearButton) {
            //清空文字
            input.setText("");
        } else if (v == cancelButton) {
            //退出
            popup.dismiss();
        }
    }

    /**
     * 收到了触摸屏事件。
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Example: DOWN outside then UP anywhere dismisses and returns true without reaching the
        // children. DOWN inside then UP outside does not dismiss, because the flag is set only on
        // DOWN and cleared on every UP or CANCEL.
        boolean touchInsideWindow = true;
        Rect rect = new Rect();
        contentLayout.getHitRect(rect);
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        int action = event.getAction();
        if (!rect.contains(touchX, touchY) && action == MotionEvent.ACTION_DOWN) {
            //退出时机1：在窗口外点击了屏幕
            touchOutside = true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touchOutside) {
                //退出
                touchOutside = false;
                popup.dismiss();
                return touchInsideWindow;
            } else {
                //只有在窗口外点完 Down 再点 Up 才执行退出
                touchOutside = false;
            }
        }
        touchInsideWindow = super.dispatchTouchEvent(event);
        return touchInsideWindow;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean code = true;
        // Only the back key's UP dismisses and is consumed. Its DOWN and all other keys go through
        // normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 退出时机2：按了后退键
            popup.dismiss();
        } else {
            code = super.dispatchKeyEvent(event);
        }
        return code;
    }
}
