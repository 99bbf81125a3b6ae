package com.uc.framework;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * The device side of the main activity: screen orientation (an ActivityInfo.SCREEN_ORIENTATION_*
 * value, as the "ScreenSensorMode" setting holds it), the status bar, the soft input, and the
 * views added straight to the window manager.
 */
public class DeviceManager {
    /** System UI visibility flags can be set on this platform. */
    public static final boolean available = Build.VERSION.SDK_INT >= 16;

    public final Activity activity;
    /** The orientation the user's setting asks for; the forced ones are undone back to it. */
    private int settingOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private boolean statusBarHidden;
    private boolean active = true;

    public DeviceManager(Activity activity) {
        this.activity = activity;
        rescan();
    }

    public static boolean hasWindowFlag(Window window, int flag) {
        return window != null && (window.getAttributes().flags & flag) != 0;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static void updateViewLayout(Context context, View view, ViewGroup.LayoutParams params) {
        windowManager(context).updateViewLayout(view, params);
    }

    public static void removeView(Context context, View view) {
        windowManager(context).removeView(view);
    }

    public static void removeViewImmediate(Context context, View view) {
        windowManager(context).removeViewImmediate(view);
    }

    /** Gives a view shown in its own window the system UI flags of the activity that shows it. */
    public static void apply(Context context, View view) {
        if (available && context instanceof Activity && view != null) {
            Window window = ((Activity) context).getWindow();
            if (window != null) {
                view.setSystemUiVisibility(window.getDecorView().getSystemUiVisibility());
            }
        }
    }

    // ---- orientation

    public void setScreenOrientation(int orientation) {
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public void setOrientation(int orientation) {
        setScreenOrientation(orientation);
    }

    /** The setting's orientation: kept, and applied. */
    public void setScreenSensorMode(int orientation) {
        settingOrientation = orientation;
        setScreenOrientation(orientation);
    }

    /** Undoes a forced orientation: back to the setting's. */
    public void resetScreenOrientation() {
        setScreenOrientation(settingOrientation);
    }

    public void releaseOrientation() {
        resetScreenOrientation();
    }

    public int getDeviceState() {
        return activity != null ? activity.getResources().getConfiguration().orientation : 0;
    }

    /** Reads the window's state again after something outside changed it. */
    public void rescan() {
        if (activity != null && activity.getWindow() != null) {
            statusBarHidden = hasWindowFlag(activity.getWindow(), WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // ---- status bar and system UI

    public boolean isStatusBarVisible() {
        return !statusBarHidden;
    }

    public boolean isStatusBarShown() {
        return isStatusBarVisible();
    }

    public void showStatusBar() {
        statusBarHidden = false;
        applyStatusBar();
    }

    public void hideStatusBar() {
        statusBarHidden = true;
        applyStatusBar();
    }

    private void applyStatusBar() {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        if (statusBarHidden) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Puts the status bar and orientation back to what was last asked for. */
    public void restoreScreenState() {
        applyStatusBar();
        refreshSystemUi();
    }

    public void applyScreenSettings() {
        setScreenOrientation(settingOrientation);
        restoreScreenState();
    }

    /** Lays the window out under the bars while the screen is full (immersive mode hides them). */
    public void refreshSystemUi() {
        if (!available || activity == null || activity.getWindow() == null) {
            return;
        }
        // 1792 keeps the layout stable under the bars (LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION |
        // LAYOUT_FULLSCREEN); 0 clears the flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(statusBarHidden && active ? 1792 : 0);
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            restoreScreenState();
        }
    }

    public void deactivate() {
        this.active = false;
        refreshSystemUi();
    }

    // ---- soft input

    public void hideSoftInput() {
        if (activity != null) {
            View focus = activity.getCurrentFocus();
            hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    public void hideSoftInput(View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideSoftInputFrom(View view) {
        hideSoftInput(view);
    }

    public void hideInputMethod() {
        hideSoftInput();
    }

    public void hideSoftKeyboard() {
        hideSoftInput();
    }
}
