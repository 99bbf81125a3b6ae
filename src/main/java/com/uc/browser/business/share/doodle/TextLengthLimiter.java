/*
 * Watches an EditText and cuts back text that goes past a line limit or a character limit. It
 * keeps as much of the just-inserted text as fits and puts the cursor after it. truncateText
 * rewrites the field with setText, which raises a second change; ignoreChange makes onTextChanged
 * skip that one. A ChangeThrottle, reset by ThrottleResetTask, allows at most five truncations in
 * each 100 ms window.
 */
package com.uc.browser.business.share.doodle;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

/**
 * TextLengthLimiter controls the length and line count of the text input.
 */
public final class TextLengthLimiter implements TextWatcher {

    private DoodleTextListener listener;

    /**
     * Set just before setText so the change event that setText raises skips all limit checks once.
     */
    private boolean ignoreChange = false;

    private EditText editText;

    private ChangeThrottle throttle;

    public TextLengthLimiter(EditText editText) {
        this.editText = editText;
    }

    /**
     * A value of 0 or less turns off the line limit, and onTextChanged then checks maxLength
     * instead.
     */
    public int maxLines;

    public boolean showToastOnLimit = false;

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    private void truncateText(String textString, int start, int count, int maxChar) {
        String before = null;
        String input = null;
        String after = null;

        if (throttle == null) {
            throttle = new ChangeThrottle(this);
        }

        ChangeThrottle t = throttle;
        // The first call in a window zeroes the count and schedules ThrottleResetTask after 100
        // ms, which ends the window.
        if (!t.pending) {
            t.count = 0;
            t.pending = true;
            BackgroundTaskExecutor.postDelayed(2, new ThrottleResetTask(t), 100L);
        }
        t.count++;
        // The sixth and later calls in one window return without truncating, so the over-long text
        // stays.
        boolean accept = t.count <= 5;
        if (!accept) {
            return;
        }

        int strLength = textString.length();
        int remainLength = maxChar - strLength;
        // Example: limit 10, inserting 4 chars at start 3 gives length 12 and remain -2. Input
        // keeps 2 of the 4 chars (3..5), after is the text from 7 on, and before is 0..3. The
        // result is 3+2+5 = 10 chars, with the cursor at 5.
        if (remainLength <= 0 && strLength > start) {
            if (showToastOnLimit) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getCurrentTheme();
                toastManager.show(ThemeResources.getString(2705), Toast.LENGTH_SHORT);
            }
            ignoreChange = true;
            // When the overflow is at least the inserted count, none of the inserted text is kept.
            if ((remainLength + count) > 0) {
                input = textString.substring(start, (remainLength + count + start));
            }
            if (start + count < strLength) {
                after = textString.substring(start + count);
            }
            if (start > 0 && start < strLength) {
                before = textString.substring(0, start);
            }
            StringBuilder newTextBuilder = new StringBuilder();
            if (StringUtil.isNotEmpty(before)) {
                newTextBuilder.append(before);
            }
            if (StringUtil.isNotEmpty(input)) {
                newTextBuilder.append(input);
            }
            int inputEnd = newTextBuilder.toString().length() ;
            if (StringUtil.isNotEmpty(after)) {
                newTextBuilder.append(after);
            }
            String newTextString = newTextBuilder.toString();
            editText.setText(newTextString);
            try {
                editText.setSelection(inputEnd);
            } catch (Exception e) { }
        }
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (ignoreChange) {
            if (listener != null) {
                s.toString();
            }
            ignoreChange = false;
        } else if (maxLines > 0) {
            int lineCount = editText.getLineCount();
            if (lineCount > maxLines) {
                // The char offset where line index maxLines starts becomes the limit. Example:
                // maxLines 2 with the third line starting at 40 keeps 40 chars.
                int limitedCount = editText.getLayout().getLineStart(maxLines);
                String textString = s.toString();
                truncateText(textString, start, count, limitedCount);
            } else if (listener != null) {
                s.toString();
            }
        } else if (maxLength > 0) {
            String textString = s.toString();
            int strLength = textString.length();
            int remainLength = maxLength - strLength;
            // Here the check is strictly below zero, so text exactly at maxLength is left alone.
            if (remainLength < 0 && strLength > start) {
                truncateText(textString, start, count, maxLength);
            }
        } else if (listener != null) {
            s.toString();
        }
    }

    public final void afterTextChanged(Editable s) { }
    private int maxLength;
}
