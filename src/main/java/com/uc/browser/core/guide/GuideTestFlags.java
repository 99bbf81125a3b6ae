/*
 * Keeps a marker file under a testflags directory in the app data directory. Its presence answers
 * hasTestFlag, and createTestFlag makes it. basePath is filled lazily on the first call to either
 * public method, before TestFlagFileTask or createBaseDir read it.
 */
package com.uc.browser.core.guide;

import com.uc.GlobalConst;

import java.io.File;

public final class GuideTestFlags {
    private static boolean initialized = false;

	static String basePath = "";

	static void createBaseDir() {
        File dir = new File(basePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

	public static boolean hasTestFlag() {
        if (!initialized) {
			initPath();
		}
        boolean exists = false;
        File tmpFile = new File(basePath + "AB7DB47F0C088F06F4253ACF72D9486E");
        if (tmpFile.exists()) {
            exists = true;
        }
        return exists;
    }

	private static void initPath() {
        basePath = GlobalConst.gDataDir + "/testflags/";
        initialized = true;
	}

	public static boolean createTestFlag() {
        if (!initialized) {
			initPath();
		}
        // Runs on the caller's thread, because run is called directly; the result is always true,
        // even when creation failed.
        new TestFlagFileTask().run();
        return true;
	}
}
