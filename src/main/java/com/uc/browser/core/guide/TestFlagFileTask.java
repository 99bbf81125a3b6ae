/*
 * Creates the empty marker file in GuideTestFlags.basePath when it is missing, making the
 * directory first. An IOException is swallowed, which leaves no file and gives the caller no
 * error.
 */
package com.uc.browser.core.guide;

import java.io.File;
import java.io.IOException;

final class TestFlagFileTask implements Runnable {
    final boolean createFlag = true;

    TestFlagFileTask() {
    }

    @Override
    public final void run() {
        File file = new File(GuideTestFlags.basePath + "AB7DB47F0C088F06F4253ACF72D9486E");
        if (this.createFlag) {
            if (!file.exists()) {
                try {
                    GuideTestFlags.createBaseDir();
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
        } else if (file.exists()) {
            file.delete();
        }
    }
}
