package com.MelvaLor.Network.log;

import java.io.FileWriter;
import java.io.IOException;

/**
 * The network stack's log: lines at or above the level go to the file, when one is given.
 * Levels: 0 verbose, 1 debug, 2 info, 3 warning, 4 error.
 */
public final class NetworkLogger {
    private static int sLevel = 2;
    private static String sPath;

    private NetworkLogger() {
    }

    public static synchronized void initialize(int level, String path) {
        sLevel = level;
        sPath = path;
    }

    public static synchronized void log(int level, String line) {
        if (level < sLevel || sPath == null) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(sPath, true);
            writer.write(line);
            writer.write('\n');
        } catch (IOException ignored) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
