/*
 * Acts as a thin static gateway from the app manager to native commands and system app data. Count
 * changes, resets and package names go to ModelAgent as command group 24 with sub-codes 1, 2 and
 * 13, while icons and app info come from system helpers.
 */
package com.uc.browser.business.appmanager;

import android.graphics.Bitmap;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * 
 * 通过命令交换数据
 * 
 */
public final class AppManagerHelper {

    // 实例
    private static AppManagerHelper sInstance  = null;

    /**
     * 获取唯一实例
     * 
     * @return
     */
    public static AppManagerHelper getInstance() {
        // Created lazily on first call; the instance itself holds no state.
        if (null == sInstance) {
            sInstance = new AppManagerHelper();
        }
        return sInstance;
    }

    /**
     * 获取可升级应用列表
     */
    public static ArrayList getUpdateableApps() {
        // Returns the list that UpdatableApps last read.
        return UpdatableApps.getUpdatableList();
    }

    /**
     * 通知应用数改变
     * 
     * @param appCount
     */
    static void notifyCountChanged(int appCount) {
        PrintStream out = System.out;
        // The count is passed as its decimal String in a one-element argument array, so 5 becomes
        // "5".
        Object[] arg = { String.valueOf(appCount) };
        ModelAgent.getInstance().executeCommand(24, 1, arg);
    }

    /**
     * 通过UC命令发送重置命令
     */
    public static void sendResetCommand() {
        PrintStream out = System.out;
        // The reset command carries no arguments, so null is passed instead of an array.
        ModelAgent.getInstance().executeCommand(24, 2, null);
    }

    /**
     * 通过UC命令发送应用包名
     * 
     * @param package_name
     */
    public static void sendPackageCommand(String package_name) {
        Object[] arg = { package_name };
        ModelAgent.getInstance().executeCommand(24, 13, arg);
    }

    /**
     * 通过packagename获取应用图标
     * 
     * @param packageName
     * @return
     */
    public static Bitmap getAppIcon(String packageName) {
        return SystemUtil.loadAppIcon(packageName);
    }

    /**
     * 通过packagename获取应用信息
     * 
     * @param pkgName
     * @return 应用信息
     */
    public static String[] getAppInfo(String pkgName) {
        // Looks up the app by package name using the application context held in AppContextHolder.
        return SystemHelper.getInstance().getAppInfoByPackageName(AppContextHolder.context, pkgName);
    }
}
