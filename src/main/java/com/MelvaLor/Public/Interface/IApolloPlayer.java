package com.MelvaLor.Public.Interface;

import android.content.Context;

/**
 * The downloadable Apollo player library: where its copies live (ContextUtils), which copy is in
 * use (Global) and what that copy is (Apollo).
 */
public interface IApolloPlayer {

    final class ContextUtils extends PlayerLibrary.Folders {
        private ContextUtils() {
        }
    }

    final class Global {
        private static final Global sInstance = new Global();
        final PlayerLibrary library = new PlayerLibrary("apollo_", 1);

        private Global() {
        }

        public static Global getInstance() {
            return sInstance;
        }

        /** Name of the library copy with this index, to append to the base dir. */
        public static String getFileName(int index) {
            return sInstance.library.getFileName(index);
        }

        public static void setPath(String path) {
            sInstance.library.setPath(path);
        }
    }

    final class Apollo {
        private Apollo() {
        }

        public static String getPath() {
            return Global.getInstance().library.getPath();
        }

        public static boolean isInstalled(Context context) {
            return Global.getInstance().library.isInstalled();
        }

        /** The version the installed package states, or null. */
        public static String getVersion() {
            return Global.getInstance().library.getMeta("version");
        }

        /** Where the installed package was downloaded from, or null. */
        public static String getDownloadUrl() {
            return Global.getInstance().library.getMeta("url");
        }

        public static boolean isVersionSupported(Global global, String version) {
            return global != null && global.library.isVersionSupported(version);
        }
    }
}
