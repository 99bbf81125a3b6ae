package com.uc.base.system;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.uc.base.system.app.AppContextHolder;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.EnumMap;

/**
 * Loads the browser's optional code packages (DexType) from the "dex" folder of the app's files,
 * once each, on a background thread; callers are told on the main thread.
 */
public final class DexLoader {
    private static final EnumMap<DexType, DexLoadResult> loaded = new EnumMap<DexType, DexLoadResult>(DexType.class);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DexLoader() {
    }

    /** The file of the package: files/dex/<name>.jar. */
    public static File getDexFile(Context c, DexType type) {
        return new File(new File(c.getFilesDir(), "dex"), type.fileName + ".jar");
    }

    /** Loads the package now; null when it is not there. */
    public static DexLoadResult loadNow(Context c, DexType type) {
        synchronized (loaded) {
            DexLoadResult result = loaded.get(type);
            if (result != null || c == null) {
                return result;
            }
            File file = getDexFile(c, type);
            if (!file.isFile()) {
                return null;
            }
            File optimized = c.getDir("dex_opt", Context.MODE_PRIVATE);
            ClassLoader loader = new DexClassLoader(file.getAbsolutePath(), optimized.getAbsolutePath(), null,
                    c.getClassLoader());
            result = new DexLoadResult(type, loader);
            loaded.put(type, result);
            return result;
        }
    }

    public static boolean isLoaded(DexType type) {
        synchronized (loaded) {
            return loaded.containsKey(type);
        }
    }

    /** Loads the package in the background, then calls the callback on the main thread. */
    public static void load(final DexType type, final DexLoadCallback callback) {
        final Context c = AppContextHolder.getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final DexLoadResult result = loadNow(c, type);
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(result != null, result);
                        }
                    });
                }
            }
        }, "DexLoader").start();
    }

    /** Loads the package in the background, then runs the task on the main thread if it loaded. */
    public static void loadDexAsync(DexType type, final Runnable task) {
        load(type, new DexLoadCallback() {
            @Override
            public void onLoaded(boolean success, DexLoadResult result) {
                if (success && task != null) {
                    task.run();
                }
            }
        });
    }

    /** Loads every package that is there, in the background. */
    public static void preloadDex(final Context c) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (DexType type : DexType.values()) {
                    loadNow(c, type);
                }
            }
        }, "DexPreload").start();
    }
}
