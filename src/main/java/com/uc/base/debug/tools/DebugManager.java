/*
 * Shows debug information as a log line and a long toast, driven by messages to a main-thread
 * handler: message 1 shows an array's second element as the label and its first as the content, 2
 * the push manager's registered flag, 3 the country; other codes do nothing. enable and disable
 * set the mode and active flag, and getSysData gathers device facts as text.
 */
package com.uc.base.debug.tools;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.device.DeviceInfo;
import com.uc.base.util.device.ScreenMetrics;

/**
 * The debug tools that address bar commands turn on. Messages to handler: 1 shows {content,
 * label}, 2 shows the push state, 3 shows the country.
 */
public final class DebugManager {
    private static final String TAG = "DebugTools";

    public final Context context;
    public boolean isActive;
    public DebugMode mode;
    public final Handler handler;

    DebugManager(Context context) {
        this.context = context;
        // The main looper runs the handler on the UI thread, where toasts can be shown.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Any other payload, or an array shorter than two, is ignored.
                        if (msg.obj instanceof Object[] && ((Object[]) msg.obj).length >= 2) {
                            Object[] args = (Object[]) msg.obj;
                            show(String.valueOf(args[1]), String.valueOf(args[0]));
                        }
                        break;
                    case 2:
                        show("push", "registered=" + com.uc.base.push.UcwebPushManager.getInstance().registered);
                        break;
                    case 3:
                        show("country", SystemUtil.getCountry());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void show(String label, String content) {
        Log.i(TAG, label + ": " + content);
        // With no context only the log line is written.
        if (context != null) {
            Toast.makeText(context, label + "\n" + content, Toast.LENGTH_LONG).show();
        }
    }

    /** "1" and "true" are true. */
    public static boolean parseBoolean(String value) {
        // "TRUE" is true; "yes", "0" and null are false.
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public void enable(DebugMode mode) {
        this.mode = mode;
        this.isActive = true;
        // Shows the mode in lower case, for example "trace".
        show("debug", mode.name().toLowerCase());
    }

    public void disable() {
        this.isActive = false;
        // Clearing the mode leaves no stale mode when the tools are off.
        this.mode = null;
    }

    /** The device and app facts for the debug page, one per line. */
    public String getSysData() {
        // One "label: value" line each for model, Android release and SDK, version, screen, CPU,
        // memory in KB, network and language.
        StringBuilder sb = new StringBuilder();
        sb.append("model: ").append(Build.MODEL).append('\n');
        sb.append("android: ").append(Build.VERSION.RELEASE).append(" (").append(Build.VERSION.SDK_INT).append(")\n");
        sb.append("version: ").append(DeviceInfo.getVersion()).append('\n');
        sb.append("screen: ").append(ScreenMetrics.getResolution()).append('\n');
        sb.append("cpu: ").append(ScreenMetrics.getCpuArch()).append('\n');
        sb.append("memory: ").append(ScreenMetrics.getTotalMemory()).append(" KB\n");
        sb.append("network: ").append(NetworkUtil.getNetworkType()).append('\n');
        sb.append("language: ").append(SystemUtil.getLanguage()).append('\n');
        return sb.toString();
    }
}
