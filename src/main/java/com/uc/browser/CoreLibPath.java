package com.uc.browser;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;

import java.io.File;

/**
 * The web engine's native library: the file in the folder the app's native libraries are
 * installed in, else in a folder of java.library.path, where System.loadLibrary finds the shell's.
 */
final class CoreLibPath {
    private static final String NAME = System.mapLibraryName("WebCore_UC");

    private CoreLibPath() {
    }

    static String get() {
        Context context = AppContextHolder.getContext();
        String installed = context != null ? context.getApplicationInfo().nativeLibraryDir : null;
        String path = installed + File.pathSeparator + System.getProperty("java.library.path", "");
        for (String dir : path.split(File.pathSeparator)) {
            File file = new File(dir, NAME);
            if (file.isFile()) {
                return file.getAbsolutePath();
            }
        }
        return new File(String.valueOf(installed), NAME).getAbsolutePath();
    }
}
