/*
 * A DraggableImageButton that keeps separate portrait and landscape positions and persists them in
 * SharedPreferences. The constructor restores saved margins for the current orientation at once.
 * Drags and applyPosition update the in-memory positions and set positionChanged. saveToMap later
 * copies all four into a map under the same encoded keys that restorePosition reads. Stored values
 * are margins multiplied by -123 and divided back on restore, and -1 in a field means no position.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.temp.FeatureFlags;

import java.util.HashMap;

/**
 * 添加位置在进程重启间保存、恢复的能力
 *
 */
public class PersistentDraggableButton extends DraggableImageButton {
    // constructor args
    public String[] prefKeys;
    public SharedPreferences prefs;
    
    // portrait position
    public float portraitLeft = -1;
    public float portraitTop = -1;
    // landscape
    public float landscapeLeft = -1;
    public float landscapeTop = -1;
    // dirty
    public boolean positionChanged = false;
    
    /**
     * prefKeys must hold at least four keys, read as portrait left, portrait top, landscape left,
     * landscape top. prefs is read immediately by restorePosition.
     */
    public PersistentDraggableButton(Context context, RelativeLayout.LayoutParams params, String[] prefKeys, SharedPreferences prefs) {
        super(context, params);
        
        UCAssert.mustOk(true);
        
        this.prefKeys = prefKeys;
        this.prefs = prefs;
        restorePosition();
    }

    public final void restorePosition() {
        try {
            int keyEncodeFactor = -123;
            
            // portrait
            portraitLeft = prefs.getInt(encodeKey(prefKeys[0]), -1);
            // A missing key reads -1 and stays the unset marker, while any other value is divided
            // back: stored -4920 becomes margin 40. A reset field was saved as -1 × -123 = 123,
            // which divides back to -1 and so also reads as unset.
            if ( ((int) portraitLeft) != -1) {
                portraitLeft /= keyEncodeFactor;
            }
            portraitTop = prefs.getInt(encodeKey(prefKeys[1]), -1);
            if ( ((int) portraitTop) != -1) {
                portraitTop /= keyEncodeFactor;
            }
            // landscape
            landscapeLeft = prefs.getInt(encodeKey(prefKeys[2]), -1);
            if ( ((int) landscapeLeft) != -1) {
                landscapeLeft /= keyEncodeFactor;
            }
            landscapeTop = prefs.getInt(encodeKey(prefKeys[3]), -1);
            if ( ((int) landscapeTop) != -1) {
                landscapeTop /= keyEncodeFactor;
            }
            
            // Only the current orientation's position is applied, and finding one also pins that
            // orientation so later drags there are recorded. Orientation 0 applies nothing.
            switch (FeatureFlags.getOrientation()) {
                case 0:
                    break;
                
                case 1:
                    if ( ((int) landscapeLeft) != -1 && ((int) landscapeTop) != -1) {
                        layoutParams.leftMargin = (int) landscapeLeft;
                        layoutParams.topMargin = (int) landscapeTop;
                        landscapePinned = true;
                    }
                    break;
                
                // portrait
                case 2:
                    if ( ((int) portraitLeft) != -1 && ((int) portraitTop) != -1) {
                        layoutParams.leftMargin = (int) portraitLeft;
                        layoutParams.topMargin = (int) portraitTop;
                        portraitPinned = true;
                    }
                    break;
            }
        } catch (Throwable error) {
            // Any failure, such as fewer than four prefKeys or a non-int stored value, is reported
            // and leaves fields as far as they were read.
            ErrorReporter.reportError();
        }
    }

    public final void saveToMap(HashMap map) {
        // Writes nothing unless a position changed, and does not clear positionChanged, so
        // repeated calls write the same values again.
        if (this.positionChanged) {
            map.put(encodeKey(this.prefKeys[0]), ((int) this.portraitLeft) * -123);
            map.put(encodeKey(this.prefKeys[1]), ((int) this.portraitTop) * -123);
            map.put(encodeKey(this.prefKeys[2]), ((int) this.landscapeLeft) * -123);
            map.put(encodeKey(this.prefKeys[3]), ((int) this.landscapeTop) * -123);
        }
    }
    
    /**
     * 删除保存的位置信息
     */
    public final void resetSavedPosition() {
        // The in-memory fields are cleared here and marked changed, so the next save writes them unset.
        portraitLeft = -1f;
        portraitTop = -1f;
        landscapeLeft = -1f;
        landscapeTop = -1f;
        positionChanged = true;
    }
    
    /**
     * 应用新的位置，如果之前保存过，则应用保存的
     * @param newLeft
     * @param newTop
     */
    public final void applyPosition(int newLeft, int newTop) {
        switch (FeatureFlags.getOrientation()) {
            case 0:
                break;
            // 横屏
            case 1:
                // A stored position for the current orientation wins over the given one. The given
                // one is recorded only when that orientation is already pinned.
                if ( ((int) landscapeLeft) != -1 && ((int) landscapeTop) != -1) {
                    layoutParams.leftMargin = (int) landscapeLeft;
                    layoutParams.topMargin = (int) landscapeTop;
                } else {
                    layoutParams.leftMargin = newLeft;
                    layoutParams.topMargin = newTop;
                    
                    if (landscapePinned) {
                        landscapeLeft = layoutParams.leftMargin;
                        landscapeTop = layoutParams.topMargin;
                        positionChanged = true;
                    }
                }
                break;
            // 竖屏
            case 2:
                if ( ((int) portraitLeft) != -1 && ((int) portraitTop) != -1) {
                    layoutParams.leftMargin = (int) portraitLeft;
                    layoutParams.topMargin = (int) portraitTop;
                } else {
                    layoutParams.leftMargin = newLeft;
                    layoutParams.topMargin = newTop;
                    
                    if (portraitPinned) {
                        portraitLeft = layoutParams.leftMargin;
                        portraitTop = layoutParams.topMargin;
                        positionChanged = true;
                    }
                }
                break;
        }
    }
    
    public static String encodeKey(String rawKey) {
        if (rawKey == null) {
            return null;
        }
        String result = "";
        int length = rawKey.length();
        // Example: "ab" gives 97+0 and 98+1, so "9799"; null returns null.
        for (int i = 0; i < length; i++) {
            // 字符码加下标后以数字形式拼接
            result = result + (rawKey.charAt(i) + i);
        }
        return result;
    }

    @Override
    public final void handleDrag(MotionEvent event, Rect screenBounds) {
        super.handleDrag(event, screenBounds);
        
        // Only moves update stored positions. By this point super.handleDrag has shifted the
        // margins and, for a drag past the slop, pinned the current orientation, so the first real
        // drag is recorded.
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return;
        }
        if (layoutParams == null) {
            return;
        }

        // 记住本次 drag 所对应方向中按钮的位置
        switch (FeatureFlags.getOrientation()) {
            case 0:
                break;
            
            case 1:
                if (landscapePinned) {
                    landscapeLeft = layoutParams.leftMargin;
                    landscapeTop = layoutParams.topMargin;
                    positionChanged = true;
                }
                break;
            
            case 2:
                if (portraitPinned) {
                    portraitLeft = layoutParams.leftMargin;
                    portraitTop = layoutParams.topMargin;
                    positionChanged = true;
                }
                break;
        }
    }
    
}
