/*
 * A draggable floating download-mode button whose icon dims after idle time. The constructor posts
 * DownloadModeHideRunnable for 10 seconds. Each drag start restores full alpha and restarts that
 * timer, and the runnable later sets dimmed. updateIcon picks the red or blue theme drawable from
 * mode and applies the current dim level. On drag end the position is saved to preferences, and a
 * real drag (pressed and moved) reports the pre-drag dim state to the listener, while a tap goes
 * through DownloadModeClickListener.
 */
package com.uc.browser.core.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.PersistentDraggableButton;

public final class DownloadModeButton extends PersistentDraggableButton {

    private static String MODE_BLUE = "1";
    private static String MODE_RED = "2";
    DownloadModeListener listener;
    public String mode = MODE_BLUE;
    Drawable icon;
    // 延时将图标变暗
    private Runnable hideRunnable;
    boolean lastState;
    boolean dimmed = false;

    public final void updateIcon() {
        String themeType = "dlmode_btn_blue.png";
        // Red only when mode is exactly "2"; null or any other value, including the default "1",
        // gives the blue icon.
        if (!(this.mode == null || !this.mode.equals(MODE_RED))) {
            themeType = "dlmode_btn_red.png";
        }
        ThemeManager.getInstance().getTheme();
        this.icon = Theme.getDrawable(themeType);
        // Keeps a rebuilt icon consistent with the dimmed flag: 178 when dimmed and 255 otherwise.
        if (this.dimmed) {
            this.icon.setAlpha(178);
        } else {
            this.icon.setAlpha(255);
        }
        setBackgroundDrawable(this.icon);
    }

    public DownloadModeButton(Context context, SharedPreferences sharedPreferences, DownloadModeListener downloadModeListener) {
        // 准备初始位置
        super(context, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT), new String[]{"DLMODEBTN_H_X", "DLMODEBTN_H_Y", "DLMODEBTN_V_X", "DLMODEBTN_V_Y"}, sharedPreferences);
        // 准备监听事件
        this.listener = downloadModeListener;
        // 准备点击事件
        setOnClickListener(new DownloadModeClickListener(this));
        // 准备变暗Runnable
        this.hideRunnable = new DownloadModeHideRunnable(this);
        // 10秒后变暗
        postDelayed(this.hideRunnable, 10000);
    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // 0 is View.VISIBLE; the saved position is restored only when the button is visible and
        // all its ancestors are shown.
        if (visibility == 0 && isShown()) {
            restorePosition();
        }
    }

    /**
     * 拖动开始时执行
     */
    @Override
    public void onDragStart() {
        // Captures the dim state before this drag undims the button, so onDragEnd and a later tap
        // report that state rather than the freshly undimmed one.
        this.lastState = this.dimmed;
        if (this.dimmed) {
            if (this.icon != null) {
                this.icon.setAlpha(255);
            }
            this.dimmed = false;
        }
        // 移除未执行的变暗任务
        removeCallbacks(this.hideRunnable);
        // 重新掐表
        postDelayed(this.hideRunnable, 10000);
    }

    /**
     * 拖动结束执行操作
     */
    @Override
    public void onDragEnd() {
        if (this.positionChanged && this.positionChanged) {
            try {
                SharedPreferences sharedPreferences = this.prefs;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // 坐标乘以-123后保存
                edit.putInt(encodeKey(this.prefKeys[0]), ((int) this.portraitLeft) * -123);
                edit.putInt(encodeKey(this.prefKeys[1]), ((int) this.portraitTop) * -123);
                edit.putInt(encodeKey(this.prefKeys[2]), ((int) this.landscapeLeft) * -123);
                edit.putInt(encodeKey(this.prefKeys[3]), ((int) this.landscapeTop) * -123);
                FeatureFlags.applyEditor(edit);
                // Cleared only after a successful write, so a failed save is tried again on the
                // next drag end.
                this.positionChanged = false;
            } catch (Throwable e) {
                ErrorReporter.report();
            }
        }
        // Only a real drag reaches the listener here; a plain tap is handled by the click
        // listener, which requires moved to be false.
        if (this.pressed && this.moved && this.listener != null) {
            this.listener.onPromptResult(this.lastState);
        }
    }
}
